/*
 * Lists the videos for one court, taking the title, courtId and recordId from the launching
 * intent. initData builds the adapter, shows an empty list and asks MineHttpServer for data. The
 * result arrives later through the base class callbacks getData, getBadCode or onHttpFailure, not
 * as a return value. Pull-to-refresh sends the same request object again. Each of the three
 * callbacks stops the refresh spinner.
 */
package cc.vv.scoring.mine.activity

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoCourtAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineVideoVenueDelegate
import cc.vv.scoring.mine.module.bean.MineVideoCourtListObj
import cc.vv.scoring.mine.module.req.MineVideoCourtRequestObj
import cc.vv.scoring.mine.module.res.MineVideoCourtResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList

class MineVideoVenueActivity : BaseActivityMVP<MineVideoVenueDelegate>() {

    /**
     * Stays empty unless the intent carries "title". It is read once, when the adapter is built,
     * so it must be set before that point.
     */
    private var title = ""

    private var mAdapter : MineVideoCourtAdapter ? = null

    private var mListVideo : ArrayList<MineVideoCourtListObj>? = null

    /**
     * This one object is reused for every refresh, and its ids are set only in initData.
     */
    private var request = MineVideoCourtRequestObj()

    override fun initData() {
        if(intent.getStringExtra("title") !=null){
            title = intent.getStringExtra("title")
            findViewById<BaseTopBarView>(R.id.video_venue_layout)?.setTitle(title)
        }

        findViewById<BaseTopBarView>(R.id.video_venue_layout)?.setEventInterface(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }

        })

        mListVideo = arrayListOf()

        mAdapter = MineVideoCourtAdapter(R.layout.adapter_video_court_layout,title)

        viewDelegate?.setRecyclerViewAdapter(mAdapter)

        // Shows the still-empty list before any response arrives.
        viewDelegate?.setAdapterData(mAdapter, mListVideo)

        if(intent.getStringExtra("courtId")!=null){
            request.courtId = intent.getStringExtra("courtId")
        }

        if(intent.getStringExtra("recordId")!=null){
            request.recordId = intent.getStringExtra("recordId")
        }

        // Fire-and-forget: the data comes back through getData below.
        MineHttpServer.getVideoVenueList(request)


    }

    override fun bindEvenListener() {

        findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Load-more is switched off while a refresh is in flight.
                mAdapter?.setEnableLoadMore(false)
                MineHttpServer.getVideoVenueList(request)
            }
        })
    }

    override fun getDelegateClass(): Class<MineVideoVenueDelegate> {

        return MineVideoVenueDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {

        return MineBinder()
    }

    /**
     * The spinner is stopped before the type check, so it stops even for other response types or
     * null data. A response with null data leaves the current list as it is. Otherwise the list is
     * cleared and refilled, replacing the old items rather than appending to them.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        if(obj is MineVideoCourtResponseObj){
            val responseObj = obj
            if(responseObj.data == null){
                return
            }
            mListVideo?.clear()

            mListVideo?.addAll(responseObj.data)

            viewDelegate?.setAdapterData(mAdapter, mListVideo)

        }

    }

    /**
     * Called for a response the server marks as bad. It shows the server's statusMessage as a
     * short toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * A transport failure only stops the spinner and leaves the current list on screen.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
    }

}
