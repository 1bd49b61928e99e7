/*
 * Passes a tapped row in the change-player dialog to ChangePlayerInterface.changePlayer, together
 * with the side, type and wayType fixed at construction. It then closes the dialog.
 */
package cc.vv.scoring.services.server

import android.app.Dialog
import android.view.View

import cc.vv.scoring.services.inter.ChangePlayerInterface

import com.chad.library.adapter.base.BaseQuickAdapter

class ChangePlayerDialogItemClickListener : BaseQuickAdapter.OnItemClickListener {
    private val changeInter: ChangePlayerInterface
    private val isLeft: Boolean
    private val type: Int
    private val dialog: Dialog
    private val wayType: Int

    internal constructor(changeInter: ChangePlayerInterface, isLeft: Boolean, type: Int, wayType: Int, dialog: Dialog) {
        this.changeInter = changeInter
        this.isLeft = isLeft
        this.type = type
        this.wayType = wayType
        this.dialog = dialog
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter position is passed unchanged, so the receiver must map it onto the same list
        // the dialog showed.
        changeInter.changePlayer(isLeft, type, position, wayType)
        dialog.dismiss()
    }
}
