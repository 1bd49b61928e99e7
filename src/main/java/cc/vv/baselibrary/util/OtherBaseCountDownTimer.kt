/*
 * Wraps Android's CountDownTimer and forwards ticks and the finish to an optional listener. The
 * duration is used unchanged as milliseconds, while the interval is multiplied by 100, so a
 * countDownInterval of 10 ticks every 1000 ms.
 */
package cc.vv.baselibrary.util

import android.os.CountDownTimer

/**
 * 功能说明:(time CountDownTimer 类) 触发结果很快
 * **/
class OtherBaseCountDownTimer(millisInFuture: Long, countDownInterval: Long,
                              //回调的监听
                              var timerInterface: CountDownTimerInterface? = null) : CountDownTimer(millisInFuture, countDownInterval * 100) {

    override fun onTick(millisUntilFinished: Long) {
        if (null != timerInterface)
            timerInterface!!.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        if (null != timerInterface) {
            timerInterface!!.onFinish()
        }
    }

    /**
     * This is its own nested type, so a BaseCountDownTimer listener cannot be passed here.
     */
    interface CountDownTimerInterface {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

}
