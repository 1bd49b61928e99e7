package cc.vv.scoring.services.activity

import cc.vv.baselibrary.util.OtherBaseCountDownTimer

/**
 * 节倒计时
 */
class LeagueGameOperationActivitySectionCountdown1 : OtherBaseCountDownTimer.CountDownTimerInterface {
        internal val activity: LeagueGameOperationActivity

        constructor(activity: LeagueGameOperationActivity){
            this.activity=activity
        }

        /**
         * Keeps whole seconds only. For example, 125900 ms gives 125 s, which is 2 min 5 s, shown
         * as "02" and "05". The minutes and seconds are also stored on the activity.
         */
        override fun onTick(millisUntilFinished: Long) {
                activity.daoJiShiTimeSection = millisUntilFinished / 1000
                val minTotal = activity.daoJiShiTimeSection / 60L
                val secondTotal = activity.daoJiShiTimeSection % 60L
                activity.minSelect = minTotal.toInt()
                activity.secondSelect = secondTotal.toInt()
                val minStr = if (minTotal < 10) "0" + minTotal else minTotal.toString()
                val secStr = if (secondTotal < 10) "0" + secondTotal else secondTotal.toString()
                // The label and the dialogs are posted to the UI thread.
                activity.runOnUiThread(LeagueGameOperationActivitySectionCountdown1OnTick1(this, minStr, secStr))
        }

        /**
         * Reaching zero is handled in onTick by the "00 : 00" check.
         */
        override fun onFinish() {

        }

}
