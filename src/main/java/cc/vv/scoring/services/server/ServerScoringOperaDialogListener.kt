/*
 * Sends the what code to the handler on confirm, and the fixed code 1006 on cancel whatever what
 * is.
 */
package cc.vv.scoring.services.server

import android.os.Handler

import cc.vv.baselibrary.view.JniCancelAndConfirmDialog

class ServerScoringOperaDialogListener(private val handler: Handler, private val what: Int) : JniCancelAndConfirmDialog.EventInterface {

    override fun cancelOnClick() {
        handler.sendEmptyMessage(1006)
    }

    override fun confirmOnClick() {
        handler.sendEmptyMessage(what)

    }

}
