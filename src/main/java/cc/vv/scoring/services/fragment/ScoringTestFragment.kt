/*
 * Shows a scoring test screen built from placeholder data. The first initData creates a
 * StartPlayingObj with three dummy players per team, a timed game and a 25-minute rule. It then
 * splits the players into red and yellow lists, and once the delegate's layout is measured it
 * hands each list to the left or right person view. The start button sends logged-out users to a
 * phone login screen. Logged-in users see a help screen on their first tap and GameTestActivity
 * after that.
 */
package cc.vv.scoring.services.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.View
import android.view.ViewTreeObserver

import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.GameTestActivity
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ScoringFragmentDelegate
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ScoringTestFragment : BaseFragmentMVP<ScoringFragmentDelegate>(), DynamicAddViewInterface {
    /**
     * Null until the first initData. Once set, later initData calls skip all setup, including
     * registering another layout listener.
     */
    private var listData: ArrayList<PersonPlayerObj>? = null
    private var timeRuleStr = "-1"
    private var startPlayingObj: StartPlayingObj? = null
    /**
     * leftType and rightType choose which team list each side shows. By default red is on the left
     * and yellow on the right.
     */
    private var leftType: Int = 0//红队 0 黄队 1
    private var rightType = 1//红队 0 黄队 1
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var ruleData = -1
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val layout = viewDelegate?.currentLayoutRootView
            if (layout != null) {
                // Top padding equal to the status bar height keeps the content from sitting under
                // the status bar.
                layout?.setPadding(0, BaseActivityMVP.getStatusBarHeight(activity), 0, 0)
            }
        }
    }

    override fun initData() {
        if (null == listData) {
            viewDelegate?.setTopBarTitle("计分")
            listData = arrayListOf()
            teamRedList = arrayListOf()
            teamYellowList = arrayListOf()
            try {
                // Nothing else in this class assigns startPlayingObj, so the first run always uses
                // the placeholder setup.
                if (null == startPlayingObj) {
                    startPlayingObj = StartPlayingObj()
                    setDataList()
                }
                ruleData = GameOperationActivityServer.getStringToNumber(startPlayingObj?.settingRuleData)
                if (startPlayingObj?.gameType != null && startPlayingObj?.gameType == 1) {
                    // Pads single digits: a parsed value of 5 gives "05:00" and 25 gives "25:00".
                    timeRuleStr = if (ruleData < 10) {
                        "0$ruleData:00"
                    } else {
                        "$ruleData:00"
                    }
                }
                // A null gameType throws here, and the empty catch below then skips the team
                // split, leaving both team lists empty.
                viewDelegate?.setGameType(startPlayingObj?.gameType!!)
                if (null != startPlayingObj) {
                    //按队伍类型拆分成员
                    for (index in 0 until startPlayingObj?.playerNumberList!!.size) {
                        val dataObj = startPlayingObj?.playerNumberList!![index]
                        // A player whose teamType is null, or is neither 0 nor 1, goes into
                        // neither list.
                        if (null != dataObj.teamType && 0 == dataObj.teamType) {
                            teamRedList?.add(dataObj)
                        } else if (null != dataObj.teamType && 1 == dataObj.teamType) {
                            teamYellowList?.add(dataObj)
                        }
                    }
                }

            } catch (e: Exception) {
            }
            //设置有成员数据项
            viewDelegate?.getRelLayout()?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once the layout has been measured, so its height is real. The listener
                // removes itself first so this happens only once. The height handed on is the
                // layout's height plus the dp_100 dimension in pixels.
                override fun onGlobalLayout() {
                    viewDelegate?.getRelLayout()?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                    //根据布局高度设置左右两边的成员视图
                    setLeftAndRightPerViewData(viewDelegate?.getRelLayout()?.height!! + context!!.resources.getDimensionPixelOffset(R.dimen.dp_100))
                }
            })
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Logged-out users get the routed phone login screen with typeTable 1, and CLEAR_TOP
            // and SINGLE_TOP reuse an existing instance. A null intent does nothing.
            if (!UserInfoManageUtil.isLogin()) {
                val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,
                        "cc.vv.scoring.activity.PhoneLoginActivity")
                if (intent != null) {
                    intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent!!.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent!!.putExtra("typeTable", 1)
                    startActivity(intent)
                }
            } else {
                if (LKPrefUtil.getBoolean("START_GAME_FIRST", false)) {
                    val intent: Intent = Intent()
                    intent.setClass(activity, GameTestActivity::class.java)
                    startActivity(intent)
                } else {
                    // The flag is saved before the help intent is resolved, so the help screen is
                    // offered only once, even when that intent is null.
                    LKPrefUtil.putBoolean("START_GAME_FIRST", true)
                    val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,
                            "cc.vv.scoring.mine.activity.UserHelpActivity")
                    if (intent != null) {
                        startActivity(intent)
                    }
                }
            }

        }, R.id.tv_agoO_startGame)
    }

    override fun getDelegateClass(): Class<ScoringFragmentDelegate> {
        return ScoringFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    /**
     * Builds six placeholder players, numbered 1 to 3 on team 0 and then 1 to 3 on team 1, each
     * named "-". It also sets a timed game (type 1) with a "25分钟" rule. listData must already be
     * non-null, or the clear throws.
     */
    private fun setDataList() {
        listData!!.clear()
        for (index in 0 until 3) {
            val dataObj: PersonPlayerObj = PersonPlayerObj()
            dataObj.teamType = 0
            dataObj.playerNumber = "" + (index + 1)
            dataObj.playerName = "-"
            dataObj.playerId = GameOperationActivityServer.getPlayerId()
            listData?.add(dataObj)
        }
        for (index in 0 until 3) {
            val dataObj: PersonPlayerObj = PersonPlayerObj()
            dataObj.teamType = 1
            dataObj.playerNumber = "" + (index + 1)
            dataObj.playerName = "-"
            dataObj.playerId = GameOperationActivityServer.getPlayerId()
            listData?.add(dataObj)
        }
        startPlayingObj?.gameType = 1
        startPlayingObj?.settingRuleData = "25分钟"
        startPlayingObj?.teamType = 0
        startPlayingObj?.playerNumberList = listData
        startPlayingObj?.zhuGongStatus = true
        startPlayingObj?.lanBanStatus = true
    }

    /**
     * 设置左右边的个人头像数据
     */
    private fun setLeftAndRightPerViewData(highView: Int?) {
        // A type other than 0 or 1 leaves that side without a person view.
        when (leftType) {
            0 -> viewDelegate?.setPersonViewLeft(teamRedList, highView, this!!, leftType)
            1 -> viewDelegate?.setPersonViewLeft(teamYellowList, highView, this!!, leftType)
        }
        when (rightType) {
            0 -> viewDelegate?.setPersonViewRight(teamRedList, highView, this!!, rightType)
            1 -> viewDelegate?.setPersonViewRight(teamYellowList, highView, this!!, rightType)
        }
    }

    override fun dynamicViewLeft(leftView: View) {

    }

    override fun dynamicViewRight(rightView: View) {

    }

    override fun cleanLeftListener() {

    }

    override fun cleanRightListener() {

    }

    override fun addLeftViewFinish() {
    }

    override fun addRightViewFinish() {
    }

    override fun onResume() {
        super.onResume()
        // The page name matches the one in onPause so analytics can pair the start and end.
        MobclickAgent.onPageStart("个人计分测试")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("个人计分测试")
    }
}
