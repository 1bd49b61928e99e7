/*
 * Plays a trimmed video whose path arrives as the "trimmerPath" extra and offers two ways to share
 * it through WeChat. initView inflates a separate share layout into share_dialog. initData looks
 * up the layout views, titles the bar, registers the file with the media scanner and starts
 * playback. bindEvenListener checks once whether WeChat is installed and wires the chat and
 * moments entries. Chat sharing sends an ACTION_SEND video intent aimed at WeChat's ShareImgUI,
 * while the moments entry shows the dialog, whose button leaves this screen and launches WeChat.
 * Every exit path runs through onBackPressed, which finishes and opens MineVideoActivity.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.jzvd.JZVideoPlayer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTrimmerCompleteDelegate
import com.umeng.analytics.MobclickAgent
import view.ZVideoView

class MineTrimmerCompleteActivity : BaseActivityMVP<MineTrimmerCompleteDelegate>() {
    /**
     * 视频路径
     */
    private var videoPath = ""
    /**
     * 视频播放view
     */
    private var mVideoView: ZVideoView? = null

    /**
     * 分享的显示框
     */
    private var share_dialog: Dialog? = null

    /**
     * 取消分享显示框
     */
    private var close_dialog: ImageView? = null
    /**
     * 微信聊天 分享按钮
     */
    private var share_image_wx: ImageView? = null

    /**
     * 标题栏
     */
    private var trimmer_topBar: BaseTopBarView? = null

    /**
     * 朋友圈分享
     */
    private var game_circle_share_layout: RelativeLayout? = null

    /**
     * 微信分享
     */
    private var weiXin_share_layout: RelativeLayout? = null


    private var thumbImage: Bitmap? = null

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A null parent is passed because this view becomes the dialog's content rather than part
        // of the activity layout.
        val inflate = LayoutInflater.from(this).inflate(R.layout.activity_dialog_share, null)
        close_dialog=inflate.findViewById(R.id.dialog_share_close) as ImageView?
        share_image_wx=inflate.findViewById(R.id.image_share_wx) as ImageView?
        close_dialog?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (share_dialog!=null){
                    share_dialog?.dismiss()
                }
            }

        })
        // Order here: dismiss the dialog, leave via onBackPressed (finish plus MineVideoActivity),
        // then bring WeChat forward as a fresh task.
        share_image_wx?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (share_dialog!=null){
                    share_dialog?.dismiss()
                }
                onBackPressed()
                val intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm")
                val intent1 = Intent(Intent.ACTION_MAIN)
                intent1.addCategory(Intent.CATEGORY_LAUNCHER)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Only the component is taken from WeChat's launch intent; the intent started is a
                // new MAIN/LAUNCHER one with FLAG_ACTIVITY_NEW_TASK.
                intent1.setComponent(intent.getComponent())
                startActivity(intent1)
            }

        })
        // The click listeners above read share_dialog when clicked, so they see this instance even
        // though it is assigned after them.
        share_dialog =  LKDialogUtil.getDialog(this, inflate, R.style.Theme_dialog,true)
    }


    /**
     * 初始化数据
     */
    override fun initData() {
        // Called on the UI thread, this runs right away, so other JZVideoPlayer videos are
        // released before this screen's own player starts below.
        runOnUiThread {
            JZVideoPlayer.releaseAllVideos()
        }
        trimmer_topBar = viewDelegate?.getView(R.id.trimmer_topBar) as BaseTopBarView?
        game_circle_share_layout = viewDelegate?.getView(R.id.game_circle_share_layout) as RelativeLayout?
        weiXin_share_layout = viewDelegate?.getView(R.id.weiXin_share_layout) as RelativeLayout?
        mVideoView = viewDelegate?.getView(R.id.video_loader) as ZVideoView?
        trimmer_topBar?.setTitle("分享")
        trimmer_topBar?.setEventInterface(object : BaseTopBarView.EventInterface {

            override fun leftOnClick() {
                onBackPressed()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }

        })
        // Without the extra nothing plays, and videoPath keeps its initial value.
        if (getIntent().getStringExtra("trimmerPath") != null) {
            val trimmerPath = getIntent().getStringExtra("trimmerPath")
            videoPath = trimmerPath
            // The media-scanner broadcast asks the system to index the new file so other apps,
            // such as galleries and WeChat's picker, can list it.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)))
            mVideoView?.setVideoURI(Uri.parse(videoPath))
            mVideoView?.start()
            mVideoView?.requestFocus()
        }

    }


    /**
     * 绑定事件
     */
    override fun bindEvenListener() {
        // Checked once when listeners are bound; installing WeChat while this screen is open is
        // not seen until it is recreated.
        val isAvilible = LKAppUtil.getInstance().isWeixinAvilible(this)

        weiXin_share_layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isAvilible) {
                    LKToastUtil.showToastShort("您还未安装微信，请安装微信")
                } else {
                    MobclickAgent.onEvent(this@MineTrimmerCompleteActivity, "164_trimmer_video_share_weiXin_onClick")
                    val imageUri = Uri.parse("file://" + videoPath)
                    // Targets WeChat's share activity by explicit component, yet it is still
                    // wrapped in a chooser titled "分享视频" below.
                    val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                    val share = Intent()
                    share.setAction(Intent.ACTION_SEND)
                    share.setComponent(comp)
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Lets the receiving app read the file URI passed in EXTRA_STREAM.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.putExtra(Intent.EXTRA_STREAM, imageUri)
                    // A wildcard video MIME type is declared, while the stream URI points at the
                    // trimmed file.
                    share.setType("video/*")
                    startActivity(Intent.createChooser(share, "分享视频"))
                }
            }
        })
        game_circle_share_layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isAvilible) {
                    LKToastUtil.showToastShort("您还未安装微信，请安装微信")
                    return
                } else {
                    MobclickAgent.onEvent(this@MineTrimmerCompleteActivity, "165_trimmer_video_game_circle_share_onClick")
                    // The moments entry shares nothing itself; it only shows the dialog, whose
                    // WeChat button switches to WeChat.
                    share_dialog?.show()
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Restarts playback each time the screen returns to the foreground, including the first
        // resume after initData.
        playVideoOrPause()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * The top-bar back button, system back and the dialog's WeChat button all end here: this
     * screen finishes and MineVideoActivity opens with videoPage "2".
     */
    override fun onBackPressed() {
        finish()
        val intent = Intent()
        intent.setClass(this, MineVideoActivity::class.java)
        intent.putExtra("videoPage", "2")
        startActivity(intent)
    }

    private fun playVideoOrPause() {
        // Starts only when not already playing, so repeated resumes do not restart a running
        // video.
        if (!mVideoView!!.isPlaying()) {
            mVideoView?.start()
        }
    }

    /**
     * 绑定 mvp 中的 delegate
     */
    override fun getDelegateClass(): Class<MineTrimmerCompleteDelegate> {
        return MineTrimmerCompleteDelegate::class.java
    }

    /**
     * 绑定 mvp 中的 binder
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * The thumbnail bitmap is recycled, when one is set, before base teardown runs.
     */
    override fun onDestroy() {
        if (thumbImage != null) {
            thumbImage?.recycle()
        }
        super.onDestroy()
    }
}
