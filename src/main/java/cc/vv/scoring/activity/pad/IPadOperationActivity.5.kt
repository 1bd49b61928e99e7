package cc.vv.scoring.activity.pad

import android.content.Intent
import android.util.Log
import android.view.View
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.R
import cc.vv.scoring.adapter.AllLeftPersonAdapter
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import cc.vv.scoring.module.bean.TeamPeoObj
import cc.vv.scoring.server.AppHomeServer
import cc.vv.scoring.server.ChooseHeadOperationServer
import cc.vv.scoring.server.ResourceChooseServer
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable
import java.util.ArrayList
import me.jessyan.autosize.internal.CancelAdapt

class IPadOperationActivity:BaseActivityMVP<IPadOperationActivityDelegate>()
	, BaseQuickAdapter.OnItemChildClickListener
	, CancelAdapt
{
	// 获取球队对象
	private var gameObj: BeainGameObj? = null
	//倒计时秒数
	private var djsTime = 24L
	//出手时间是否正常
	private var restartTime = false
	//得分类型  1罚球  2两分  3三分
	private var scoreType = 0
	//暂停次数 左
	private var leftPauseCount = 0
	//暂停次数 右
	private var rightPauseCount = 0
	//上半场最多暂停次数
	private var shangbanchangZongZanTing = 1
	//下半场最多暂停次数
	private var xiabanchangZongZanTing = 1
	//加时赛最多暂停次数
	private var jiashisaiZongZanTing = 1
	//上半场已用暂停次数 左
	private var sbcPauseCountleft = 0
	//下半场已用暂停次数 左
	private var xbcPauseCountleft = 0
	//加时赛已用暂停次数 左
	private var jssPauseCountleft = 0
	//上半场已用暂停次数 右
	private var sbcPauseCountright = 0
	//下半场已用暂停次数 右
	private var xbcPauseCountright = 0
	//加时赛已用暂停次数 右
	private var jssPauseCountright = 0
	//数据操作类型
	private var operationType = -1
	//A总分
	private var leftTotalScore = 0
	//B总分
	private var rightTotalScore = 0
	//当前节下标
	private var section = 1
	//总节数是否打完
	private var sectionOvergame = true
	//是否加时赛
	private var isJiaShiSai = false
	//暂停按钮状态
	private var stopWatch = false
	//最近一次换人的球队  A / B
	private var mResponseHuanRenType: String? = null
	//同步到TV的暂停状态  1停表  2继续比赛
	private var ispause = 0
	//计时的时间
	private var daoJiShiTimeSecond = 0L
	private var hmTime = 0L
	//是否是倒计时状态
	private var sectionDJSTime = true

	//计时按钮状态
	private var stopWatchType = 0

	private var mAdapterLeft: AllLeftPersonAdapter? = null
	private var mAdapterRight: AllRightPersonAdapter? = null
	private var mAdapterLeftOne: HuanRenLeftOneAdapter? = null
	private var mAdapterLeftTwo: HuanRenLeftTwoAdapter? = null
	private var mAdapterRightThree: HuanRenRightThreeAdapter? = null
	private var mAdapterRightFour: HuanRenRightFourAdapter? = null
	//场上球员 左
	private var mDataListLeft: ArrayList<TeamMemberObj>? = null
	//替补球员 左
	private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
	//场上球员 右
	private var mDataListRight: ArrayList<TeamMemberObj>? = null
	//替补球员 右
	private var mDataListRightNo: ArrayList<TeamMemberObj>? = null
	//修改时间滚轮数据
	private val arrListOne = ArrayList<String>()
	private val arrListTwo = ArrayList<String>()
	private val arrListThree = ArrayList<String>()

	override fun bindEvenListener() {
		viewDelegate?.setOnAdapterItemChildClick(mAdapterLeft,mAdapterRight,this)
		viewDelegate?.setonClickAllView(gameObj?.matchId)
		// With nothing stored for this match, team A defaults to colour index 0 and team B to
		// index 4.
		val viewLeft = LKPrefUtil.getInt(gameObj?.matchId + "positionA",0)
		viewDelegate?.setLeftColor(viewLeft,gameObj?.matchId)
		viewDelegate?.setChooseLeftCurrentColor(viewLeft)
		val viewRight = LKPrefUtil.getInt(gameObj?.matchId + "positionB",4)
		viewDelegate?.setRightColor(viewRight,gameObj?.matchId)
		viewDelegate?.setChooseRightCurrentColor(viewRight)
		viewDelegate?.setOnAdapterItemChildClickHuanRen(mAdapterLeftOne,mAdapterLeftTwo,mAdapterRightThree,mAdapterRightFour,this)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// The time-edit dialog opens only while the game clock is stopped. For example, 125
			// seconds shows as 2:05, and an hmTime of 700 gives 7 for the third wheel.
			if(stopWatch){
				val minute = daoJiShiTimeSecond/60
				val second = daoJiShiTimeSecond%60
				val millisecond = hmTime/100

				// Request code 30 identifies this dialog's result on the handler.
				ResourceChooseServer.getWheelerWayDialogOther(this@IPadOperationActivity,"修改时间",
						handler,30,arrListOne,arrListTwo,arrListThree,minute.toInt(),second.toInt(),millisecond.toInt())
			}
		},R.id.tv_apO_currentJieDownTime)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setButtonShow(true,false)
		},R.id.vw_apO_leftColor)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setButtonShow(false,true)
		},R.id.vw_apO_rightColor)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// Codes 200 and 201 tell the handler which team the temporary player is added to.
			ChooseHeadOperationServer.operationDialogView(
					this,
					handler,
					200,
					gameObj?.teamAName + " " + "临时加人"
			)
		},R.id.iv_apO_leftAddPer)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			ChooseHeadOperationServer.operationDialogView(
					this,
					handler,
					201,
					gameObj?.teamBName + " " + "临时加人"
			)
		},R.id.iv_apO_rightAddPer)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.iv_apO_picBack)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.iv_apO_picBack)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// operationType selects the action and scoreType the points (1, 2 or 3). The second
			// argument is 0 for the left team and 1 for the right.
			operationType = 1
			scoreType = 1
			setScoringListView(operationType,0)
		},R.id.tv_apO_opPenaltyLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 1
			scoreType = 1
			setScoringListView(operationType,1)
		},R.id.tv_apO_opPenaltyRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 2
			scoreType = 2
			setScoringListView(operationType,0)
		},R.id.tv_apO_opTwoScoreLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 2
			scoreType = 2
			setScoringListView(operationType,1)
		},R.id.tv_apO_opTwoScoreRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 3
			scoreType = 3
			setScoringListView(operationType,0)
		},R.id.tv_apO_opThreeScoreLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 3
			scoreType = 3
			setScoringListView(operationType,1)
		},R.id.tv_apO_opThreeScoreRight)
		// Non-scoring actions leave scoreType at its last value.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 4
			setScoringListView(operationType,0)
		},R.id.tv_apO_opFoulLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 4
			setScoringListView(operationType,1)
		},R.id.tv_apO_opFoulRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 5
			setScoringListView(operationType,0)
		},R.id.tv_apO_opFaultLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 5
			setScoringListView(operationType,1)
		},R.id.tv_apO_opFaultRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// The substitution panel is not opened when the bench is empty. The !! throws if the
			// list was never loaded.
			if(mDataListLeftNo!!.size == 0){
				LKToastUtil.showToastShort("球队暂无替补人员")
				return@OnClickListener
			}
			operationType = 6
			setHuanRenLognic(true,0)
		},R.id.tv_apO_opBrbLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			if(mDataListRightNo!!.size == 0){
				LKToastUtil.showToastShort("球队暂无替补人员")
				return@OnClickListener
			}
			operationType = 6
			setHuanRenLognic(true,1)
		},R.id.tv_apO_opBrbRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 7
			// The used counts are read again from prefs on every click, so the limits still hold
			// after the activity is recreated. Keys combine the match id, the team id and a period
			// suffix.
			sbcPauseCountleft = LKPrefUtil.getInt("sbcztNum" + gameObj?.matchId+gameObj?.teamAId + "shangbanchang",0)
			xbcPauseCountleft = LKPrefUtil.getInt("xbcztNum" + gameObj?.matchId+gameObj?.teamAId + "xiabanchang",0)
			jssPauseCountleft = LKPrefUtil.getInt("jssztNum" + gameObj?.matchId+gameObj?.teamAId + "jiashisai",0)
			// rule.sectionCount is a code, not a section count. It maps to the number of sections
			// as 1→2, 2→4, 3→1 and 4→3. Any other value, including null, gives 1. The same table
			// is repeated at 267, 414, 433, 456 and 659, so keep all of them in step.
			var sectionSection  = when(gameObj?.rule?.sectionCount){
				1->{2}2->{4}3->{1}4->{3}else -> 1
			}
			// A negative section is treated as overtime and uses the overtime pause allowance
			// instead of a half.
			if(section < 0){
				// The counter goes up before the check. When the limit is exceeded it returns
				// without writing back, so the stored count stays at the limit.
				jssPauseCountleft ++

				if(jssPauseCountleft > jiashisaiZongZanTing){
					LKToastUtil.showToastShort("加时赛暂停次数已达上限")
					return@OnClickListener
				}
				LKPrefUtil.putInt("jssztNum" + gameObj?.matchId+gameObj?.teamAId + "jiashisai",jssPauseCountleft)
			}else{
				// A section counts as the first half when it is at most half the total. With 4
				// sections, sections 1–2 are the first half and 3–4 the second. With 1 section,
				// 1/2 is 0, so section 1 counts as the second half.
				if(section <= sectionSection/2){
					sbcPauseCountleft ++

					if(sbcPauseCountleft > shangbanchangZongZanTing){
						LKToastUtil.showToastShort("上半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("sbcztNum" + gameObj?.matchId+gameObj?.teamAId + "shangbanchang",sbcPauseCountleft)
				}else if(section > sectionSection/2){
					xbcPauseCountleft ++

					if(xbcPauseCountleft > xiabanchangZongZanTing){
						LKToastUtil.showToastShort("下半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("xbcztNum" + gameObj?.matchId+gameObj?.teamAId + "xiabanchang",xbcPauseCountleft)
				}
			}
			// Only timeouts that pass the limit check reach the displayed count.
			leftPauseCount++
			val uuid = uuid
			saveLocationDb(gameObj?.teamBId, "", "", scoreType,false,0,0,0,0,0,0,0,0,section,operationType,"left",uuid)
			operaOtherHttp(operationType,true,false,section,uuid)
			// ispause is reset before syncing, because a timeout is not a stopwatch stop (1) or
			// resume (2).
			ispause = 0
			synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"主队叫暂停",1,false,false,false,0)
			viewDelegate?.setPauseLeftCount(leftPauseCount)

		},R.id.tv_apO_opPauseLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			sbcPauseCountright = LKPrefUtil.getInt("sbcztNum" + gameObj?.matchId+gameObj?.teamBId + "shangbanchang",0)
			xbcPauseCountright = LKPrefUtil.getInt("xbcztNum" + gameObj?.matchId+gameObj?.teamBId + "xiabanchang",0)
			jssPauseCountright = LKPrefUtil.getInt("jssztNum" + gameObj?.matchId+gameObj?.teamBId + "jiashi",0)
			val uuid = uuid
			operationType = 7
			var sectionSection  = when(gameObj?.rule?.sectionCount){
				1->{2}2->{4}3->{1}4->{3}else -> 1
			}
			if(section < 0){
				jssPauseCountright ++
				if(jssPauseCountright > jiashisaiZongZanTing){
					LKToastUtil.showToastShort("加时赛暂停次数已达上限")
					return@OnClickListener
				}
				// This overtime key ends in "jiashi" and must match the read at 264 exactly.
				// Otherwise the right team's overtime count restarts at 0.
				LKPrefUtil.putInt("jssztNum" + gameObj?.matchId+gameObj?.teamBId + "jiashi",jssPauseCountright)
			}else{
				if(section <= sectionSection/2){
					sbcPauseCountright ++
					if(sbcPauseCountright > shangbanchangZongZanTing){
						LKToastUtil.showToastShort("上半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("sbcztNum" + gameObj?.matchId+gameObj?.teamBId + "shangbanchang",sbcPauseCountright)
				}else if(section > sectionSection/2){
					xbcPauseCountright ++
					if(xbcPauseCountright > xiabanchangZongZanTing){
						LKToastUtil.showToastShort("下半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("xbcztNum" + gameObj?.matchId+gameObj?.teamBId + "xiabanchang",xbcPauseCountright)

				}
			}
			rightPauseCount++
			saveLocationDb(gameObj?.teamBId, "", "", scoreType,false,0,0,0,0,0,0,0,0,section,operationType,"right",uuid)
			operaOtherHttp(operationType,false,false,section,uuid)
			ispause = 0
			synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"客队叫暂停",1,false,false,false,0)
			viewDelegate?.setPauseRightCount(rightPauseCount)
		},R.id.tv_apO_opPauseRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 8
			setScoringListView(operationType,0)
		},R.id.tv_apO_opReboundLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 8
			setScoringListView(operationType,1)
		},R.id.tv_apO_opReboundRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 9
			setScoringListView(operationType,0)
		},R.id.tv_apO_opAssistLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 9
			setScoringListView(operationType,1)
		},R.id.tv_apO_opAssistRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 10
			setScoringListView(operationType,0)
		},R.id.tv_apO_opStealLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 10
			setScoringListView(operationType,1)
		},R.id.tv_apO_opStealRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 11
			setScoringListView(operationType,0)
		},R.id.tv_apO_opGaiMaoLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 11
			setScoringListView(operationType,1)
		},R.id.tv_apO_opGaiMaoRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// This toggles the shot clock. restartTime false means it is stopped, so this click
			// starts it from djsTime + 1. Otherwise it cancels it.
			if(!restartTime){
				if(sectionDJSTime){
					viewDelegate?.getIsClickLayout(restartTime,false,true)
				}else{
					viewDelegate?.getIsClickLayout(false,false,true)
				}
				viewDelegate?.setBackGroundColor(false)
				obtainVerificationCodeCountdown( (djsTime + 1))
				restartTime = true
			}else{
				if(sectionDJSTime){
					viewDelegate?.getIsClickLayout(restartTime,true,true)
				}else{
					viewDelegate?.getIsClickLayout(false,false,true)
				}
				viewDelegate?.setBackGroundColor(true)
				countDownCancel()
				restartTime = false
			}
			// This runs after restartTime has flipped, so the TV receives the new running state.
			synchronDjsTimeTVHttp(djsTime,null,restartTime)
		},R.id.tv_apO_opAttackCountTimeLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			ChooseHeadOperationServer.setBallPermisionDialog(this@IPadOperationActivity,gameObj?.teamAName!!,gameObj?.teamBName!!,handler)
		},R.id.relative_ball_permission)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// isfullGame == 1 resets the shot clock to 24 seconds. Any other value resets it to
			// 12.
			if(gameObj?.match?.isfullGame == 1){
				// The countdown is always started one above the value sent to the TV: 25/24, 13/12
				// and 15/14. Keep each pair in step when changing a reset value.
				obtainVerificationCodeCountdown(25)
				restartTime = true
				viewDelegate?.setBackGroundColor(false)
				viewDelegate?.getIsClickLayout(restartTime,false,true)
				synchronDjsTimeTVHttp(24,null,restartTime)
			}else{
				obtainVerificationCodeCountdown(13)
				restartTime = true
				viewDelegate?.setBackGroundColor(false)
				viewDelegate?.getIsClickLayout(restartTime,false,true)
				synchronDjsTimeTVHttp(12,null,restartTime)
			}
		},R.id.tv_apO_opTwoForRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			restartTime = true
			obtainVerificationCodeCountdown(15)
			viewDelegate?.setBackGroundColor(false)
			viewDelegate?.getIsClickLayout(restartTime,false,true)
			synchronDjsTimeTVHttp(14,null,restartTime)
		},R.id.tv_apO_opOneForRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// stopWatchType drives this button. 0 stops the game clock, 1 resumes it, 2 offers the
			// next section, and 3 offers to end the rest period.
			if(stopWatchType == 0){
				stopWatch = true
				viewDelegate?.showFuCeng(true)
				ispause = 1
				// Stopping sends the remaining seconds to the server. Resuming at 402 sends 0.
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"停表",1,false,false,false,1)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,true,daoJiShiTimeSecond.toInt())
				sectionDownCancel()
				stopWatchType = 1
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,true)
				// Stopping the game clock also stops the shot clock and pushes its current djsTime
				// to the TV with running set to false.
				restartTime = true
				viewDelegate.setBackGroundColor(false)
				viewDelegate.getIsClickLayout(false,false,false)
				countDownCancel()
				synchronDjsTimeTVHttp(djsTime,null,false)
			}else if(stopWatchType == 1){
				stopWatch = false
				viewDelegate?.showFuCeng(false)
				ispause = 2
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"继续比赛",1,false,false,false,2)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,false,0)
				sectionCountdown(daoJiShiTimeSecond,hmTime)
				// The resume time is stored per match and section. The key must match wherever the
				// elapsed time is read back.
				LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId+section,System.currentTimeMillis())
				stopWatchType = 0
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,false)
				restartTime = true
				viewDelegate.getIsClickLayout(true,false,true)
				viewDelegate.setBackGroundColor(false)
				obtainVerificationCodeCountdown(djsTime)
				synchronDjsTimeTVHttp(djsTime,null,restartTime)
			} else if(stopWatchType == 2){
				val sectionSection  = when(gameObj?.rule?.sectionCount){
					1->2
					2->4
					3->1
					4->3
					else -> 1
				}
				// When the current section is already the last one, there is no next section to
				// start.
				if(section >= sectionSection){
					LKToastUtil.showToastShort("比赛已结束")
					return@OnClickListener
				}
				AvatarOperationServer.operationDialog(this,handler, 6,   "开始下一节", "确定开始？")
			}else if(stopWatchType == 3){
				AvatarOperationServer.operationDialog(this,handler, 53,   "休息结束", "确定进入比赛倒计时？",54)
			}
			// Not reached when the game-over toast returns early.
			operationType = 13
		},R.id.rl_apO_stopWatch)
		viewDelegate?.setOnClickListener(View.OnClickListener {

			val sectionSection  = when(gameObj?.rule?.sectionCount){
				1->2
				2->4
				3->1
				4->3
				else -> 1
			}

			Log.d("zgc","section:===" + section)
			// At the last section, or section 0, outside overtime and with sections finished, a
			// tie only offers to end the section, since the match cannot end level. Otherwise the
			// end-match dialog (8) is shown.
			if((section == sectionSection || section == 0) && !isJiaShiSai && sectionOvergame){
				if(leftTotalScore == rightTotalScore){
					AvatarOperationServer.operationDialog(this,handler, 9,   "结束本节", "确定要结束本节吗？",-2)
				}else{
					operationType = 14
					AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",-1)
				}
			}else{
				operationType = 14
				AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",-1)
			}
		},R.id.rl_apO_endGame)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 15
			val sectionSection  = when(gameObj?.rule?.sectionCount){
				1->2
				2->4
				3->1
				4->3
				else -> 1
			}
			// In overtime, a tie offers to end the section (9) and a lead offers to end the match
			// (8). In regular time, the last section offers 9 on a tie and 10 on a lead, and
			// earlier sections offer 7.
			if(section < 0){
				if(leftTotalScore == rightTotalScore){
					AvatarOperationServer.operationDialog(this,handler, 9,  "结束本节", "确定要结束本节吗？")
				}else{
					AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？")
				}
			}else{
				if(section == sectionSection){
					if(leftTotalScore == rightTotalScore){
						AvatarOperationServer.operationDialog(this,handler, 9,   "结束本节", "确定要结束本节吗？",-1)
					}else{
						AvatarOperationServer.operationDialog(this,handler, 10,   "结束本节", "确定要结束本节吗？",-1)
					}
				}else{
					AvatarOperationServer.operationDialog(this,handler, 7,   "结束本节", "确定要结束本节吗？",-1)
				}
			}
		},R.id.rl_apO_stopSection)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			setChangePersonCancel()
		},R.id.tv_apO_huanRenLeftCancel)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val outPeople = ArrayList<TeamMemberObj>()
			val inPeople = ArrayList<TeamMemberObj>()
			val listObj = ArrayList<TeamPeoObj>()
			var bigCount =0
			var bigCountRight = 0
			for(index in 0 until mDataListLeftNo!!.size){
				if(mDataListLeftNo?.get(index)?.isSelectChoose!!){
					bigCount ++
					outPeople.add(mDataListLeftNo!![index])
				}
			}
			for(inX in 0 until mDataListLeft!!.size){
				if(mDataListLeft?.get(inX)?.isSelectChoose!!){
					bigCountRight ++
					inPeople.add(mDataListLeft!![inX])
				}
			}

			// A substitution needs as many bench players as court players selected. They are
			// paired by index in list order, so the i-th selected bench player replaces the i-th
			// selected court player.
			if(bigCount == bigCountRight){
				// Selected players are removed from both lists before the swapped groups are
				// added. If the order were reversed, the newly added players, still marked
				// selected, would be removed too.
				val xIterator = mDataListLeftNo!!.iterator()
				while (xIterator.hasNext()){
					if(xIterator.next().isSelectChoose){
						xIterator.remove()
					}
				}
				val leftIterator = mDataListLeft!!.iterator()
				while (leftIterator.hasNext()){
					if(leftIterator.next().isSelectChoose){
						leftIterator.remove()
					}
				}
				for(listIndex in outPeople.indices){
					val teamObj = outPeople[listIndex]
					val teamPeoObj = TeamPeoObj()
					teamPeoObj.matchId = gameObj?.matchId
					// The bench player goes in as upplayerId and the court player as downplayerId.
					// The right side at 591 follows the same convention.
					teamPeoObj.upplayerId = teamObj.id
					teamPeoObj.downplayerId = inPeople[listIndex].id
					teamPeoObj.isEnd = false
					teamPeoObj.teamId = gameObj?.teamAId
					listObj.add(teamPeoObj)
				}
				for (b in listObj.indices){
					val teamFpeoReq = listObj[b]
					// The change is flagged as made during a pause whenever the game clock is not
					// in the running state (0).
					val isPause = stopWatchType != 0
					AppHomeServer.choosePeopleHttp(UserInfoManageUtil.getUserId(), teamFpeoReq.matchId,
							teamFpeoReq.upplayerId, teamFpeoReq.downplayerId,teamFpeoReq.isEnd,
							teamFpeoReq.teamId,isPause)
				}
				mDataListLeftNo!!.addAll(inPeople)
				if (mAdapterLeftOne == null) {
				} else {
					mAdapterLeftOne!!.notifyDataSetChanged()
				}
				mDataListLeft!!.addAll(outPeople)
				if (mAdapterLeft == null) {
				} else {
					mAdapterLeft!!.notifyDataSetChanged()
				}
				setChangePersonCancel()
				outPeople.clear()
				inPeople.clear()
				// Records which team made the last substitution, "A" for left and "B" for right.
				mResponseHuanRenType = "A"
			}else{
				LKToastUtil.showToastShort("人数不一致,请选择")
			}
		},R.id.tv_apO_huanRenLeftSubmit)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			setChangePersonCancel()
		},R.id.tv_apO_huanRenRightCancel)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val outPeople = ArrayList<TeamMemberObj>()
			val inPeople = ArrayList<TeamMemberObj>()
			val listObj = ArrayList<TeamPeoObj>()
			var bigCount =0
			var bigCountRight = 0
			for(index in 0 until mDataListRight!!.size){
				if(mDataListRight?.get(index)?.isSelectChoose!!){
					bigCount ++
					outPeople.add(mDataListRight!![index])
				}
			}
			for(inX in 0 until mDataListRightNo!!.size){
				if(mDataListRightNo?.get(inX)?.isSelectChoose!!){
					bigCountRight ++
					inPeople.add(mDataListRightNo!![inX])
				}
			}

			if(bigCount == bigCountRight){
				val outIterator = mDataListRight!!.iterator()
				while (outIterator.hasNext()){
					if(outIterator.next().isSelectChoose){
						outIterator.remove()
					}
				}
				val listRight = mDataListRightNo!!.iterator()
				while (listRight.hasNext()){
					if(listRight.next().isSelectChoose){
						listRight.remove()
					}
				}

				for(listIndex in inPeople.indices){
					val teamObj = inPeople[listIndex]
					val teamPeoObj = TeamPeoObj()
					teamPeoObj.matchId = gameObj?.matchId
					teamPeoObj.upplayerId = teamObj.id
					teamPeoObj.downplayerId = outPeople[listIndex].id
					teamPeoObj.isEnd = false
					teamPeoObj.teamId = gameObj?.teamBId
					listObj.add(teamPeoObj)
				}
				for (b in listObj.indices){
					val teamFpeoReq = listObj[b]
					val isPause = stopWatchType != 0
					AppHomeServer.choosePeopleHttp(UserInfoManageUtil.getUserId(), teamFpeoReq.matchId,
							teamFpeoReq.upplayerId, teamFpeoReq.downplayerId,teamFpeoReq.isEnd,
							teamFpeoReq.teamId,isPause)
				}

				for (ji in 0 until inPeople.size){
					mDataListRight!!.add(inPeople[ji])
				}
				if (mAdapterRightThree == null) {
				} else {
					mAdapterRightThree!!.notifyDataSetChanged()
				}
				for (f in 0 until outPeople.size){
					mDataListRightNo!!.add(outPeople[f])
				}
				if (mAdapterRightFour == null) {
				} else {
					mAdapterRightFour!!.notifyDataSetChanged()
				}
				setChangePersonCancel()
				outPeople.clear()
				inPeople.clear()
				mResponseHuanRenType = "B"
			}else{
				LKToastUtil.showToastShort("人数不一致,请选择")
			}
		},R.id.tv_apO_huanRenRightSubmit)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val i = Intent()
			i.setClass(this, IPadJudgeRecordActivity::class.java)
			// The match object is passed under INTENT_KEY_TEAM_OBJ and must be Serializable.
			i.putExtra("INTENT_KEY_TEAM_OBJ", gameObj as Serializable?)
			startActivity(i)
		}, R.id.tv_apO_cpRecord)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.rl_apO_otherType)

		viewDelegate?.setOnClickListener(View.OnClickListener {

			// Same end-match dialog code as 447, but with extra argument 11 so the handler can
			// tell this button apart.
			AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",11)
		},R.id.rl_apO_endGameOther)
		viewDelegate?.setOnClickListener(View.OnClickListener{
			// Unlike rl_apO_stopWatch, this variant leaves stopWatch unset, so the time-edit
			// dialog stays closed. It also leaves the shot clock alone, and it resumes without
			// hmTime.
			if(stopWatchType == 0){
				viewDelegate?.showFuCeng(false)
				ispause = 1
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"停表",1,false,false,false,1)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,true,daoJiShiTimeSecond.toInt())
				sectionDownCancel()
				stopWatchType = 1
				viewDelegate?.setCancelStopWatch(stopWatchType)
			}else if(stopWatchType == 1){
				viewDelegate?.showFuCeng(false)
				ispause = 2
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"继续比赛",1,false,false,false,2)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,false,0)
				sectionCountdown(daoJiShiTimeSecond)
				LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId+section,System.currentTimeMillis())
				stopWatchType = 0
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,false)
			} else if(stopWatchType == 2){
				val sectionSection  = when(gameObj?.rule?.sectionCount){
					1->2
					2->4
					3->1
					4->3
					else -> 1
				}
				if(section >= sectionSection){
					LKToastUtil.showToastShort("比赛已结束")
					return@OnClickListener
				}
				AvatarOperationServer.operationDialog(this,handler, 6,   "开始下一节", "确定开始？")
			}else if(stopWatchType == 3){
				AvatarOperationServer.operationDialog(this,handler, 53,   "休息结束", "确定进入比赛倒计时？",54)
			}
			operationType = 13

		},R.id.rl_apO_otherType)
	}

}
