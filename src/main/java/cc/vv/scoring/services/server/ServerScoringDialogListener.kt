/*
 * Routes dialog clicks to a handler: confirm always posts confirmWhat, and cancel posts canceWhat
 * when one was supplied.
 */
package cc.vv.scoring.services.server

import android.os.Handler

import cc.vv.baselibrary.view.JniCancelAndConfirmDialog

class ServerScoringDialogListener(private val canceWhat: Int?, private val bcCancelAndConfirmDialog: JniCancelAndConfirmDialog, private val handler: Handler, private val confirmWhat: Int) : JniCancelAndConfirmDialog.EventInterface {

    override fun confirmOnClick() {
        handler.sendEmptyMessage(confirmWhat)
    }

    override fun cancelOnClick() {
        // With no cancel code, cancel dismisses the dialog directly and sends no message.
        if (canceWhat == null) {
            bcCancelAndConfirmDialog.dismiss()
        } else {
            handler.sendEmptyMessage(canceWhat)
        }
    }
}
