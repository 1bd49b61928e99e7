/*
 * Shows one team's player list with paging, pull-to-refresh and load-more, and lets the user
 * approve, reject or delete players. Every request goes out through MineHttpServer, and each reply
 * comes back into getData, getBadCode or onHttpFailure, where getData branches on the response
 * type. pageNo is shared paging state: refresh resets it to 1, onLoadMoreRequested increments it,
 * and a failed load-more rolls it back. statePlayer, playerId and playerPosition are set when an
 * action starts and are read when its reply arrives. A successful review reloads the list, while a
 * successful delete removes the row in place; both post a FragmentCornerMarkerObj on EventBus.
 */
package cc.vv.scoring.mine.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.MotionEvent
import android.view.View

import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.SwipeMenuLayout
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineWebDetailActivity
import cc.vv.scoring.mine.adapter.FragmentMyTeamPersionAdapter
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineMyTeamPersionFragmentDelegate
import cc.vv.scoring.mine.module.res.MineMyDeletePlayerResponseObj
import cc.vv.scoring.mine.module.res.MineMyReviewResponseObj
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj
import cc.vv.scoring.mine.module.res.MineTeamPersionResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 我的球队-球队球员
 */
class MineMyTeamPensionFragment : BaseFragmentMVP<MineMyTeamPersionFragmentDelegate>(),
        BaseQuickAdapter.RequestLoadMoreListener {


    private var mRefreshLayout: RefreshLayout? = null//下拉刷新和上拉加载控件
    private var mAdapter: FragmentMyTeamPersionAdapter? = null
    private var mDataList: ArrayList<MineTeamPersionListResponseObj>? = null
    private var centerOkAndCanCeDialog: Dialog? = null
    /**
     * Set from the teamId argument in initView, and sent with every list, review and delete
     * request and with each EventBus post.
     */
    private var id_2 :String? = ""   //teamId
    private var pageNo = 1
    /**
     * Fixed page size; comparisons against it decide whether another page is requested.
     */
    private val pageSize = 30

    private var playerId: String? = null //球员id
    private var playerPosition :Int? = null  //球员removePonsion
    private var isOneInto = false   //第一次加载时的处理
    /**
     * Stays -1 unless initView finds a logged-in player whose id differs from the manageId
     * argument, in which case it becomes 0. It is passed as the last argument of every list
     * request.
     */
    private var asmanageId :Int? = -1   //身份标识，默认-1，当前球员不是管理者时为0
    /**
     * Set when an action starts and copied into FragmentCornerMarkerObj.state when the matching
     * reply arrives.
     */
    private var statePlayer :Int? = null  //操作类型 1:同意 2:拒绝 3:删除

    override fun getDelegateClass(): Class<MineMyTeamPersionFragmentDelegate> {
        return MineMyTeamPersionFragmentDelegate::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Both arguments must be present; the !! throws if the fragment was created without
        // arguments.
        var teamId:String = arguments!!.getString("teamId")
        var managerId:String = arguments!!.getString("manageId")

        // Each link of the chain must be non-null and the id must differ; if any user info is
        // missing, asmanageId keeps -1.
        if (UserInfoManageUtil.getPhoneUserInfo() != null && UserInfoManageUtil.getPhoneUserInfo().player != null
                && UserInfoManageUtil.getPhoneUserInfo().player.id != null
                && UserInfoManageUtil.getPhoneUserInfo().player.id != managerId) {
            asmanageId = 0
        }

        id_2 = teamId

        // The adapter, the list and the first page request are created only once, while mAdapter
        // is still null.
        if (mAdapter == null) {
            mDataList = ArrayList()
            mDataList?.clear()
            // The adapter and the fragment share the same mDataList instance, so later changes to
            // it show up after a notify. The adapter is also given the handler, which lets it post
            // messages that arrive in onHandleMsg.
            mAdapter = FragmentMyTeamPersionAdapter(mDataList!!, getHandler()!!)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2,asmanageId!!)
        }

        // The confirm dialog is built once and shares the fragment's handler; it is only shown
        // later, from message 3.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(activity, true,
                "\u5220\u9664\u7403\u5458", "\u7403\u5458\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d,\u786e\u5b9a\u5220\u9664\u5417\uff1f", getHandler(),2)

    }

    override fun initData() {

    }


    override fun bindEvenListener() {
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            // Load-more is turned off during a refresh so that it does not run while page 1 is
            // being reloaded with pageNo reset.
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2,asmanageId!!)
        }

        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()


        // On finger-up anywhere in the list, any open swipe menu is closed. Returning false lets
        // the list still handle the touch normally.
        viewDelegate?.getRecyclerView()?.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    // 获取记录开启的侧滑菜单的viewcache
                    val viewCache = SwipeMenuLayout.getViewCache()

                    //有侧滑菜单开启时，关闭侧滑菜单
                    viewCache?.smoothClose()

                }
            }
            false
        }

        //子控件点击监听
        viewDelegate?.getRecyclerView()?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                var obj: MineTeamPersionListResponseObj = adapter!!.getItem(position) as MineTeamPersionListResponseObj
                when (view?.id) {
                //同意
                    R.id.adopt -> {
                        MobclickAgent.onEvent(activity, "111_MyTeamPersionFragment_adopt")//11开头为队员相关统计
                        // The second argument is 0 for approve and 1 for reject, and statePlayer
                        // records 1 or 2 to match.
                        MineHttpServer.getReviewPersion(obj.id!!, 0, id_2!!)
                        statePlayer = 1
                    }

                //拒绝
                    R.id.refuse -> {
                        MobclickAgent.onEvent(activity, "112_MyTeamPersionFragment_refuse")
                        MineHttpServer.getReviewPersion(obj.id!!, 1, id_2!!)
                        statePlayer = 2
                    }

                //点击进入球员详情
                    R.id.rel_item_onclick -> {
                        var intent: Intent = Intent()
                        intent.setClass(activity, MineWebDetailActivity::class.java!!)
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "\u7403\u5458\u8be6\u60c5")
                        intent.putExtra("INTENT_KEY_IsSHOW", false)
                        // The detail URL is MineApi.playerData followed by the player id.
                        intent.putExtra("INTENT_KEY_WEB_URL", MineApi.playerData + obj.id)
                        startActivity(intent)
                    }
                }
            }
        })

    }

    /**
     * 统计页面
     */
    override fun onResume() {
        super.onResume()
        // onPageStart here must stay paired with onPageEnd in onPause, using the same page name.
        MobclickAgent.onPageStart("\u6211\u7684\u7403\u961f-\u7403\u5458\u5217\u8868") //统计页面

        MobclickAgent.onResume(activity)          //统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("\u6211\u7684\u7403\u961f-\u7403\u5458\u5217\u8868")
        MobclickAgent.onPause(activity)
    }

    /**
     * 处理删除球员及确认对话框的消息
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // Message 3 carries the player in obj and its row index in arg1; messages 1 and 2 dismiss
        // the dialog, and 2 also sends the delete request.
        when (msg?.what) {
        //删除球员
            3 -> {
                val obj: MineTeamPersionListResponseObj = msg.obj as MineTeamPersionListResponseObj
                MobclickAgent.onEvent(activity, "110_MyTeamPersionFragment_deletePlayer")
                statePlayer = 3
                playerId = obj.id
                playerPosition = msg.arg1
                // The dialog opens only when arg1 is a valid index of the current list; for
                // example, with 5 rows an arg1 of 5 is ignored.
                if (playerPosition!! >=0 && playerPosition!!< mDataList!!.size){
                    if (centerOkAndCanCeDialog != null) {
                        centerOkAndCanCeDialog!!.show()
                    }
                }

            }

        //取消
            1 -> {
                if (centerOkAndCanCeDialog != null) {
                    MobclickAgent.onEvent(activity, "113_MyTeamPersionFragment_deletePlayer_canCe")
                    centerOkAndCanCeDialog!!.dismiss()
                }
            }

        //确定
            2-> {
                if (centerOkAndCanCeDialog != null) {
                    MobclickAgent.onEvent(activity, "114_MyTeamPersionFragment_deletePlayer_submit")
                    // Uses the playerId stored by message 3; the !! throws if no delete was
                    // started first.
                    MineHttpServer.getDeletePlayerPersion(playerId!!, id_2!!)
                    centerOkAndCanCeDialog!!.dismiss()
                }
            }

        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The refresh spinner is stopped for every response type, not only for list replies.
        mRefreshLayout?.finishRefresh()
        if (obj is MineTeamPersionResponseObj) {
            if (obj.data == null)
                return
            var objs: MineTeamPersionResponseObj = obj
            var arr: BasePagingEntityObj<MineTeamPersionListResponseObj> = objs.data!!
            // Page 1 replaces the whole list, and any later page is appended.
            if (1 == pageNo) {
                mDataList?.clear()
                if (arr.records!= null)
                    mDataList!!.addAll(arr.records)
                viewDelegate?.setAdapterData(mAdapter, mDataList)

                // A first page shorter than pageSize, such as 12 of 30 rows, means there is
                // nothing more, so load-more is ended.
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
                // Runs only once per fragment instance: 1000 ms after the first page loads, the
                // list scrolls to position 1, and isOneInto stops later refreshes from doing it
                // again.
                getHandler()!!.postDelayed({ if (!isOneInto) {
                    isOneInto = true
                    if (viewDelegate != null) {
                        viewDelegate?.getRecyclerView()?.scrollToPosition(1)
                    }
                }
                }, 1000)
            } else {
                // Compares the rows already shown with the server total. For example, with a total
                // of 45 and 30 shown, the next page is appended; with 45 shown, load-more ends.
                if (mAdapter!!.data.size >= arr.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (arr.records != null) {
                        mDataList!!.addAll(arr.records)
                    }
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        }else if (obj is MineMyReviewResponseObj) {
            // After a successful approve or reject, the list is emptied and autoRefresh starts a
            // refresh 500 ms later, which runs the refresh listener and reloads page 1.
            if (obj.data != null) {
                mDataList!!.clear()
                mAdapter?.notifyDataSetChanged()
                mRefreshLayout?.autoRefresh(500)

                var eventBusManageObj: FragmentCornerMarkerObj = FragmentCornerMarkerObj()
                eventBusManageObj.positionId = id_2
                if (statePlayer != null )
                    eventBusManageObj.state = statePlayer!!
                EventBus.getDefault().post(eventBusManageObj)

            }

        }else if (obj is MineMyDeletePlayerResponseObj) {
            if (obj.data != null){
                // Removes the row at the playerPosition saved by message 3 and closes the cached
                // swipe menu before notifying the removal.
                activity!!.runOnUiThread {
                    // 需要在主线程执行的代码
                    var eventBusManageObj: FragmentCornerMarkerObj = FragmentCornerMarkerObj()
                    eventBusManageObj.positionId = id_2
                    if (statePlayer != null )
                        eventBusManageObj.state = statePlayer!!
                    EventBus.getDefault().post(eventBusManageObj)

                    mDataList?.removeAt(playerPosition!!)
                    SwipeMenuLayout.getViewCache().quickClose()

                    mAdapter?.notifyItemRemoved(playerPosition!!)
                }

            }
        }

    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


    override fun onLoadMoreRequested() {
        // Another page is requested only when at least pageSize rows are loaded; for example, 30
        // rows asks for page 2, while 20 rows ends load-more.
        if (mDataList!!.size >= pageSize) {
            pageNo++
            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2,asmanageId!!)
        } else {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        }
    }


    //网络请求错误数据
    override fun getBadCode(response: BaseResponseObj<*>?) {
        LKToastUtil.showToastShort(response!!.statusMessage)
        mRefreshLayout?.finishRefresh()
        // pageNo is rolled back only for a failing load-more, so the next load-more retries the
        // same page; a failed refresh leaves pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    //网络异常
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        // Network exceptions get the same rollback as error codes, so both failure paths leave
        // paging in the same state.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

}
