/*
 * Closes the given dialog on click without passing on any choice.
 */
package cc.vv.scoring.services.server

import android.app.Dialog
import android.view.View

class ChangePlayerWheelerWayDismissListener : View.OnClickListener {
    private val dialog: Dialog

    internal constructor(dialog: Dialog) {
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
