package cc.vv.scoring.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineSponsorBean

/**
 * 赛事主办方选择 适配器
 */

class MineSponsorSelectAdapter(layoutInt: Int) : SimpleCommonAdapter<MineSponsorBean>(layoutInt) {

    /**
     * Binds one sponsor row: name and logo. Each is set only when its value is non-null.
     */
    override fun convert(helper: ExtendViewHolder, item: MineSponsorBean, position: Int) {
        val sponsorHead = helper.getView(R.id.lkc_sponsor_logo) as LKCircleImageView
        val sponsorName = helper.getView(R.id.text_sponsor_name) as TextView
        if (item.sponsor != null) {
            sponsorName.text = item.sponsor
        }
        if (item.logo != null) {
            // No load is made for a null logo, so the view keeps whatever image it already holds.
            setHead(item.logo, sponsorHead)
        }
    }

    /**
     * The default icon serves as both placeholder and error image.
     */
    fun setHead(headUrl: String?, temaHead: LKCircleImageView) {
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang).load(headUrl).into(temaHead as ImageView)
    }
}
