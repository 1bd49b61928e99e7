/*
 * Binds one group of court videos to a row. The row gets a date header formatted as yyyy.MM.dd
 * HH:mm:ss and a custom court layout filled with the group's video list, the adapter title and a
 * long id.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineVideoCourtListObj
import cc.vv.scoring.mine.view.MineVideoCourtLinearLayout

class MineVideoCourtAdapter(layout: Int,title:String) : SimpleCommonAdapter<MineVideoCourtListObj>(layout) {
    /**
     * The same title is handed to the court layout of every row.
     */
    private var title:String=title;
    override fun convert(helper: ExtendViewHolder, item: MineVideoCourtListObj, position: Int) {
        val venue_time = helper.getView<TextView>(R.id.venue_time);
        val venueCourt = helper.getView<MineVideoCourtLinearLayout>(R.id.video_court_layout);
        //时间
        if(null!=item.videoDate){
            val venueTime = BaseTimeUtil.getStrTime(item.videoDate, "yyyy.MM.dd HH:mm:ss")
            venue_time.text = venueTime
        }else{
            venue_time.text=""
        }
        //视频
        if(null!=item.videoList){
            val videoCourtList=item.videoList;
            val titleS=title;
            // The group's videoDate is what goes in as the layout's long argument, falling back to
            // 0L when it is null.
            val venueIdS=item.videoDate;
            // When videoList is null, initView is not called, so the layout keeps what it was
            // given for an earlier item.
            venueCourt.initView(videoCourtList!!,titleS,venueIdS ?: 0L,"1");
        }
    }
}
