package cc.vv.scoring.activity.pad

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import cc.vv.scoring.module.resp.AddPersonAResponseObj
import cc.vv.scoring.module.resp.AddPersonBResponseObj
import cc.vv.scoring.module.resp.BeginGameResponseObj
import cc.vv.scoring.module.resp.ChoosePeopleResponseObj
import cc.vv.scoring.module.resp.EndGameResponseObj
import cc.vv.scoring.module.resp.EndSectionResponseObj
import cc.vv.scoring.module.resp.EndSectionTwoResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObjNo
import cc.vv.scoring.module.resp.GetMemberBResponseObj
import cc.vv.scoring.module.resp.GetMemberBResponseObjNo
import cc.vv.scoring.module.resp.JiaShiSaiStartSectionResponseObj
import cc.vv.scoring.module.resp.StartSectionResponseObj
import cc.vv.scoring.module.resp.SynachDjsTvResponseObj
import cc.vv.scoring.module.resp.SynachTvResponseObj
import cc.vv.scoring.server.AppHomeServer
import cc.vv.scoring.server.IPadOperationSever
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt

class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(),
    BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {
    // 比赛
    private var gameObj: BeainGameObj? = null

    var mAdapterLeftOne: HuanRenLeftOneAdapter? = null
    var mAdapterRightFour: HuanRenRightFourAdapter? = null
    var mAdapterLeftTwo: HuanRenLeftTwoAdapter? = null
    var mAdapterRightThree: HuanRenRightThreeAdapter? = null
    var mAdapterRight: AllRightPersonAdapter? = null

    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
    private var mDataListRight: ArrayList<TeamMemberObj>? = null
    private var mDataListRightNo: ArrayList<TeamMemberObj>? = null

    private var daoJiShiTimeSecond = 0L
    private var stopWatchType = 0 //0常规倒计时 1攻防倒计时 2暂停 3-倒计时停止设置
    /**
     * Goes up by one at each regular section start. During overtime it counts down from 0.
     */
    private var section = 1

    private var sectionDownTime = 0L

    private var jsSectionDownTime = 0L

    private var leftTotalScore = 0 //左侧总分
    private var leftPauseCount = 0 //左侧暂停数
    private var leftFanGuiCount = 0 //左侧犯规数
    private var leftDanJieFangui = 0 //左侧单节犯规
    private var rightTotalScore = 0 //右侧总分
    private var rightPauseCount = 0 //右侧暂停数
    private var rightFanGuiCount = 0 //右侧犯规数
    private var rightDanJieFangui = 0 //右侧单节犯规



    private var isEndGame = false
    //是否暂停  0：准备状态，1-暂停状态，2-进行状态
    private var ispause = 0


    /**
     * Holds "A" or "B" to choose which team's lists reload after a substitution reply.
     */
    private var mResponseHuanRenType: String? = null

    @SuppressLint("CheckResult")
    override fun getData(responseObj: BaseResponseObj<*>?) {
        super.getData(responseObj)
        when (responseObj) {
            is SynachDjsTvResponseObj -> {
                // While a game end is pending, a countdown sync reply sends one more sync marked
                // paused (ispause 1).
                if (isEndGame) {
                    ispause = 1
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, "", 2, false, false, false, 1)
                }
            }

            is SynachTvResponseObj -> {
                // A TV sync reply ends the match on the server only while a game end is pending.
                if (isEndGame) {
                    // 调用后台结束接口
                    AppHomeServer.endGameHttp(gameObj?.matchId)

                }
            }

            is ChoosePeopleResponseObj -> {
                // Only the values "A" and "B" trigger a reload. Null, empty or any other value
                // leaves the lists as they are.
                if (!TextUtils.isEmpty(mResponseHuanRenType)) {
                    if ("A" == mResponseHuanRenType) {
                        // Both the on-court and the bench list for the team are fetched again
                        // after one second. Each reply refills its own list.
                        handler.postDelayed({
                            AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
                            AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
                        },
                            1000)
                    }

                    if ("B" == mResponseHuanRenType) {
                        handler.postDelayed({
                            AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
                            AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)
                        },
                            1000)
                    }
                }
            }

            is GetMemberAResponseObj -> {
                // 主队在场队员
                val leftList = responseObj.data
                // A null data field throws here, unlike the team A bench reply, which skips null.
                for (i in leftList!!.indices) {
                    Log.d("zgc5在场球员", "id" + leftList[i].id + "name" + leftList[i].name + "number" + leftList[i].temNumber)
                }
                // The list is emptied and its adapter notified before the new players are added.
                mDataListLeft!!.clear()
                mAdapterLeftTwo?.notifyDataSetChanged()
                mDataListLeft!!.addAll(leftList)
                for(i in mDataListLeft!!.indices){
                    // With number rule 1, each player's shown number is replaced by temNumber. Any
                    // other rule keeps the number as received.
                    if (gameObj?.match?.numberRule!=null&&gameObj?.match?.numberRule == 1){
                        mDataListLeft!![i].number = mDataListLeft!![i].temNumber
                    }
                }


            }

            is GetMemberAResponseObjNo -> {
                // 主队未上场队员
                val leftListNo = responseObj.data
                mDataListLeftNo!!.clear()
                mAdapterLeftOne?.notifyDataSetChanged()
                if (leftListNo != null) {
                    mDataListLeftNo!!.addAll(leftListNo)
                    for (i in mDataListLeftNo!!.indices) {
                        Log.d("zgc5未在场球员", "id" + mDataListLeftNo?.get(i)?.id + "name" + mDataListLeftNo?.get(i)?.name + "number" + mDataListLeftNo?.get(i)?.temNumber)
                    }
                }

            }

            is GetMemberBResponseObj -> {

                // B队在场队员
                val rightList = responseObj.data
                for (i in rightList!!.indices) {
                    Log.d("cgz5右边在场球员", "id" + rightList[i].id + "name" + rightList[i].name + "number" + rightList[i].temNumber)
                }
                mDataListRight!!.clear()

                mAdapterRightThree?.notifyDataSetChanged()
                mDataListRight!!.addAll(rightList)
                for (i in mDataListRight!!.indices){
                    if (gameObj?.match?.numberRule!=null&&gameObj?.match?.numberRule == 1){
                        mDataListRight!![i].number = mDataListRight!![i].temNumber
                    }
                }
                // Only the team B on-court reply also refreshes the combined right-side adapter.
                mAdapterRight?.notifyDataSetChanged()
            }

            is GetMemberBResponseObjNo -> {
                val rightListNo = responseObj.data
                // A null bench list throws here instead of being skipped.
                for (i in rightListNo!!.indices) {
                    Log.d("cgz5右边未在场球员", "id" + rightListNo[i].id + "name" + rightListNo[i].name + "number" + rightListNo[i].temNumber)
                }
                mDataListRightNo!!.clear()

                mAdapterRightFour?.notifyDataSetChanged()
                mDataListRightNo!!.addAll(rightListNo)
            }

            is EndSectionResponseObj -> {
                sectionDownCancel()
                // 2 is the pause value of stopWatchType.
                viewDelegate?.setCancelStopWatch(2)
                // Overtime sections are numbered 1 or lower (end of regulation sets 0 and each
                // overtime start subtracts one), so this branch shows the overtime dialog ids 90
                // and 91, the same pair the regulation-end reply uses.
                if (section < 1) {
                    AvatarOperationServer.operationDialog(
                        this,
                        handler,
                        90,
                        "第${section} 节已结束",
                        "确定进入休息倒计时？",
                        91
                    )
                } else {
                    AvatarOperationServer.operationDialog(
                        this,
                        handler,
                        50,
                        "第${section} 节已结束",
                        "确定进入休息倒计时？",
                        51
                    )
                }

            }

            is EndSectionTwoResponseObj -> {
                sectionDownCancel()
                viewDelegate?.setMiddleCountDowntime("00 : 00")
                AvatarOperationServer.operationDialog(
                    this,
                    handler,
                    90,
                    "第${section} 节已结束",
                    "确定进入休息倒计时？",
                    91
                )
                // Pins the section to 0 so the next overtime start makes it -1, then -2, keeping
                // every overtime section below 1 for the check above.
                if (section > 0) section = 0

            }

            is EndGameResponseObj -> {
                // Clears the flag so later sync replies no longer send the end or re-sync calls
                // above.
                isEndGame = false
                LKToastUtil.showToastShort("比赛已结束")
                // 跳转到赛后详情
                val intent1 = Intent()
                intent1.setClass(this, PadWebDetailActivity::class.java)
                // The result page URL is the base URL followed by the match id. A null id is
                // appended as the text "null".
                intent1.putExtra(
                    "INTENT_KEY_WEB_URL", AppMainApi.gameResultH5Url + "${gameObj?.matchId}")
                intent1.putExtra("matchId", gameObj?.matchId)
                intent1.putExtra("type", 2)
                intent1.putExtra("isEnd", true)
                startActivity(intent1)
                // Closing this screen keeps Back from returning to a finished game.
                finish()
            }

            is StartSectionResponseObj -> {
                // A regular section clears both the per-section and the running foul counts. The
                // overtime branch below clears only the running counts.
                leftDanJieFangui = 0
                rightDanJieFangui = 0
                leftFanGuiCount = 0
                rightFanGuiCount = 0
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setDescLeftStr("描述")
                viewDelegate?.setDescRightStr("描述")
                stopWatchType = 0
                // The section number moves before the start time is stored, so the key names the
                // new section. With matchId 12 and section 2 the key is "COUNTDOWN_TIME_START122".
                section += 1
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())
                viewDelegate?.setMiddleCurrentJie(section)
                viewDelegate?.setCancelStopWatch(stopWatchType)
                // Throws if the rule or its section time is missing.
                sectionDownTime = IPadOperationSever.setSectionDownTime(gameObj?.rule?.sectionTime!!)
                sectionCountdown(sectionDownTime)
            }

            is JiaShiSaiStartSectionResponseObj -> {
                stopWatchType = 0
                section -=1
                leftFanGuiCount = 0
                rightFanGuiCount = 0
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setDescLeftStr("描述")
                viewDelegate?.setDescRightStr("描述")
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())
                viewDelegate?.setMiddleCurrentJie(section)
                viewDelegate?.setCancelStopWatch(stopWatchType)


                // The playoff code picks the overtime length in seconds: 1 gives 240, 2 gives 300,
                // 3 gives 360, 4 gives 480, 5 gives 600, 6 gives 180. Any other code keeps the
                // previous value, which is 0 before any overtime has run.
                when (gameObj?.rule?.playoffTime) {
                    1 -> {
                        // 4分钟
                        jsSectionDownTime = (4*60).toLong()
                    }
                    2 -> {
                        // 5分钟
                        jsSectionDownTime = (5*60).toLong()
                    }
                    3 -> {
                        // 6分钟
                        jsSectionDownTime = (6*60).toLong()
                    }
                    4 -> {
                        // 8分钟
                        jsSectionDownTime = (8*60).toLong()
                    }
                   5 -> {
                        // 10分钟
                       jsSectionDownTime = (10*60).toLong()
                    }
                    6 -> {
                        // 3分钟
                        jsSectionDownTime = (3*60).toLong()
                    }
                    else -> {

                    }
                }
                sectionCountdown(jsSectionDownTime)
            }

            is BeginGameResponseObj -> {
                // Every field is required, and a null one throws. The server values replace the
                // local counters before the display and the TV are updated.
                leftTotalScore = responseObj.data?.teamAScore!!
                rightTotalScore = responseObj.data?.teamBScore!!
                leftFanGuiCount = responseObj.data?.teamAFGCount!!
                rightFanGuiCount = responseObj.data?.teamBFGCount!!
                leftPauseCount = responseObj.data?.teamAZTCount!!
                rightPauseCount = responseObj.data?.teamBZTCount!!
                viewDelegate?.setScoreLeft(leftTotalScore)
                viewDelegate?.setScoreRight(rightTotalScore)
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setPauseLeftCount(leftPauseCount)
                viewDelegate?.setPauseRightCount(rightPauseCount)
                // The server pause flag maps to 1 for paused and 2 for running. The two sync calls
                // differ only in that state.
                if (responseObj.data?.ispause!!) {
                    ispause = 1
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, null, "", 1, false, false, null, ispause)
                } else {
                    ispause = 2
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, null, "", 1, false, false, null, ispause)
                }
            }

            is AddPersonAResponseObj -> {
                // Adding a player refreshes both team lists at once, with no delay as after a
                // substitution.
                AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
                AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
            }
            is AddPersonBResponseObj -> {
                AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
                AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)
            }

            else -> {

            }
        }


    }
}
