package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Message
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.RelativeLayout

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.res.MatchInfoResponseObj

/**
 * 计时比赛,比赛操作
 * 投篮
 */
@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("unchecked")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener,
        DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var startPlayingObj: StartPlayingObj? = null
    private var mGestureDetector: GestureDetector? = null
    private var isEnd: Boolean = false
    private var isProgressFill: Boolean = false
    private var currentView: View? = null
    private var progressValue: Int = 0
    private var oneScore: Boolean = false
    private var twoScore: Boolean = false
    private var threeScore: Boolean = false
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor
    //绑定拖动事件
    private var leftPerView: ArrayList<View> = ArrayList()
    private var rightPerView: ArrayList<View> = ArrayList()

    private var matchId: String? = null
    private var scoreStr = ""
    private var isClosePage = false
    private var operaType = 0

    private var stopSave = false
    private var isUpdateHttpSuccess = false

    var lastId = -1
    /**
     * 请求成功回调
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // A match-info reply marks saving stopped and blanks LAST_MATCHID_KEY before leaving the
        // page.
        if (obj is MatchInfoResponseObj) {
            stopSave = true
            LKPrefUtil.putString("LAST_MATCHID_KEY", "")

            if (isClosePage) {
                val intent = Intent()
                intent.setClass(this, MatchDetailActivity::class.java)
                intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
                startActivity(intent)
                this@GameOperationActivity.finish()
                isClosePage = false
            } else {
                // operaType 0 reopens this activity and finishes this instance. operaType 1 opens
                // the result page with the score and game id, then leaves through
                // closePageToHistory.
                when (operaType) {
                    0 -> {
                        val intent = Intent()
                        intent.setClass(this, GameOperationActivity::class.java)
                        startActivity(intent)
                        exit(1)
                        this@GameOperationActivity.finish()
                    }
                    1 -> {
                        val intent = Intent()
                        intent.setClass(this, MatchDetailActivity::class.java)
                        intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
                        intent.putExtra("scoreStr", scoreStr)
                        intent.putExtra("gameId", matchId)
                        startActivity(intent)
                        closePageToHistory()
                    }
                }
            }
        }
    }

    /**
     * 请求失败回调
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        isUpdateHttpSuccess = false
        // A failed request still leaves the page when closing was asked for, so closing does not
        // wait on a successful upload.
        if (isClosePage) {
            closePageToHistory()
        }
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        LKToastUtil.showToastShort("网络异常")
        isUpdateHttpSuccess = false
        if (isClosePage) {
            closePageToHistory()
        }
    }

    /**
     * The game type is broadcast before exit(2) and finish, so receivers of
     * BROADCAST_GAMETYPE_CHANGE get it while this page closes.
     */
    private fun closePageToHistory() {
        val intent = Intent()
        intent.putExtra("type", startPlayingObj?.gameType)
        intent.action = "BROADCAST_GAMETYPE_CHANGE"
        sendBroadcast(intent)
        exit(2)
        this@GameOperationActivity.finish()
    }

    /**
     * 刪除一分记录
     */
    override fun deleteOneDesc(key: String) {
        // Only stores the key of the record to delete.
        delOneKey = key
    }

    /**
     * 删除两分记录
     */
    override fun deleteTwoDesc(key: String) {
        delTwoKey = key
    }

    /**
     * 删除三分记录
     */
    override fun deleteThreeDesc(key: String) {
        delThreeKey = key
    }

    /**
     * 左边动态view
     */
    override fun dynamicViewLeft(leftView: View) {
        leftPerView.add(leftView)
    }

    /**
     * 左边动态加载完成
     */
    override fun addLeftViewFinish() {
        // Listeners are attached only once all views are added. With an empty list the loop does
        // nothing.
        val size = leftPerView.size
        for (i in 0..(size - 1)) {
            leftPerView[i].setOnDragListener(this)
            leftPerView[i].setOnTouchListener(this)
            leftPerView[i].isClickable = true
            leftPerView[i].isLongClickable = true
        }
    }

    /**
     * 清除左边动态加载view的监听器
     */
    override fun cleanLeftListener() {
        val size = leftPerView.size
        for (i in 0..(size - 1)) {
            leftPerView[i].setOnDragListener(null)
            leftPerView[i].setOnTouchListener(null)
        }
        // Clearing the list keeps old views out of the next load, so they get no listeners again.
        leftPerView.clear()
    }

    /**
     * 右边动态view
     */
    override fun dynamicViewRight(rightView: View) {
        rightPerView.add(rightView)
    }

    /**
     * 右边动态加载完成
     */
    override fun addRightViewFinish() {
        val size = rightPerView.size
        for (i in 0..(size - 1)) {
            rightPerView[i].setOnDragListener(this)
            rightPerView[i].setOnTouchListener(this)
            rightPerView[i].isClickable = true
            rightPerView[i].isLongClickable = true
        }
    }

    /**
     * 清除右边动态view的监听器
     */
    override fun cleanRightListener() {
        val size = rightPerView.size
        for (i in 0..(size - 1)) {
            rightPerView[i].setOnDragListener(null)
            rightPerView[i].setOnTouchListener(null)
        }
        rightPerView.clear()
    }

    private var childAt: RelativeLayout? = null
    /**
     * 触摸回调
     * @view 触摸的按钮
     * @MotionEvent 触摸事件（down,up,move）
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        currentView = view
        // On finger lift, pending handler messages are dropped so no queued progress step runs
        // after release, and statusType 4 or 5 then posts 1001.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            progressValue = 0
            handler.removeCallbacksAndMessages(null)
            // The held layout is set back to color_D8D8D8 and released, so a later step cannot
            // recolor it.
            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            childAt = null
            // 上传进度重置
            viewDelegate?.setUploadProgressLeft(-1, 0,true, leftType)
            viewDelegate?.setUploadProgressRight(-1, 0,true, rightType)
            if (statusType == 4 || statusType == 5) {
                handler.sendEmptyMessage(1001)
            }
        }
        // The detector's result becomes the touch result, but the lift handling above runs first,
        // so a finger lift always resets progress and highlight even when the detector consumes
        // the event.
        return mGestureDetector?.onTouchEvent(event)!!
    }

    private var leftType = -1
    private var rightType = -1
    private var statusType = -1
    // 拖动最后位置的id
    private var dragEndId = -1
    private var highlightStatus = -1

    /**
     * 绘制描述动画
     */
    private fun descAnimnation(i: Int, desc: String, left: Boolean) {
        startDescAnimation(i, desc, left)
    }

    /**
     * 拖动监听
     * @view 接收拖动事件的view
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        when (event?.action) {
        // 离开目标区域
            DragEvent.ACTION_DRAG_EXITED -> {
                if (isProgressFill) {
                    return false
                } else {
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                    viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                }
            }

        // 进入目标区域
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Once the progress is full, entering or leaving a target no longer restarts or
                // clears it.
                if (isProgressFill) {
                    return false
                }
                // 判断开始拖动的区域（左边）
                if (currentView!!.id >= 0 && currentView!!.id <= 4) {

                    // 判断拖动结束区域（左边0-4）
                    if (view?.id in 0..4) {
                        dragEndId = view!!.id
                        return true
                    }

                    // 判断拖动结束区域（剩余区域）
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }

                    textColor = greenColor
                    statusType = 6
                } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                    // 判断拖动结束区域（右边10-14）
                    if (view?.id in 10..14) {
                        dragEndId = view!!.id
                        return true
                    }

                    // 判断拖动结束区域（剩余区域）
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }

                    textColor = greenColor
                    statusType = 6

                }
                progressValue = 0
                viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                handler.removeCallbacksAndMessages(null)
                // The message code is the target view's id, so the handler gets the entered view
                // itself as the message kind.
                val obtain = Message()
                obtain.what = view?.id!!
                handler.sendMessage(obtain)
            }
        // 拖动结束
            DragEvent.ACTION_DRAG_ENDED -> {
                // 701 is sent on every drag end. The cleanup below runs only once per drag,
                // because isEnd is set when the drag starts.
                handler.sendEmptyMessage(701)
                if (isEnd) {
                    isEnd = false
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                    viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.imageOne?.visibility=View.VISIBLE
                    viewDelegate?.imageTwo?.visibility=View.VISIBLE
                    viewDelegate?.imageThree?.visibility=View.VISIBLE
                    isProgressFill = false
                    progressValue = 0
                }
            }
        // 放下
            DragEvent.ACTION_DROP -> {
                handler.removeCallbacksAndMessages(null)
                // The payload is the first clip item's text read as an int. Non-numeric text ends
                // the drop with 1000 and no score change.
                val item = event.clipData.getItemAt(0)
                val dragData = item.text.toString()
                val targetId = view?.id
                val dragId: Int? = if (LKAppUtil.getInstance().isNumeric(dragData)) dragData.toInt() else null
                if (dragId == null || targetId == null) {
                    handler.sendEmptyMessage(1000)
                    return true
                }

                // Before the progress fills, the drop depends on where the drag started and where
                // it landed. Own team area sends 302 or 303, rest area 306 or 307, and a player on
                // the other side sends 600, then 1009 with the target id in obj. A drop on a
                // player of the same side returns without sending 1000.
                if (!isProgressFill) {
                    if (currentView!!.id >= 0 && currentView!!.id <= 4) {
                        if (view?.id in 0..4) {
                            return true
                        }
                        if (view != null && view.id == R.id.ll_agoT_leftTeam) {
                            handler.sendEmptyMessage(302)
                        } else if (view != null && view.id == R.id.rl_agoT_rest) {
                            handler.sendEmptyMessage(306)
                        } else if (view!!.id in 10..14) {
                            Log.d("xyzViewId", "viewId10-14===${view.id}")
                            statusType = 6
                            textColor = greenColor
                            handler.sendEmptyMessage(600)
                            val obtain = Message()
                            obtain.what = 1009
                            obtain.obj = view.id
                            handler.sendMessage(obtain)
                        }
                    } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                        if (view?.id in 10..14) {
                            return true
                        }
                        if (view != null && view.id == R.id.ll_agoT_rightTeam) {
                            handler.sendEmptyMessage(303)
                        } else if (view != null && view.id == R.id.rl_agoT_rest) {
                            handler.sendEmptyMessage(307)
                        } else if (view!!.id in 0..4) {
                            Log.d("xyzViewId", "viewId0-4===${view.id}")
                            statusType = 6
                            textColor = greenColor
                            handler.sendEmptyMessage(600)
                            val obtain = Message()
                            obtain.what = 1009
                            obtain.obj = view.id
                            handler.sendMessage(obtain)
                        }

                    } else {
                        // Only a drag that starts outside both player ranges reaches the score
                        // logic.
                        addScoreLogical(dragId, targetId)
                    }
                } else {
                    // After the progress fills, a player payload of 0-15 starts the shot animation
                    // (status 9). Any other payload sets status 5 and clears both highlights when
                    // lanBanStatus is true, otherwise -1.
                    if (dragId in 0..15) {
                        // 投篮动画
                        statusType = 9
                        handler.sendEmptyMessage(900)
                    } else {
                        if (startPlayingObj?.lanBanStatus!!) {
                            statusType = 5
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                            childAt = null
                            highlightStatus = 2
                            viewDelegate?.setLeftHighlight(-1, true)
                            viewDelegate?.setRightHighlight(-1, true)
                        } else {
                            statusType = -1
                        }

                    }


                }
                // 1000 follows every drop that gets this far, including the one for an invalid
                // payload.
                handler.sendEmptyMessage(1000)
            }

        // 开始拖动
            DragEvent.ACTION_DRAG_STARTED -> {
                // Only the first set flag among one, two and three hides its image. All three
                // flags are then cleared, so the next drag starts with none set.
                isEnd = true
                if (oneScore) {
                    viewDelegate?.imageOne?.visibility = View.INVISIBLE
                } else if (twoScore) {
                    viewDelegate?.imageTwo?.visibility = View.INVISIBLE
                } else if (threeScore) {
                    viewDelegate?.imageThree?.visibility = View.INVISIBLE
                }
                oneScore = false
                twoScore = false
                threeScore = false
                // 0..15 covers both player ranges (0-4 and 10-14), and the ids between them.
                if (currentView?.id in 0..15) {
                    handler.sendEmptyMessage(700)
                }
            }

        }

        return true

    }

}
