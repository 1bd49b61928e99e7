/*
 * Plays one video full-screen from the path and optional title in the intent extras, using the JZ
 * standard player. initData sets the player up, hides its fullscreen button, current-time label,
 * thumbnail and battery level, and starts playback. The player is paused and resumed with the
 * activity and released on back press and on destroy. The fullscreen button is hidden again after
 * rotation, since onConfigurationChanged hides it for both landscape and portrait.
 */
package cc.vv.scoring.mine.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import cc.vv.baselibrary.R
import cc.vv.baselibrary.view.jzvd.JZVideoPlayer
import cc.vv.baselibrary.view.jzvd.JZVideoPlayerStandard
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.TrimmerVideoPlayDelegate

import com.jaeger.library.StatusBarUtil

class TrimmerVideoPlayActivity : BaseActivityMVP<TrimmerVideoPlayDelegate>() {


    /**
     * Taken from the delegate in initData; it stays null before then, which is why every use is
     * null-checked.
     */
    private var jcVideoPlayerStandard: JZVideoPlayerStandard? = null

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(jcVideoPlayerStandard != null)
            jcVideoPlayerStandard!!.fullscreenButton?.visibility = View.GONE
        }else if(newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (jcVideoPlayerStandard != null)
            jcVideoPlayerStandard!!.fullscreenButton?.visibility = View.GONE
        }
    }
    /**
     * Stays empty if the intent has no VideoPath, and the empty path is still passed to setUp.
     */
    private var videoPath: String = ""

    override fun initView(bundle: Bundle?) {
        // This window flag is set before the base initView runs, and onDestroy clears the same
        // flag.
        this.window.setFlags(1024, 1024)
        super.initView(bundle)
        StatusBarUtil.setTransparent(this)
    }

    override fun initData() {
        if (intent.getStringExtra("VideoPath") != null) {
            videoPath = intent.getStringExtra("VideoPath")
        }
        jcVideoPlayerStandard = viewDelegate?.getView<JZVideoPlayerStandard>(R.id.jps_player_playing)
        jcVideoPlayerStandard?.setUp(videoPath, 2, this, "")
        if (intent.getStringExtra("VideoTitle") != null)
            jcVideoPlayerStandard?.titleTextView?.text = intent.getStringExtra("VideoTitle")
        jcVideoPlayerStandard?.videoCurrentTime?.visibility = View.GONE
        jcVideoPlayerStandard?.thumbImageView?.visibility = View.GONE
        // The player's own back button goes through onBackPressed, so both back paths release the
        // player the same way.
        jcVideoPlayerStandard?.backButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        val config = resources.configuration // 获取设置的配置信息
        val ori = config.orientation // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            jcVideoPlayerStandard?.fullscreenButton?.visibility = View.GONE
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            jcVideoPlayerStandard?.fullscreenButton?.visibility = View.GONE
        }
        jcVideoPlayerStandard?.batteryLevel?.visibility = View.GONE
        jcVideoPlayerStandard?.startVideo()
    }

    /**
     * super is not called; finish() comes only after all videos are released. Back presses arrive
     * on the main thread, so runOnUiThread runs the block at once.
     */
    override fun onBackPressed() {
        runOnUiThread {
            jcVideoPlayerStandard?.setTask()
            JZVideoPlayer.releaseAllVideos()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A failure while resuming or pausing playback is only printed, so it cannot crash the
        // activity.
        try {
            JZVideoPlayer.goOnPlayOnResume()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            JZVideoPlayer.goOnPlayOnPause()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // The flag is cleared and collection requested inside the try, so an error here still lets
        // super.onDestroy and the release run.
        try {
            this.window.clearFlags(1024)
            Runtime.getRuntime().gc()
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onDestroy()
        // Releases again, covering exits that do not go through onBackPressed.
        runOnUiThread {
            JZVideoPlayer.releaseAllVideos()
        }
    }

    override fun getDelegateClass(): Class<TrimmerVideoPlayDelegate> {
        return TrimmerVideoPlayDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun bindEvenListener() {

    }

}
