/*
 * On click, posts the color currently held for one side of a two-team color picker to a Handler.
 * The left and right holders are mutable Ref cells, so the value sent is whatever they hold at
 * click time, not at construction.
 */
package cc.vv.scoring.services.server

import android.os.Handler
import android.os.Message
import android.view.View

import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

import kotlin.jvm.internal.Ref

class BottomGridConfirmClickListener : View.OnClickListener {
    private val leftOrRight: Int
    private val leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val confirmMessageWhat: Int
    private val handler: Handler

    internal constructor(leftOrRight: Int, leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>, rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>, confirmMessageWhat: Int, handler: Handler) {
        this.leftOrRight = leftOrRight
        this.leftColorObjs = leftColorObjs
        this.rightColorObjs = rightColorObjs
        this.confirmMessageWhat = confirmMessageWhat
        this.handler = handler
    }

    override fun onClick(v: View?) {
        val msg = Message()
        // Only the value 1 selects the left holder; any other value falls through to the right
        // one.
        if (leftOrRight == 1) {
            msg.obj = leftColorObjs.element
        } else {
            msg.obj = rightColorObjs.element
        }
        msg.what = confirmMessageWhat
        // arg1 repeats the side, so the receiver can tell which team the obj belongs to.
        msg.arg1 = leftOrRight
        handler.sendMessage(msg)
    }
}
