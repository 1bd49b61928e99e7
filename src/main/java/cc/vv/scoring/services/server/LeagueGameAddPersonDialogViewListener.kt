/*
 * Turns a confirmed add-person dialog into a handler message by packing the entered nick and
 * number into a GameFirstTeamPlayerObj sent under the what code; cancel does nothing.
 */
package cc.vv.scoring.services.server

import android.os.Handler
import android.os.Message

import cc.vv.baselibrary.view.JniCancelAndConfirmDialogAddPerson
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

class LeagueGameAddPersonDialogViewListener(private val what: Int, private val handler: Handler) : JniCancelAndConfirmDialogAddPerson.EventInterface {


    override fun confirmOnClick(nick: String, num: String) {
        val obj = GameFirstTeamPlayerObj()
        // A new Message and player object are built on each click, so each confirm posts its own
        // data.
        val message = Message()
        message.what = what
        obj.number = num
        obj.name = nick
        message.obj = obj
        handler.sendMessage(message)
    }

    override fun cancelOnClick() {

    }

}
