package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener,
        DynamicAddViewInterface,
        ChangePlayerInterface,
        DeleteRecordsInterface,
        Chronometer.OnChronometerTickListener {
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    //上半场左边队伍类型  默认为0  0 = 红队  1 = 黄队
    private var leftType: Int = 0
    //上半场右边队伍类型  默认为1  0 = 红队  1 = 黄队
    private var rightType: Int = 1
    private var startPlayingObj: StartPlayingObj? = null
    private var matchId: String? = null
    private var section = 1//第几节   从1开始
    private var countDown: OtherBaseCountDownTimer? = null
    //保存日志时所需要的时间戳
    private var serverTime: Long = System.currentTimeMillis()
    //当前更新时间
    private var currentTime: String? = null

    //倒计时剩余秒数
    private var daoJiShiTimeSecond: Long = 0
    /**
     * 进攻倒计时
     */
    private fun offensiveCountdown(countDownTime:Long) {
        // Cancel any running countdown first so only one timer posts tick and finish messages.
        countDownCancel()
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {

                //计时结束，进攻超时
                handler.sendEmptyMessage(100)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 11999 ms gives 11.
                daoJiShiTimeSecond = millisUntilFinished / 1000
                // Displayed seconds are capped at 12: with countDownTime 24, the first tick (about
                // 23999 ms) would give 23 and is shown as 12.
                if(daoJiShiTimeSecond>12){
                    daoJiShiTimeSecond = 12
                }
                //计时后，用handler发送消息，更新view显示
                handler.sendEmptyMessage(101)
            }
        })
        countDown?.start()
    }


    private fun countDownCancel(){
        if (countDown != null ) {
            countDown?.cancel()
            countDown = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel the timer here so it cannot post messages after the activity is destroyed.
        countDownCancel()
        /**
         * 停止语音
         */
        PlayerTelephoneUtil.getInstance().stop()
    }
    /**
     * 保存数据
     */
    private fun saveData(left:Boolean,playerPos:Int,allType:Int,isJinQiu:Boolean,score:Int) {
        var teamtypea:String = ""
        var playerObj: PersonPlayerObj? = null
        var type :String = ""
        // leftType and rightType must be 0 or 1 and playerPos must be in range; otherwise
        // playerObj stays null or indexing throws before the save.
        if(left){
            when(leftType){
                0->{
                    teamtypea = "红队"
                    playerObj = teamRedList!![playerPos]
                }
                1->{
                    teamtypea = "黄队"
                    playerObj = teamYellowList!![playerPos]
                }
            }
        }else{
            when(rightType){
                0->{
                    teamtypea = "红队"
                    // Right-side positions start at 10, so playerPos 12 maps to index 2 of the
                    // right team's list; left-side positions index the list directly.
                    playerObj = teamRedList!![playerPos-10]
                }
                1->{
                    teamtypea = "黄队"
                    playerObj = teamYellowList!![playerPos-10]
                }
            }
        }
        when(allType){
            -3->type = "默认统计数据"
            -2->type = "本节结束"
            -1->type = "首次开始"
            1-> type = "罚球"
            2-> type = "二分"
            3-> type = "三分"
            4-> type = "助攻"
            5-> type = "篮板"
            6-> type = "抢断"
            7-> type = "失误"
            8-> type = "犯规"
            9-> type = "盖帽"

        }
        if(allType == -1){//首次开始
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-1,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else if(allType == -2){

            // Only a section end refreshes serverTime; later records carry this timestamp until
            // the next section end.
            serverTime = System.currentTimeMillis()

            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-2,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else if(allType == -3){//默认
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-3,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else{
            // Ordinary events store the current section, while the -1, -2 and -3 markers store
            // their own code in that slot.
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,section,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }
        // The description refreshes after every save, including marker records.
        viewDelegate?.updateDesc(matchId,this,section)
    }
}
