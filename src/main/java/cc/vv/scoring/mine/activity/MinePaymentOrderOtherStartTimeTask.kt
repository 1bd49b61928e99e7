/*
 * Counts down an order's payment window: each tick hands the remaining millis to a
 * MinePaymentOrderOtherTickTask on the UI thread, and finishing shows a short toast and sends
 * message 4 to the activity handler.
 */
package cc.vv.scoring.mine.activity

import android.os.CountDownTimer

import cc.vv.baselibrary.util.LKToastUtil

class MinePaymentOrderOtherStartTimeTask(val activity: MinePaymentOrderOtherActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(timelong: Long) {
        activity.runOnUiThread(MinePaymentOrderOtherTickTask(this, timelong))
    }

    override fun onFinish() {
        LKToastUtil.showToastShort("订单已过期")
        activity.handler.sendEmptyMessage(4)
    }
}
