/*
 * Decides whether the server's APK version is newer than the installed one and, if it is, shows an
 * update dialog whose confirm button sends the user to an app store. doYouNeedAnUpgrade parses
 * both dotted versions into integer lists and passes them to compareVersionParts.
 * versionHasBeenUpdated calls doYouNeedAnUpgrade first and returns early when no upgrade is
 * needed. On confirm, a store helper for the device's manufacturer is tried first. goToMarkeUpdata
 * is used instead when that helper returns false or when the manufacturer matches none of the
 * listed names.
 */
package cc.vv.scoring.server

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKLogUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.download.ApkScoringDownloadInfo
import cc.vv.baselibrary.util.download.DownloadApkUtil
import cc.vv.baselibrary.util.download.DownloadUtils

object ApkDownloadServer {

    /**
     * Dotted versions are compared part by part as integers: "2.1.0" beats a local "2.0.9" and
     * "2.10.0" beats "2.9.0". Returns false when the info or its versionCode is null.
     */
    fun doYouNeedAnUpgrade(context: Context, apkDownloadInfoObj: ApkScoringDownloadInfo?): Boolean {
        if (apkDownloadInfoObj != null && apkDownloadInfoObj.versionCode != null) {
            // Starts as [0], so a remote version with a non-numeric part makes toInt throw before
            // this list is replaced. It then compares as 0 and can never beat a local version
            // whose parts are all zero or more, so the result is false.
            var apkNewCode: List<Int> = listOf(0)
            try {
                val codeItem = apkDownloadInfoObj.versionCode.split(".")
                apkNewCode = codeItem.map { it.toInt() }
            } catch (e: NumberFormatException) {
                LKLogUtil.e(e.message, e)
            }
            val version = UserInfoManageUtil.getVersionName(context).split(".").map { it.toInt() }
            // Only a strictly greater result counts as an upgrade; for example, "2.1" against a
            // local "2.1.0" compares as 0 and returns false.
            if (compareVersionParts(apkNewCode, version) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Returns a negative, zero or positive Int in the style of compareTo. It walks both lists to
     * the longer length and treats a missing part as 0. For example, "3" against "2.9.9" is
     * decided at index 0 because 3 > 2, and the later parts are never read.
     */
    private fun compareVersionParts(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    fun versionHasBeenUpdated(context: Activity,apkDownloadInfoObj: ApkScoringDownloadInfo?,handler:Handler, state:Int) {
        if (!doYouNeedAnUpgrade(context, apkDownloadInfoObj)) {
            return
        }
        val download = DownloadApkUtil(context, apkDownloadInfoObj, handler)
        download.setOnButtonClick(object : DownloadApkUtil.OnButtonClick {
            override fun positiveClick() {
                // Build.MANUFACTURER is matched with case-sensitive equality, so a device
                // reporting "OPPO" or "huawei" falls through to the else branch and goes straight
                // to goToMarkeUpdata.
                if (Build.MANUFACTURER == "HUAWEI") {
                    if (!DownloadUtils.toHuawei(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else if (Build.MANUFACTURER == "360") {
                    if (!DownloadUtils.to360Download(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else if (Build.MANUFACTURER == "Xiaomi") {
                    if (!DownloadUtils.toXiaoMi(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else if (Build.MANUFACTURER == "Meizu") {
                    if (!DownloadUtils.toMeizu(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else if (Build.MANUFACTURER == "vivo") {
                    if (!DownloadUtils.toVivo(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else if (Build.MANUFACTURER == "oppo") {
                    if (!DownloadUtils.toOppO(context, context.packageName)) {
                        goToMarkeUpdata(context)
                    }
                } else {
                    goToMarkeUpdata(context)
                }
            }

            override fun negativeClick() {

            }
        })
        download.showUpdateDialog()
    }

    /**
     * Finds every activity with MAIN and CATEGORY_APP_MARKET. The app's own detail page is opened
     * once when any one is reported available, and never when none is found.
     */
    fun goToMarkeUpdata(context: Activity){
        // The literal action string is Intent.ACTION_MAIN; combined with CATEGORY_APP_MARKET, it
        // asks the package manager for the activities of installed store apps.
        val intent = Intent()
        intent.action = "android.intent.action.MAIN"
        intent.addCategory(Intent.CATEGORY_APP_MARKET)
        val pM = context.packageManager
        val list = pM.queryIntentActivities(intent, 0)
        // any stops at the first package that isAvilible accepts, so the later packages in the
        // list are not checked.
        if (list.any { LKAppUtil.getInstance().isAvilible(context, it.activityInfo.packageName) }) {
            LKAppUtil.getInstance().launchAppDetail(context.packageName, "", context)
        }
    }
}
