/*
 * Binds the feedback screen's views for its controller: the top bar title and back listener, a
 * vertical RecyclerView of feedback records, and the two input fields and submit button that
 * callers read or restyle. Every helper looks its view up through getView on each call instead of
 * caching it, so nothing here keeps state between calls. setRecyclerViewAdapter should run before
 * setnAdapterData, because the latter only hands data to whichever adapter it is given and toggles
 * the container.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FeedbackRecyclerViewAdapter
import cc.vv.scoring.mine.module.res.RecordsListsResponseObj

class MineFeedBackActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_feedback
    }

    /**
     * 设置头部文字标题

     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<View>(R.id.btv_feedback_topBar) as BaseTopBarView?
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 返回点击事件

     * @param event 返回按钮点击监听

     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<View>(R.id.btv_feedback_topBar) as BaseTopBarView?
        topBar?.setEventInterface(event)
    }

    /**
     * A null adapter leaves the list untouched. Otherwise a fresh LinearLayoutManager is attached
     * on each call, before the adapter.
     */
    fun setRecyclerViewAdapter(mAdapter: FeedbackRecyclerViewAdapter?) {
        if (mAdapter != null) {
            val mRecyclerView = getView<View>(R.id.feedback_recyclerview) as RecyclerView?
            mRecyclerView?.layoutManager = LinearLayoutManager(context)
            mRecyclerView?.adapter = mAdapter
        }
    }

    /**
     * A null list changes nothing, neither visibility nor adapter data. An empty list hides
     * feedback_linearlayout, while a list of three records shows it; in both cases the list then
     * replaces the adapter's data.
     */
    fun setnAdapterData(mAdapter: FeedbackRecyclerViewAdapter?, list: List<RecordsListsResponseObj>?) {
        val mLinearLayout = getView<View>(R.id.feedback_linearlayout) as LinearLayout
        if (list != null) {
            if (list.size > 0) {
                mLinearLayout?.visibility = View.VISIBLE
            } else {
                mLinearLayout?.visibility = View.GONE
            }
            mAdapter?.setNewData(list)
        }
    }

    val feedbackEditText: EditText get() {
        return getView<View>(R.id.edit_feedback_text) as EditText
    }

    val feedbackPhone: EditText get() {
        return getView<View>(R.id.feedback_phone) as EditText
    }

    /**
     * Only returns the submit TextView; no background is changed here.
     */
    fun setCompleteBtnBg(): TextView {
        return getView<View>(R.id.tv_feedback_post) as TextView
    }
}
