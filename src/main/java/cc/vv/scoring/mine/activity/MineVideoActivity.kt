/*
 * Shows the user's videos in three pager tabs and keeps the tab headers, their indicator images
 * and the pager in step. initData builds the fragments in a fixed order:
 * MineDaiDownloadVideoFragment, then MineDownloadSuccessVideoFragment, then MineClipVideoFragment.
 * It hands them to the delegate through a JniViewPageAdapter. bindEvenListener maps header clicks
 * to pager positions 0 to 2, and maps page selection back to header state. onNewIntent can jump to
 * a page and refresh the clip list. Analytics events go through MobclickAgent, whose onResume and
 * onPause calls are paired in the matching lifecycle methods.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineVideoDelegate
import cc.vv.scoring.mine.fragment.MineClipVideoFragment
import cc.vv.scoring.mine.fragment.MineDaiDownloadVideoFragment
import cc.vv.scoring.mine.fragment.MineDownloadSuccessVideoFragment
import cc.vv.scoring.mine.view.MineViewPager

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class MineVideoActivity  : BaseActivityMVP<MineVideoDelegate>(){

    /**
     * The order of this list sets the pager index. The click handlers, onPageSelected and
     * setTextViewSelecte all hard-code 0, 1 and 2 against it.
     */
    private var mFragments: ArrayList<Fragment>? = null

    private var mAdapter: JniViewPageAdapter? = null

    /**
     * Kept as a field so onNewIntent can reach this fragment's refresh layout.
     */
    private var clipVideo : MineClipVideoFragment? = null


    /**
     * Makes setLoadPage run only the first time page 1 is selected. Nothing resets it while this
     * activity instance lives.
     */
    private var isLoadSuccess = false


    private var daiDownload : MineDaiDownloadVideoFragment? = null
    private var downloadSuccess : MineDownloadSuccessVideoFragment?= null

    override fun initData() {

        findViewById<BaseTopBarView>(R.id.video_TopBar)?.setTitle("我的视频")
        findViewById<BaseTopBarView>(R.id.video_TopBar)?.setEventInterface(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }

        })

        mFragments = arrayListOf()

        daiDownload = MineDaiDownloadVideoFragment()
        downloadSuccess = MineDownloadSuccessVideoFragment()
        clipVideo = MineClipVideoFragment()

        // Reordering these adds changes which fragment each header index opens.
        mFragments?.add(daiDownload!!)
        mFragments?.add(downloadSuccess!!)
        mFragments?.add(clipVideo!!)

        mAdapter = JniViewPageAdapter(supportFragmentManager,mFragments!!)

        viewDelegate?.setAdapterData(mAdapter!!)

        LKPermissionUtil.getInstance().requestMorePermission(this)
    }

    override fun getDelegateClass(): Class<MineVideoDelegate> {
        return MineVideoDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun bindEvenListener() {
        // Only the text status is set for tab 0 here. The indicator images keep their layout state
        // until a header is clicked or a page is selected.
        viewDelegate?.setTextStatus(0)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // A header click moves the pager and also updates the indicators and logs that tab's
            // analytics event.
            viewDelegate?.setViewPagerPos(0)
            setTextViewSelecte(0)
        },R.id.rl_daiDownloaded)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        },R.id.rl_DownloadedSuccess)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(2)
            setTextViewSelecte(2)
        },R.id.rl_clip)

        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs when the pager reports a newly selected page. It syncs the header text and
            // indicators to the page.
            override fun onPageSelected(position: Int) {
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                // The downloaded page is loaded lazily the first time it is shown
                if(!isLoadSuccess&& position == 1){
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }

            }

        })

    }

    /**
     * setIntent makes later getIntent calls return this new intent. The "videoPage" extra must
     * parse as an integer: for example, "2" opens the clip tab, while a non-numeric value makes
     * toInt throw NumberFormatException.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if(intent?.getStringExtra("videoPage")!=null){
            runOnUiThread {
                viewDelegate?.setViewPagerPos(intent.getStringExtra("videoPage").toInt())
                // The clip fragment refreshes whichever page was requested. The safe call skips
                // the refresh while its layout is null.
                clipVideo?.refresh_layout?.autoRefresh()
            }

        }
    }




    /**
     * Logs one analytics event per tab and shows only that tab's indicator image. Any value other
     * than 0, 1 or 2 does nothing.
     */
    fun setTextViewSelecte(i:Int){
        when(i){
            0->{
                MobclickAgent.onEvent(this,"159_daiDownloaded_onclick")
                findViewById<ImageView>(R.id.iv_daiDownloaded)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_DownloadedSuccess)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_clip)?.visibility = View.INVISIBLE
            }
            1->{
                MobclickAgent.onEvent(this,"160_downloaded_success_onclick")
                findViewById<ImageView>(R.id.iv_daiDownloaded)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_DownloadedSuccess)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_clip)?.visibility = View.INVISIBLE
            }
            2->{
                MobclickAgent.onEvent(this,"161_clip_onclick")
                findViewById<ImageView>(R.id.iv_daiDownloaded)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_DownloadedSuccess)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_clip)?.visibility = View.VISIBLE
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()

        // Paired with MobclickAgent.onPause below so the analytics library can track page
        // sessions.
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPause(this)
    }
}
