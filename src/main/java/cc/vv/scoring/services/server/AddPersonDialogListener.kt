/*
 * Turns the add-person dialog's confirm press into a Handler message. The message's what code is
 * fixed at construction, and its obj carries the nickname and number that were entered.
 */
package cc.vv.scoring.services.server

import android.os.Handler
import android.os.Message

import cc.vv.baselibrary.view.JniCancelAndConfirmDialogAddPerson

class AddPersonDialogListener : JniCancelAndConfirmDialogAddPerson.EventInterface {
    private val what: Int
    private val handler: Handler

    internal constructor(what: Int, handler: Handler) {
        this.what = what
        this.handler = handler
    }

    override fun confirmOnClick(nick: String, num: String) {
        val msg = Message()
        msg.what = what
        // 昵称与号码以 # 拼接
        msg.obj = nick + "#" + num
        // The receiver has to split obj on '#' to get the nick first and the number second.
        handler.sendMessage(msg)
    }

    /**
     * Cancel sends nothing, so the Handler only ever hears about confirmed entries.
     */
    override fun cancelOnClick() {

    }
}
