package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.view.animation.Animation
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.server.GameOperationActivityServer

/**
 * ClickableViewAccessibility is suppressed because touch listeners are attached to views directly.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener,
        DynamicAddViewInterface,
        ChangePlayerInterface,
        DeleteRecordsInterface,
        Chronometer.OnChronometerTickListener {

    private var leftType = 0                    //0 红队 1 黄队
    private var rightType = 1                   //0 红队 1 黄队
    private val scoreView = ArrayList<ImageView>()
    private var section = 1                     //局数
    private var leftStopNumber = 0              //记录暂停次数左
    private var rightStopNumber = 0             //记录暂停次数右
    private var teamRedList: ArrayList<PersonPlayerObj>? = null   //红队上场球员
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null//红队台下球员
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null//黄队上场球员
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null//黄队台下球员
    private var matchId: String? = null         //这次比赛的id
    private var loadAnimation: Animation?=null //动画
    private var serverTime = System.currentTimeMillis()
    private var zhuGongSwitchState: Boolean? = false  //主攻开关状态
    private var lanBanSwitchState: Boolean? = false  //拦网开关状态
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    private var oneDeleter: Boolean? = null
    private var twoDeleter: Boolean? = null
    private var threeDeleter: Boolean? = null
    private var isUpdateHttpSuccess = false
    private var operaType = 0


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(value = Build.VERSION_CODES.N)
    override fun bindEvenListener() {
        //左侧字样点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This count has no upper bound. The label shows the running total followed by 暂停.
                leftStopNumber++
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)
                        ?.text = (leftStopNumber.toString() + " 暂停")
            }
        }, R.id.left_linear_zanTing)

        //右侧字样点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                rightStopNumber++
                viewDelegate?.getView<TextView>(R.id.rightZanTing_text)
                        ?.text = (rightStopNumber.toString() + " 暂停")
            }
        }, R.id.right_linear_zanTing)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               closeDialog()
            }
        }, R.id.edit_onclick)
        //设置点击事件
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                handler.sendEmptyMessage(1001)
                // Both switch states start as false. !! throws if either one has been set to null.
                setBubbleDialogLayout(zhuGongSwitchState!!,lanBanSwitchState!!)
            }
        }, R.id.setting_onclick)
        //事件点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                handler.sendEmptyMessage(1001)
            }
        }, R.id.rl_agoT_actionAll)

        //左侧加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The default of 4 stays only when the side type is neither 0 nor 1. In that case
                // the team lists are not read.
                var allSize = 4
                when (leftType) {
                    // Both lists for the chosen team must be non-null here, or !! throws.
                    0 -> allSize = teamRedList!!.size + teamRedOtherList!!.size
                    1 -> allSize = teamYellowList!!.size + teamYellowOtherList!!.size
                }
                // The cap is ten players per team, counting court and bench together. For example,
                // 6 on court and 3 on the bench gives 9, so the dialog offers number 10. At 10 the
                // dialog is not opened.
                if (allSize >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                // Request code 300 marks the left side and 301 marks the right, so the handler can
                // tell them apart.
                GameOperationActivityServer.addPersonDialogView(this@GameTestActivity
                        , handler, 300, "加人", (allSize + 1).toString(), "")

            }
        }, R.id.ll_agoT_leftAddPer)
        //右侧加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var allSize = 4
                when (rightType) {
                    0 -> allSize = teamRedList!!.size + teamRedOtherList!!.size
                    1 -> allSize = teamYellowList!!.size + teamYellowOtherList!!.size
                }
                if (allSize >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                GameOperationActivityServer.addPersonDialogView(this@GameTestActivity
                        , handler, 301, "加人", (allSize + 1).toString(), "")

            }
        }, R.id.ll_agoT_rightAddPer)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnd()) {
                    return
                } else {

                    delData(delOneKey)
                    // Types 7 and 6 count as a pair when a 7 sits in this slot and a 6 sits in the
                    // next one. oneDeleter is true for a paired 7, false for an unpaired 7, and
                    // null for anything else.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7
                            && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        oneDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7)
                        oneDeleter = false
                    else {
                        oneDeleter = null
                    }
                    SingleActionDao.getInstance().deleteRecord(delOneKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // Keys are read again after updateDesc. The partner is removed only when
                    // oneDeleter was true and the record now under delOneKey is type 6.
                    if (oneDeleter != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 6) {
                        if (oneDeleter == true) {
                            SingleActionDao.getInstance().deleteRecord(delOneKey)
                            oneDeleter = null
                            viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        }

                    }
                }
            }
        }, R.id.iv_agoT_descOne)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnd()) {
                    return
                } else {


                    delData(delTwoKey)
                    // In slot two, a 6 here paired with a 7 in slot one sets true. A 7 here
                    // followed by a 6 in slot three sets false.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6
                            && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        twoDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6)
                        twoDeleter = false
                    else {
                        twoDeleter = null
                    }
                    SingleActionDao.getInstance().deleteRecord(delTwoKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // On true, the type 7 record in slot one is removed. On false, a type 6 record
                    // found under delTwoKey after the refresh is removed. Both paths reset the
                    // flag so it never carries over to the next tap.
                    if (twoDeleter != null && twoDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        SingleActionDao.getInstance().deleteRecord(delOneKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        twoDeleter = null
                    } else if (twoDeleter != null && twoDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        twoDeleter = null
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    }
                }
            }
        }, R.id.iv_agoT_descTwo)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnd()) {
                    return
                } else {

                    delData(delThreeKey)
                    // Slot three mirrors slot two: a 6 here paired with a 7 in slot two sets true.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6
                            && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        threeDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 7)
                        threeDeleter = false
                    else {
                        threeDeleter = null
                    }
                    SingleActionDao.getInstance().deleteRecord(delThreeKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // The paired type 7 in slot two is deleted after its partner, with a second
                    // refresh so the list matches the records.
                    if (threeDeleter != null && threeDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        threeDeleter = null
                    } else if (threeDeleter != null && threeDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {
                        SingleActionDao.getInstance().deleteRecord(delThreeKey)
                        threeDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    }
                }
            }
        }, R.id.iv_agoT_descThree)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
              closeDialog()
            }
        }, R.id.ll_agoT_endGame)


        // 继续
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The timestamp is refreshed before saveData runs, so anything that reads
                // serverTime from this point on sees the resume time.
                serverTime = System.currentTimeMillis()
                saveData(true, 0, -1, false, 0)
                loadAnimation?.cancel()
                twoTeamContinueGame()
            }

        }, R.id.tv_agoT_continueGame)
        //重置
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // operaType is set before the sync so the request can tell a reset (0) from ending
                // the set (1).
                operaType = 0
                // The flag blocks a second sync request from a repeated tap. It is set before the
                // call and is not cleared in these handlers.
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                loadAnimation?.cancel()

            }
        }, R.id.tv_agoT_resetGame)
        //结束对局
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                operaType = 1
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                loadAnimation?.cancel()


            }
        }, R.id.tv_agoT_endGame)

        //全场结束
        viewDelegate?.setOnClickListener(View.OnClickListener { }, R.id.rl_agoT_endAll)
        // The three score images must already exist on the delegate, or !! throws.
        scoreView.add(viewDelegate?.imageOne!!)
        scoreView.add(viewDelegate?.imageTwo!!)
        scoreView.add(viewDelegate?.imageThree!!)
        // Each score image gets the activity's touch listener. The team logos and the rest layout
        // below get both the drag and touch listeners, so drops reach onDrag.
        for (i in scoreView.indices) {
            scoreView[i].setOnTouchListener(this)
            scoreView[i].isClickable = true
        }
        viewDelegate?.leftTeamLogo?.setOnDragListener(this)
        viewDelegate?.leftTeamLogo?.setOnTouchListener(this)
        viewDelegate?.leftTeamLogo?.isClickable = true
        viewDelegate?.rightTeamLogo?.setOnDragListener(this)
        viewDelegate?.rightTeamLogo?.setOnTouchListener(this)
        viewDelegate?.rightTeamLogo?.isClickable = true
        viewDelegate?.restLayout?.setOnDragListener(this)
        viewDelegate?.restLayout?.setOnTouchListener(this)
        viewDelegate?.restLayout?.isClickable = true
    }

}
