/*
 * Fills the personal screen from user data: the avatar through LKImage, the nickname into two
 * labels, a membership block styled by isVip and memberShipState, a grade icon, balance and player
 * texts, and a count badge on the team entry. The two nickname labels are alternates. isVip swaps
 * which one is visible, while setName writes both so that either one is current. Calls touch only
 * views, so their order matters only where they overlap: isVip and vipLevelText both set the
 * visibility of vip_level_image, and the one called last wins.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

import q.rorbin.badgeview.QBadgeView

class MineFragmentDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine
    }

    /**
     * 设置头像地址

     * @param headUrl 地址
     */
    fun setHead(headUrl: String?) {
        // The same default people drawable serves as the placeholder while loading and as the
        // error image.
        val head = getView<View>(R.id.head_image) as LKCircleImageView?
        LKImage
                .load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_people)
                .error(R.drawable.icon_default_people)
                .load(headUrl).into(head)
    }

    /**
     * 设置用户昵称

     * @param name 昵称
     */
    fun setName(name: String?) {
        (getView<View>(R.id.tv_main_top_nikename) as TextView?)?.text = name
        (getView<View>(R.id.tv_main_center_nikename) as TextView?)?.text = name
    }

    /**
     * isVip chooses among three states. 0 shows one background and only the center nickname. 1
     * shows the grade icon, the top nickname, the balance layout and the my_balance text. 2 looks
     * like 0 but uses the background of state 1. Any other value leaves every view as it was.
     * Within state 1, a nonzero memberShipState swaps in the overdue background, hides the balance
     * layout and shows a status label. For example, memberShipState 2 shows "已禁止", while 4 shows
     * the label with whatever text it held before.
     */
    fun isVip(isVip: Int, memberShipState: Int) {
        val layout = getView<View>(R.id.open_vip_liear) as RelativeLayout
        val balance_layout = getView<View>(R.id.my_balance_layout) as LinearLayout
        val vip_course = getView<View>(R.id.my_balance) as TextView
        val mNikename = getView<View>(R.id.tv_main_center_nikename) as TextView
        val mTopNikename = getView<View>(R.id.tv_main_top_nikename) as TextView
        val mVipImage = getView<View>(R.id.vip_level_image) as ImageView
        val mVipText = getView<View>(R.id.vip_state_text) as TextView
        when (isVip) {
            0 -> {  //未开通
                layout.setBackgroundResource(R.drawable.open_true_vip_bg_icon)
                mVipText.visibility = View.GONE
                vip_course?.visibility = View.GONE
                balance_layout?.visibility = View.GONE
                mNikename.visibility = View.VISIBLE
                mVipImage.visibility = View.GONE
                mTopNikename.visibility = View.GONE

            }
            1 -> {  //已开通
                layout.setBackgroundResource(R.drawable.open_false_vip_bg_icon)
                vip_course?.visibility = View.VISIBLE
                balance_layout?.visibility = View.VISIBLE
                mNikename.visibility = View.GONE
                mVipImage.visibility = View.VISIBLE
                mTopNikename.visibility = View.VISIBLE
                mVipText.visibility = View.GONE
                if (memberShipState != 0) {
                    layout.setBackgroundResource(R.drawable.icon_vip_overdue)
                    mVipText.visibility = View.VISIBLE
                    balance_layout?.visibility = View.GONE
                    when (memberShipState) {
                        1 -> mVipText.text = "已过期"
                        2 -> mVipText.text = "已禁止"
                        3 -> mVipText.text = "已暂停"
                    }
                } else {
                    mVipText.visibility = View.GONE
                }

            }
            2 -> {
                layout.setBackgroundResource(R.drawable.open_false_vip_bg_icon)
                vip_course?.visibility = View.GONE
                balance_layout?.visibility = View.GONE
                mNikename.visibility = View.VISIBLE
                mVipImage.visibility = View.GONE
                mTopNikename.visibility = View.GONE
                mVipText.visibility = View.GONE
            }
        }
    }

    fun vipBanlanceText(banlance: String) {
        val vipBanlance = getView<View>(R.id.my_balance) as TextView
        vipBanlance.text = banlance
    }

    fun vipLevelText(level: Int) {
        val vipLevel = getView<View>(R.id.vip_level_image) as ImageView
        // Levels 1 to 10 map to their grade drawables, and zero or below hides the icon. A level
        // above 10 makes the icon visible but keeps its previous image.
        if ((level > 0)) {
            vipLevel.visibility = View.VISIBLE
            when (level) {
                1 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_one)
                2 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_two)
                3 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_three)
                4 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_four)
                5 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_five)
                6 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_six)
                7 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_seven)
                8 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_eight)
                9 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_nine)
                10 -> vipLevel.setImageResource(R.drawable.icon_vip_grade_ten)
            }
        } else {
            vipLevel.visibility = View.GONE
        }
    }

    fun setPalyerText(banlance: String) {
        val mPlayerText = getView<View>(R.id.palyer_text) as TextView
        mPlayerText.text = banlance
    }

    /**
     * A nonzero count such as 12 binds the given QBadgeView to rel_myteam with the text "12", text
     * size 10 and a top-end offset, while zero hides the badge. Only zero is tested, so negative
     * counts are shown as well.
     */
    fun setTeamNumber(number: Int, badgeView: QBadgeView) {
        val mTeamNumberBadge = getView<View>(R.id.rel_myteam) as RelativeLayout
        if (number != 0) {
            badgeView.hide(false)
            badgeView.bindTarget(mTeamNumberBadge)
                    .setBadgeText(number.toString() + "")
                    .setBadgeTextSize(10f, true)
                    .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                    .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                    .setBadgeGravity(Gravity.END or Gravity.TOP)
                    .setGravityOffset(30f, 10f, true)
        } else {
            badgeView.hide(true)
        }
    }

    /**
     * Returns the top RelativeLayout rl_mine_top_alpha as it is; nothing here changes its alpha.
     */
    val currentLayoutRootViewAlpha: RelativeLayout get() {
        return getView<View>(R.id.rl_mine_top_alpha) as RelativeLayout
    }
}
