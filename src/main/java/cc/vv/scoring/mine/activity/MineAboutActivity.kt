/*
 * Shows the app's version label, opens the privacy and service terms in MineWebDetailActivity, and
 * sends the user to an app store to update. initView chooses the version text from the launching
 * intent or from LKAppUtil, initData sets up the top bar, and bindEvenListener attaches the three
 * click handlers through the view delegate. The update handler first tries a manufacturer-specific
 * DownloadUtils call and falls back to goToMarkeUpdata whenever that call returns false or the
 * manufacturer is not one of the listed ones.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.download.DownloadUtils
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineAboutActivityDelegate

/**
 * 关于我们
 */
class MineAboutActivity : BaseActivityMVP<MineAboutActivityDelegate>() {

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // When the launching intent sets "isUpdate" to true, the "versionCode" extra is shown with
        // the flag true; if it is absent, the label gets null.
        if (intent.getBooleanExtra("isUpdate", false)) {
            viewDelegate?.setVersionNameText(intent.getStringExtra("versionCode"), true)
        } else {
            // Without "isUpdate", the label comes from LKAppUtil's checkVersionInfo, with the flag
            // false.
            viewDelegate?.setVersionNameText(LKAppUtil.getInstance().checkVersionInfo(), false)
        }
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("关于我们")
        // Only the left button does anything, and it closes the screen; the right and close
        // callbacks are left empty.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {
            }

            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }
        })
    }

    override fun bindEvenListener() {
        // The privacy and service handlers build the same intent and differ only in title and
        // MineApi URL; "INTENT_KEY_IsSHOW" is false for both.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.setClass(this@MineAboutActivity, MineWebDetailActivity::class.java)
                intent.putExtra("INTENT_KEY_WEB_TITLE", "隐私条款")
                intent.putExtra("INTENT_KEY_WEB_URL", MineApi.privacyClause)
                intent.putExtra("INTENT_KEY_IsSHOW", false)
                startActivity(intent)
            }
        }, R.id.rel_privacy_termsOf)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.setClass(this@MineAboutActivity, MineWebDetailActivity::class.java)
                intent.putExtra("INTENT_KEY_WEB_TITLE", "服务条款")
                intent.putExtra("INTENT_KEY_WEB_URL", MineApi.severClause)
                intent.putExtra("INTENT_KEY_IsSHOW", false)
                startActivity(intent)
            }
        }, R.id.rel_termsOfService)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Build.MANUFACTURER is compared with exact, case-sensitive equality, so for
                // example a device reporting "Huawei" goes to the final else branch.
                if (Build.MANUFACTURER == "HUAWEI") {
                    // Each store helper receives this app's package name, and a false result falls
                    // back to the generic app-market search.
                    if (!DownloadUtils.toHuawei(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else if (Build.MANUFACTURER == "360") {
                    if (!DownloadUtils.to360Download(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else if (Build.MANUFACTURER == "Xiaomi") {
                    if (!DownloadUtils.toXiaoMi(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else if (Build.MANUFACTURER == "Meizu") {
                    if (!DownloadUtils.toMeizu(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else if (Build.MANUFACTURER == "vivo") {
                    if (!DownloadUtils.toVivo(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else if (Build.MANUFACTURER == "oppo") {
                    if (!DownloadUtils.toOppO(this@MineAboutActivity, this@MineAboutActivity.packageName)) {
                        goToMarkeUpdata()
                    }
                } else {
                    goToMarkeUpdata()
                }
            }
        }, R.id.layout_upDataApk)
    }


    /**
     * Tells the MVP base class which delegate type to create; viewDelegate, used above, is
     * accessed with ?. throughout.
     */
    override fun getDelegateClass(): Class<MineAboutActivityDelegate> = MineAboutActivityDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    /**
     * Asks every installed app-store activity in turn. If none is found, nothing opens. The first store
     * that passes the install check triggers a single launchAppDetail call for this app's package.
     */
    fun goToMarkeUpdata() {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_APP_MARKET)
        // Finds every activity that handles MAIN with the APP_MARKET category, with no query
        // flags.
        val infos = packageManager.queryIntentActivities(intent, 0)
        val size = infos.size
        // With an empty result, 0..-1 is empty, so the loop body never runs.
        for (i in 0..size - 1) {
            val packageName = infos.get(i).activityInfo.packageName
            //判断一下应用商店是否安装
            if (LKAppUtil.getInstance().isAvilible(this, packageName)) {
                LKAppUtil.getInstance().launchAppDetail(this.packageName, "", this)
                return
            }
        }
    }
}
