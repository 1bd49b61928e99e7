package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.adapter.AllLeftPersonAdapter
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import cc.vv.scoring.server.AppHomeServer

import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

import me.jessyan.autosize.internal.CancelAdapt

/**
 * CancelAdapt opts this screen out of AutoSize's density adaptation, so layouts keep the device's
 * own dp scale. The activity can also serve as the item-child click listener for the
 * BaseQuickAdapter lists.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    private var ispause = 0
    private var daoJiShiTimeSecond: Long = 0

    private var scoreType = 0//加分类型
    private var djsTime = 24L //定义游戏的倒计时为24s

    private var gameObj: BeainGameObj? = null

    //记录时间的字符串
    private var rightMiaoShu: String? = null
    private var leftMiaoShu: String? = null
    //左边的总分是多少
    private var leftTotalScore = 0
    //右边的总分是多少
    private var rightTotalScore = 0

    //总共的犯规次数
    private var geRenfanguiTotalCount = 0
    private var qiuDuifanGuiTotalCount = 0

    //左边犯规的次数
    private var leftFanGuiCount = 0
    //右边犯规的次数
    private var rightFanGuiCount = 0

    private var danJieXiuXiTime: Long = 0
    private var hmTime: Long = 0

    private var jssTimeTotal: Long = 0

    //倒计时定时器
    private var countDown: BaseCountDownTimer? = null
    //加时赛定时器
    private var jiaShiSaiCountDown: BaseCountDownTimer? = null
    //休息倒计时定时器
    private var xiuXiCountDown: BaseCountDownTimer? = null
    //半场休息时间
    private var halfXiuXiTime: Long = 0

    private var jisShiSaiXiuXiTime: Long = 0
    private var xxdjsTotalTime: Long = 0

    private var sectionDownTime: Long = 0
    private var jsSectionDownTime: Long = 0
    private var sectionCountDown: OtherBaseCountDownTimer? = null

    private var isJiaShiSai = false

    private var mAdapterLeft: AllLeftPersonAdapter? = null
    private var mAdapterRight: AllRightPersonAdapter? = null
    private var mAdapterLeftOne: HuanRenLeftOneAdapter? = null
    private var mAdapterLeftTwo: HuanRenLeftTwoAdapter? = null
    private var mAdapterRightThree: HuanRenRightThreeAdapter? = null
    private var mAdapterRightFour: HuanRenRightFourAdapter? = null

    //所有左边的队员成员
    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    //所有右边的队员成员
    private var mDataListRight: ArrayList<TeamMemberObj>? = null
    //左边替补上场的
    private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
    //右边替补上场的
    private var mDataListRightNo: ArrayList<TeamMemberObj>? = null

    private var playerId: String? = null

    //左边单节犯规的次数
    private var leftDanJieFangui = 0
    //右边单节犯规的次数
    private var rightDanJieFangui = 0
    //上半场暂停次数
    private var sbcPauseCountleft = 0
    private var sbcPauseCountright = 0
    //下半场暂停次数
    private var xbcPauseCountright = 0
    private var xbcPauseCountleft = 0
    //加时赛暂停次数
    private var jssPauseCountleft = 0
    private var jssPauseCountright = 0
    //左边暂停的次数
    private var leftPauseCount = 0
    //右边暂停的次数
    private var rightPauseCount = 0
    private var stopWatchType = 0
    private var stopWatch = false
    private var mResponseHuanRenType: String? = null
    private var leftWeiJin = false
    private var isEndGame: Boolean = false
    private var restartTime: Boolean = false
    private var operationType = -1
    /**
     * Sections start at 1 for the first one, not 0.
     */
    private var section = 1
    private var shangbanchangZongZanTing = 1
    private var xiabanchangZongZanTing = 1
    private var jiashisaiZongZanTing = 1
    /**
     * These three lists are val, so each reference stays fixed for the activity's life and only
     * their contents can change.
     */
    private val arrListOne = ArrayList<String>()
    private val arrListTwo = ArrayList<String>()
    private val arrListThree = ArrayList<String>()

    private var onlyJieShuBiSai = false

    private var sectionOvergame = true

    private var millSecond: Int = 9

    private var sectionDJSTime: Boolean = true

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so the start call can
        // repeat for one screen. The safe call passes null as the match id while gameObj is still
        // null.
        AppHomeServer.startGame(gameObj?.matchId)
    }
}
