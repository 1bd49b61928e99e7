/*
 * Shows the signed-in user's points total and one action button whose label, colours and click
 * behaviour follow a task state reported by the server. initData sends two requests: one for the
 * points total and one for the completion state. Their replies, and the reply to a claim request,
 * all come back through getData, which branches on the response type. The state reply sets
 * isHasPoints, and the click handler reads it, so clicks do nothing until that reply has been
 * handled. Any failed request shows the server's status message as a toast.
 */
package cc.vv.scoring.mine.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineMyPointsDelegate
import cc.vv.scoring.mine.module.res.MineGetMyPointsResponseObj
import cc.vv.scoring.mine.module.res.MineHasPointsResponseObj
import cc.vv.scoring.mine.module.res.MineUpDataMyPointsResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

/**
 * 我的积分 页面
 */
class MineMyPointsActivity : BaseActivityMVP<MineMyPointsDelegate>() {
    /**
     * 判断当前页面的状态 0领取 1已完成 2去完成
     */
    private var isHasPoints: Int? = null

    override fun initData() {

        // Both requests are sent only when a user id exists. Without one, no reply ever arrives,
        // isHasPoints stays null and the button ignores clicks.
        if (UserInfoManageUtil.getUserId() != null) {
            MineHttpServer.getMyPoints(UserInfoManageUtil.getUserId())
            MineHttpServer.hasPoints(UserInfoManageUtil.getUserId())
        }
        viewDelegate?.setTopBarTitle("我的积分")
        // Only the left button has behaviour, and it closes the page. The close and right
        // callbacks are left empty.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }

        })

    }

    override fun bindEvenListener() {
        // The click on R.id.text_point_add branches on the stored state. State 0 sends the claim
        // request, whose reply is handled by the MineUpDataMyPointsResponseObj branch of getData.
        // State 1 does nothing. State 2 logs an analytics event, opens the scoring history screen
        // through the router by its class-name string, and then finishes this page.
        viewDelegate?.setOnClickListener({
            if (isHasPoints != null) {
                when (isHasPoints) {
                    0 -> {
                        MineHttpServer.updateMyPoints(UserInfoManageUtil.getUserId())
                    }
                    1 -> {

                    }
                    2 -> {
                        MobclickAgent.onEvent(this@MineMyPointsActivity,"78_MinePoints_onclick")
                        val intent = RouterTransferCenterUtil.getInstance()
                                .getRouterIntent(this@MineMyPointsActivity,
                                        "cc.vv.scoring.services.activity.ScoringHistoryActivity")
                        startActivity(intent)
                        finish()
                    }
                }
            }


        }, R.id.text_point_add)

    }

    override fun getDelegateClass(): Class<MineMyPointsDelegate> {
        return MineMyPointsDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


    override fun getData(`object`: BaseResponseObj<*>?) {
        super.getData(`object`)

        // The total reply is read by casting data to Number. For example, a total of 120 counts
        // the points view up from 0 to 120 over 1500 ms. If the delegate or its view is null, the
        // throw happens inside the posted runnable.
        if (`object` is MineGetMyPointsResponseObj) {
            if (`object`.data != null) {
                handler.post(
                        Runnable {
                            setAnimator(0, (`object`.data as Number).toInt(),
                                    viewDelegate?.getMyPointsNumBer() ?: throw NullPointerException(),
                                    1500
                            )
                        }
                )
            }
        } else if (`object` is MineHasPointsResponseObj) {
            // The state reply is used only when both data and complete are non-null. Otherwise the
            // label stays unchanged and isHasPoints keeps its previous value.
            if (`object`.data != null && `object`.data.complete != null) {
                viewDelegate?.getMyPointsNumberTextView()?.setVisibility(View.VISIBLE)
                // There are three outcomes. complete true with points true gives state 1, "已完成".
                // complete true with points false or null gives state 0, "领取", meaning the points
                // can be claimed. complete false gives state 2, "去完成", with a red text colour.
                if (`object`.data.complete == true) {
                    isHasPoints = 1
                    if (`object`.data.points == true) {
                        isHasPoints = 1
                        viewDelegate?.getMyPointsNumberTextView()?.setBackground(mContext.getResources().getDrawable(R.drawable.points_succes_shap_textview_bg))
                        viewDelegate?.getMyPointsNumberTextView()?.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        viewDelegate?.getMyPointsNumberTextView()?.setText("已完成")
                    } else {
                        isHasPoints = 0
                        viewDelegate?.getMyPointsNumberTextView()?.setBackground(mContext.getResources().getDrawable(R.drawable.updata_points_shap_textview_bg))
                        viewDelegate?.getMyPointsNumberTextView()?.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        viewDelegate?.getMyPointsNumberTextView()?.setText("领取")
                    }
                } else {
                    isHasPoints = 2
                    viewDelegate?.getMyPointsNumberTextView()?.setBackground(mContext.getResources().getDrawable(R.drawable.mypoints_shap_textview_bg))
                    viewDelegate?.getMyPointsNumberTextView()?.setTextColor(ColorUtil.setBCColor(R.color.color_FB5C5F))
                    viewDelegate?.getMyPointsNumberTextView()?.setText("去完成")
                }
            }
        } else if (`object` is MineUpDataMyPointsResponseObj) {
            // After a successful claim, the state is set to 1 so later clicks do nothing. The
            // count animates from the number currently shown to the returned total. For example,
            // 120 shown and data 130 counts from 120 to 130 over 500 ms. Parsing the shown text
            // with toInt needs that text to be a plain integer.
            if (`object`.data != null) {
                handler.post(
                        Runnable {
                            isHasPoints = 1
                            viewDelegate?.getMyPointsNumberTextView()?.setBackground(mContext.getResources().getDrawable(R.drawable.points_succes_shap_textview_bg))
                            viewDelegate?.getMyPointsNumberTextView()?.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            setAnimator(viewDelegate?.getMyPointsNumBer()?.text.toString().toInt()
                                    , (`object`.data as Number).toInt(), viewDelegate?.getMyPointsNumBer() ?: throw NullPointerException(), 500)
                            viewDelegate?.getMyPointsNumberTextView()?.setText("已完成")
                        }
                )

            }
        }
    }

    /**
     * The parent handling runs first, then the response's statusMessage is shown. This can be null
     * when the whole response is null.
     */
    override fun getBadCode(`object`: BaseResponseObj<*>?) {
        super.getBadCode(`object`)
        LKToastUtil.showToastShort(`object`?.statusMessage)

    }


    /**
     * 动画
     *
     * @param mStartValue
     * @param mEndValue
     * @param textView
     * @param timer
     */
    private fun setAnimator(mStartValue: Int, mEndValue: Int, textView: TextView, timer: Long) {
        // ofInt interpolates whole numbers between the two values over timer milliseconds. Each
        // frame writes the current value as the view's text, so the view ends on mEndValue.
        val valueAnimator: ValueAnimator
        valueAnimator = ValueAnimator.ofInt(mStartValue, mEndValue)
        valueAnimator.setDuration(timer)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                textView.setText(animation?.animatedValue.toString())
            }
        })
        valueAnimator.start()
    }

    override fun onPause() {
        super.onPause()
        // The Umeng onPause and onResume calls are paired with the activity lifecycle so the
        // analytics agent can track time spent on this page.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
