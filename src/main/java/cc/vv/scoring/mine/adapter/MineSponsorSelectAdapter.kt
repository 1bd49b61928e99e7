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
     * Binds one sponsor row: name and logo. A null value resets the field to its default.
     */
    override fun convert(helper: ExtendViewHolder, item: MineSponsorBean, position: Int) {
        val sponsorHead = helper.getView(R.id.lkc_sponsor_logo) as LKCircleImageView
        val sponsorName = helper.getView(R.id.text_sponsor_name) as TextView
        if (item.sponsor != null) {
            sponsorName.text = item.sponsor
        } else {
            sponsorName.text = ""
        }
        if (item.logo != null) {
            // A null logo is loaded as null, so the view shows the default icon.
            setHead(item.logo, sponsorHead)
        } else {
            setHead(null, sponsorHead)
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
