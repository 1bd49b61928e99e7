/*
 * Drives the services home screen. It covers a system-push row with title, time text and a count
 * badge; a swipe-to-refresh layout with its listener and stop call; and a banner view and root
 * layout handed to callers. The caller owns the QBadgeView and passes it in each time, so
 * setSysTeamNumber can show or hide that same badge. stopRefreshing ends the spinner that a pull
 * started.
 */
package cc.vv.scoring.services.delegate

import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.banner.ImgBannerView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

import q.rorbin.badgeview.QBadgeView

class ServicesFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_service_main
    }

    override fun initWidget() {
    }

    fun setSysTeamTitle(title:String){
        val titleTv:TextView = getView(R.id.tv_system_push)
        titleTv.text = title
    }

    fun setSysTeamNumber(number:Int,badgeView: QBadgeView){
        val rl:RelativeLayout? = this.getView(R.id.rl_system_push)
        // Any non-zero count, negatives included, is bound to the row as its decimal text, with a
        // fixed size, white text, a red background and a top-end offset. Zero hides the badge
        // instead.
        if(number!=0){
            badgeView.hide(false)
            badgeView.bindTarget(rl)
                    .setBadgeText(""+number)
                    .setBadgeTextSize(10f, true)                    //设置提示文本大小,sp
                    .setBadgeTextColor(Color.parseColor("#FFFFFF"))      //设置文本颜色
                    .setBadgeBackgroundColor(Color.parseColor("#ED1740"))   //设置提示红点背景颜色
                    .setBadgeGravity(Gravity.END or Gravity.TOP)            //提示红点显示的位置，右上角
                    .setGravityOffset(195f, 10f, true)
        }else{
            badgeView.hide(true)

        }

    }

    fun setSysTeamTimeDater(timeDate:String){
        val titleTv:TextView = getView(R.id.tv_timeDate)
        titleTv.text = timeDate
    }
    fun bindRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        val reFresLayout: SwipeRefreshLayout? = this.getView(R.id.service_swipe)

        // The listener and the colour scheme are both applied only when the layout exists.
        if (reFresLayout != null) {
            reFresLayout!!.setOnRefreshListener(listener)
        }
        reFresLayout?.setColorSchemeColors(

                ColorUtil.setBCColor(R.color.color_FA555C)

        )
    }
    fun stopRefreshing(){
        val reFresLayout: SwipeRefreshLayout? = getView(R.id.service_swipe)
        // Clears the spinner whether or not a refresh is running, and does nothing if the layout
        // is missing.
        reFresLayout?.isRefreshing = false
    }

    fun setViewpagerBanner():ImgBannerView{
        return getView(R.id.banner_layout)

    }

    val currentLayoutRootView:RelativeLayout get() {
        return this.getView(R.id.service_layout)

    }
}
