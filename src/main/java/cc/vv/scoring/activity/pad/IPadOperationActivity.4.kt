package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.enums.RecordType
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import cc.vv.scoring.module.req.AddGameRecordRequestObj
import cc.vv.scoring.module.req.SynachTvRequestObj
import cc.vv.scoring.server.AppHomeServer

import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

import me.jessyan.autosize.internal.CancelAdapt

/**
 * This is the pad scoring screen. CancelAdapt turns off AutoSize screen adaptation for this
 * activity.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(),
    BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    var djsTime: Long = 24    //进攻倒计时时长 秒
    private var daoJiShiTimeSecond: Long = 0//比赛进行到用时时长 秒
    private var leftPauseCount: Int = 0 //左边暂停次数
    private var rightPauseCount: Int = 0 //右边暂停次数
    private var leftFanGuiCount: Int = 0 //左边犯规次数
    private var rightFanGuiCount: Int = 0 //右边犯规次数
    private var gameObj: BeainGameObj? = null
    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    private var mDataListRight: ArrayList<TeamMemberObj>? = null

    /**
     * 记录操作
     */
    private fun operaChoosePeopleHttp(
        type: Int,
        isLeft: Boolean,
        hasScore: Boolean,
        position: Int,
        score: Int,
        section: Int,
        isQianBanType: Int = 0,
        uuid: String?
    ) {
        val obj = AddGameRecordRequestObj()
        obj.counterID = UserInfoManageUtil.getUserId()
        obj.isHasScore = hasScore
        obj.matchID = gameObj?.getMatchId()
        // The left side is always team A and the right side team B. The TV sync uses the same
        // pairing (m for left, c for right).
        if (isLeft) {
            // The position indexes the list for the chosen side. An index out of range throws from
            // ArrayList.get, and a null list leaves number and playerID null.
            obj.number = mDataListLeft?.get(position)?.getNumber()
            obj.playerID = mDataListLeft?.get(position)?.getId()
            obj.teamID = gameObj?.getTeamAId()
        } else {
            obj.number = mDataListRight?.get(position)?.getNumber()
            obj.playerID = mDataListRight?.get(position)?.getId()
            obj.teamID = gameObj?.getTeamBId()
        }
        // Codes 1 to 15 map one-to-one onto RecordType; code 16 depends on isQianBanType (1 gives
        // QIANBAN, 2 gives HOUBAN). Any other code leaves recordItem null, and the request is
        // still sent.
        val recordItem =
            when (type) {
                1 -> RecordType.FAQIU.getType()
                2 -> RecordType.LIANGFEN.getType()
                3 -> RecordType.SANFEN.getType()
                4 -> RecordType.FANGUI.getType()
                5 -> RecordType.SHIWU.getType()
                6 -> RecordType.HUANREN.getType()
                7 -> RecordType.JIAOZANTING.getType()
                8 -> RecordType.LANBAN.getType()
                9 -> RecordType.ZHUGONG.getType()
                10 -> RecordType.QIANGDUAN.getType()
                11 -> RecordType.GAIMAO.getType()
                12 -> RecordType.JINGONGDAOJISHI.getType()
                13 -> RecordType.TINGBIAO.getType()
                14 -> RecordType.JIESHUBISAI.getType()
                15 -> RecordType.JIESHUBENJIE.getType()
                16 -> {
                    when (isQianBanType) {
                        1 -> {
                            RecordType.QIANBAN.getType()
                        }
                        2 -> {
                            RecordType.HOUBAN.getType()
                        }
                        else -> null
                    }
                }
                else -> null
            }
        obj.recordItem = recordItem
        // Score and section go out as strings, so 3 becomes "3".
        obj.score = score.toString()
        obj.section = section.toString()
        // This is elapsed game time in seconds, narrowed to Int. For example, 125 seconds is sent
        // as 125.
        obj.recordTime = daoJiShiTimeSecond.toInt()
        // The caller's uuid becomes the record ID and may be null.
        obj.id = uuid
        AppHomeServer.addGameRecord(obj)
    }

    /**
     * 其他记录操作
     */
    private fun operaOtherHttp(
        type: Int,
        isLeft: Boolean,
        hasScore: Boolean,
        section: Int,
        uuid: String?
    ) {
        val obj = AddGameRecordRequestObj()
        obj.counterID = UserInfoManageUtil.getUserId()
        obj.isHasScore = hasScore
        obj.matchID = gameObj?.getMatchId()
        if (isLeft) {
            obj.teamID = gameObj?.getTeamAId()
        } else {
            obj.teamID = gameObj?.getTeamBId()
        }
        val recordItem =
            when (type) {
                1 -> RecordType.FAQIU.getType()
                2 -> RecordType.LIANGFEN.getType()
                3 -> RecordType.SANFEN.getType()
                4 -> RecordType.FANGUI.getType()
                5 -> RecordType.SHIWU.getType()
                6 -> RecordType.HUANREN.getType()
                7 -> RecordType.JIAOZANTING.getType()
                8 -> RecordType.LANBAN.getType()
                9 -> RecordType.ZHUGONG.getType()
                10 -> RecordType.QIANGDUAN.getType()
                11 -> RecordType.GAIMAO.getType()
                12 -> RecordType.JINGONGDAOJISHI.getType()
                13 -> RecordType.TINGBIAO.getType()
                14 -> RecordType.JIESHUBISAI.getType()
                15 -> RecordType.JIESHUBENJIE.getType()
                else -> null
            }
        obj.recordItem = recordItem
        // Team-level records carry no player number or ID, and their score is always "0".
        obj.score = "0"
        obj.section = section.toString()
        obj.recordTime = daoJiShiTimeSecond.toInt()
        obj.id = uuid
        AppHomeServer.addGameRecord(obj)
    }

    /**
     * 本地记分数据同步到TV端
     */
    private fun synchronTVHttp(
        sectionCur: Int, //当前节
        scoreA: Int?,
        scoreB: Int?,
        remainingTime: Long?,
        direction: Int?,//方向（0-右 1-左）
        message: String?,
        state: Int?,//状态   0非正常显示，1正常显示，2自定义显示 3单赛程比分
        changePro: Boolean?,//改变当前节
        changDir: Boolean?,
        changeTime: Boolean?,
        ispause: Int //暂停状态 0 正常 1 停止
    ) {
        val obj = SynachTvRequestObj()
        obj.mlogo = gameObj?.getTeamALogo()
        obj.mname = gameObj?.getTeamAName()
        obj.clogo = gameObj?.getTeamBLogo()
        obj.cname = gameObj?.getTeamBName()
        obj.mscore = scoreA
        obj.cscore = scoreB
        obj.mfoul = leftFanGuiCount //左边犯规
        obj.cfoul = rightFanGuiCount //右边犯规
        obj.mtimeOut = leftPauseCount //左边暂停
        obj.ctimeOut = rightPauseCount //右边暂停
        obj.progress = sectionCur   //当前第几节/局
        obj.remainingTime = remainingTime
        obj.direction = direction
        // The time field carries the attack countdown length (24 seconds by default), not the
        // elapsed game time.
        obj.time = djsTime.toInt()
        obj.message = message //非正常显示时TV端显示的内容
        obj.state = state
        obj.isChangePro = changePro as Boolean?
        obj.isChangeDir = false
        obj.ispause = ispause
        AppHomeServer.addTvData(obj, gameObj?.getMatchId() ?: null)
    }

    /**
     * 进攻计时时间改变是 同步TV端计时
     */
    private fun synchronDjsTimeTVHttp(djsTime: Long?, direction: Int?, changeTime: Boolean?) {
        val obj = SynachTvRequestObj()
        // A null djsTime leaves time null on the request.
        obj.time = djsTime?.toInt()
        obj.direction = direction
        obj.isChangeTime = changeTime
        // This call always flags a direction change, while synchronTVHttp always sends false.
        obj.isChangeDir = true
        AppHomeServer.addDJSTvData(obj, gameObj?.getMatchId())
    }
}
