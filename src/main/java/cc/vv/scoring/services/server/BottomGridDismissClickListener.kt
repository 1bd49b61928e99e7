/*
 * Sends an empty message with the given what code to the Handler on every click, so the Handler
 * decides what dismissing means.
 */
package cc.vv.scoring.services.server

import android.os.Handler
import android.view.View

class BottomGridDismissClickListener : View.OnClickListener {
    private val handler: Handler
    private val canceMessageWhat: Int

    internal constructor(handler: Handler, canceMessageWhat: Int) {
        this.handler = handler
        this.canceMessageWhat = canceMessageWhat
    }

    override fun onClick(v: View?) {
        handler.sendEmptyMessage(canceMessageWhat)
    }
}
