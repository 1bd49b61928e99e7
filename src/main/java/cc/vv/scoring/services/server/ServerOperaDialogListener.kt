/*
 * Relays the dialog's confirm click to the handler as an empty message with the what code; cancel
 * is ignored.
 */
package cc.vv.scoring.services.server

import android.os.Handler

import cc.vv.baselibrary.view.JniCancelAndConfirmDialog

class ServerOperaDialogListener(private val handler: Handler, private val what: Int) : JniCancelAndConfirmDialog.EventInterface {

    override fun confirmOnClick() {
        handler.sendEmptyMessage(what)
    }

    override fun cancelOnClick() {


    }

}
