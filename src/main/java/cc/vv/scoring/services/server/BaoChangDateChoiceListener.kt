/*
 * Formats the date picked in a date chooser as text and posts it to an optional Handler under a
 * what code fixed at construction.
 */
package cc.vv.scoring.services.server

import android.os.Handler
import android.os.Message

import cc.vv.baselibrary.view.util.BrithDateChoseInter

import java.text.SimpleDateFormat
import java.util.Date

class BaoChangDateChoiceListener : BrithDateChoseInter {
    private val what: Int
    private val mHandler: Handler?

    internal constructor(what: Int, handler: Handler?) {
        this.what = what
        this.mHandler = handler
    }

    override fun resultData(date: Date) {
        // The pattern keeps minutes but drops seconds. It uses the device's default locale and
        // time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val dateString = dateFormat.format(date)

        val msg = Message()
        msg.what = what
        msg.obj = dateString
        // With a null handler, the picked date is dropped without any message.
        if (null != mHandler) {
            mHandler.sendMessage(msg)
        }
    }
}
