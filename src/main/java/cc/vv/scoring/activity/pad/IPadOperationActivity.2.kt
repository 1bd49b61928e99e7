package cc.vv.scoring.activity.pad

import android.util.Log
import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.R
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
import cc.vv.scoring.server.IPadOperationSever
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt

class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    private var gameObj: BeainGameObj? = null

    private var stopWatch: Boolean = false  //是否暂停节次计时器
    private var djsTime: Long = 24L   //默认24s
    private var stopWatchType: Int = 0   //计时器状态  正在计时还是暂停   1暂停   2是本节结束状态


    private var sectionDownTime: Long = 0L   //分和秒单独计算，秒除以60的商是***分  余数是***秒
    private var danJieXiuXiTime = 0L

    private var daoJiShiTimeSecond: Long = 0L

    private  var section=1   //服务器返回的section   比如1  2  3  4-1...

    private var qiuDuifanGuiTotalCount = 0       // 球队犯规上限，按规则为 4 5 6 7   65500代表不限制
    private var geRenfanguiTotalCount = 0            // 个人犯规上限，按规则为 4 5 6   65500代表不限制

    private var shangbanchangZongZanTing = 1
    private var xiabanchangZongZanTing = 1
    private var jiashisaiZongZanTing = 1  //加时赛总暂停

    /**
     * 加时赛
     */
    private var isJiaShiSai = false

    private var halfXiuXiTime = 0L     //中场休息

    /**
     * 加时赛休息
     */
    private var jisShiSaiXiuXiTime = 0L

    /**
     * 加时赛节次
     */
    private var jsSectionDownTime = 0L

    //left person list
    private lateinit var mDataListLeft: ArrayList<TeamMemberObj>
    private lateinit var mAdapterLeft: AllLeftPersonAdapter

    //left behind person list
    private lateinit var mDataListLeftNo: ArrayList<TeamMemberObj>
    private lateinit var mAdapterLeftOne: HuanRenLeftOneAdapter


    //left player in player list
    private lateinit var mAdapterLeftTwo: HuanRenLeftTwoAdapter

    //right person list
    private lateinit var mDataListRight: ArrayList<TeamMemberObj>
    private lateinit var mAdapterRight: AllRightPersonAdapter

    //right player in player list
    private lateinit var mAdapterRightThree: HuanRenRightThreeAdapter

    //right behind person list
    private lateinit var mDataListRightNo: ArrayList<TeamMemberObj>
    private lateinit var mAdapterRightFour: HuanRenRightFourAdapter


    private var ispause: Int = 0   // 是否暂停

    private var leftTotalScore: Int = 0;
    private var rightTotalScore: Int = 0;

    private var leftFanGuiCount: Int = 0   //容错
    private var rightFanGuiCount: Int = 0


    private var leftPauseCount: Int = 0
    private var rightPauseCount: Int = 0

    //分钟、秒、毫秒选项
    private val arrListOne = ArrayList<String>()
    private val arrListTwo = ArrayList<String>()
    private val arrListThree = ArrayList<String>()

    override fun bindDelegate(): Class<IPadOperationActivityDelegate> {
        return IPadOperationActivityDelegate::class.java
    }


    override fun initData() {
        mDataListLeft = ArrayList<TeamMemberObj>()
        mDataListLeftNo = ArrayList<TeamMemberObj>()

        mDataListRight = ArrayList<TeamMemberObj>()
        mDataListRightNo = ArrayList<TeamMemberObj>()

        //初始化数据
        for (i in 0 until 60) {
            // Minute choices 0 to 59.
            arrListOne.add(i.toString() + " 分钟")
        }

        for (i in 0 until 60) {
            // Second choices 0 to 59.
            arrListTwo.add(i.toString() + " 秒")
        }

        for (i in 0 until 10) {
            // Millisecond choices 0, 100, … 900.
            arrListThree.add((i * 100).toString() + " 毫秒")
        }

        try {
            // If the extra is missing or of another type, the exception is swallowed and gameObj
            // stays null.
            gameObj = intent.getSerializableExtra("INTENT_KEY_TEAM_OBJ") as BeainGameObj
        } catch (e: Exception) {
        }

        //第一步：获取规则界面传过来的规则，对比加以处理   填充赛事规则所有相关数据（暂停次数、节次、换人次数、犯规次数、左右身份判断等功能）
        when (gameObj?.rule?.foulCountTeamSection!!) {
            //团队犯规启用 1、4次2、5次3、6次4、7次5、不限

            1 -> qiuDuifanGuiTotalCount = 4
            2 -> qiuDuifanGuiTotalCount = 5
            3 -> qiuDuifanGuiTotalCount = 6
            4 -> qiuDuifanGuiTotalCount = 7
            5 -> qiuDuifanGuiTotalCount = 65500   //无限
        }

        when (gameObj?.rule?.foulCountPerson!!) {
            //个人犯规启用
            1 -> geRenfanguiTotalCount = 4
            2 -> geRenfanguiTotalCount = 5
            3 -> geRenfanguiTotalCount = 6
            4 -> geRenfanguiTotalCount = 65500  //不限
        }
        // The server code does not equal the count. Codes 1 to 3 give one more than the code, 4
        // gives 65500 (no limit), and 5 gives 1. For example, code 2 allows 3 pauses.
        when (gameObj?.rule?.firstHalfSuspendCount) {//上半场总暂停次数 接口返回1，转为2；返回2，转换为3；返回3，转为4；返回4，转换为65500；返回5，转为1
            1 -> shangbanchangZongZanTing = 2
            2 -> shangbanchangZongZanTing = 3
            3 -> shangbanchangZongZanTing = 4
            4 -> shangbanchangZongZanTing = 65500
            5 -> shangbanchangZongZanTing = 1
        }
        when (gameObj?.rule?.lastHalfSuspendCount) {//下半场总暂停次数 接口返回1，转为2；返回2，转换为3；返回3，转为4；返回4，转换为65500；返回5，转为1
            1 -> xiabanchangZongZanTing = 2
            2 -> xiabanchangZongZanTing = 3
            3 -> xiabanchangZongZanTing = 4
            4 -> xiabanchangZongZanTing = 65500
            5 -> xiabanchangZongZanTing = 1
        }
        // Overtime codes 1 to 3 map to themselves, and 4 gives 65500 (no limit). Any other code
        // keeps the default of 1.
        when (gameObj?.rule?.playoffSuspendCount) {//加时赛暂停次数 接口返回1，转为1；返回2，转换为2；返回3，转为3；返回4，转换为65500
            1 -> jiashisaiZongZanTing = 1
            2 -> jiashisaiZongZanTing = 2
            3 -> jiashisaiZongZanTing = 3
            4 -> jiashisaiZongZanTing = 65500
        }

        section = gameObj?.currentSection!!//默认从服务器拿section 开始是1  如果是加时赛的话是-1    节次判断   确定是不是进入加时赛

        // A negative section means overtime. Overtime fills jsSectionDownTime and leaves
        // sectionDownTime at 0.
        if (section < 0) {
            isJiaShiSai = true
        } else {
            isJiaShiSai = false
        }
        //节间休息时间
        danJieXiuXiTime = gameObj?.rule?.restTimeBetweenSection!! * 60L    //需要乘以60 秒
        //中场休息时间
        when (gameObj?.rule?.halfTime!!) {
            // Codes 1 to 8 are 5, 8, 10, 12, 15, 20, 25 and 30 minutes, in seconds. Any other code
            // leaves 0.
            1 -> halfXiuXiTime = 300L
            2 -> halfXiuXiTime = 480L
            3 -> halfXiuXiTime = 600L
            4 -> halfXiuXiTime = 720L
            5 -> halfXiuXiTime = 900L
            6 -> halfXiuXiTime = 1200L
            7 -> halfXiuXiTime = 1500L
            8 -> halfXiuXiTime = 1800L
        }
        //加时赛休息时间（分钟转为秒）
        jisShiSaiXiuXiTime = (gameObj?.rule?.playoffRestTime!! * 60).toLong()
        //加时赛节次时间
        /*   1,4分钟
             2,5分钟
             3,6分钟
             4,8分钟
             5,10分钟
             6,3分钟   */
        if (isJiaShiSai) {
            // An unknown code leaves the overtime section time at 0.
            when (gameObj?.rule?.playoffTime) {
                1 -> jsSectionDownTime = 4 * 60L
                2 -> jsSectionDownTime = 5 * 60L
                3 -> jsSectionDownTime = 6 * 60L
                4 -> jsSectionDownTime = 8 * 60L
                5 -> jsSectionDownTime = 10 * 60L
                6 -> jsSectionDownTime = 3 * 60L
            }
        } else {
            sectionDownTime = IPadOperationSever.setSectionDownTime(gameObj?.rule?.sectionTime!!)
        }


        //第二步：根据节次的情况，进入头部节次计时器的倒计时    (没开始、开始中、暂停中的各种状态不同)
        if (gameObj?.isendSection!!) {

            // State 2 is section ended. The overlay is shown and no countdown starts.
            stopWatchType = 2        //本节结束

            viewDelegate?.showFuCeng(true)
        } else if (gameObj?.ispause!!) {

            // State 1 is paused. The middle clock is frozen at the saved pause time instead of
            // counting down.
            stopWatch = true

            viewDelegate?.showFuCeng(true)

            daoJiShiTimeSecond = gameObj?.pauseTime!!.toLong()

            // Splits the saved pause time in seconds into zero-padded minutes and seconds. For
            // example, 125 s shows as "02 : 05".
            val miniTime: Long = daoJiShiTimeSecond / 60    //分
            val second: Long = daoJiShiTimeSecond % 60      //秒

            var strMiniAt: String = if (miniTime < 10) {
                "0$miniTime"
            } else {
                miniTime.toString()
            }

            var strSecondAt: String = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }

            viewDelegate?.setMiddleCountDowntime("$strMiniAt : $strSecondAt")

            stopWatchType = 1        //暂停中
        } else {

            //计时中：根据保存的本节开始时间计算剩余时间
            stopWatchType = 0

            var times: Long = LKPrefUtil.getLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, 0)//第一次进入是0

            // A stored start time below 100 counts as none, since the read defaults to 0. The
            // first entry starts the full section and stores the current time under matchId plus
            // section. Later entries resume from that time, so leaving and reopening the screen
            // does not restart the clock.
            if (times < 100) {
                sectionCountdown(sectionDownTime)
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())//第一次进入保存
            } else {
                var counttimeEnd: Long = System.currentTimeMillis()

                // Whole seconds elapsed since the stored start. For example, a 600 s section
                // reopened 90.5 s after it began resumes at 600 - 90 = 510 s.
                var timess: Long = (counttimeEnd - times) / 1000//已经过去的秒数

                sectionCountdown(sectionDownTime - timess)

            }
        }
        //第三步：填充分数

        leftFanGuiCount = if (gameObj?.teamAFGCount != null) gameObj?.teamAFGCount!! else 0//先获取完全转为容错  判断是不是null  ----左队犯规数
        rightFanGuiCount = if (gameObj?.teamBFGCount != null) gameObj?.teamBFGCount!! else 0//右队犯规数

        leftPauseCount = if (gameObj?.teamAZTCount != null) gameObj?.teamAZTCount!! else 0//左队暂停数
        rightPauseCount = if (gameObj?.teamBZTCount != null) gameObj?.teamBZTCount!! else 0//右队暂停数


        handler.postDelayed({
            viewDelegate?.setLeftBgColor(gameObj?.match)
        }, 200L)

        // replace players in and left behind player list
        AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
        Log.d("zgcid", "teamAId" + gameObj?.teamAId)
        AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
        Log.d("zgcid", "teamBId" + gameObj?.teamBId)

        AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
        AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)

        viewDelegate?.setTitleStr(gameObj?.teamAName + "——" + gameObj?.teamBName)

        viewDelegate?.setImageLeft(gameObj?.teamALogo)
        viewDelegate?.setTeamNameLeft(gameObj?.teamAName)

        viewDelegate?.setImageRight(gameObj?.teamBLogo)
        viewDelegate?.setTeamNameRight(gameObj?.teamBName)

        viewDelegate?.setMiddleCurrentJie(gameObj?.currentSection)

        viewDelegate?.setScoreLeft(gameObj?.teamAScore)
        viewDelegate?.setScoreRight(gameObj?.teamBScore)

        viewDelegate?.setFoulLeftCount(leftFanGuiCount)
        viewDelegate?.setFoulRightCount(rightFanGuiCount)

        viewDelegate?.setPauseLeftCount(leftPauseCount)
        viewDelegate?.setPauseRightCount(rightPauseCount)

        viewDelegate?.setCancelStopWatch(stopWatchType)

        //第四步：设置当前分数
        if (gameObj?.teamAScore != null) {
            leftTotalScore = gameObj?.teamAScore!!
        }
        if (gameObj?.teamBScore != null) {
            rightTotalScore = gameObj?.teamBScore!!
        }

        //24 还是12 、剩余时间信息
        if (gameObj?.match?.isfullGame == 1) {
            djsTime = 24L
            viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())//看赛事返回24秒还是12秒
        } else {
            djsTime = 12L
            viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
            viewDelegate?.getView<TextView>(R.id.tv_apO_opOneForRight)?.visibility = View.GONE
            viewDelegate?.getView<TextView>(R.id.tv_apO_opTwoForRight)?.text = "12秒复位"
        }


        //第五步：Activity的设置

        //左-上场
        mAdapterLeft = AllLeftPersonAdapter(R.layout.item_all_person, gameObj?.matchId!!)
        viewDelegate?.setRecyclerViewAdapterLeft(mAdapterLeft)

        viewDelegate?.setAdapterDataLeft(mAdapterLeft, mDataListLeft)

        //右-上场
        mAdapterRight = AllRightPersonAdapter(R.layout.item_all_person_right, gameObj?.matchId!!)
        viewDelegate?.setRecyclerViewAdapterRight(mAdapterRight)

        viewDelegate?.setAdapterDataRight(mAdapterRight, mDataListRight)

        //左-没上场
        mAdapterLeftOne = HuanRenLeftOneAdapter(R.layout.item_huanren_one)
        viewDelegate?.setHuanRenRecyclerViewAdapterLeftOne(mAdapterLeftOne)
        viewDelegate?.setHuanRenAdapterDataLeftOne(mAdapterLeftOne, mDataListLeftNo)
        //左-没上场-下场
        mAdapterLeftTwo = HuanRenLeftTwoAdapter(R.layout.item_huanren_two)
        viewDelegate?.setHuanRenRecyclerViewAdapterLeftTwo(mAdapterLeftTwo)
        // The same list backs both the left on-court adapter and this swap list, so changes to
        // mDataListLeft reach both.
        viewDelegate?.setHuanRenAdapterDataLeftTwo(mAdapterLeftTwo, mDataListLeft)
        //右-没上场
        mAdapterRightThree = HuanRenRightThreeAdapter(R.layout.item_huanren_three)
        viewDelegate?.setHuanRenRecyclerViewAdapterRightThree(mAdapterRightThree)
        // The same list backs both the right on-court adapter and this swap list, so changes to
        // mDataListRight reach both.
        viewDelegate?.setHuanRenAdapterDataRightThree(mAdapterRightThree, mDataListRight)
        //右-没上场-下场
        mAdapterRightFour = HuanRenRightFourAdapter(R.layout.item_huanren_four)
        viewDelegate?.setHuanRenRecyclerViewAdapterRightFour(mAdapterRightFour)
        viewDelegate?.setHuanRenAdapterDataRightFour(mAdapterRightFour, mDataListRightNo)

        //第一个布局设置   球权键显示   底部线
        viewDelegate?.setballPermisionPointImager(true)

        synchronDjsTimeTVHttp(null, 0, null)
    }


}
