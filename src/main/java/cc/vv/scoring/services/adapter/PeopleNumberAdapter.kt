/*
 * Shows each string in the list as the text of the scheduled_name view, with no fallback, so a row
 * shows exactly the string it was given.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R

/**
 * @description: 加载名字的适配器
 *
 */
class PeopleNumberAdapter(layoutResId: Int) : SimpleCommonAdapter<String>(layoutResId) {

    /**
     * 数据绑定
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: String, position: Int) {

        val tvName = helper.getView<TextView>(R.id.scheduled_name)
        tvName.text = item
    }

}
