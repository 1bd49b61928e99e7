/*
 * Hosts an in-app web page in a Tencent X5 WebView and exposes a JavaScript bridge named
 * ScoringJSInterface that lets the page ask for native pickers, title and toolbar changes, user
 * info, logout and head-image upload. Each bridge call only stores its arguments in activity
 * fields and posts a numbered message, so onHandleMsg does the native work outside the bridge
 * call. Replies reach the page by loading a stored JS snippet after swapping its placeholder for
 * JSON or a number. Results from the picker dialogs, the province/city listener, activity results,
 * broadcasts and HTTP responses in getData feed back into the same handler, so a reply needs its
 * snippet field set by an earlier bridge call.
 */
package cc.vv.scoring.activity.pad

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import cc.vv.baselibrary.api.BaseUrl
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.BCFileBasePath
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.NoDoubleClickUtils
import cc.vv.baselibrary.util.ParseFilePath
import cc.vv.baselibrary.util.ProvincesCitiyUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterIntentUtil
import cc.vv.baselibrary.util.toast
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.delegate.IPadHomeWebDetailActivityDelegate
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.module.req.FileUpRequestObj
import cc.vv.scoring.mine.module.res.FileUpResponseObj
import cc.vv.scoring.module.bean.CityObj
import cc.vv.scoring.module.bean.HeadSelectImgObj
import cc.vv.scoring.module.bean.SingleChooseDataObj
import cc.vv.scoring.module.resp.BeginGameResponseObj
import cc.vv.scoring.server.AppHomeServer
import cc.vv.scoring.server.ChooseHeadOperationServer
import cc.vv.scoring.server.ResourceChooseServer
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import java.io.Serializable
import me.jessyan.autosize.internal.CancelAdapt

