/*
 * Wraps Android's CountDownTimer and takes both the duration and the tick interval in seconds,
 * multiplying each by 1000 into milliseconds. Each tick and the finish go to an optional listener.
 */
package cc.vv.baselibrary.util

import android.os.CountDownTimer

/**
 * 功能说明:(time CountDownTimer 类)
 * **/
class BaseCountDownTimer(millisInFuture: Long, countDownInterval: Long,
                         //回调的监听
                         var timerInterface: CountDownTimerInterface? = null) : CountDownTimer(millisInFuture * 1000, countDownInterval * 1000) {

    /**
     * The remaining time reaches the listener in milliseconds, not in the seconds given to the
     * constructor.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (null != timerInterface)
            timerInterface!!.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        if (null != timerInterface) {
            timerInterface!!.onFinish()
        }
    }

    interface CountDownTimerInterface {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

}
