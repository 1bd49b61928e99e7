/*
 * Lets the user search for players, pick up to 30 of them and hand the picks back to the calling
 * screen. initData seeds the selection from the "listData" extra and attaches an adapter backed by
 * the empty mDataList. Typing, the Enter key and pull-to-refresh all call
 * ServicesHttpServer.getSerachPlayerDataHttp, and the reply arrives in getData, which rebuilds
 * mDataList and re-marks selected players by id. The selection lives in mDataListSelecter across
 * every search, and the confirm button returns it with result code 204.
 */
package cc.vv.scoring.services.activity

import android.content.Context
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceAddPlayerAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceAddPlayerDelegate
import cc.vv.scoring.services.module.res.ServiceAddPlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceTeamPersionListResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList
import java.util.regex.Pattern

/***
 * 描述：添加球员
 *
 */
class ServiceAddPlayerActivity : BaseActivityMVP<ServiceAddPlayerDelegate>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows of the latest search reply; getData clears and refills it, and it is emptied when the
     * query is cleared.
     */
    var mDataList: ArrayList<ServiceTeamPersionListResponseObj>? = null

    var adapter: ServiceAddPlayerAdapter? = null

    /**
     * 选中的球员
     */
    private var mDataListSelecter: ArrayList<ServiceTeamPersionListResponseObj>?=null

    /**
     * Latest trimmed query, written by both onTextChanged and afterTextChanged; it stays null
     * until the first edit, and onRefresh relies on that to skip a request.
     */
    var keyStr: String? = null

    /**
     * 软键盘输入管理
     */
    private var manager: InputMethodManager?=null

    /**
     * Creates the adapter that bindEvenListener registers its item listener on through adapter?.,
     * so that listener only takes effect once this has run.
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("添加球员")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }
        })
        // The selection starts from the list the caller passed, so earlier picks stay selected;
        // with no extra it starts empty.
        mDataListSelecter = java.util.ArrayList<ServiceTeamPersionListResponseObj>()
        mDataListSelecter?.clear()
        if (intent.getSerializableExtra("listData") as java.util.ArrayList<ServiceTeamPersionListResponseObj>? != null){
            mDataListSelecter?.addAll(intent.getSerializableExtra("listData") as java.util.ArrayList<ServiceTeamPersionListResponseObj>)
        }
        mDataList = ArrayList()
        adapter = ServiceAddPlayerAdapter(R.layout.service_addplayer_item_layout)
        viewDelegate!!.reclcerView.layoutManager = LinearLayoutManager(this)
        viewDelegate!!.reclcerView.adapter = adapter
        adapter?.setLoadMoreView(BTLoadMoreView())
        viewDelegate?.setAdapterData(adapter, mDataList)
        viewDelegate?.showAllNoDataView()
        adapter?.notifyDataSetChanged()

        // Used by the Enter key handler to hide the soft keyboard.
        manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }


    override fun bindEvenListener() {
        viewDelegate?.bindRefreshListener(this)
        /**
         * item 选中事件，多选
         */
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Toggles one row. Matching is by id, not object identity, because each search returns
            // new objects while the selection may hold objects from earlier searches or from the
            // intent.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                var mAdapter = adapter
                val obj = mAdapter!!.getItem(i) as ServiceTeamPersionListResponseObj
                //如果是已经被选择了那么就取消
                if (obj.isSelecter) {
                    // Removing inside the index loop is only sound because the loop breaks right
                    // after the first id match.
                    for (i2 in mDataListSelecter!!.indices) {
                        if (obj.id == mDataListSelecter!![i2].id) {
                            obj.isSelecter = false
                            mDataListSelecter!!.removeAt(i2)
                            break
                        }
                    }
                } else {
                    // The cap applies only to adding: with 30 selected, tapping a 31st shows a
                    // toast and leaves it unselected, while deselecting still works.
                    if (mDataListSelecter!!.size >= 30) {
                        LKToastUtil.showToastShort("最多添加30名球员")
                    } else {
                        obj.isSelecter = true
                        mDataListSelecter!!.add(obj)
                    }
                }
                // Redraws just the tapped row so its checked state follows isSelecter.
                runOnUiThread { mAdapter?.notifyItemChanged(i) }
            }

        })

        //清空
        viewDelegate.setOnClickListener(View.OnClickListener {
            // Setting the text to "" also fires afterTextChanged, which hides this clear icon and
            // pushes the emptied list to the adapter.
            mDataList?.clear()
            val editText = viewDelegate.getView<EditText>(R.id.editText_search)
            editText.setText("")
            viewDelegate?.showAllNoDataView()
        }, R.id.clean_search_image)

        //确定
        viewDelegate.setOnClickListener(View.OnClickListener {
            // Returns every selected player, including ones picked in earlier searches, not just
            // those in the current results.
            val intent = Intent()
            intent.putExtra("listData", mDataListSelecter)
            setResult(204, intent)
            finish()
        }, R.id.tv_frpF_next)

        //立即邀请

        viewDelegate?.setOnClickListener(View.OnClickListener {

            // Opens the share dialog with a fixed link and message to invite people to register.
            BCShareDialog.getInstance().initGameResultWeiXin(this, "https://android.myapp.com/", "现在注册主场体育APP与小伙伴一起打球吧")

        }, R.id.image_invitation_registration)

        /**
         * 输入内容搜索
         */
        val editText = viewDelegate.getView<EditText>(R.id.editText_search)

        editText.addTextChangedListener(object : TextWatcher {
            /**
             * 文本改变之前执行操作
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            /**
             * 文本改变的时候操作
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Queries made only of digits need at least 4 characters, so "1380" searches but
                // "138" does not. Any other query needs 2, so "ab" searches. An empty string
                // matches [0-9]* and returns early, leaving empty handling to afterTextChanged.
                keyStr = s.toString().trim()
                val pattern = Pattern.compile("[0-9]*")
                val Number = pattern.matcher(keyStr)
                if (Number.matches()) {
                    if (keyStr!!.length < 4) {
                        return
                    } else if (keyStr!!.length >= 4) {
                        // The request runs 100 ms later and reads keyStr at that moment, so it
                        // uses the newest text. Every qualifying change posts its own request.
                        handler.postDelayed({
                            ServicesHttpServer.getSerachPlayerDataHttp(keyStr!!)
                        }, 100)
                    }
                } else {
                    if (keyStr!!.length < 2 && !Number.matches()) {
                        if (keyStr=="") {
                            viewDelegate?.showAllNoDataView()
                        }
                    } else if (keyStr!!.length >= 2 && !Number.matches()) {
                        handler.postDelayed({
                            ServicesHttpServer.getSerachPlayerDataHttp(keyStr!!)
                        }, 100)
                    }
                }
            }

            /**
             * 文本改变后执行操作
             */
            override fun afterTextChanged(s: Editable?) {
                // Only manages the clear icon and the empty state; searching is left to
                // onTextChanged.
                keyStr = s.toString().trim()
                if (TextUtils.isEmpty(keyStr)) {
                    viewDelegate?.getView<ImageView>(R.id.clean_search_image)?.visibility = View.GONE
                    mDataList?.clear()
                    viewDelegate?.setAdapterData(adapter, mDataList)
                    viewDelegate?.showAllNoDataView()
                } else {
                    viewDelegate?.getView<ImageView>(R.id.clean_search_image)?.visibility = View.VISIBLE
                }
            }

        })
        editText.setOnKeyListener( object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Reacts only on key down, so one press searches once. It skips the length
                // thresholds, so Enter on "12" still searches. Returning false lets the key event
                // continue to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (manager!!.isActive) {
                        //关闭软件键盘
                        manager!!.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                    }
                    if (!TextUtils.isEmpty(keyStr)) {
                        ServicesHttpServer.getSerachPlayerDataHttp(keyStr!!)
                    } else {
                        LKToastUtil.showToastShort("请输入搜索内容")
                    }
                }
                return false
            }

        })
    }

    /**
     * With no query yet there is nothing to reload, so the spinner is stopped at once.
     */
    override fun onRefresh() {
        adapter?.setEnableLoadMore(false)
        if (keyStr == null) {
            viewDelegate?.stopRefreshing()
            return
        }
        ServicesHttpServer.getSerachPlayerDataHttp(keyStr!!)
    }

    /**
     * Stops the spinner for any reply but only rebuilds the list for ServiceAddPlayerResponseObj;
     * a null data field leaves the list empty.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        viewDelegate?.stopRefreshing()
        if (obj is ServiceAddPlayerResponseObj) {
            if (obj.data == null) {
                mDataList?.clear()
                viewDelegate?.setAdapterData(adapter, mDataList)
                return
            }
            mDataList?.clear()
            if (obj.data!=null) {
                // Re-marks rows already in the selection so checks survive a new search. For
                // example, results with ids 5 and 7 and a selection holding 7 give only row 7
                // checked. The cost is results times selected, with at most 30 selected.
                for (i in obj.data!!.indices) {
                    for (i1 in mDataListSelecter!!.indices) {
                        if (obj.data!![i].id==mDataListSelecter?.get(i1)?.id) {
                            obj.data!![i].isSelecter = true
                        }
                    }
                    mDataList!!.add(obj.data!![i])
                }
            }
            viewDelegate?.setAdapterData(adapter, mDataList)
        }

    }

    /**
     * Tells the MVP base which view delegate to build for this screen.
     */
    override fun getDelegateClass(): Class<ServiceAddPlayerDelegate> {
        return ServiceAddPlayerDelegate::class.java
    }

    /**
     * Supplies the binder the MVP base uses for this screen's data.
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    /**
     * Error replies must also stop the refresh spinner, or it would keep spinning.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        viewDelegate?.stopRefreshing()
    }

    /**
     * Network failures stop the spinner the same way as error replies.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        viewDelegate?.stopRefreshing()
    }

}
