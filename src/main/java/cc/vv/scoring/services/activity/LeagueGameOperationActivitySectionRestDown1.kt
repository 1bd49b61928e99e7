package cc.vv.scoring.services.activity

import cc.vv.baselibrary.util.OtherBaseCountDownTimer

/**
 * 节休场倒计时
 */
class LeagueGameOperationActivitySectionRestDown1 : OtherBaseCountDownTimer.CountDownTimerInterface {
        val activity: LeagueGameOperationActivity

        constructor(activity: LeagueGameOperationActivity){
            this.activity=activity
        }

        /**
         * Same split as the section countdown, but only the total seconds are stored on the
         * activity. At 100 minutes or more the minute string has more than two digits.
         */
        override fun onTick(millisUntilFinished: Long) {
                activity.daoJiShiRestTimeSection = millisUntilFinished / 1000
                val minTotal = activity.daoJiShiRestTimeSection / 60L
                val secondTotal = activity.daoJiShiRestTimeSection % 60L
                val minStr = if (minTotal < 10) "0" + minTotal else minTotal.toString()
                val secStr = if (secondTotal < 10) "0" + secondTotal else secondTotal.toString()
                activity.runOnUiThread(LeagueGameOperationActivitySectionRestDown1OnTick1(this, minStr, secStr))
        }

        override fun onFinish() {

        }

}
