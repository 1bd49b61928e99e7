/*
 * Lets the user pick a sponsor from a searchable list and hand it back to the calling screen.
 * initData sets up the title bar, binds an empty list to the adapter and requests sponsors with
 * the empty search key. Responses arrive in getData, which refills that same list or shows the
 * no-data view. Clearing the search field reloads the list, pressing Enter hides the keyboard and
 * searches, and tapping an item returns it with result code 102.
 */
package cc.vv.scoring.mine.activity

import android.content.Context
import android.content.Intent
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
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineSponsorSelectAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineSponsorSelectDelegate
import cc.vv.scoring.mine.module.bean.MineSponsorBean
import cc.vv.scoring.mine.module.res.MineSponsorResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import java.io.Serializable

class MineSponsorSelectActivity : BaseActivityMVP<MineSponsorSelectDelegate>() {
    private var mAdapter: MineSponsorSelectAdapter? = null
    /**
     * The single list the adapter displays: getData clears and refills this instance instead of
     * handing the adapter a new one.
     */
    private var listData: ArrayList<MineSponsorBean>? = null
    private var manager: InputMethodManager? = null
    /**
     * Trimmed text of the search field, kept current by the text watcher and read by the Enter
     * handler and the clear button.
     */
    private var searchKey: String = ""

    override fun getDelegateClass(): Class<MineSponsorSelectDelegate> {
        return MineSponsorSelectDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("选择赞助商")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {
            }

        })
        listData = arrayListOf<MineSponsorBean>()
        mAdapter = MineSponsorSelectAdapter(R.layout.adapter_sponsor_item)
        viewDelegate?.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        viewDelegate?.getRecyclerView()?.adapter = mAdapter
        mAdapter?.setNewData(listData)
        MineHttpServer.getSponSorList(searchKey)
        // The Enter handler dereferences this with !!, so it must be set before a key event
        // reaches the search field.
        manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Only sponsor list responses are handled. An empty or null data list shows the no-data
        // view but leaves listData untouched, so a search with no matches keeps the earlier rows
        // in the adapter behind that view.
        if (obj is MineSponsorResponseObj) {
            if (obj!!.data != null) {
                if (obj!!.data.isEmpty()) {
                    viewDelegate?.showNoDataView(true)
                } else {
                    listData?.clear()
                    listData?.addAll(obj.data)
                    mAdapter?.setNewData(listData)
                    mAdapter?.notifyDataSetChanged()
                    viewDelegate?.showNoDataView(false)
                }
            } else {
                viewDelegate?.showNoDataView(true)
            }
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MineSponsorBean
            val intent: Intent = Intent()
            // The caller reads the bean under "sponsorObj" with result code 102. The cast throws
            // if MineSponsorBean does not implement Serializable.
            intent.putExtra("sponsorObj", bean as Serializable)
            setResult(102, intent)
            finish()
        }
        viewDelegate.getView<EditText>(R.id.editText_search_sponsor).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Because of trim, input of only spaces counts as empty: the clear icon is hidden
                // and the list is requested again with the empty key.
                searchKey = editable.toString().trim()
                if (TextUtils.isEmpty(searchKey)) {
                    viewDelegate?.getView<ImageView>(R.id.clean_search_image)?.visibility = View.GONE
                    // 搜索内容为空时请求数据
                    MineHttpServer.getSponSorList(searchKey)
                } else {
                    viewDelegate?.getView<ImageView>(R.id.clean_search_image)?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 点击键盘的搜索
        viewDelegate.getView<EditText>(R.id.editText_search_sponsor).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event!!.action == KeyEvent.ACTION_DOWN) {
                if (manager!!.isActive) {
                    manager!!.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                if (!TextUtils.isEmpty(searchKey)) {
                    MineHttpServer.getSponSorList(searchKey)
                } else {
                    LKToastUtil.showToastShort("请输入搜索内容")
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still receives it.
            return@setOnKeyListener false
        }
        viewDelegate.setOnClickListener(View.OnClickListener {
            // setText("") fires afterTextChanged, which empties searchKey and already requests the
            // list, so the next line also sends the empty key.
            viewDelegate.getView<EditText>(R.id.editText_search_sponsor).setText("")
            MineHttpServer.getSponSorList(searchKey)
        }, R.id.clean_search_image)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // A bad status code shows the server's statusMessage as a short toast.
        LKToastUtil.showToastShort(obj?.statusMessage)

    }
}
