/*
 * Binds each MineVideoCourtListBean to a card showing the court name, a video count from faceCount
 * and a cover image. Padding depends on the card's position within itemCount. faceCount decides
 * whether the card shows the populated background layout or the default layout, which repeats the
 * court name.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineVideoCourtListBean

/**
 *
 * 视频详情列表
 */
class VideoVenueLinearLayoutAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<MineVideoCourtListBean>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: MineVideoCourtListBean, position: Int) {
        //球馆logo
        val videoLogo = helper.getView<ImageView>(R.id.image_video_logo)
        val videoNumberTv = helper.getView<TextView>(R.id.video_number_tv)
        val venueNameTv = helper.getView<TextView>(R.id.video_venue_tv)
        val bgLayout = helper.getView<LinearLayout>(R.id.video_success_bg_layout)
        val venueLayout = helper.getView<LinearLayout>(R.id.video_venue_layout)
        // The first card gets dp_14 on the left, the last gets dp_14 on the right, and all others
        // get dp_10 on the right; with three items that is left 14, right 10, right 14. A single
        // item matches position 0 first, so it only gets the left padding.
        if (position == 0) {
            venueLayout.setPadding(mContext.resources.getDimensionPixelSize(R.dimen.dp_14), 0, 0, 0)
        } else if (position + 1 == itemCount) {
            venueLayout.setPadding(0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_14), 0)
        } else {
            venueLayout.setPadding(0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_10), 0)
        }
        val videoDefaultLayout = helper.getView<LinearLayout>(R.id.video_bg_layout)
        val videoDefaultTv = helper.getView<TextView>(R.id.video_venue_default_tv)
        if (item.courtName != null) {
            venueNameTv.text = item.courtName
        } else {
            venueNameTv.text = ""
        }
        if (item.faceCount != null) {
            // faceCount is compared as text, so only the exact string 0 selects the default
            // layout. Any other value is shown as the count and loads faceImage into the logo when
            // that image is non-null.
            if (item.faceCount == "0") {
                bgLayout?.visibility = View.GONE
                videoDefaultLayout?.visibility = View.VISIBLE
                if (item.courtName != null) {
                    videoDefaultTv.text = item.courtName
                } else {
                    videoDefaultTv.text = ""
                }
                videoNumberTv.text = "0"
            } else {
                bgLayout?.visibility = View.VISIBLE
                videoDefaultLayout?.visibility = View.GONE
                videoNumberTv.text = item.faceCount
                if (item.faceImage != null) {
                    LKImage.load()
                            .scale(ScaleMode.CENTER_CROP)
                            .placeHolder(R.drawable.icon_default_recycler)
                            .error(R.drawable.icon_default_recycler)
                            .load(item.faceImage)
                            .into(videoLogo)
                }
            }
        } else {
            // With no faceCount the count reads 0, and neither layout's visibility is changed.
            videoNumberTv.text = "0"
        }
    }
}
