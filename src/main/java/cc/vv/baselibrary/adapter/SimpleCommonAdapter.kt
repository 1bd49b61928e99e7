package cc.vv.baselibrary.adapter

import cc.vv.baselibrary.adapter.holder.ExtendViewHolder

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Single-layout list adapter; subclasses bind each row with its adapter position, like
 * MultiItemCommonAdapter does for several layouts.
 */
abstract class SimpleCommonAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, ExtendViewHolder>(layoutResId) {

    override fun convert(helper: ExtendViewHolder?, item: T) {
        convert(helper!!, item, helper.adapterPosition)
    }

    abstract fun convert(helper: ExtendViewHolder, item: T, position: Int)
}
