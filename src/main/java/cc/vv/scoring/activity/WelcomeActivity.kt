/*
 * Shows the launch screen and then sends the user to the next screen, with layout, orientation and
 * behaviour chosen by whether the device is a tablet. On a tablet it shows a static image and,
 * after one second, opens the web home page if logged in or the login screen if not. On a phone it
 * plays the splash GIF once and calls PhoneServer.AdvertismentUpData(1). getData, when given an
 * AdvertismentResponseObj, downloads the ad image and records its path and link in preferences, or
 * clears them. When the GIF finishes, intentActivity opens the push detail page, the advertisement
 * screen or the main screen, reading the isPad value set in initLayoutRes.
 */
package cc.vv.scoring.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.activity.BaseActivity
import cc.vv.baselibrary.bean.PublicViewHolder
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.response.AdvertismentResponseObj
import cc.vv.baselibrary.global.BCFileBasePath
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.downloadplugin.DownLoadCallback
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.R
import cc.vv.scoring.activity.pad.IPadHomeWebDetailActivity
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.server.PhoneServer

import java.io.File

import me.jessyan.autosize.internal.CancelAdapt
import me.leolin.shortcutbadger.ShortcutBadger

import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class WelcomeActivity : BaseActivity(), CancelAdapt {

    /**
     * Set in initLayoutRes; initView and intentActivity read it, so it only holds the real device
     * type after initLayoutRes has run.
     */
    private var isPad = true
    private var gifSplash: GifImageView? = null

    override fun initLayoutRes(): Int {
        isPad = LKAppUtil.getInstance().isPad(this)
        requestedOrientation = if (!isPad) {
            //竖屏竖屏竖屏
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Tablets use activity_welcome and phones use activity_splash; the view ids that initView
        // looks up must exist in whichever layout is chosen here.
        return if (isPad) R.layout.activity_welcome else R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (isPad) {
            LKImage.load()
                    .scale(ScaleMode.CENTER_CROP)
                    .loadAsserts("icon_welcome_pad.png")
                    .into(findViewById<ImageView>(R.id.iv_wa_picWelcome))
            //如果未登录则跳转到登录页
            Handler().postDelayed({ intentActivity() }, 1000)
        } else {
            // 手机端播放一次启动动画，结束后再跳转
            gifSplash = findViewById(R.id.iv_splash_image) as GifImageView
            // The cast assumes the splash view's drawable is a GIF; anything else throws
            // ClassCastException.
            val gifDrawable = gifSplash!!.getDrawable() as GifDrawable
            gifDrawable.start()
            // A loop count of 1 makes the animation stop after one pass, so the completion
            // listener fires instead of the GIF looping forever.
            gifDrawable.setLoopCount(1)
            PhoneServer.AdvertismentUpData(1)
            gifDrawable.addAnimationListener(object : AnimationListener {
                override fun onAnimationCompleted(loopNumber: Int) {
                    // Navigation runs only for the completion reported with loop number 0, so it
                    // starts once.
                    if (loopNumber == 0) {
                        handler.post(Runnable { this@WelcomeActivity.intentActivity() })
                        // Clears any unread-count badge on the launcher icon when the splash ends.
                        ShortcutBadger.removeCount(this@WelcomeActivity)
                    }
                }
            })
        }

    }

    override fun baseOnClick(viewId: Int) {

    }

    override fun initViewHolderObject(): PublicViewHolder? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On phones running Android 5.0 or later, content is laid out behind the status bar and
        // the status bar turns white.
        if (!LKAppUtil.getInstance().isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            decorView.systemUiVisibility = option
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Cases: no data clears both stored keys; logo and link both present saves the image with the
     * link; logo alone saves it with an empty link; both null clears both keys. A link without a
     * logo saves nothing and clears nothing, so earlier stored values stay.
     */
    override fun getData(baseResponseObj: BaseResponseObj<*>?) {
        super.getData(baseResponseObj)
        if (baseResponseObj is AdvertismentResponseObj) {
            if ((baseResponseObj as AdvertismentResponseObj).data != null) {
                val advertisMentDataObject = (baseResponseObj as AdvertismentResponseObj).data

                if (null != advertisMentDataObject.advertiseLogo && null != advertisMentDataObject.advertiseLink) {
                    saveImage(advertisMentDataObject.advertiseLogo, advertisMentDataObject.advertiseLink)
                    Log.d("zgcfilepath", "advertiseLogo+++$" + advertisMentDataObject.advertiseLogo)
                    Log.d("zgcfilepath", "advertiseLogo+++$" + advertisMentDataObject.advertiseLink)
                } else {
                    if (null != advertisMentDataObject.advertiseLogo) {
                        saveImage(advertisMentDataObject.advertiseLogo, "")
                        Log.d("zgcfilepath", "advertiseLogo+++$" + advertisMentDataObject.advertiseLogo)

                    }
                }
                if (advertisMentDataObject.advertiseLogo == null) {
                    if (advertisMentDataObject.advertiseLink == null) {
                        LKPrefUtil.clearSP(UserInfoSharePreKey.ADIMAGE_URL)
                        LKPrefUtil.clearSP(UserInfoSharePreKey.ADIMAGE_PATH)
                    }

                }
            } else {
                LKPrefUtil.clearSP(UserInfoSharePreKey.ADIMAGE_URL)
                LKPrefUtil.clearSP(UserInfoSharePreKey.ADIMAGE_PATH)

            }

        }
    }


    /**
     * Returns at once on an empty image address, and does nothing when write-storage permission is
     * missing.
     */
    private fun saveImage(post: String, url: String) {
        if (TextUtils.isEmpty(post)) {
            return
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val appDir = File(BCFileBasePath.ADVER_PATH_LOAD)
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            // The fixed name image.jpg means every new ad download overwrites the previous one.
            val file = File(appDir.absolutePath, "image.jpg")
            val downLoadPlugin = LKImage.downLoad()
            downLoadPlugin!!.downLoad(post, file.absolutePath, object : DownLoadCallback() {
                override fun onStart(filePath: String) {
                    super.onStart(filePath)
                }

                override fun onSuccess(filepath: String) {
                    Log.d("zgcfilepath", "filepath+++$filepath")
                    LKPrefUtil.putString(UserInfoSharePreKey.ADIMAGE_PATH, filepath)
                    // The URL key is cleared before it is set again, so a logo-only ad does not
                    // keep an older ad's link; on failure neither key changes.
                    LKPrefUtil.clearSP(UserInfoSharePreKey.ADIMAGE_URL)
                    if (!TextUtils.isEmpty(url)) {
                        LKPrefUtil.putString(UserInfoSharePreKey.ADIMAGE_URL, url)
                    }
                }

                override fun onFail(filePath: String) {
                    super.onFail(filePath)
                    Log.d("zgcfilepath", "下载失败$filePath")
                }
            })
        }


    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
    }

    /**
     * 判断是否进入主界面
     */
    fun intentActivity() {
        // Tablets only check login, while phones check in this order: push launch, then a stored
        // ad image, then the main screen.
        if (isPad) {
            if (UserInfoManageUtil.isLogin()) {
                gotoH5Main()
            } else {
                intentLoginActivity()
            }
        } else {
            // A launch from a notification goes straight to the push detail page and passes on the
            // title and URL extras from the launching intent.
            if (intent.getBooleanExtra("isPush", false)) {
                val intent = Intent()
                intent.setClass(this@WelcomeActivity, WebPushDetailActivity::class.java)
                intent.putExtra("INTENT_KEY_WEB_TITLE", getIntent().getStringExtra("INTENT_KEY_WEB_TITLE"))//标题
                intent.putExtra("INTENT_KEY_WEB_URL", getIntent().getStringExtra("INTENT_KEY_WEB_URL"))//链接地址
                startActivity(intent)
                finish()
            } else if (TextUtils.isEmpty(UserInfoManageUtil.getAdImagerPath())) {
                intentAppMainActivity()
            } else {
                // The ad screen opens only if the stored path points to an existing, non-empty
                // file, so a missing or empty download falls back to the main screen.
                val file = File(UserInfoManageUtil.getAdImagerPath())
                if (file.exists() && file.length() > 0) {
                    val intent = Intent()
                    intent.setClass(this@WelcomeActivity, AdvertisementActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    intentAppMainActivity()
                }
            }
        }
    }

    private fun gotoH5Main() {
        val intent = Intent(this@WelcomeActivity, IPadHomeWebDetailActivity::class.java)
        // Opens the tablet home web page at AppMainApi.padH5Url and finishes the splash so Back
        // does not return to it.
        intent.putExtra("INTENT_KEY_WEB_URL", AppMainApi.padH5Url)
        startActivity(intent)
        finish()
    }

    private fun intentLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and removes the
        // activities above it, so no second copy is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun intentAppMainActivity() {
        val intent = Intent(this@WelcomeActivity, AppMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
