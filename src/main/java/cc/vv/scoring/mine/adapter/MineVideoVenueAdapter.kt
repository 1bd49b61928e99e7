/*
 * Binds one venue visit. Its entry and exit times are formatted as yyyy.MM.dd HH:mm:ss, and a
 * custom layout is filled with the visit's court list and id. A null time blanks its label, so a
 * recycled row shows no stale value.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineVideoVenueBean
import cc.vv.scoring.mine.view.MineVideoVenueLinearLayout

class MineVideoVenueAdapter(layout: Int) : SimpleCommonAdapter<MineVideoVenueBean>(layout) {
    override fun convert(helper: ExtendViewHolder, item: MineVideoVenueBean, position: Int) {
        val venueLayout=helper.getView<MineVideoVenueLinearLayout>(R.id.video_venue_layout);
        val intTime=helper.getView<TextView>(R.id.comeInDate_tv);
        val outTime=helper.getView<TextView>(R.id.outDate_tv);
        //入场时间
        if(null!=item.comeInDate){
            val venueInTime = BaseTimeUtil.getStrTime(item.comeInDate, "yyyy.MM.dd HH:mm:ss")
            intTime.text = venueInTime
        }else{
            intTime.text=""
        }
        //出场时间
        if(null!=item.outDate){
            val venueOutTime = BaseTimeUtil.getStrTime(item.outDate, "yyyy.MM.dd HH:mm:ss")
            outTime.text = venueOutTime
        }else{
            outTime.text=""
        }
        //视频
        if(null!=item.courtList){
            val venueCourtList=item.courtList;
            val venueId=item.id;
            // A non-null courtList with a null id throws here. When courtList is null, the layout
            // is not touched at all and keeps its earlier content.
            venueLayout.initView(venueCourtList!!,venueId!!);
        }
    }
}
