/*
 * Plays one video full screen and lets the user trim it only once a local copy exists. Setup reads
 * the path, title, stored record and id from the launching intent, then starts the player. It lays
 * out the edit controls by orientation and redoes that on every configuration change. Both edit
 * entry points lead to one check: a file already under the download folder opens the trimmer;
 * otherwise a confirm dialog appears, and its confirm message starts a download. Download
 * callbacks drive the shared loading flag and progress ring, and on success they save the record
 * and open the trimmer.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.BaseNewApplication
import cc.vv.baselibrary.R
import cc.vv.baselibrary.global.BCFileBasePath
import cc.vv.baselibrary.util.CommonUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.download.DownloadManager
import cc.vv.baselibrary.view.CircleProgressBar
import cc.vv.baselibrary.view.jzvd.JZVideoPlayer
import cc.vv.baselibrary.view.jzvd.JZVideoPlayerStandard
import cc.vv.lkbasecomponent.util.LKFileUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.dao.VideoDownloadActionDao
import cc.vv.scoring.mine.delegate.NormalVideoPlayDelegate
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean
import cc.vv.scoring.mine.server.MineHttpServer
import com.jaeger.library.StatusBarUtil
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Succeed

class NormalVideoPlayActivity : BaseActivityMVP<NormalVideoPlayDelegate>() {

    //视频播放控件
    private var jcVideoPlayerStandard: JZVideoPlayerStandard? = null
    //下载进度
    private var progressbar_DownLoad: CircleProgressBar? = null
    /**
     * Confirmation dialog built in initView; its button presses return as handler messages to
     * onHandleMsg, where only what 2 starts a download.
     */
    private var videoLoad: Dialog? = null
    //视频地址
    private var videoPath = ""
    //视频下载中
    private var isVideoLoading = false


    /**
     * Record forwarded to the trimmer and saved after a download; it stays a fresh empty bean when
     * the intent has no videoSqlite extra, and that bean is then filled and stored.
     */
    private var videoDownloadBean = MineVideoTrimmerTabBean()

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // In landscape the edit bar is hidden and the player's fullscreen button becomes the edit
        // entry with a swapped icon; portrait shows the bar and hides the button, and any other
        // orientation value changes nothing.
        if(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewDelegate?.getView<RelativeLayout?>(R.id.video_edit_layout)?.setVisibility(View.GONE)
            // 全屏按钮显示为编辑按钮
            jcVideoPlayerStandard?.fullscreenButton?.setVisibility(View.VISIBLE)
            jcVideoPlayerStandard?.fullscreenButton?.setImageResource(R.drawable.icon_video_edit)
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewDelegate?.getView<RelativeLayout?>(R.id.video_edit_layout)?.setVisibility(View.VISIBLE)
            // 全屏按钮隐藏
            jcVideoPlayerStandard?.fullscreenButton?.setVisibility(View.GONE)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before the base setup runs and is cleared again in onDestroy.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.initView(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        // The dialog gets this activity's handler, so its buttons come back through onHandleMsg.
        videoLoad = LKDialogUtil.getVideoDownLoadDialog(this, true, "下载视频", "您必须下载本段视频后才能进行编辑，确定下载吗？", getHandler(), 2)
    }

    override fun initData() {
        // Without a VideoPath extra the path stays empty, which later makes the edit check fall
        // through to the parse-failure toast.
        if (intent.getStringExtra("VideoPath") != null)
            videoPath = intent.getStringExtra("VideoPath")

        if (intent.getSerializableExtra("videoSqlite") != null)
            videoDownloadBean = intent.getSerializableExtra("videoSqlite") as MineVideoTrimmerTabBean

        // Player and progress ring exist only after these delegate lookups; every later use goes
        // through safe calls, so a missing view is silently skipped.
        jcVideoPlayerStandard = viewDelegate?.getView(R.id.jps_player_playing)
        progressbar_DownLoad = viewDelegate?.getView(R.id.progressbar)
        // 设置视频路径
        jcVideoPlayerStandard?.setUp(videoPath, 2, this, "")
        // Set video play title.
        if (intent.getStringExtra("VideoTitle") != null)
            jcVideoPlayerStandard?.titleTextView?.text = intent.getStringExtra("VideoTitle")
        jcVideoPlayerStandard?.videoCurrentTime?.visibility = View.GONE
        //隐藏缩略图
        jcVideoPlayerStandard?.thumbImageView?.visibility = View.GONE
        // “返回键”点击监听事件
        jcVideoPlayerStandard?.backButton?.setOnClickListener {
            onBackPressed()
        }
        //获取设备的当前配置
        val configuration = resources.configuration
        val ori = configuration.orientation
        // Same layout choice as onConfigurationChanged, applied once for the orientation the
        // activity starts in.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            viewDelegate?.getView<RelativeLayout?>(R.id.video_edit_layout)?.setVisibility(View.GONE)
            // 全屏按钮显示为编辑按钮
            jcVideoPlayerStandard?.fullscreenButton?.setVisibility(View.VISIBLE)
            jcVideoPlayerStandard?.fullscreenButton?.setImageResource(R.drawable.icon_video_edit)
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            viewDelegate?.getView<RelativeLayout?>(R.id.video_edit_layout)?.setVisibility(View.VISIBLE)
            jcVideoPlayerStandard?.fullscreenButton?.setVisibility(View.GONE)
        }
        //隐藏电量显示
        jcVideoPlayerStandard?.batteryLevel?.visibility = View.GONE
        // 视频播放
        jcVideoPlayerStandard?.startVideo()

        // The server request is issued only when a videoId extra is present; nothing here reads
        // its result.
        if (intent.getStringExtra("videoId") != null)
            MineHttpServer.videoPathDownLoad(intent.getStringExtra("videoId"))

        // On a playback error only the edit bar is hidden; the landscape fullscreen button keeps
        // its edit role.
        jcVideoPlayerStandard?.getVideoState(object : JZVideoPlayerStandard.VideoPlayState{
            override fun onVideoErrorState() {
                //播放出错时隐藏编辑栏
                viewDelegate?.getView<RelativeLayout>(R.id.video_edit_layout)?.setVisibility(View.GONE)
            }
        })

        // The fullscreen button and the edit image both route to the same download-or-trim check.
        jcVideoPlayerStandard?.fullscreenButton?.setOnClickListener {
            setVideoTrimmerIntent()
        }
        viewDelegate.getView<ImageView>(R.id.video_edit_image).setOnClickListener{
            setVideoTrimmerIntent()
        }

    }

    /**
     * 视频编辑跳转
     */
    private fun setVideoTrimmerIntent() {
        // While a download is reporting progress the flag is true, and entry is refused with a
        // toast.
        if (isVideoLoading) {
            LKToastUtil.showToastShort("视频正在下载")
        } else {
            MobclickAgent.onEvent(this, "163_trimmer_video_onClick")
            // 传值跳转视频编辑页面
            val videoName = videoPath.substring(maxOf(videoPath.lastIndexOf("/"), 0))
            val DOWNLOAD_VIDEO_PATH = BCFileBasePath.DOWNLOAD_VIDEO_PATH
            val accountId = UserInfoManageUtil.getPhoneUserInfo().client.account
            val localVideoPath = "$DOWNLOAD_VIDEO_PATH/${accountId}${videoName}"
            Log.d("zgcDownload", "=====Dialog========$localVideoPath")
            // An empty name skips both the file check and the dialog.
            if (videoName.length > 0) {
                if (LKFileUtil.fileIsExists(localVideoPath)) {
                    val intent = Intent()
                    intent.setClass(this, VideoTrimmerActivity::class.java)
                    intent.putExtra("trimmerPath", localVideoPath)
                    intent.putExtra("videoSqlite", (videoDownloadBean) as Serializable)
                    // Play type is forwarded from the launching intent, defaulting to 0.
                    intent.putExtra("videoPlayType", this@NormalVideoPlayActivity.intent.getIntExtra("videoPlayType", 0))
                    //                跳转Video Trimmer
                    startActivity(intent)
                } else {
                    // No local copy yet, so the user is asked before any download starts.
                    videoLoad?.show()
                }
            } else {
                LKToastUtil.showToastShort("文件解析失败,请重新下载")
            }
        }
    }

    //用户提示框点击事件
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // Message 1 only closes the dialog; message 2 closes it and downloads videoPath; any other
        // what is ignored after the base handling.
        when (msg?.what) {
        //取消点击
            1 -> videoLoad?.dismiss()
        //确定点击
            2 -> {
                videoLoad?.dismiss()
                DownloadManager.downloadVideo(videoPath, this@NormalVideoPlayActivity, object : DownloadManager.DownLoadInterface {
                    override fun downLoadStatus(status: zlc.season.rxdownload3.core.Status, filePath: String) {
                        when (status) {
                            is Failed -> {
                                Log.d("下载状态", "下载失败")
                                isVideoLoading = false
                                progressbar_DownLoad?.visibility = View.GONE
                                LKToastUtil.showToastShort("下载失败")
                            }
                            is Downloading -> {
                                isVideoLoading = true
                                progressbar_DownLoad?.visibility = View.VISIBLE
                                // percent() is a string such as 42.50%; the sign is stripped, it
                                // parses to 42.5 and is truncated to 42 for the ring.
                                val progress = status.percent().replace("%", "").toDouble()
                                progressbar_DownLoad?.setVideoDownloadProgress(progress.toInt())
                                Log.d("下载状态", "正在下载===${progress.toInt()}%")
                            }
                            is Succeed -> {
                                Log.d("下载状态", "下载完成")
                                // Success acts only after at least one Downloading update has set
                                // the flag; clearing it first means a repeated Succeed does
                                // nothing.
                                if (isVideoLoading) {
                                    isVideoLoading = false
                                    progressbar_DownLoad?.setVideoDownloadProgress(100)
                                    progressbar_DownLoad?.visibility = View.GONE
                                    videoDownloadBean?.videoAddress = filePath
                                    Log.d("zgcDownload", "=====filePath========$filePath")
                                    videoDownloadBean?.userId = UserInfoManageUtil.getUserId()
                                    // The bean gets the downloaded file path and the current user
                                    // id before it is inserted or updated.
                                    VideoDownloadActionDao.getInstance().insertOrUpdate(videoDownloadBean)
                                    // The foreground result is only logged; the trimmer opens only
                                    // when isActivityTop reports this activity on top, otherwise
                                    // the record is still saved.
                                    val isForeground = CommonUtil.isForeground(BaseNewApplication.getApplication(), "NormalVideoPlayActivity")
                                    Log.d("zgcActivity", "Succeed===" + isForeground)
                                    if (CommonUtil.isActivityTop(NormalVideoPlayActivity::class.java, this@NormalVideoPlayActivity)) {
                                        val intent = Intent()
                                        intent.setClass(this@NormalVideoPlayActivity, VideoTrimmerActivity::class.java)
                                        intent.putExtra("trimmerPath", filePath)
                                        intent.putExtra("videoSqlite", videoDownloadBean as Serializable)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                    // Errors raised by the download call reset the same state as a Failed status.
                    override fun downLoadError(error: Any) {
                        Log.d("下载状态", "下载失败")
                        LKToastUtil.showToastShort("下载失败")
                        isVideoLoading = false
                        progressbar_DownLoad?.visibility = View.GONE
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Left empty because the listeners are attached in initData.
     */
    override fun bindEvenListener() {

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        try {
            // Player exceptions here are caught and printed so the lifecycle call still completes.
            JZVideoPlayer.goOnPlayOnResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        try {
            JZVideoPlayer.goOnPlayOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back never calls super; the player task and all videos are released on the UI thread
        // before finishing.
        runOnUiThread {
            jcVideoPlayerStandard?.setTask()
            JZVideoPlayer.releaseAllVideos()
            finish()
        }
    }

    override fun onDestroy() {
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Flag clearing and the GC request sit inside try so a failure there still reaches
            // super.onDestroy.
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        // Release is posted after super.onDestroy and repeats the release done when backing out.
        runOnUiThread{
           JZVideoPlayer.releaseAllVideos()
        }
    }

    /**
     * Tells the base class which delegate to create; the viewDelegate lookups above depend on it.
     */
    override fun getDelegateClass(): Class<NormalVideoPlayDelegate> {
        return NormalVideoPlayDelegate::class.java
    }

    /**
     * Binder handed to the base class; nothing in this activity calls it directly.
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

}
