package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.server.GameOperationActivityServer

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {
    /**
     * 当前手指所在View
     */
    private var currentView: View? = null

    /**
     * 各项进度值
     */
    private var progressValue = 0

    /**
     * 1分
     */
    private var oneScore = false
    /**
     * 2分
     */
    private var twoScore = false
    /**
     * 3分
     */
    private var threeScore = false
    /**
     * 选择颜色
     */
    var selecterColorAdapter: ScoringSelecterColorAdapter? = null
    var colorGridViewDialog: Dialog? = null
    private var childAt: RelativeLayout? = null

    var startPlayingObj: BaseStartGameBean? = null

    private var statusType = -1

    /**
     * 手势类
     */
    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0f
        private var x2 = 0f
        private var y1 = 0f
        private var y2 = 0f

        override fun onDown(e: MotionEvent?): Boolean {
            // A null event throws here, because of the non-null assertions.
            x1 = e?.x!!
            y1 = e?.y!!
            return false
        }

        override fun onShowPress(e: MotionEvent?) {

        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            // Throws if no view is under the finger when the tap ends.
            lastId = currentView!!.id

            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            }
            // 1007 / 1008 are the handler message codes passed on to the colour dialog
            when (currentView?.id) {
                R.id.ll_agoT_leftTeam -> {
                    // 1 marks the left team and 2 the right; the value goes to the dialog with
                    // both colour objects.
                    leftOrRight = 1
                    // A new dialog is built on every tap and replaces the previous reference.
                    colorGridViewDialog = GameOperationActivityServer.getBottomGridViewDialog(this@LeagueGameOperationActivity, cc.vv.baselibrary.R.style.Theme_dialog, this@LeagueGameOperationActivity.handler, "更换颜色", selecterColorAdapter!!,
                            1007, 1008,
                            setColorList(),
                            leftColorObj, rightColorObj, leftOrRight)
                    colorGridViewDialog?.show()
                }
                R.id.ll_agoT_rightTeam -> {
                    leftOrRight = 2
                    colorGridViewDialog = GameOperationActivityServer.getBottomGridViewDialog(this@LeagueGameOperationActivity, cc.vv.baselibrary.R.style.Theme_dialog, this@LeagueGameOperationActivity.handler, "更换颜色", selecterColorAdapter!!,
                            1007, 1008,
                            setColorList(),
                            leftColorObj, rightColorObj, leftOrRight)
                    colorGridViewDialog?.show()

                }
                else -> {
                }
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // In status 4 or 5 a scroll only clears the highlight and never starts a drag; a tap
            // or long press sets it again.
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
            } else {
                x2 = e2?.x!!
                y2 = e2?.y!!
                //开始拖动
                when (currentView?.id) {
                    R.id.iv_agoT_scoreOne -> {
                        // Exactly one of the three score flags is true, matching the button being
                        // dragged.
                        oneScore = true
                        twoScore = false
                        threeScore = false

                        // The drag carries the view id as plain text and the view itself as local
                        // state; the drop side reads one of them.
                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
                    }
                    R.id.iv_agoT_scoreTwo -> {
                        twoScore = true
                        oneScore = false
                        threeScore = false

                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
                    }
                    R.id.iv_agoT_scoreThree -> {
                        threeScore = true
                        oneScore = false
                        twoScore = false

                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
                    }
                    R.id.ll_agoT_leftTeam -> {
                        // Team and rest views consume the scroll without starting a drag.
                        return true
                    }
                    R.id.ll_agoT_rightTeam -> {
                        return true
                    }
                    R.id.rl_agoT_rest -> {
                        return true
                    }
                    else -> {
                        // A drag starts only after the finger moves more than 50 px on either axis
                        // from the press point: x1 = 100 and x2 = 160 gives 60, so it starts; x2 =
                        // 140 gives 40, so it does not.
                        if (y1 - y2 > 50 || y2 - y1 > 50 || x1 - x2 > 50 || x2 - x1 > 50) {

                            val btn = currentView as RelativeLayout
                            // Only ids 0–4 and 10–14 reload childAt; for any other id childAt
                            // keeps the value from an earlier gesture.
                            if (currentView!!.id >= 0 && currentView!!.id <= 4) {
                                childAt = btn.getChildAt(0) as RelativeLayout
                            } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                                childAt = btn.getChildAt(0) as RelativeLayout
                            }
                            val image = childAt?.findViewById<View>(R.id.tv_lapP_playerDesc) as ImageView?
                            image?.visibility = View.INVISIBLE
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            //要放进行拖动的数据
                            val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                            //拖动时候出现的View镜像
                            val myShadow = View.DragShadowBuilder(image)

                            // The shadow and local state are the player image, not the slot; with
                            // no image found, no drag starts.
                            image?.startDrag(dragData, myShadow, image, 0)
                        }
                    }
                }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent?) {
            // A long press resets lastId, so the id stored by the last tap no longer applies.
            lastId = -1
            if (statusType != 4 && statusType != 5) {
                // Ids below 15 take the player branch; generated R.id values are large positive
                // ints, so the team views fall through to the else branch.
                if (currentView!!.id < 15) {
                    //球员球队相关
                    try {
                        progressValue = 0

                        // Status 8 is set before setProgressValue runs, so that call already sees
                        // the new status.
                        statusType = 8
                        // Clears every pending message and runnable on the handler, not only
                        // progress ticks, before the progress restarts from zero.
                        handler.removeCallbacksAndMessages(null)
                        val btn = currentView as RelativeLayout
                        // Every id outside 0–4, including negatives and 5–14, is handled as the
                        // right side.
                        if (currentView!!.id < 0 || currentView!!.id > 4) {
                            //右边
                            childAt = btn.getChildAt(0) as RelativeLayout
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            Log.d("scoring", "right_currentView!!.id====" + currentView!!.id)
                            setProgressValue(currentView!!.id, false)
                        } else {
                            //左边
                            childAt = btn.getChildAt(0) as RelativeLayout
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            Log.d("scoring", "left_currentView!!.id====" + currentView!!.id)
                            setProgressValue(currentView!!.id, true)
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    if (currentView!!.id == R.id.ll_agoT_leftTeam) {
                        // A null startPlayingObj also counts as having no eventRule, so 304 or 305
                        // is still sent.
                        if (startPlayingObj?.eventRule == null) {
                            handler.sendEmptyMessage(304)
                        }

                    } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                        if (startPlayingObj?.eventRule == null) {
                            handler.sendEmptyMessage(305)
                        }
                    }
                }

            } else {
                setOnClickHighlight(true)
            }
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {

            return true
        }
    }

}
