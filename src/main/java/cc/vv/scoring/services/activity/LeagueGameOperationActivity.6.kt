package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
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
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface

/**
 * 联赛比赛打分
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP) @SuppressLint("ClickableViewAccessibility")
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    /**
     * Reset to grey and nulled on release and on a full-progress drop, so a later drag cannot
     * recolour a stale row.
     */
    private var childAt: RelativeLayout? = null
    //绿色
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    //保存无效动行显示的颜色
    private var textColor = greenColor
    //拖动手势
    private var mGestureDetector: GestureDetector? = null
    //保存上传是否成功
    private var isUpdateHttpSuccess = false
    //保存网络状态
    private var isNetWork = true
    //保存赛制数据
    var startPlayingObj: BaseStartGameBean? = null
    //时间进度
    private var progressValue = 0
    //是否上传进度完成
    private var isProgressFill = false
    //播放动画标识结束
    private var isEnd = false
    private var oneScore = false
    private var twoScore = false
    private var threeScore = false
    private var currentView:View? = null
    //拖动结束view的Id
    private var dragEndId = -1

    private var leftPerView = ArrayList<View>()
    private var rightPerView = ArrayList<View>()
    //保存拖动修改位置时位置ID
    private var lanbanPositionId: Int? = null

    /**
     * Values used here: 4 and 5 re-post 1001 on release, 5 marks a drop with a full progress, 6
     * marks a cross-group target, and 9 marks a drop of key 0..15 with a full progress.
     */
    private var statusType = -1

    //保存高亮显示的状态值 0代表左边 1 代表右边 2 代表中间
    private var highlightStatus = -1
    //记录最后一次的Id
    var lastId = -1
    private var sqlitePositionuuid: String? = null

    /**
     * Server errors and transport failures both clear the pending sqlitePositionuuid and mark the
     * network as down.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        sqlitePositionuuid = null
        LKToastUtil.showToastShort(obj?.statusMessage)
        isUpdateHttpSuccess = false
        isNetWork = false
    }

    /**
     * 接口请求失败回调
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        LKToastUtil.showToastShort("联系不上服务器了,请检查网络")
        sqlitePositionuuid = null
        isUpdateHttpSuccess = false
        isNetWork = false
    }

    /**
     * Only stores the key. Nothing here acts on it.
     */
    override fun deleteOneDesc(key: String) {
        this.delOneKey = key

    }

    override fun deleteTwoDesc(key: String) {
        this.delTwoKey = key

    }

    override fun deleteThreeDesc(key: String) {
        this.delThreeKey = key

    }


    /**
     * 动态加载进来的left的view
     */
    override fun dynamicViewLeft(leftView: View) {
        leftPerView.add(leftView)
    }

    /**
     * dynamicViewLeft only collects views. Listeners are attached here to everything collected so
     * far, and setting them twice just replaces them.
     */
    override fun addLeftViewFinish() {
        val size = leftPerView.size
        for (i in 0 until size) {
            leftPerView[i].setOnDragListener(this)
            leftPerView[i].setOnTouchListener(this)
            leftPerView[i].isClickable = true
            leftPerView[i].isLongClickable = true
        }
    }

    /**
     * Detaching before clearing means views from an earlier batch no longer call back into this
     * activity once a new batch is loaded.
     */
    override fun cleanLeftListener() {
        val size = leftPerView.size
        for (i in 0 until size) {
            leftPerView[i].setOnDragListener(null)
            leftPerView[i].setOnTouchListener(null)
        }
        leftPerView.clear()

    }

    override fun dynamicViewRight(rightView: View) {
        rightPerView.add(rightView)
    }

    override fun addRightViewFinish() {
        val size = rightPerView.size
        for (i in 0 until size) {
            rightPerView[i].setOnDragListener(this)
            rightPerView[i].setOnTouchListener(this)
            rightPerView[i].isClickable = true
            rightPerView[i].isLongClickable = true
        }

    }

    override fun cleanRightListener() {
        val size = rightPerView.size
        for (i in 0 until size) {
            rightPerView[i].setOnDragListener(null)
            rightPerView[i].setOnTouchListener(null)
        }
        rightPerView.clear()
    }

    /**
     * 拖动view是中断进度条,取消时间

     */
    override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
        currentView = view
        if (p1?.action == MotionEvent.ACTION_UP) {
            progressValue = 0
            // This drops every pending message, so 1001 is the only one re-posted after the
            // release, and only for status 4 or 5.
            handler.removeCallbacksAndMessages(null)
            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            childAt = null
            viewDelegate?.setUploadProgressLeft(-1, 0, true, 0)
            viewDelegate?.setUploadProgressRight(-1, 0, true, 1)
            //获取动画状态
            if (statusType == 4 || statusType == 5) {
                handler.sendEmptyMessage(1001)
            }
        }
        // The gesture detector must be set before any view gets this listener, since the non-null
        // assertion throws otherwise. Its result is what the touch reports as consumed.
        return mGestureDetector?.onTouchEvent(p1)!!

    }

    /**
     * 执行动画
     * posView中断动画位置
     */
    private fun descAnimnation(posView: Int, descStr: String?, isAddAnimation: Boolean) {
        startDescAnimation(posView, descStr, isAddAnimation)
    }

    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        when (event?.action) {
        //拖动开始事件
            DragEvent.ACTION_DRAG_STARTED -> {
                isEnd = true
                // DRAG_STARTED also reaches every listening view. Only the first call finds a flag
                // set, because all three flags are cleared right after, so at most one score image
                // is hidden.
                if(oneScore == true){
                    viewDelegate?.imageOne?.visibility = View.INVISIBLE
                }else if(twoScore == true){
                    viewDelegate?.imageTwo?.visibility = View.INVISIBLE
                }else if(threeScore == true){
                    viewDelegate?.imageThree?.visibility = View.INVISIBLE
                }
                oneScore = false
                twoScore = false
                threeScore = false

                //中断动画
                if((0..15).contains(currentView?.id)){
                    val eventRule = startPlayingObj?.eventRule
                    if(eventRule ==null ){
                        handler.sendEmptyMessage(700)
                    }
                }
            }
        //拖动进入可接受的区域

            DragEvent.ACTION_DRAG_ENTERED -> {
                // While the progress is full, entering and leaving targets is refused and the
                // timer is left alone.
                if (isProgressFill)
                    return false
                // currentView comes from onTouch, so a touch must come before any drag. Ids 0..4
                // and 10..14 are the two groups: moving within a group, or onto rl_agoT_rest, only
                // records the target and returns before the timer restarts.
                if (currentView!!.id in (0..4)) {
                    if ((0..4).contains(view?.id)) {
                        dragEndId = view!!.id
                        return true
                    }
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }
                    textColor = greenColor
                    statusType = 6
                } else if (currentView!!.id in (10..14)) {
                    if ((10..14).contains(view?.id)) {
                        dragEndId = view!!.id
                        return true
                    }
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }
                    textColor = greenColor
                    statusType = 6
                }

                progressValue = 0
                viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                viewDelegate?.setUploadProgressRight(0, 0, true, 1)
                handler.removeCallbacksAndMessages(null)

                val msg = Message()
                // The posted message's what is the target view id, so the handler acts on which
                // view was entered. A null view throws here.
                msg.what = view?.id!!
                handler.sendMessage(msg)
            }
        //拖动离开可接受的区域

            DragEvent.ACTION_DRAG_EXITED -> {
                if (isProgressFill)
                    return false
                handler.removeCallbacksAndMessages(null)
                viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                viewDelegate?.setUploadProgressRight(0, 0, true, 1)

            }
        //拖动到可接受的区域并释放

            DragEvent.ACTION_DROP -> {
                handler.removeCallbacksAndMessages(null)
                //获取拖动数据
                val item = event!!.clipData.getItemAt(0)
                //获取拖动数据中的key
                val key = item.text.toString()
                //查看是当前符合是否为数字
                var keyInt: Int? = null
                val id = view?.id

                if (LKAppUtil.getInstance().isNumeric(key)) {
                    keyInt = Integer.parseInt(key)
                }

                //判断是否为空
                if (keyInt == null || id == null) {
                    handler.sendEmptyMessage(1000)
                    return true
                }
                if (isProgressFill) {
                    // With the progress full, a key outside 0..15 records the target as
                    // lanbanPositionId and sets the middle highlight (2). A key in 0..15 goes to
                    // status 9 instead.
                    if (keyInt !in (0..15)) {
                        Log.d("zgcView","view==="+view?.id)
                        lanbanPositionId = view?.id
                        statusType = 5
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        childAt = null
                        highlightStatus = 2
                        viewDelegate?.setLeftHighlight(-1, true)
                        viewDelegate?.setRightHighlight(-1, true)
                    } else {
                        statusType = 9
                        handler.sendEmptyMessage(900)
                    }
                }else {
                    if(currentView!!.id in (0..4) ){
                        // Drops within the same group return before message 1000 is sent.
                        if(view?.id in (0..4)){
                            return true
                        }else if(view?.id ==R.id.ll_agoT_leftTeam){
                            handler.sendEmptyMessage(302)
                        }else if(view?.id ==R.id.rl_agoT_rest){
                            handler.sendEmptyMessage(306)
                        }else if(view?.id in(10..14)){
                            Log.d("zgcViewId","viewId10-14==="+view?.id)
                            // A drop across groups acts only when isshowSTL is true. It needs
                            // startPlayingObj and its match to be non-null, or the assertion
                            // throws. Message 600 is followed by 1009, which carries the target id
                            // in obj.
                            if(startPlayingObj?.match!!.isshowSTL == true){
                                statusType = 6
                                textColor = greenColor
                                handler.sendEmptyMessage(600)

                                val msg = Message()
                                msg.what = 1009
                                msg.obj = view?.id
                                handler.sendMessage(msg)

                            }
                        }

                    }else if(currentView!!.id in (10..14)){
                        if(view?.id in (10..14)){
                            return true
                        } else if(view?.id ==R.id.ll_agoT_rightTeam){
                            handler.sendEmptyMessage(303)
                        }else if(view?.id ==R.id.rl_agoT_rest){
                            handler.sendEmptyMessage(307)
                        }else if(view?.id in (0..4)){
                            Log.d("zgcViewId","viewId0-4==="+view?.id)
                            //快接后拉
                            if(startPlayingObj?.match!!.isshowSTL == true){
                                statusType = 6
                                textColor = greenColor
                                handler.sendEmptyMessage(600)
                                val msg = Message()
                                msg.what = 1009
                                msg.obj = view?.id
                                handler.sendMessage(msg)
                            }
                        }
                    }else {
                        // Scoring happens only when the dragged view's id is in neither group,
                        // with the dragged key and the target id.
                        addScoreLogical(keyInt, id)
                    }
                }
                handler.sendEmptyMessage(1000)

            }
        //拖动结束时调用

            DragEvent.ACTION_DRAG_ENDED -> {
                handler.sendEmptyMessage(701)
                // DRAG_ENDED reaches every view that took part in the drag, so isEnd, set in
                // DRAG_STARTED, lets the reset below run once per drag rather than once per view.
                if (isEnd) {
                    isEnd = false
                    //拖动结束开启进度条
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                    viewDelegate?.setUploadProgressRight(0, 0, true, 1)
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.imageOne?.visibility = View.VISIBLE
                    viewDelegate?.imageTwo?.visibility = View.VISIBLE
                    viewDelegate?.imageThree?.visibility = View.VISIBLE
                    isProgressFill = false
                    progressValue = 0
                }
            }
        //拖动到一个可接受的view,触发该条件
            DragEvent.ACTION_DRAG_LOCATION -> {

            }

        }
        // Returning true, above all from DRAG_STARTED, keeps this view receiving the rest of the
        // drag's events.
        return true
    }
}
