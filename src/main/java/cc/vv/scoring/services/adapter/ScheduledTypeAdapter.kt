/*
 * Lists event types by showing each SingleBookingTypeBean's scheduledTypeName in the
 * scheduled_name view.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.SingleBookingTypeBean

/**
 * @description: 加载所有的赛事类型
 *
 */
class ScheduledTypeAdapter(layoutResId: Int) : SimpleCommonAdapter<SingleBookingTypeBean>(layoutResId) {

    /**
     * 数据绑定
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: SingleBookingTypeBean, position: Int) {

        val tvName = helper.getView<TextView>(R.id.scheduled_name)
        // A null name clears the text, so a reused row does not keep an earlier type name.
        if (item.scheduledTypeName != null) {
            tvName.text = item.scheduledTypeName!!
        } else {
            tvName.text = ""
        }
    }

}
