/*
 * On confirm, closes the wheel dialog at once and, 200 ms later, sends a Handler message carrying
 * the left and right wheel indexes.
 */
package cc.vv.scoring.services.server

import android.app.Dialog
import android.os.Handler
import android.os.Message
import android.view.View

import kotlin.jvm.internal.Ref

class WheelerWayConfirmClickListener : View.OnClickListener {
    private val mHandler: Handler?
    private val what: Int
    private val leftPos: Ref.IntRef
    private val rightPos: Ref.IntRef
    private val dialog: Dialog

    internal constructor(mHandler: Handler?, what: Int,
                         leftPos: Ref.IntRef, rightPos: Ref.IntRef, dialog: Dialog) {
        this.mHandler = mHandler
        this.what = what
        this.leftPos = leftPos
        this.rightPos = rightPos
        this.dialog = dialog
    }

    override fun onClick(v: View?) {

        if (mHandler != null) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    // The message is built inside the delayed task, so arg1 and arg2 hold the
                    // IntRef values as they are at send time.
                    val msg = Message()
                    msg.what = what
                    msg.arg1 = leftPos.element
                    msg.arg2 = rightPos.element
                    if (mHandler != null)
                        mHandler.sendMessage(msg)
                }
            }, 200)
        }
        // The dialog is dismissed right away, even when mHandler is null, in which case no message
        // is sent.
        dialog.dismiss()
    }
}
