package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.os.Message
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(21)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface,
        ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    /**
     * 当前点击的view
     */
    private var currentView: View? = null
    /**
     * 左右队员控件
     */
    private var childAt: RelativeLayout? = null
    private var progressValue = 0
    /**
     * 拖动的分值类型(1,2,3分)
     */
    private var oneScore = false
    private var twoScore = false
    private var threeScore = false
    /**
     * 颜色值
     */
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor
    /**
     * 存储用户点击的动作
     */
    private var statusType = -1
    private var loadAnimation: Animation? = null

    private var stopSave = false

    /**
     * Once stopSave is set, later onStop calls return early, so the pause save below runs only
     * once per set flag.
     */
    override fun onStop() {
        super.onStop()
        if (stopSave) {
            return
        }
        stopSave = true
        // serverTime is taken before the save so that saveData sees the moment of stopping.
        serverTime = System.currentTimeMillis()
        /**保存数据,暂停*/
        saveData(true, 0, -2, false, 0)

    }

    private var serverTime: Long = System.currentTimeMillis()

    /**
     *  设置显示bubbledialog
     */
    fun setBubbleDialogLayout(zgStatus: Boolean, lbStatus: Boolean) {
        val context = GameOperationActivity@ this
        // Inflated with a null root, so layout params on the root element are dropped.
        val zgLayout = LayoutInflater.from(context).inflate(R.layout.activity_service_score_menu_layout, null)
        val setOnclik = viewDelegate?.getView(R.id.setting_onclick) as ImageView?
        val bubbleLayout = BubbleLayout(context)
        bubbleLayout.setBubbleColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
        bubbleLayout.setShadowColor(-0x1)
        bubbleLayout.setLookLength(Util.dpToPx(context, 14F))
        bubbleLayout.setLookWidth(Util.dpToPx(context, 15f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(context, 10F))
        val bubbleDialog = BubbleDialog(context)
        bubbleDialog.addContentView(zgLayout)
        bubbleDialog.setBubbleLayout(bubbleLayout)
        bubbleDialog.setClickedView(setOnclik)
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
        bubbleDialog.setTransParentBackground()
        bubbleDialog.setRelativeOffset(-8)
        bubbleDialog.show()

        val switZhuGong = zgLayout.findViewById(R.id.swb_los_setZhuGong) as SwitchButton?
        val swiLanBan = zgLayout.findViewById(R.id.swb_los_setLanBan) as SwitchButton
        switZhuGong?.setChecked(zgStatus)
        swiLanBan.setChecked(lbStatus)
        switZhuGong?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val msg = Message()
                // Message 310 carries the first switch state as a boxed Boolean in obj, and 311
                // the second.
                msg.what = 310
                msg.obj = isChecked
                handler?.sendMessage(msg)
            }
        })
        swiLanBan.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val msg = Message()
                msg.what = 311
                msg.obj = isChecked
                handler?.sendMessage(msg)
            }
        })
    }

    /********************样式和动画**************************/
    /**设置应答背景图片旋转*/
    fun setRotaterepeat(image: ImageView) {
        loadAnimation = AnimationUtils.loadAnimation(GameOperationActivity@ this, R.anim.response_bg_anim)
        // A linear interpolator keeps the rotation at a steady speed with no ease at the ends.
        loadAnimation?.interpolator = LinearInterpolator() as Interpolator?
        image.startAnimation(loadAnimation)
    }

    var lastId: Int = -1;

    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(p0: MotionEvent?): Boolean {
            return false
        }

        /**
         * The double tap is consumed here, but the miss itself is handled in onDoubleTapEvent.
         */
        override fun onDoubleTap(p0: MotionEvent?): Boolean {
            return true
        }

        /**
         * This runs for every event of the second tap, down and up included, so lastId is reset to
         * -1 below to make the miss be saved only once.
         */
        override fun onDoubleTapEvent(p0: MotionEvent?): Boolean {
            if (lastId == currentView!!.id) {
                statusType = 7
                textColor = redColor!!
                if(currentView!!.id in 0..4){
                    saveData(true, currentView!!.id, 7, false, 0)
                    startDescAnimation(currentView!!.id, "失误", true)
                }else if(currentView!!.id in 10..14){
                    saveData(false, currentView!!.id, 7, false, 0)
                    // Right-team ids 10..14 map to positions 0..4; for example, id 12 animates
                    // position 2.
                    startDescAnimation(currentView!!.id-10, "失误", false)
                }
                lastId = -1
            }
            return true
        }
    }

    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0f
        private var y1 = 0f

        private var x2 = 0f
        private var y2 = 0f

        override fun onShowPress(p0: MotionEvent?) {

        }

        /**
         * Recording the tapped id arms the double tap, which counts only when the second tap lands
         * on this same view.
         */
        override fun onSingleTapUp(p0: MotionEvent?): Boolean {
            lastId = currentView!!.id
            // In statusType 4 or 5, taps and long presses only highlight, and scrolling clears the
            // highlight instead of dragging.
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            }
            return true
        }

        override fun onDown(p0: MotionEvent?): Boolean {
            x1 = p0!!.x//按下点X坐标
            y1 = p0.y//按下点Y坐标
            return false
        }

        @SuppressLint("NewApi")
        override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
                return true
            }
            x2 = p1?.x!!//终点X坐标
            y2 = p1?.y!!//终点Y坐标
            when (currentView?.id) {
                // Exactly one score flag is left true so the drop handler knows whether 1, 2 or 3
                // points were dragged; the view id travels as the clip text.
                R.id.iv_agoT_scoreOne -> {//设置1,2,3分类
                    oneScore = true
                    twoScore = false
                    threeScore = false
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.iv_agoT_scoreTwo -> {
                    twoScore = true
                    oneScore = false
                    threeScore = false
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.iv_agoT_scoreThree -> {
                    threeScore = true
                    oneScore = false
                    twoScore = false
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.ll_agoT_leftTeam -> {//选择主队后
                    return true
                }
                R.id.ll_agoT_rightTeam -> {//选择客队后
                    return true
                }
                R.id.rl_agoT_rest -> {
                    return true
                }
                else -> {
                    // The drag starts only after the finger moves more than 50 pixels on either
                    // axis from the down point; smaller moves keep the gesture a tap.
                    if (y1 - y2 > 50 || y2 - y1 > 50 || x1 - x2 > 50 || x2 - x1 > 50) {
                        // This throws ClassCastException if the view is not a RelativeLayout;
                        // child 0 holds the player description icon.
                        val view = currentView as RelativeLayout//点击的控件ID对应队员位置（0..4, 10..14）
                        if (currentView!!.id in 0..4) {
                            childAt = view.getChildAt(0) as RelativeLayout
                        } else if (currentView!!.id in 10..14) {
                            childAt = view.getChildAt(0) as RelativeLayout
                        }
                        val tvPlayerDesc = childAt?.findViewById(R.id.tv_lapP_playerDesc) as ImageView?
                        tvPlayerDesc?.setVisibility(View.INVISIBLE)//隐藏队员描述图标
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))

                        val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val shadow: View.DragShadowBuilder = View.DragShadowBuilder(tvPlayerDesc)
                        tvPlayerDesc?.startDrag(dataText, shadow, tvPlayerDesc, 0)
                    }
                }
            }
            return true
        }

        /**
         * A long press disarms a pending double tap.
         */
        override fun onLongPress(p0: MotionEvent?) {
            lastId = -1
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            } else if (currentView?.id!! < 15) {//点击的是队员控件
                // Any exception here, such as a cast failure on an unexpected view, is swallowed
                // and the long press does nothing.
                try {
                    progressValue = 0
                    statusType = 8
                    // Queued handler messages are cleared and progressValue is zeroed, so the new
                    // progress starts from zero without earlier messages running.
                    handler.removeCallbacksAndMessages(null)
                    val view = currentView as RelativeLayout//点击的控件ID对应队员位置（0..4, 10..14）
                    if (currentView!!.id in 0..4) {
                        childAt = view.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        Log.d("zgc", "left_currentView!!.id====" + currentView!!.id)
                        setProgressValue(currentView!!.id, true)
                    } else {
                        childAt = view.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        Log.d("zgc", "right_currentView!!.id====" + currentView!!.id)
                        setProgressValue(currentView!!.id, false)
                    }
                } catch (e: Exception) {
                    //忽略异常
                }
            } else if (currentView!!.id == R.id.ll_agoT_leftTeam) { //长按主队
                // Message 304 marks a long press on the home team and 305 one on the away team.
                handler.sendEmptyMessage(304)
            } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                handler.sendEmptyMessage(305)
            }
        }

        override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            return true
        }
    }
}
