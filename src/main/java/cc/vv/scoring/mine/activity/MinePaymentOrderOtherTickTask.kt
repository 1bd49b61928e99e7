package cc.vv.scoring.mine.activity

class MinePaymentOrderOtherTickTask(private val timer: MinePaymentOrderOtherStartTimeTask, private val timelong: Long) : Runnable {

    override fun run() {
        val hours: Long
        var minutes: Long
        val seconds: Long

        // Split the remaining millis into days, hours, minutes and seconds; only minutes and seconds are shown
        val days = timelong / (24 * 60 * 60 * 1000).toLong()
        // For example, 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds. Hours are never
        // shown, so the view reads 02:05.
        hours = (timelong - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000).toLong()
        minutes = (timelong - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000).toLong()
        seconds = (timelong - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000

        // Pads to two digits, so 7 minutes shows as "07".
        if (minutes >= 10) {
            timer.activity.viewDelegate?.setTimeOrder("" + minutes)
        } else {
            timer.activity.viewDelegate?.setTimeOrder("0" + minutes)
        }
        if (seconds >= 10) {
            timer.activity.viewDelegate?.setTimeSSOrder("" + seconds)
        } else {
            timer.activity.viewDelegate?.setTimeSSOrder("0" + seconds)
        }

        // When the whole remaining time reaches zero, this stops the order timer and runs its finish
        // once, which shows the expiry toast and posts message 4 to the activity handler.
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            timer.activity.orderTime?.cancel()
            timer.activity.orderTime?.onFinish()
        }
    }
}
