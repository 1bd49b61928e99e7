/*
 * Opens the system location settings screen when the dialog's confirm button is pressed; cancel
 * does nothing.
 */
package cc.vv.scoring.services.server

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import cc.vv.baselibrary.view.JniCancelAndConfirmDialog

class GpsSettingsDialogListener internal constructor(private val activity: Activity): JniCancelAndConfirmDialog.EventInterface {
    override fun cancelOnClick() {
    }

    override fun confirmOnClick() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Request code 0 is the value the activity's onActivityResult receives when the user comes
        // back.
        activity.startActivityForResult(intent, 0)
    }
}
