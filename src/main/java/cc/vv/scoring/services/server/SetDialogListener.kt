/*
 * On confirm, opens the screen described by the app-detail settings intent that LKPermissionUtil
 * builds for the given activity; cancel does nothing.
 */
package cc.vv.scoring.services.server

import android.app.Activity

import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil

class SetDialogListener(private val activity: Activity) : JniCancelAndConfirmDialog.EventInterface {

    override fun confirmOnClick() {
        activity.startActivity(LKPermissionUtil.getInstance().getAppDetailSettingIntent(activity))
    }

    override fun cancelOnClick() {

    }
}
