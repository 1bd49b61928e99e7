/*
 * Base for multi-type list adapters that bind rows through ExtendViewHolder and pass each subclass
 * the row's adapter position along with the item.
 */
package cc.vv.baselibrary.adapter

import cc.vv.baselibrary.adapter.holder.ExtendViewHolder

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class MultiItemCommonAdapter<T : MultiItemEntity>(data: List<T>?) : BaseMultiItemQuickAdapter<T, ExtendViewHolder>(data) {

    override fun convert(helper: ExtendViewHolder?, item: T) {
        // The holder is asserted non-null, and adapterPosition is read at bind time, so it can be
        // RecyclerView.NO_POSITION if the row is not yet laid out.
        convert(helper!!,item,helper.adapterPosition)
    }
    abstract fun convert(helper: ExtendViewHolder, item: T, position: Int)
}
