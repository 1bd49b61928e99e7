/*
 * Binds one downloaded-video group, with the raw videoDate text as a header and a custom layout
 * that lists the group's videos. Delete requests from that layout are not handled here. Each one
 * is wrapped in a Message, with what = 2 and the VideoDeleteBean as obj, and sent to the Handler
 * given at construction, whose owner does the deletion.
 */
package cc.vv.scoring.mine.adapter

import android.os.Handler
import android.os.Message
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.mInterface.VideoDowanDeleteListener
import cc.vv.scoring.mine.module.bean.MineVideoDownloadVenueObj
import cc.vv.scoring.mine.module.bean.VideoDeleteBean
import cc.vv.scoring.mine.view.MineDownVideoLinearLayout

class MineVideoDownloadAdapter(layout: Int, deleteHandler: Handler) : SimpleCommonAdapter<MineVideoDownloadVenueObj>(layout) {
    private var handler:Handler=deleteHandler;
    override fun convert(helper: ExtendViewHolder, item: MineVideoDownloadVenueObj, position: Int) {
        val venue_time=helper.getView<TextView>(R.id.venue_time);
        val venueCourt=helper.getView<MineDownVideoLinearLayout>(R.id.video_down_layout);
        //时间
        if(null!=item.videoDate){
            // videoDate is shown as it is, with no formatting, unlike in the court and venue
            // adapters.
            val venueTime=item.videoDate;
            venue_time.text = venueTime
        }else{
            venue_time.text=""
        }
        //视频
        if(null!=item.videoList){
            val videoCourtList=item.videoList;
            venueCourt.initView(videoCourtList!!);
            // A new listener is set on each bind and replaces the one set for the row's earlier
            // item.
            venueCourt.setVideoDelete(object :VideoDowanDeleteListener{
                override fun deleterVideo(videoDelete: VideoDeleteBean) {
                    var msg=Message();
                    msg.obj=videoDelete;
                    msg.what=2;
                    handler.sendMessage(msg);
                }

            });
        }
    }
}
