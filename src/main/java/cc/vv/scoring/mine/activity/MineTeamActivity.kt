/*
 * Shows the signed-in player's teams in a paged list with pull-to-refresh and load-more, and keeps
 * that list in step with the create and detail screens. Requests go out through
 * MineHttpServer.getMineTema, and replies come back through getData, getBadCode or onHttpFailure.
 * These share pageNo, mDataList and the refresh layout. Page 1 replaces the list, while later
 * pages append until the adapter holds the server's total. Results from the detail screen replace
 * or remove one row by position and post a FragmentCornerMarkerObj on EventBus for other screens.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTeamRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamActivityDelegate
import cc.vv.scoring.mine.module.res.MineTeamResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

class MineTeamActivity: BaseActivityMVP<MineTeamActivityDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Created in initData and shown over mDataList, so bindEvenListener only wires listeners if
     * initData has already run.
     */
    private var adapter : MineTeamRecyclerViewAdapter? = null

    private var mDataList : ArrayList<BaseTeamListResponseObj>? = null

    /**
     * Starts at 1, is raised by load-more, reset by refresh, and stepped back when a load-more
     * request fails.
     */
    private var pageNo = 1
    /**
     * A page shorter than 30 rows means the server has nothing more to send.
     */
    private val pageSize = 30

    /**
     * Id of the row last edited or removed, carried in the EventBus message.
     */
    private var mDataListId:String?=null

    var mRefreshLayout : RefreshLayout? = null

    /**
     * Passes the tapped team and its position, as a string, under request code 107 so
     * onActivityResult can find the row again.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = adapter!!.getItem(position) as BaseTeamListResponseObj
        val intent = Intent()
        intent.setClass(this@MineTeamActivity, MineTeamDetailsActivity::class.java)
        intent.putExtra("date", obj)
        intent.putExtra("dateType", "mineTeam")
        intent.putExtra("position",position.toString())
        startActivityForResult(intent, 107)
    }



    /**
     * If fewer than 30 rows are loaded, for example 12, the first page was also the last, so
     * load-more is ended and its footer hidden; otherwise the next page is asked for, but only for
     * a related player.
     */
    override fun onLoadMoreRequested() {
        if (mDataList!!.size <pageSize) {
            adapter?.loadMoreComplete()
            adapter?.loadMoreEnd(true)
            return
        }
        pageNo++
        if (UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer){
            MineHttpServer.getMineTema(pageNo,pageSize,UserInfoManageUtil.getPhoneUserInfo().player.id)
        }
    }


    /**
     * The loading overlay lets touches through to the top bar, so its back button still works
     * during a request.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        mDataList = ArrayList()
        if (null!=loading){
            loading.setCanPierce(true)
            loading.addPierceViews(viewDelegate?.getView<BaseTopBarView>(R.id.btv_team_topBar) as BaseTopBarView?)
        }

    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("我的球队")
        // The last argument shows the right-hand create button only for related players; it opens
        // the create screen under request code 106.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {
                MobclickAgent.onEvent(this@MineTeamActivity, "101_MineTeamActivity_creatTeam")
                val intent = Intent()
                intent.setClass(this@MineTeamActivity, MineCreatTeamActivity::class.java)
                startActivityForResult(intent, 106)
            }
        },UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer)
        adapter = MineTeamRecyclerViewAdapter(R.layout.mine_team_item_layout)
        viewDelegate?.setRecyclerViewAdapter(adapter)
        adapter?.setLoadMoreView(BTLoadMoreView())
        viewDelegate?.setnAdapterData(adapter, mDataList)
        adapter?.notifyDataSetChanged()
        // Only a related player has a player id to query with; anyone else gets the empty-data
        // layout and no request.
        if (null!=UserInfoManageUtil.getPhoneUserInfo()){
            if (UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer){
                MineHttpServer.getMineTema(pageNo,pageSize,UserInfoManageUtil.getPhoneUserInfo().player.id)
            }else{
                viewDelegate?.setNullDataLayoutShow()
            }
        }else {
            viewDelegate?.setNullDataLayoutShow()
        }

    }

    /**
     * Stops any refresh spinner first, then ignores other response types and replies without data.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()

        if (obj is MineTeamResponseObj){
            obj.data?:let {
                return
            }
            // On page 1 the list is rebuilt; with 30 records load-more stays on, while with 20 it
            // is ended at once.
            if (1 == pageNo) {
                mDataList?.clear()
                if (null!=(obj.data as BasePagingEntityObj).records){
                    mDataList!!.addAll((obj.data as BasePagingEntityObj).records)
                }
                viewDelegate?.setnAdapterData(adapter, mDataList)

                if (mDataList!!.size < pageSize) {
                    adapter?.loadMoreComplete()
                    adapter?.loadMoreEnd(true)
                }

            } else {
                // On later pages, if the adapter already holds the total, for example 60 of 60,
                // loading ends; otherwise the records are appended and the full list is set again.
                if (adapter?.data?.size!! >= (obj.data as BasePagingEntityObj).total ) {
                    adapter?.loadMoreEnd(true)
                    adapter?.loadMoreEnd()
                } else {
                    if (null!=(obj.data as BasePagingEntityObj).records){
                        mDataList!!.addAll((obj.data as BasePagingEntityObj).records)
                    }
                    adapter?.setNewData(mDataList)
                    adapter?.disableLoadMoreIfNotFullPage()
                    adapter?.loadMoreComplete()
                }
            }

        }

    }



    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun bindEvenListener() {
        adapter?.setOnItemClickListener(this)
        this.mRefreshLayout = viewDelegate?.bindRefreshListener()
        // Load-more is switched off while page 1 reloads, so a page request cannot interleave with
        // the reset of pageNo.
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener { it ->
            adapter?.setEnableLoadMore(false)
            pageNo = 1
            if (UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer) {
                MineHttpServer.getMineTema(pageNo,pageSize,UserInfoManageUtil.getPhoneUserInfo().player.id)
            }else{
                // With no player to query there is no reply to stop the spinner, so it is stopped
                // here.
                mRefreshLayout?.finishRefresh()
            }
        }
        viewDelegate?.bindLoadMore(adapter,this)
        adapter?.disableLoadMoreIfNotFullPage()
    }



    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<MineTeamActivityDelegate> {
        return MineTeamActivityDelegate::class.java
    }

    /**
     * Only a failed load-more rolls pageNo back, for example from 3 to 2, so the retry asks for
     * the same page; the server message is then shown as a toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && adapter?.isLoading == true) {
            pageNo--
            adapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Network failures get the same spinner and page rollback as server errors, but without a
     * toast.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && adapter?.isLoading == true) {
            pageNo--
            adapter?.loadMoreFail()
        }
    }

    /**
     * Create returning 106 triggers a refresh after 500 ms. Detail returning 107 replaces the row
     * at the given position and posts type 1. Detail returning 109 removes that row and posts type
     * 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 106 &&
                requestCode == 106) {
            //刷新
            mRefreshLayout?.autoRefresh(500)
        } else if (resultCode == 107 &&
                requestCode == 107 && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("position"))) {
                if (null!=this.mDataList){
                    this.mDataList!!.set(data.getStringExtra("position").toInt(),data.getSerializableExtra("entityObj") as BaseTeamListResponseObj)
                }
                if (null!=this@MineTeamActivity.adapter){
                    this@MineTeamActivity.adapter?.notifyItemChanged(data.getStringExtra("position").toInt())
                }
                this.mDataListId = mDataList?.get(data.getStringExtra("position").toInt())!!.id
                val obj=FragmentCornerMarkerObj()
                obj.positionId = this.mDataListId
                obj.type = 1
                obj.objdata = data.getSerializableExtra("entityObj") as BaseTeamListResponseObj?
                EventBus.getDefault().post(obj)
            }
        } else if (requestCode == 107
                && resultCode == 109 && data != null) {
            // The id is read before removeAt, since after removal that index would point at the
            // next team.
            this.mDataListId = mDataList?.get(data.getStringExtra("position").toInt())!!.id

            if (null!=this.mDataList){
                this.mDataList!!.removeAt(data.getStringExtra("position").toInt())
            }
            if (null!=this.adapter){
                adapter?.notifyItemRemoved(data.getStringExtra("position").toInt())
            }

            val obj=FragmentCornerMarkerObj()
            obj.positionId = this.mDataListId
            obj.type = 2
            EventBus.getDefault().post(obj)
        }

    }


}
