/*
 * Binds one member row for a player-picking list: the name, a selected or unselected icon taken
 * from the item's isSelect flag, and the account, masked when it is a phone number. Each branch
 * sets its view explicitly, so a recycled row never keeps another item's text or icon.
 */
package cc.vv.scoring.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineMemberListBean

class CompanyMemberAddPlayerAdapter(layoutResId: Int) : SimpleCommonAdapter<MineMemberListBean>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: MineMemberListBean, position: Int) {
        val mImgPic: ImageView = helper.getView(R.id.liv_lpiP_playerPic)
        val mTvName: TextView = helper.getView(R.id.tv_lpiP_playerName)
        val mTvPhone = helper.getView<TextView>(R.id.text_playerPhone)

        if (item.userName!=null) {
            mTvName.text = item.userName
        }else{
            // A null name is replaced with an empty string on the item itself, so later readers of
            // the same item see "" instead of null.
            item.userName = ""
            mTvName.text = ""
        }

        // isSelect must be set before binding; the !! throws on null.
        if (item.isSelect!!) {
            mImgPic.setImageResource(R.drawable.icon_selected_player)
        }else{
            mImgPic.setImageResource(R.drawable.icon_unselected_player)
        }

        if (item.account!=null) {
            // Mask the middle digits of a phone number
            if (LKStringUtil.isPhoneNumber(item.account)){
                // An 11-digit account such as 13812345678 is shown as 138****5678; the substring
                // ranges need at least 11 characters.
                mTvPhone.text = "${item.account!!.substring(0,3)}****${item.account!!.substring(7,11)}"
            }else{
                mTvPhone.text = item.account
            }
        }else{
            mTvPhone.text = ""
        }
    }
}
