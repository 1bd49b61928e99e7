package cc.vv.scoring.activity.pad

import android.os.Message
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.server.AppHomeServer
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Pad scoring activity: the message handler drives the match clock,
 * section changes and the countdown displays.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    /**
     * When this is null, the section count falls back to 1 and the shot-clock rules use 12
     * seconds.
     */
    private var gameObj: BeainGameObj? = null
    /**
     * 计时器类型  1  停止   2  正计时   3  倒计时  4  假时赛  5 定时停止
     */
    private var stopWatchType = 0
    //节次
    private var section: Int = 1
    private var restartTime: Boolean = false
    //分半休息时间
    private var halfXiuXiTime: Long = 0
    //单节休息时间
    private var danJieXiuXiTime: Long = 0
    //毫秒数
    private var hmTime = 0L
    //本场总分
    private var leftTotalScore = 0
    private var rightTotalScore = 0
    //倒计时时间
    private var daoJiShiTimeSecond: Long = 0
    //休息结束倒计时总时间
    private var xxdjsTotalTime: Long = 0
    //假时赛休息结束倒计时总时间
    private var jisShiSaiXiuXiTime: Long = 0
    //加时赛总时间
    private var jssTimeTotal = 0L
    //定时停止时间
    private var sectionDownTime = 0L
    //是否为点击结束比赛
    private var onlyJieShuBiSai = false
    //是否结束比赛
    private var isEndGame = false
    //是否是结束该节
    private var sectionOvergame = true
    /**
     * 征集金工中暂停状态的时间，默认是24
     */
    private var djsTime = 24L
    /**
     * 征集金工中是否会回到初始状态的标记
     */
    private var sectionDJSTime = true

    /**
     * Tenths digit for the under-one-minute display, kept in the range 0 to 9.
     */
    private var millSecond = 9

    private var ispause = 0

    /**
     * msg.what selects the step. A null message matches no branch after the base handling has run.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
          //显示暂停界面
            51->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=2
            }
          //显示发球权界面
            11->{
                viewDelegate?.showFuCeng(true,1)
            }
          //倒计时数
            100->{
                //倒计时结束处理
                viewDelegate?.setMiddleCountDowntime("00 : 0")
                // A negative section is handled apart from regular sections. A tie ends the
                // section through message 9; otherwise the end-match dialog is shown with 8 as its
                // message.
                if (section<0){
                    if (leftTotalScore==rightTotalScore){
                        viewDelegate?.showFuCeng(true,0)
                        handler.sendEmptyMessage(9)
                    }else{
                        onlyJieShuBiSai=true
                        //结束比赛
                        AvatarOperationServer.operationDialog(this, handler, 8,"结束比赛","确定要结束比赛吗？")
                        viewDelegate?.showFuCeng(true,1)
                    }
                }else{
                    // The value is the section number that ends regulation time: sectionCount 1
                    // maps to 2, 2 to 4, 3 to 1 and 4 to 3. Any other value, including a null
                    // gameObj or rule, leaves it at 1.
                    var substitutiontotal = 1
                    when(gameObj?.rule?.sectionCount){
                        1->substitutiontotal=2
                        2->substitutiontotal=4
                        3->substitutiontotal=1
                        4->substitutiontotal=3
                    }
                    //正计时结束处理
                    if (section==substitutiontotal){
                        if (leftTotalScore==rightTotalScore){
                            AvatarOperationServer.operationDialog(this, handler, 60,"第$section 节已结束","确定进入休息倒计时？",61)
                            // Moving section to 0 makes message 53 take the overtime path: it
                            // cancels the overtime countdown and sends 5 instead of 6.
                            if (section>0){
                                section=0
                            }
                        }else{
                            onlyJieShuBiSai=true
                            //结束比赛
                            AvatarOperationServer.operationDialog(this, handler, 70,"第$section 节已结束","确定要结束比赛吗？",71)
                            viewDelegate?.showFuCeng(true,1)
                        }
                    }else{
                        handler.sendEmptyMessage(7)
                    }
                }
            }
            101->{   //本节倒计时不为零的时候
                val minute = daoJiShiTimeSecond / 60
                val second = daoJiShiTimeSecond % 60
                val showMinute = if (minute < 10) "0$minute" else minute.toString()
                val showSecond = if (second < 10) "0$second" else second.toString()
                // millSecond counts the tenths digit down from 9 to 0. It wraps back to 9 here
                // before use, so a negative value is never shown.
                if(millSecond<0){millSecond=9}
                // hmTime is in milliseconds, so a tenths digit of 7 gives 700.
                hmTime=millSecond*100L
                // Under one minute the display switches from "mm : ss" to " ss . tenths". Only
                // this branch advances the tenths digit.
                if (showMinute == "00") {
                    viewDelegate?.setMiddleCountDowntime(" $showSecond . $millSecond")
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
                }
                // The warning threshold matches the djsTime reset value: under 24 seconds when
                // isfullGame is 1, otherwise under 12. Below it, sectionDJSTime is false and the
                // background and click layout change.
                if (gameObj?.match?.isfullGame == 1) {
                    if (minute == 0L && second < 24) {
                        viewDelegate.setBackGroundColor(false)
                        viewDelegate.getIsClickLayout(false, false, true)
                        sectionDJSTime = false
                    }else{
                        sectionDJSTime = true
                    }
                } else {
                    if (minute == 0L && second < 12) {
                        viewDelegate.setBackGroundColor(false)
                        viewDelegate.getIsClickLayout(false, false, true)
                        sectionDJSTime = false
                    }else{
                        sectionDJSTime = true
                    }
                }
            }
            //定时回传
            30->{
                // msg.obj must be a String of the form "minutes#seconds#tenths"; a non-String
                // object, fewer than three parts or a non-numeric part throws here. Example:
                // "1#05#3" gives daoJiShiTimeSecond 65, hmTime 300 and the display "01 : 05".
                val message = msg.obj as String
                val array = message.split("#")
                val mi=array[0].toInt()
                val se=array[1].toInt()
                val mm=array[2].toInt()
                hmTime=(mm*0.1*1000).toLong()
                daoJiShiTimeSecond = mi*60L + se
                val minute = daoJiShiTimeSecond / 60
                val second = daoJiShiTimeSecond % 60
                val showMinute = if (minute < 10) "0$minute" else minute.toString()
                val showSecond = if (second < 10) "0$second" else second.toString()
                if (showMinute == "00") {
                    viewDelegate?.setMiddleCountDowntime(" $showSecond . $mm")
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
                }
            }
            102->{
                stopWatchType=2
                viewDelegate?.setCancelStopWatch(stopWatchType)
                // The dialog is given 53, whose handler resumes play with the next section or with
                // overtime.
                AvatarOperationServer.operationDialog(this, handler, 53,"休息结束","确定进入比赛倒计时？")
            }
            103->{
                // xxdjsTotalTime is formatted the same way; 125 shows as "02 : 05".
                val showMinute = if (xxdjsTotalTime / 60 < 10) "0${xxdjsTotalTime / 60}" else (xxdjsTotalTime / 60).toString()
                val showSecond = if (xxdjsTotalTime % 60 < 10) "0${xxdjsTotalTime % 60}" else (xxdjsTotalTime % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            104->{
                stopWatchType=2
                viewDelegate?.setCancelStopWatch(stopWatchType)
                // Same as 102: the dialog is given 53, which resumes play with the next section or
                // with overtime.
                AvatarOperationServer.operationDialog(this, handler, 53,"休息结束","确定进入比赛倒计时？")
            }
            105->{
                val showMinute = if (jssTimeTotal / 60 < 10) "0${jssTimeTotal / 60}" else (jssTimeTotal / 60).toString()
                val showSecond = if (jssTimeTotal % 60 < 10) "0${jssTimeTotal % 60}" else (jssTimeTotal % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            200->{
                // obj is optional. "name" or "name#second" adds a person to team A; a null obj or
                // any other part count is ignored.
                val message = msg.obj as String?
                val array = message?.split("#")
                if (array != null && array.size==1){
                    AppHomeServer.addPersonA(gameObj?.matchId,array[0],"",gameObj?.teamAId)
                }else if (array != null && array.size==2){
                    AppHomeServer.addPersonA(gameObj?.matchId,array[0],array[1],gameObj?.teamAId)
                }
            }
            201->{
                // Same format as message 200, but the person is added to team B.
                val message = msg.obj as String?
                val array = message?.split("#")
                if (array != null && array.size==1){
                    AppHomeServer.addPersonB(gameObj?.matchId,array[0],"",gameObj?.teamBId)
                }else if (array != null && array.size==2){
                    AppHomeServer.addPersonB(gameObj?.matchId,array[0],array[1],gameObj?.teamBId)
                }
            }
            -2->{
                sectionOvergame=false
            }
            //显示发球权箭头
            301->{
                viewDelegate?.setballPermisionPointImager(false)
                synchronDjsTimeTVHttp(djsTime,1, restartTime)
            }
            300->{
                viewDelegate?.setballPermisionPointImager(true)
                synchronDjsTimeTVHttp(djsTime,0, restartTime)
            }
            5->{
                viewDelegate?.showFuCeng(false)
                // This reports section - 1 as the overtime section, so a section of 0 is sent as
                // -1. The section field itself is left as it is.
                val prevSection = section-1
                AppHomeServer.startNextSectionJiaShiSai(gameObj?.matchId,prevSection)
                ispause=0
                synchronTVHttp(prevSection,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
                restartTime=false
                // The shot-clock value is reset to 24 when isfullGame is 1 and to 12 otherwise.
                // Every section start, section end and match end below does the same.
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(true,false,true)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            6->{
                viewDelegate?.showFuCeng(false)
                // The next section is reported as section + 1. The section field itself is not
                // changed here.
                val nextSection = section+1
                AppHomeServer.startNextSection(gameObj?.matchId,nextSection)
                ispause=0
                synchronTVHttp(nextSection,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(true,false,true)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            7->{//结束一节
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                AppHomeServer.endCurrentSectionHttp(gameObj?.matchId,section)
                // ispause and the last synchronTVHttp argument move together: 0 when a section
                // starts, 1 when it ends or is paused.
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
            9->{
                sectionOvergame=false
                AppHomeServer.endCurrentSectionHttpTwo(gameObj?.matchId,section)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
            8->{
                onlyJieShuBiSai=true
                isEndGame=true
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            //发送暂停信息
            10->{
                onlyJieShuBiSai=true
                AvatarOperationServer.operationDialog(this, handler, 8,"第$section 节已结束","确定要结束比赛吗？",11)
                viewDelegate?.showFuCeng(true,1)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                //发送暂停
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
          //下一节
            50->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                var substitutiontotal = 1
                when(gameObj?.rule?.sectionCount){
                    1->substitutiontotal=2
                    2->substitutiontotal=4
                    3->substitutiontotal=1
                    4->substitutiontotal=3
                }
                // Integer division picks the half-time break. With a total of 4, the break after
                // section 2 uses halfXiuXiTime. With a total of 3 it comes after section 1, and
                // every other break uses danJieXiuXiTime.
                if (section==substitutiontotal/2){
                    xiuXiCountdown(halfXiuXiTime)
                }else{
                    xiuXiCountdown(danJieXiuXiTime)
                }
            }
            //停止
            53->{
                viewDelegate?.showFuCeng(false)
                stopWatchType=2
                // A positive section means a regular rest is running, so it is cancelled and the
                // next section starts through 6. A section of zero or less means overtime, which
                // goes through 5.
                if (section>0){
                    xiuXiDownCancel()
                    handler.sendEmptyMessage(6)
                }else{
                    jiaShiSaiDownCancel()
                    handler.sendEmptyMessage(5)
                }
            }
            54->{
                viewDelegate?.showFuCeng(true)
                // The overlay is still shown on a repeat, but once the type is 3 the display is
                // not rebuilt.
                if (stopWatchType==3){
                    return
                }
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                // sectionDownTime is shown as "mm : ss"; for example, 125 becomes "02 : 05".
                // Minutes are not capped at two digits.
                val showMinute = if (sectionDownTime / 60 < 10) "0${sectionDownTime / 60}" else (sectionDownTime / 60).toString()
                val showSecond = if (sectionDownTime % 60 < 10) "0${sectionDownTime % 60}" else (sectionDownTime % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            60->{
                viewDelegate?.showFuCeng(true)
                // The section is forced to 0 before the overtime rest starts, so the later message
                // 53 resumes play through 5.
                if (section>0){
                    section=0
                }
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }
            61->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }
            // 70 and 68 both end the match by forwarding to 8.
            70->{
                handler.sendEmptyMessage(8)
            }
            68->{
                handler.sendEmptyMessage(8)
            }
            69->{
                onlyJieShuBiSai = true
            }
            71->{
                viewDelegate?.showFuCeng(false)
                stopWatchType=2
                onlyJieShuBiSai = true
            }
            72->{
                viewDelegate?.showFuCeng(false)
                // The section counter steps back by one and that section is restarted on the
                // server and the TV sync.
                section-=1
                AppHomeServer.startNextSection(gameObj?.matchId,section)
                ispause=0
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
            }
            75->{
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
            }
            90->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
            }
            91->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }

            99->{
                stopWatchType=3
                viewDelegate?.showFuCeng(true)
                viewDelegate?.setCancelStopWatch(2)
            }
        }
    }
}
