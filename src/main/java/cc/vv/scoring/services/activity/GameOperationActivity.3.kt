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
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface,
        DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var matchId: String? = null
    private var section: Int = 1// 第几节

    //游戏比赛数据获取实体
    private var startPlayingObj: StartPlayingObj? = null
    private var loadAnimation: Animation? = null//同步服务器动画
    /**
     * null means no follow-up delete is pending. true and false choose which paired record the
     * third-row flow removes.
     */
    private var threeDeleter: Boolean? = null//删除流程3后操作
    private var twoDeleter: Boolean? = null//删除流程2后操作
    private var oneDeleter: Boolean? = null//删除流程1后操作
    private var operaType: Int = 0// 操作类型
    private var isUpdateHttpSuccess: Boolean = false//是否已请求同步服务器

    private var leftStopNumber: Int = 0//左边队伍游戏暂停的次数
    private var rightStopNumber: Int = 0//右边队伍游戏暂停的次数

    /**
     * This holds exactly the three score images added in bindEvenListener, in order one, two,
     * three.
     */
    private val scoreView = java.util.ArrayList<ImageView>()//捕获到的事件源
    private var leftType = -1 //左边队伍页面类型的id
    private var rightType = -1//有边队伍页面类型的id

    private var leftScore: Int = 0//结束比赛左边队的进球个数
    private var rightScore: Int = 0//结束比赛右边队的进球个数

    //动作描述记录的主键
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null

    //本地列表存储参数
    private var teamRedList: ArrayList<PersonPlayerObj>? = null//主力列表
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null//主力列表
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null//主力列表
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null//替补列表
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null//替补列表
    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null//替补列表

    /**
     * This is reset to the current time whenever a new section starts through "continue game".
     */
    private var serverTime = System.currentTimeMillis()
    //助攻、篮板开关状态
    private var zhuGongSwitchState: Boolean? = false
    private var lanBanSwitchState: Boolean? = false

    //拦截点击，不做处理
    private object ConsumeClickListener : View.OnClickListener {
        override fun onClick(view: View) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(24)
    override fun bindEvenListener() {

        //暂停
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The count only goes up; nothing in this class lowers it.
                leftStopNumber++//左边队伍暂停次数
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)?.text = "$leftStopNumber 暂停"
            }
        }, R.id.left_linear_zanTing)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rightStopNumber++//右边队伍暂停次数
                viewDelegate?.getView<TextView>(R.id.rightZanTing_text)?.text = "$rightStopNumber 暂停"
            }
        }, R.id.right_linear_zanTing)

        //关闭结束流程弹框
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        }, R.id.edit_onclick)

        //编辑当前事件
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                handler.sendEmptyMessage(1001)//关闭
                // The first message closes the open bubble before it is rebuilt with the switch
                // states. The states are nullable but start as false, so the !! holds unless
                // something else sets them to null.
                setBubbleDialogLayout(zhuGongSwitchState!!, lanBanSwitchState!!)//开启

            }
        }, R.id.setting_onclick)

        //顶部动作描述rl
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                handler.sendEmptyMessage(1001)
            }
        }, R.id.rl_agoT_actionAll)

        //左边队伍加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // A leftType outside 0..2 counts as 4 players. The new number offered is count +
                // 1. For example, 6 starters and 3 substitutes give 9, so the dialog gets "10". At
                // 10 the toast shows and no dialog opens.
                val changeCount = when (leftType) {
                    0 -> teamRedList!!.size + teamRedOtherList!!.size
                    1 -> teamYellowList!!.size + teamYellowOtherList!!.size
                    2 -> teamBlueList!!.size + teamBlueOtherList!!.size
                    else -> 4
                }
                if (changeCount >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                // Code 300 marks the left team and 301 the right team, so the handler can tell
                // which side to add to.
                GameOperationActivityServer.addPersonDialogView(this@GameOperationActivity, handler, 300, "加人", "${changeCount + 1}", "")

            }
        }, R.id.ll_agoT_leftAddPer)
        //右边队伍加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // This uses the same count, cap and fallback of 4 as the left side, but keyed on
                // rightType.
                val changeCount = when (rightType) {
                    0 -> teamRedList!!.size + teamRedOtherList!!.size
                    1 -> teamYellowList!!.size + teamYellowOtherList!!.size
                    2 -> teamBlueList!!.size + teamBlueOtherList!!.size
                    else -> 4
                }
                if (changeCount >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                GameOperationActivityServer.addPersonDialogView(this@GameOperationActivity, handler, 301, "加人", "${changeCount + 1}", "")
            }
        }, R.id.ll_agoT_rightAddPer)
        /**删除事件逻辑处理
         *  1、若删除进球事件，则 判断前一操作是否为换人，若是，则删除两条操作
         *  2、若删除换人事件，则 判断前一操作是否为进球事件，若是，则删除两条操作
         *  3、若是普通操作，直接删除操作
         */
        //删除第一条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delOneKey)
                //开始删除事件流程
                if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7 && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                    oneDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                    oneDeleter = false
                } else {
                    oneDeleter = null
                }
                SingleActionDao.getInstance().deleteRecord(delOneKey)//删除
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                // delOneKey is read again after the refresh. The second delete runs only if that
                // key then resolves to a type 6 record and oneDeleter is true. The false state
                // never triggers a second delete here.
                if (oneDeleter != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null) {
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 6 && oneDeleter == true) {
                        //进球
                        SingleActionDao.getInstance().deleteRecord(delOneKey)//删除
                        oneDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        return
                    }
                }
            }
        }, R.id.iv_agoT_descOne)
        //删除第二条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delTwoKey)
                // twoDeleter is true when row two is type 6 and row one is type 7. It is false
                // when row two is type 7 and row three is type 6. The outcome follows the existing
                // comments: deleting a goal also removes the substitution paired with it, and the
                // reverse.
                if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6 && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {

                    //开始删除事件流程
                    twoDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7 && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {

                    //开始删除事件流程
                    twoDeleter = false
                } else {
                    twoDeleter = null
                }
                SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除第二行
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                //处理关联记录
                if (twoDeleter != null) {
                    // Both follow-up deletes reset twoDeleter to null, so a later click starts
                    // from a clean state.
                    if (twoDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        //换人
                        SingleActionDao.getInstance().deleteRecord(delOneKey)//删除第一行
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        twoDeleter = null
                    } else if (twoDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        //进球
                        twoDeleter = null
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除第二行并更新数据
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        return
                    }
                }
            }
        }, R.id.iv_agoT_descTwo)
        //删除第三条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delThreeKey)
                //开始删除事件流程
                if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6 && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                    //开始删除事件流程
                    threeDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 7) {
                    threeDeleter = false
                } else {
                    threeDeleter = null
                }
                SingleActionDao.getInstance().deleteRecord(delThreeKey)//删除
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                //处理关联记录
                if (threeDeleter != null) {
                    if (threeDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        //开始删除事件流程
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        threeDeleter = null
                    } else if (threeDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {
                        SingleActionDao.getInstance().deleteRecord(delThreeKey)//删除
                        threeDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                    }
                }
            }
        }, R.id.iv_agoT_descThree)

        //点击空区域退出
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        }, R.id.ll_agoT_endGame)

        //继续比赛
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                serverTime = System.currentTimeMillis()

                // 结束本节
                saveData(true, 0, -1, false, 0)

                //关闭同步动画
                if (loadAnimation != null) loadAnimation!!.cancel()

                //判断是否为两队比赛
                if (startPlayingObj?.teamType != null && startPlayingObj!!.teamType == 0) {
                    twoTeamContinueGame()
                    return
                }

                // The winner keeps its side and the loser is replaced by getOtherType(leftType,
                // rightType). On a draw neither branch runs, so both teams stay.
                if (leftScore > rightScore) {
                    //左边胜利-右边下场（另一支队伍上场）
                    rightType = GameOperationActivityServer.getOtherType(leftType, rightType)
                } else if (leftScore < rightScore) {
                    //左边下场（右边队伍移到左边，另一支队伍上场）-右边胜利
                    val type = GameOperationActivityServer.getOtherType(leftType, rightType)
                    leftType = rightType
                    rightType = type
                }
            }
        }, R.id.tv_agoT_continueGame)

        /**
         * 比赛状态设置：
         * 重置比赛、结束比赛：记录操作类型并同步服务器
         */
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                operaType = 0
                // The flag is shared with the end button and never reset in this class. Only the
                // first reset or end click sends the sync. A later click still changes operaType
                // but sends nothing.
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                if (loadAnimation != null) loadAnimation!!.cancel()
            }
        }, R.id.tv_agoT_resetGame)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // operaType 1 means end. It is set before the guard, so it reflects the last
                // button pressed even when no new request goes out.
                operaType = 1
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                //关闭同步动画
                if (loadAnimation != null) loadAnimation!!.cancel()
            }
        }, R.id.tv_agoT_endGame)
        //拦截结束弹框区域的点击
        viewDelegate?.setOnClickListener(ConsumeClickListener, R.id.rl_agoT_endAll)

        //设置进球图标的触摸监听
        scoreView.add(viewDelegate?.imageOne ?: throw NullPointerException())
        scoreView.add(viewDelegate?.imageTwo ?: throw NullPointerException())
        scoreView.add(viewDelegate?.imageThree ?: throw NullPointerException())
        // Each score image gets the activity as its touch listener and is marked clickable.
        for (i in scoreView.indices) {
            scoreView[i].setOnTouchListener(this)
            scoreView[i].isClickable = true
        }

        //设置拖动的监听（可拖动事件源）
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