class IPadHomeWebDetailActivity : BaseActivityMVP<IPadHomeWebDetailActivityDelegate>(),
    ProvincesCitiyUtil.OnProvinceCityListener, CancelAdapt {

    /**
     * Registered in initData for two actions and unregistered in onDestroy.
     */
    private var myReceiver: MyBroadCast? = null
    private var webView: BtWebView? = null
    private var mJsInterface: JSInterface? = null
    /**
     * True only after the page calls setMianHomePage with "0"; it turns on the double-press exit
     * in onKeyDown.
     */
    private var homePage: Boolean = false
    /**
     * Time of the last back press on the home page, compared against a 2000 ms window.
     */
    private var lastBackPressTime: Long = 0
    private var titleContent: String? = null
    /**
     * "1" shows the right toolbar icon; "0" or any other value hides it.
     */
    private var rightPicType: String? = "0"
    private var isMainPage: String? = "0"
    /**
     * Script loaded when the right toolbar icon is tapped, supplied together with rightPicType.
     */
    private var webJs: String? = null
    private var userInfoJs: String? = null
    private var chooseTimeJs: String? = null
    private var chooseTitle: String ="类型选择"
    private var singleJs: String? = null
    private var addressJs: String? = null
    private var headJs: String? = null
    /**
     * Raw JSON array from chooseSingleData, parsed into jsonArray when message 15 runs.
     */
    private var singleJsonData: String? = null
    private var chooserHeadImg: ChooserHeadImg? = null
    /**
     * Holds only entries with non-empty names, so a position picked in the wheel dialog indexes
     * straight into this list.
     */
    private var jsonArray: ArrayList<SingleChooseDataObj>? = null

    override fun initData() {
        jsonArray = ArrayList()
        // Clients are handed to the delegate before any URL is set, so progress and link handling
        // cover the first page load.
        viewDelegate?.initWebClient(MyWebViewClient(), MyWebCromeClient())
        myReceiver = MyBroadCast()
        chooserHeadImg = ChooserHeadImg(this, handler)
        val filter = IntentFilter()
        filter.addAction("BROADCAST_IMGHEAD_UPSUCCESS")
        filter.addAction("BROADCAST_CLOSE_TWO")
        registerReceiver(myReceiver, filter)

        var url: String? = null
        // A failure while reading the extra leaves url null, and then no page is loaded.
        try {
            url = intent.getStringExtra("INTENT_KEY_WEB_URL")
        } catch (e: Exception) {
        }
        if (!TextUtils.isEmpty(url)) {
            viewDelegate?.setWebViewUrl(url!!)
        }
        webView = viewDelegate.getWebView()
        mJsInterface = JSInterface()
        // The page reaches every JSInterface method under this name.
        webView?.addJavascriptInterface(mJsInterface, "ScoringJSInterface")
        // The listener is set before init, so province and city results from the dialog reach
        // getProvinceCity.
        ProvincesCitiyUtil.getInstance().setProvinceCityListener(this)
        ProvincesCitiyUtil.getInstance().init(this, null)
    }

    /**
     * Wraps the chosen province and city in a CityObj and sends its JSON to the snippet stored by
     * chooseAddress; if the page never supplied one, the choice is dropped.
     */
    override fun getProvinceCity(
        provinceName: String?,
        provinceId: String?,
        cityName: String?,
        cityId: String?
    ) {
        val obj = CityObj()
        obj.proviceName = provinceName
        obj.proviceId = provinceId
        obj.cityName = cityName
        obj.cityId = cityId
        if (!TextUtils.isEmpty(addressJs)) {
            val value = addressJs?.replace("->path<-", LKJsonUtil.objConversionJsonString(obj))
            webView?.loadUrl(value)
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Runs the script the page supplied through setRightPictype.
            webView?.loadUrl(webJs)
        }, R.id.tv_awh_rigImage)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Moves back only within WebView history; with no history the tap does nothing.
            val canGoBack = webView?.canGoBack()
            if (canGoBack!!) {
                webView?.goBack()
            }
        }, R.id.rl_awh_goBack)
    }

    override fun getDelegateClass(): Class<IPadHomeWebDetailActivityDelegate> {
        return IPadHomeWebDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    // Messages are posted from the JS bridge; the page's callback JS carries a "->path<-" placeholder for the result.
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            10 -> {
                viewDelegate?.setTitle(titleContent)
            }
            11 -> {
                when (rightPicType) {
                    "0" -> {
                        viewDelegate?.setRightIcon(false)
                    }
                    "1" -> {
                        viewDelegate?.setRightIcon(true)
                    }
                    else -> {
                        viewDelegate?.setRightIcon(false)
                    }
                }
            }
            12 -> {
                // Any value other than "0", including null, turns the main back button on.
                if (isMainPage == "0") {
                    viewDelegate?.setMainBack(false)
                } else {
                    viewDelegate?.setMainBack(true)
                }
            }
            13 -> {
                // Opens a date-time picker whose choice returns as message 14 with a formatted
                // string.
                ResourceChooseServer.chooseData(this, handler, 14, 3)
            }
            14 -> {
                val time = msg.obj as String
                val timeLong = LKTimeUtil.getInstance().getLongTime(time, "yyyy-MM-dd HH:mm")
                // Rejects times more than a minute in the past. With the clock at 10:00:30, a pick
                // of 09:59 gives 10:00:00 and is refused; a pick of 10:00 gives 10:01:00 and
                // passes. A refusal shows a toast and reopens the picker.
                if (timeLong + 60000 < System.currentTimeMillis()) {
                    LKToastUtil.showToastShort("不能选择过去的时间")
                    ResourceChooseServer.chooseData(this, handler, 14, 3)
                    return
                }
                if (!TextUtils.isEmpty(chooseTimeJs)) {
                    // The page receives the chosen time as epoch milliseconds.
                    val value = chooseTimeJs?.replace(
                        "->path<-",
                        timeLong.toString()
                    )
                    webView?.loadUrl(value)
                }
            }


            15 -> {
                // Cleared first so entries from an earlier call never mix with the new list.
                jsonArray?.clear()
                try {
                    val dataArray = LKJsonUtil.jsonToArrayList<SingleChooseDataObj>(
                        singleJsonData,
                        SingleChooseDataObj::class.java
                    )
                    if (dataArray != null) {
                        val size = dataArray.size
                        for (i in 0 until size) {
                            // Drops nameless entries so wheel positions and list indices stay the
                            // same. With names A, empty and B, the wheel shows A and B, and
                            // picking position 1 returns B.
                            if (!TextUtils.isEmpty(dataArray[i].name)) {
                                jsonArray!!.add(dataArray[i])
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
                val arrayData = ArrayList<String>()
                for (i in 0 until jsonArray!!.size) {
                    arrayData.add(jsonArray!![i].name!!)
                }
                // If parsing fails or every name is empty, no dialog opens and the page gets no
                // reply.
                if (arrayData.size > 0) {
                    ResourceChooseServer.getWheelerWayDialog(
                        this,
                        chooseTitle,
                        handler,
                        16,
                        arrayData
                    )
                }
            }
            16 -> {
                // The wheel dialog sends back the chosen position, which indexes the filtered
                // jsonArray.
                val i = msg.obj as Int
                val any = jsonArray?.get(i)
                if (null != any) {
                    val value = singleJs!!.replace(
                        "->path<-",
                        LKJsonUtil.objConversionJsonString(any)
                    )
                    webView?.loadUrl(value)
                }

            }
            5 -> {
                var value : String ?=null
                // The stored pad user info goes to the page as JSON in the snippet from
                // getUserToken.
                val userInfoObj = UserInfoManageUtil.getUserInfoPad()
                if (null != userInfoJs) {
                    value = userInfoJs?.replace(
                        "->path<-",
                        LKJsonUtil.objConversionJsonString(userInfoObj)
                    )
                }
                webView?.loadUrl(value)
            }
            20 -> {
                // The choice comes back through getProvinceCity, not through this handler.
                ProvincesCitiyUtil.getInstance().showDialog()
            }
            21 -> {
                // Logout: closes the app's screens, clears the stored user info, token and login
                // keys, then opens the login screen.
                exitApp()
                LKPrefUtil.clearSP(
                    UserInfoSharePreKey.USERINFO_DATA, "TOKEN",
                    UserInfoSharePreKey.LOGIN_INFO
                )
                RouterIntentUtil.getInstance().intentLoginActivity(this)
            }
            22 -> {
                // The picked image comes back in onActivityResult, which starts cropping.
                ChooseHeadOperationServer.openPic(this)
            }
            23 -> {
                // Uploads the head image from a fixed cache path, which is why a broadcast and not
                // a file path triggers this step; the reply arrives in getData as a
                // FileUpResponseObj.
                val url =
                    BCFileBasePath.PATH_CACHE_IMG + "/yunjing/" + BCFileBasePath.PATH_HEADIMG
                var fileImgRequestObj = FileUpRequestObj()
                val file = File(url)
                fileImgRequestObj.file = file
                BaseHttpRequest.postFileRequest(
                    MineApi.fileUpload, fileImgRequestObj,
                    FileUpResponseObj::class.java, true
                )
            }
            24 -> {
                // The uploaded image's address from the server, wrapped in a HeadSelectImgObj for
                // the snippet from chooseHeadImg.
                val headImg = msg.obj as String
                if (!TextUtils.isEmpty(headJs)) {
                    val obj = HeadSelectImgObj()
                    obj.headUrl = headImg
                    val value = headJs?.replace(
                        "->path<-",
                        LKJsonUtil.objConversionJsonString(obj)
                    )
                    webView?.loadUrl(value)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 201 is the IPadOperationActivity opened from getData; result code 202 from it
        // moves the page back one step.
        if (requestCode == 201 && resultCode == 202) {
            webView?.goBack()
        } else {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Any successful result that carries data is handed to the delegate along with
                    // chooserHeadImg.
                    viewDelegate?.setImage(chooserHeadImg,requestCode,resultCode,data)
                }
                // From the image selector, only the first selected path is used: it is turned into
                // a Uri and cropped by chooserHeadImg.
                if (ImageSelector.REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
                    val pathList: ArrayList<String>? = data?.getStringArrayListExtra("selected_result")
                    if (pathList?.size!! > 0) {
                        var outputUri = Uri.fromFile(File(pathList[0]))
                        val uri = ParseFilePath.getUri(this, outputUri)
                        chooserHeadImg?.startPhotoZoom(uri, 110, this)
                    }

                }
            }
        }
    }


    /**
     * On the home page two back presses within 2000 ms exit; presses at 0 and 1500 ms exit, but at
     * 0 and 2500 ms the second press only restarts the window. Elsewhere back walks WebView
     * history before the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && homePage) {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                exitApp()
                finish()
                return true
            } else {
                "再按一次退出程序".toast()
                lastBackPressTime = System.currentTimeMillis()
                return false
            }
        }
        if (webView?.canGoBack()!!) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles only the two actions registered in initData; other intents are ignored.
     */
    inner class MyBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if ((intent?.action).equals("BROADCAST_IMGHEAD_UPSUCCESS")) {
                // Signals that the cropped head image is ready, so message 23 uploads it.
                handler.sendEmptyMessage(23)
            } else if (intent?.action.equals("BROADCAST_CLOSE_TWO")) {
                webView?.goBack()
            }

        }
    }


    /**
     * Routes HTTP results by type: a game start opens the operation screen for result 201, and a
     * file upload passes its data to message 24.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is BeginGameResponseObj) {
            var res = obj
            val data = res.data
            val intent = Intent()
            intent.setClass(this, IPadOperationActivity::class.java)
            // The game data rides as a Serializable extra under INTENT_KEY_TEAM_OBJ.
            intent.putExtra("INTENT_KEY_TEAM_OBJ", data as Serializable?)
            startActivityForResult(intent, 201)

        } else if (obj is FileUpResponseObj) {
            val result = obj.data
            val message = Message()
            message.what = 24
            message.obj = result
            handler.sendMessage(message)
        }
    }


    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The app's own pages load here, where the native bridge is; other sites open in the browser.
            if (BaseUrl.isH5Page(url)) view?.loadUrl(url) else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        override fun onReceivedSslError(
            view: WebView?,
            sslErrorHandler: SslErrorHandler,
            error: SslError?
        ) {
            // Any certificate error cancels the load, so the page is not shown.
            sslErrorHandler.cancel()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    private inner class MyWebCromeClient : WebChromeClient() {
        /**
         * Hides the progress bar at 100 and otherwise shows it with the current value.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView = viewDelegate?.porgressView
            if (newProgress == 100) {
                porgressView?.visibility = View.GONE
            } else {
                porgressView?.visibility = View.VISIBLE
                porgressView?.setProgress(newProgress)
            }
        }

    }

    /**
     * Methods called by page scripts; each stores its arguments in the activity and posts a
     * message so onHandleMsg does the work.
     */
    private inner class JSInterface {

        @JavascriptInterface
        fun startPlaying(competitionIdStr: String) {
            // Starts the game for the given competition id; the result is handled in getData when
            // it arrives as a BeginGameResponseObj.
            AppHomeServer.startGame(competitionIdStr)
        }


        @JavascriptInterface
        fun setTitle(title: String) {
            this@IPadHomeWebDetailActivity.titleContent = title
            handler.sendEmptyMessage(10)
        }

        @JavascriptInterface
        fun setRightPictype(type: String?, js: String?) {
            this@IPadHomeWebDetailActivity.rightPicType = type
            this@IPadHomeWebDetailActivity.webJs = js
            handler.sendEmptyMessage(11)

        }

        @JavascriptInterface
        fun setMianHomePage(type: String?) {
            // "0" marks the home page, enabling the double-press exit and hiding the main back
            // button through message 12.
            this@IPadHomeWebDetailActivity.homePage = ("0" == type)
            this@IPadHomeWebDetailActivity.isMainPage = type
            handler.sendEmptyMessage(12)
        }

        @JavascriptInterface
        fun getUserToken(js: String) {
            this@IPadHomeWebDetailActivity.userInfoJs = js
            handler.sendEmptyMessage(5)
        }

        @JavascriptInterface
        fun choosePlayingTime(js: String) {
            this@IPadHomeWebDetailActivity.chooseTimeJs = js
            handler.sendEmptyMessage(13)
        }


        @JavascriptInterface
        fun chooseSingleData(json: String, title: String, js: String) {
            this@IPadHomeWebDetailActivity.singleJsonData = json
            this@IPadHomeWebDetailActivity.chooseTitle = title
            this@IPadHomeWebDetailActivity.singleJs = js
            handler.sendEmptyMessage(15)
        }


        @JavascriptInterface
        fun chooseAddress(js: String) {
            this@IPadHomeWebDetailActivity.addressJs = js
            handler.sendEmptyMessage(20)
        }

        @JavascriptInterface
        fun exitLogin() {
            handler.sendEmptyMessage(21)
        }

        @JavascriptInterface
        fun chooseHeadImg(js: String) {
            // Repeat calls within the double-click window are ignored, so the picker does not open
            // twice.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                this@IPadHomeWebDetailActivity.headJs = js
                handler.sendEmptyMessage(22)

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (myReceiver != null) {
            // Balances the registerReceiver call made in initData.
            unregisterReceiver(myReceiver)
        }
        // Releases the province/city helper set up for this activity in initData.
        ProvincesCitiyUtil.getInstance().release(this)
    }
}
