package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {
    private var statusType: Int = -1
    private var threeScore = false
    private var twoScore = false
    private var oneScore = false
    private var childAt: RelativeLayout? = null
    private var progressValue: Int = 0
    private var currentView: View? = null
    private var textColor: Int = greenColor
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)

    var lastId: Int = -1

    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(p0: MotionEvent?): Boolean {
            return false
        }

        override fun onDoubleTap(p0: MotionEvent?): Boolean {
            return true
        }

        override fun onDoubleTapEvent(p0: MotionEvent?): Boolean {
            // onDoubleTapEvent fires for every event of the second tap. It acts only when the
            // preceding single tap stored this same view's id in lastId.
            when (lastId) {
                currentView!!.id -> {
                    statusType = 7
                    textColor = redColor
                    // Ids 0..4 and 10..14 both map to animation slots 0..4; the 10..14 range is
                    // shifted by 10, and the boolean passed is false for it.
                    when (currentView!!.id) {
                        in 0..4 -> {
                            saveData(true, currentView!!.id, 7, false, 0)
                            startDescAnimation(currentView!!.id, "失误", true)
                        }
                        in 10..14 -> {
                            saveData(false, currentView!!.id, 7, false, 0)
                            startDescAnimation(currentView!!.id - 10, "失误", false)
                        }
                    }
                    // Clearing lastId here lets the later events of the same double tap fall
                    // through, so saveData runs once per double tap.
                    lastId = -1
                }
            }
            return true
        }
    }

    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0F
        private var x2 = 0F
        private var y1 = 0F
        private var y2 = 0F
        override fun onShowPress(p0: MotionEvent?) {

        }

        override fun onSingleTapUp(p0: MotionEvent?): Boolean {

            // Remember the tapped view so that a double tap on it can be matched in
            // onDoubleTapEvent.
            lastId = currentView!!.id
            if (statusType == 4 || statusType == 5) setOnClickHighlight(true)
            return true
        }

        override fun onDown(p0: MotionEvent?): Boolean {
            // Start point of the gesture; onScroll measures the drag distance from here.
            x1 = p0!!.x
            y1 = p0.y

            return false
        }

        override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            return true
        }

        override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            // In status 4 or 5, a scroll clears the highlight instead of starting a drag.
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
                return true
            } else {
                x2 = p1!!.x
                y2 = p1!!.y

                when (currentView?.id) {
                    // Each score icon sets exactly one of the three flags. The drag carries the
                    // view id as plain text and the view itself as local state.
                    R.id.iv_agoT_scoreOne -> {
                        oneScore = true
                        twoScore = false
                        threeScore = false
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    R.id.iv_agoT_scoreTwo -> {
                        oneScore = false
                        twoScore = true
                        threeScore = false
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    R.id.iv_agoT_scoreThree -> {
                        oneScore = false
                        twoScore = false
                        threeScore = true
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    // Team and rest views consume the scroll without dragging.
                    R.id.ll_agoT_leftTeam -> {
                        return true
                    }
                    R.id.ll_agoT_rightTeam -> {
                        return true
                    }
                    R.id.rl_agoT_rest -> {
                        return true
                    }
                    else -> {
                        // Player views start dragging their icon once moved far enough
                        val distance_y = y1 - y2
                        val distance_gap = 50f
                        // A drag starts only after more than 50 px of movement along either axis.
                        // For example, y going from 300 to 240 is 60, so it drags.
                        if (distance_y > distance_gap || y2 - y1 > distance_gap || x1 - x2 > distance_gap || x2 - x1 > distance_gap) {
                            val parentRelativeLayout = currentView as RelativeLayout

                            // childAt is reassigned only for ids 0..4 and 10..14; any other id
                            // reuses the previous value.
                            when (currentView!!.id) {
                                in 0..4 -> childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                                in 10..14 -> childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                            }

                            // The icon is hidden while its own shadow is dragged, and the icon,
                            // not the row, is the local state.
                            val icon = childAt?.findViewById<ImageView>(R.id.tv_lapP_playerDesc)
                            icon?.visibility = View.INVISIBLE
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                            val sd = View.DragShadowBuilder(icon)
                            icon?.startDrag(data, sd, icon, 0)
                        }
                    }
                }
                return true
            }
        }

        override fun onLongPress(p0: MotionEvent?) {
            // A long press must not pair with a later double tap.
            lastId = -1

            //连续点击高亮
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            } else if (currentView!!.id < 15) {
                try {
                    progressValue = 0
                    statusType = 8
                    //先重置进度
                    handler.removeCallbacksAndMessages(null)

                    val parentRelativeLayout = currentView as RelativeLayout
                    // Any id below 15 outside 0..4 takes the false branch.
                    if (currentView!!.id in 0..4) {
                        childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        setProgressValue(currentView!!.id, true)
                    } else {
                        childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        setProgressValue(currentView!!.id, false)
                    }
                } catch (e: Exception) {

                }
            }//自由加减分
            else {
                if (currentView!!.id == R.id.ll_agoT_leftTeam) {
                    handler.sendEmptyMessage(304)
                } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                    handler.sendEmptyMessage(305)
                }
            }
        }
    }

}
