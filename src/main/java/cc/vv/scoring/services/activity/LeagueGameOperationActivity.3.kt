package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    private var downTimeShowRuleDialog: Dialog? = null

    private var daoJiShiTimeSecond: Long = 0 //中间倒计时时间

    private var leftColorObj = TeamLogColorSelecterObj() //选择主队的队伍颜色

    private var rightColorObj = TeamLogColorSelecterObj() //选择客队的队伍颜色

    private var colorList: ArrayList<TeamLogColorSelecterObj>? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.one_four_layout -> {
                // Clicks change the countdown only while the rule dialog exists.
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                    // daoJiShiTimeSecond and the text passed to the delegate must name the same
                    // number of seconds.
                    daoJiShiTimeSecond = 14
                    viewDelegate?.setMiddleCountDowntime("14", 0)
                }
            }
            R.id.two_four_layout -> {
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                    daoJiShiTimeSecond = 24
                    viewDelegate?.setMiddleCountDowntime("24", 0)
                }
            }
            // Cancel only closes the dialog and keeps the previous countdown.
            R.id.cancel_layout -> {
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                }
            }
            else -> {
            }
        }

    }

    /**
     * 封装选择队伍颜色数据
     */
    fun setColorList(): ArrayList<TeamLogColorSelecterObj> {
        // The list is cleared and refilled on every call, so index i - 1 always holds the entry
        // with teamId i before the selections are applied.
        colorList?.clear()
        for (i in 1..9) {
            val teamColor = TeamLogColorSelecterObj()
            teamColor.teamId = i
            when (i) {
                1 -> teamColor.teamName = "红队"
                2 -> teamColor.teamName = "黄队"
                3 -> teamColor.teamName = "橙队"
                4 -> teamColor.teamName = "绿队"
                5 -> teamColor.teamName = "蓝队"
                6 -> teamColor.teamName = "紫队"
                7 -> teamColor.teamName = "棕队"
                8 -> teamColor.teamName = "黑队"
                9 -> teamColor.teamName = "白队"
            }
            colorList!!.add(teamColor)
        }
        // Each selected object replaces the generated entry at index teamId - 1, so teamId must be
        // 1..9. For example, teamId 5 overwrites index 4. The right team is set second, so it wins
        // if both share an id.
        colorList!!.set(leftColorObj.teamId!! - 1, leftColorObj)
        colorList!!.set(rightColorObj.teamId!! - 1, rightColorObj)
        return colorList!!
    }

}
