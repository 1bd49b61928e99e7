/*
 * Shows a splash advertisement and decides where the user goes next. initData shows the stored ad
 * image if a path is saved, then starts a 3000 ms countdown view. Either the countdown reaching
 * 100 or a tap on the skip text stops the countdown and sends the user to the main screen. A tap
 * on the image works only when an ad URL is stored, and it opens either the web page or login.
 * Back presses are swallowed, so the user can leave only by one of these routes.
 */
package cc.vv.scoring.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.webview.AdvertisementCountdownView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.AdvertisementDelegate

class AdvertisementActivity : BaseActivityMVP<AdvertisementDelegate>() {


    override fun bindEvenListener() {
        viewDelegate?.getAdvertismentView()?.setProgressListener(object : AdvertisementCountdownView.OnProgressListener{
                override fun onProgress(progress: Int) {
                    // The countdown runs in COUNT mode, so progress 100 marks the end of the 3000
                    // ms. The view is stopped before navigating.
                    if (progress >= 100) {
                        viewDelegate?.getAdvertismentView()?.stop()
                        intentAppMainActivity()
                    }
                }
            })
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            intentAppMainActivity()
            viewDelegate?.getAdvertismentView()?.stop()
        }, R.id.advertisement_tv)
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            if (!TextUtils.isEmpty(UserInfoManageUtil.getAdImagerUrl())) {
                viewDelegate?.getAdvertismentView()?.stop()
                val intent = Intent()
                val adImagerUrl = UserInfoManageUtil.getAdImagerUrl()
                if (adImagerUrl.indexOf("activity") != -1) {
                    if (UserInfoManageUtil.getPhoneUserInfo().client != null && UserInfoManageUtil.getPhoneUserInfo().client.id != null) {
                        if (UserInfoManageUtil.getPhoneUserInfo().client.id != null) {
                            intent.setClass(this@AdvertisementActivity, WebPushDetailActivity::class.java)
                            intent.putExtra("INTENT_KEY_WEB_URL", UserInfoManageUtil.getAdImagerUrl() + "?userId=" + UserInfoManageUtil.getPhoneUserInfo().client.id)
                            intent.putExtra("INTENT_KEY_WEB_TITLE", "世界杯活动")
                            intent.putExtra("advertisment", "advertisment")
                        }
                    } else {
                        // Signed out (no client or no user id), the user goes to login instead, and the ad URL
                        // is passed along.
                        intent.setClass(this@AdvertisementActivity, PhoneLoginActivity::class.java)
                        intent.putExtra("INTENT_ADVERTISEMENT_KEY_WEB_URL", UserInfoManageUtil.getAdImagerUrl())
                    }
                } else {
                    intent.setClass(this@AdvertisementActivity, WebPushDetailActivity::class.java)
                    intent.putExtra("INTENT_KEY_WEB_URL", UserInfoManageUtil.getAdImagerUrl())
                    intent.putExtra("advertisment", "advertisment")
                }
                // Every branch sets a target class, so the intent is always launchable. The splash
                // then finishes so it cannot be returned to.
                startActivity(intent)
                finish()
            }
        }, R.id.advertisement_image)
    }

    override fun getDelegateClass(): Class<AdvertisementDelegate> {
        return AdvertisementDelegate::class.java!!
    }

    override fun getDataBinder(): BaseDataBinder<*,*> {
        return AppMainTableHostDataBinder()
    }

    override fun initData() {
        if (!TextUtils.isEmpty(UserInfoManageUtil.getAdImagerPath())) {
            val adImagerPath = UserInfoManageUtil.getAdImagerPath()
            viewDelegate?.setAdImager(adImagerPath)
        }
        // The duration is set before start(), so the first run already uses 3000 ms.
        viewDelegate?.getAdvertismentView()?.setProgressType(AdvertisementCountdownView.ProgressType.COUNT)
        viewDelegate?.getAdvertismentView()?.setTimeMillis(3000)
        viewDelegate?.getAdvertismentView()?.start()
    }


    /**
     * With no call to super, Back does nothing here.
     */
    override fun onBackPressed() {

    }

    private fun intentAppMainActivity() {
        val intent = Intent(this@AdvertisementActivity, AppMainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing AppMainActivity in the task and
        // drops anything above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

}
