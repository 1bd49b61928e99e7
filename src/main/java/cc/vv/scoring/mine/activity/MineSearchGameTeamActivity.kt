/*
 * Shows a paged, searchable list of teams from the server and returns the tapped team to the
 * calling screen. initData builds the adapter and asks for page 1 with an empty key.
 * bindEvenListener wires pull-to-refresh, load-more, the search box and the Enter key, and each of
 * them sets pageno to 1 before a new request, except load-more. Replies reach getData, which
 * replaces the list for page 1 and appends for later pages, or getBadCode and onHttpFailure on
 * error. pageno, searchKey, pageRecordCount and mDataList are shared by all these paths.
 */
package cc.vv.scoring.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineSearchTeamAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineSearchGameTeamDelegate
import cc.vv.scoring.mine.module.res.MineTeamResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable

class MineSearchGameTeamActivity : BaseActivityMVP<MineSearchGameTeamDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Backing list for the adapter: page 1 replaces its contents, later pages append to it, and
     * the excluded team is removed from it after each change.
     */
    private var mDataList: ArrayList<BaseTeamListResponseObj>? = null
    private var mAdapter: MineSearchTeamAdapter? = null
    var mRefreshLayout: RefreshLayout? = null

    /**
     * One-based page number. New searches and refreshes reset it to 1, load-more raises it, and
     * failLoadMore lowers it again after a failed load-more.
     */
    private var pageno = 1
    private val pagesize = 30
    /**
     * Record count the server returned for the latest first page, taken before any team is
     * removed; onLoadMoreRequested uses it to decide whether more pages exist.
     */
    private var pageRecordCount = 0

    /**
     * Trimmed text of the search box; an empty string asks for the unfiltered list.
     */
    private var searchKey = ""

    private var manager: InputMethodManager? = null

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    override fun getDelegateClass(): Class<MineSearchGameTeamDelegate> = MineSearchGameTeamDelegate::class.java

    override fun initData() {
        viewDelegate?.setTopBarTitle("请选择参赛球队")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }
        })

        // The list and adapter are created before the first request so getData has somewhere to
        // put the reply.
        mDataList = ArrayList()
        mAdapter = MineSearchTeamAdapter(R.layout.mine_team_item_layout)
        viewDelegate?.setRecyclerViewAdapter(mAdapter);
        mAdapter?.setLoadMoreView(BTLoadMoreView())

        viewDelegate?.setnAdapterData(mAdapter, mDataList)
        mAdapter?.notifyDataSetChanged()

        // The first request uses page 1 and an empty key, so the screen opens on the unfiltered
        // list.
        MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)

        manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)

        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Load-more is switched off while page 1 reloads, so a page request cannot overlap
                // the refresh.
                mAdapter?.setEnableLoadMore(false);
                pageno = 1
                MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)
            }

        })

        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()

        //清除输入
        viewDelegate.setOnClickListener({
            val editText = viewDelegate.getView(R.id.editText_search) as EditText
            editText.setText("")
        }, R.id.clean_search_image)

        //输入事件监听
        viewDelegate.getEditTextContent().addTextChangedListener(object : TextWatcher {
            // When the box becomes empty, the clear icon is hidden and the unfiltered page 1 is
            // requested; any text shows the icon.
            override fun afterTextChanged(p0: Editable?) {
                searchKey = p0.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    (viewDelegate?.getView(R.id.clean_search_image) as ImageView?)?.setVisibility(View.GONE)
                    pageno = 1
                    MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)
                } else {
                    (viewDelegate?.getView(R.id.clean_search_image) as ImageView?)?.setVisibility(View.VISIBLE);
                }
            }

            // Searches only when at least two characters are entered, or when the box is empty.
            // Typing "a" sends nothing and keeps the old results, while "ab" requests page 1 for
            // "ab".
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                searchKey = p0.toString().trim();

                if (searchKey.length >= 2) {
                    pageno = 1
                    MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)
                } else if(searchKey.length == 0 ){
                    pageno = 1
                    MineHttpServer.getSearchTeamList(pageno, pagesize, "")
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        //键盘事件监听
        viewDelegate.getEditTextContent().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {

                // Acts only on the key-down of Enter. It hides the keyboard, then searches with
                // the current key or shows a toast if the key is empty. Returning false lets the
                // EditText still handle the key.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent?.getAction() == KeyEvent.ACTION_DOWN) {
                    //关闭软键盘
                    if (manager!!.isActive) {
                        manager!!.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
                    }

                    if (!TextUtils.isEmpty(searchKey)) {
                        pageno = 1
                        MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)
                    } else {
                        LKToastUtil.showToastShort("请输入搜索内容")
                    }
                }
                return false;
            }

        })
    }

    override fun onLoadMoreRequested() {
        // Fewer records on the first page than a page size means the last page has already
        // arrived. For example, 18 returned records is fewer than 30, so loading ends.
        if (pageRecordCount < pagesize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            // The page number is raised before the request; failLoadMore steps it back if the
            // request fails.
            pageno++
            MineHttpServer.getSearchTeamList(pageno, pagesize, searchKey)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The tapped item is sent back under the "data" extra as a Serializable.
        val obj = adapter!!.getItem(position) as BaseTeamListResponseObj

        val intent = Intent()
        intent.putExtra("data", obj as Serializable)
        if (this.intent.getStringExtra("teamType") != null) {
            val type = this.intent.getStringExtra("teamType")
            // A teamType of "1" returns result code 100 and "2" returns 101. Any other number sets
            // no result, but the screen still closes.
            when (Integer.parseInt(type)) {
                1 -> setResult(100, intent)
                2 -> setResult(101, intent)
            }
        }
        finish()
    }

    /**
     * Shows the server's status message, stops the refresh spinner and undoes a pending load-more.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        mRefreshLayout?.finishRefresh()
        failLoadMore()

    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        failLoadMore()

    }

    /**
     * Rolls back only a load-more that is in progress, so the next attempt asks for the same page
     * again. For example, if page 3 fails, pageno returns to 2, and the next load-more raises it
     * back to 3.
     */
    private fun failLoadMore() {
        if (pageno > 1 && mAdapter?.isLoading == true) {
            pageno--
            mAdapter?.loadMoreFail()
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is MineTeamResponseObj) {
            if (obj?.data == null) return;


            // Page 1 replaces the whole list with the new records.
            if (1 == pageno) {
                pageRecordCount = obj?.data?.records?.size ?: 0
                mDataList?.clear()
                if (obj?.data?.records != null) {
                    mDataList!!.addAll(obj.data.records)
                }
                // With teamType 1, the team whose id equals teamBId is removed, and with teamType
                // 2, the team matching teamAId is removed, so it cannot be chosen here. Only the
                // first match is removed.
                if (intent.getStringExtra("teamType") != null) {
                    val type = intent.getStringExtra("teamType")
                    when (Integer.parseInt(type)) {
                        1 -> {
                            if (!TextUtils.isEmpty(intent.getStringExtra("teamBId"))) {
                                for (i in 0 until mDataList!!.size) {
                                    if (mDataList?.get(i)?.id == intent.getStringExtra("teamBId")) {
                                        mDataList?.removeAt(i);
                                        break
                                    }
                                }
                            }
                        }
                        2 -> {
                            if (!TextUtils.isEmpty(intent.getStringExtra("teamAId"))) {
                                for (i in 0 until mDataList!!.size) {
                                    if (mDataList?.get(i)?.id == intent.getStringExtra("teamAId")) {
                                        mDataList?.removeAt(i);
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                viewDelegate?.setnAdapterData(mAdapter, mDataList)
                // This count is the number of records the server returned, taken before the
                // exclusion, so a full page of 30 that held the excluded team keeps paging.
                if (pageRecordCount < pagesize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
                mAdapter?.notifyDataSetChanged()
            } else {
                // For later pages, loading ends without adding anything once the adapter already
                // holds at least total items. Otherwise the page is appended; for example, with a
                // total of 45 and 30 items shown, a second page of 15 is added.
                if (mAdapter?.getData()?.size!! >= obj?.data?.total!!) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (obj?.data?.records != null) {
                        mDataList!!.addAll(obj.data.records)
                    }
                    // The same exclusion runs again over the whole list after appending, because
                    // the excluded team may arrive on any page.
                    if (intent.getStringExtra("teamType") != null) {
                        val type = intent.getStringExtra("teamType")
                        when (Integer.parseInt(type)) {
                            1 -> {
                                if (!TextUtils.isEmpty(intent.getStringExtra("teamBId"))) {
                                    for (i in 0 until mDataList!!.size) {
                                        if (mDataList?.get(i)?.id == intent.getStringExtra("teamBId")) {
                                            mDataList?.removeAt(i);
                                            break
                                        }
                                    }
                                }
                            }
                            2 -> {
                                if (!TextUtils.isEmpty(intent.getStringExtra("teamAId"))) {
                                    for (i in 0 until mDataList!!.size) {
                                        if (mDataList?.get(i)?.id == intent.getStringExtra("teamAId")) {
                                            mDataList?.removeAt(i);
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The grown list is handed back to the adapter, and then the pending load-more
                    // is marked complete.
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

}
