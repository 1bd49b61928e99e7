/*
 * Lets the user trim a video and records the result. initData registers this activity as the
 * VideoTrimListener of the VideoTrimmerView. It loads the source from the "trimmerPath" extra and
 * takes an optional stored record from "videoSqlite". The view then drives the callbacks:
 * onStartTrim shows a progress dialog, and onFailure hides it with a toast. onFinishTrim fills and
 * saves the record, opens MineTrimmerCompleteActivity and closes. onCancel shows a confirmation
 * dialog, whose handler messages reach onHandleMsg.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log

import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.jzvd.JZVideoPlayer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.dao.VideoDownloadActionDao
import cc.vv.scoring.mine.delegate.VideoTrimmerDelegate
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean

import com.jaeger.library.StatusBarUtil

import interfaces.VideoTrimListener

import java.io.File

import view.VideoTrimmerView

/**
 * 视频裁剪
 */

class VideoTrimmerActivity : BaseActivityMVP<VideoTrimmerDelegate>(), VideoTrimListener {

    private var mProgressDialog: ProgressDialog? = null
    private var onBanckDialog: Dialog? = null
    private var videoTrimmer: VideoTrimmerView? = null
    /**
     * Starts as an empty record when no "videoSqlite" extra is given; onFinishTrim overwrites its
     * path, type, user and duration.
     */
    private var videoDownloadBean = MineVideoTrimmerTabBean()

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        StatusBarUtil.setTransparent(this)
    }

    override fun bindEvenListener() {

    }

    override fun getDelegateClass(): Class<VideoTrimmerDelegate> {
        return VideoTrimmerDelegate::class.java
    }

    override fun initData() {
        // The handler and the value 2 go to the dialog; onHandleMsg below only closes it on what
        // 1, and also releases the trimmer and finishes on what 2.
        onBanckDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true,
                "确定返回吗", "视频剪辑还未保存？", handler, 2)
        // The nullable cast leaves videoTrimmer null when the view is missing, so no listener is
        // set and no video is loaded.
        videoTrimmer = viewDelegate.getView(R.id.trimmer_view) as VideoTrimmerView?
        if (videoTrimmer != null) {
            videoTrimmer!!.setOnTrimVideoListener(this)
        }
        if (intent.getStringExtra("trimmerPath") != null) {
            val path = Uri.parse(intent.getStringExtra("trimmerPath"))
            videoTrimmer?.initVideoByURI(path)
        }

        // The empty default record is replaced only when the extra is present.
        if (intent.getSerializableExtra("videoSqlite") != null) {
            videoDownloadBean = intent.getSerializableExtra("videoSqlite") as MineVideoTrimmerTabBean
        }


    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1 -> onBanckDialog?.dismiss()
            2 -> {
                onBanckDialog?.dismiss()
                videoTrimmer?.onDestroy()
                finish()
            }
        }
    }

    override fun onFailure() {
        // Relies on onStartTrim having created the dialog first; the toast appears only while the
        // dialog is showing.
        if (mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
            LKToastUtil.showToastShort("视频裁剪失败！")
        }
    }

    override fun onStartTrim() {
        buildDialog("正在裁剪视频...")?.show()
    }

    override fun onFinishTrim(url: String?) {
        Log.d("zgcVideo", "url=====$url")
        if (mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        // The record stores the trimmed file path, type "2" and the current user's client id.
        videoDownloadBean.videoAddress = url
        videoDownloadBean.videoType = "2"
        val phoneUser = UserInfoManageUtil.getPhoneUserInfo()
        videoDownloadBean.userId = phoneUser.client.id
        // Duration is read only if the output file exists; otherwise the record keeps any earlier
        // videoTime.
        if (File(url).exists()) {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(url)
            // 播放时长单位为毫秒
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            mmr.release()
            if (duration != null) {
                // Integer division drops the fraction, so "125000" ms and "125999" ms both pass
                // "125" seconds to the formatter.
                val all_now = BaseTimeUtil.getSecondTransformationTime("" + java.lang.Long.parseLong(duration) / 1000)
                videoDownloadBean.videoTime = all_now
            }
        }
        // Saves the record whether or not a duration was read.
        VideoDownloadActionDao.getInstance().insertOrUpdate(videoDownloadBean)

        val intent = Intent()
        intent.setClass(this, MineTrimmerCompleteActivity::class.java)
        intent.putExtra("trimmerPath", url)
        startActivity(intent)

        // Releases all players on the UI thread before this screen exits.
        runOnUiThread {
            run {
                JZVideoPlayer.releaseAllVideos()
            }
        }
        // When the caller passed videoPlayType 1, exit gets 3; in every other case, including a
        // missing extra, it gets 2.
        if (this.intent.getIntExtra("videoPlayType", 0) == 1) {
            exit(3)
        } else {
            exit(2)
        }

        finish()
    }

    override fun onCancel() {
        onBanckDialog?.show()
    }

    /**
     * Keeps one dialog per activity: the first call creates and shows it, and later calls only
     * update its message before the caller shows it again.
     */
    private fun buildDialog(msg: String): ProgressDialog? {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this@VideoTrimmerActivity, "", msg)
        }
        mProgressDialog?.setMessage(msg)
        return mProgressDialog
    }

    /**
     * Pauses playback and marks the view to restore its state when the activity resumes.
     */
    protected override fun onPause() {
        super.onPause()
        if (videoTrimmer != null) {
            videoTrimmer!!.addAdapterList(false)
            videoTrimmer!!.onVideoPause()
            videoTrimmer!!.setRestoreState(true)
        }
    }

    override fun onDestroy() {
        // An exception while releasing bitmaps is only printed, so super.onDestroy still runs.
        try {
            if (videoTrimmer != null)
                videoTrimmer!!.setAdapterBitmapRelce()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()

    }
}
