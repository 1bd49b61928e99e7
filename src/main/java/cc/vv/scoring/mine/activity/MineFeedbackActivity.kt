/*
 * Lists the user's earlier feedback records in a paged RecyclerView and lets them send new
 * feedback together with a contact phone number or email address. initData asks MineHttpServer for
 * page 1, and every server reply comes back through getData, which tells list pages
 * (FeedbackResponseObj) apart from a send acknowledgement (PostFeedbackResponseObj). pageNo is
 * shared state: onLoadMoreRequested raises it before each request, and getData reads it to choose
 * between replacing and appending rows. Two TextWatchers recolour the send button so it only looks
 * active when the content is filled in and the contact is a mobile number or an email.
 */
package cc.vv.scoring.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKRegexUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FeedbackRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineFeedBackActivityDelegate
import cc.vv.scoring.mine.module.res.FeedbackResponseObj
import cc.vv.scoring.mine.module.res.PostFeedbackResponseObj
import cc.vv.scoring.mine.module.res.RecordsListsResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 意见反馈界面
 */
class MineFeedbackActivity : BaseActivityMVP<MineFeedBackActivityDelegate>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun getDelegateClass(): Class<MineFeedBackActivityDelegate> {
        return MineFeedBackActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * mDataList is the list given to the adapter; getData fills it, and onLoadMoreRequested checks
     * its size.
     */
    private var adapter: FeedbackRecyclerViewAdapter? = null
    private var mDataList: ArrayList<RecordsListsResponseObj>? = null
    /**
     * Pages are numbered from 1. pageSize, 30, is sent with each request and also serves as the
     * full-page threshold for deciding whether more pages exist.
     */
    private var pageNo = 1
    private val pageSize = 30

    /**
     * mDataList is created here. getData and onLoadMoreRequested dereference it with !!, so they
     * depend on this having run first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataList = ArrayList()
        adapter = FeedbackRecyclerViewAdapter(R.layout.activity_feedback_item_layout)
        viewDelegate?.setRecyclerViewAdapter(adapter)
        viewDelegate?.setnAdapterData(adapter, mDataList)
        // Scrolling feedback_recyclerview to the end calls back into onLoadMoreRequested.
        adapter?.setOnLoadMoreListener(this, viewDelegate?.getView(R.id.feedback_recyclerview))
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("意见反馈")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        // Requests the first page with pageNo still 1, so getData will replace the list rather
        // than append to it.
        MineHttpServer.feedback(UserInfoManageUtil.getPhone(), pageNo, pageSize)

    }

    override fun bindEvenListener() {
        // The checks run in order: content not blank, then contact not blank, then contact matches
        // a mobile number or an email. The first failure shows a toast and returns without a
        // request; for example, "abc" as the contact fails both patterns.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if ("" == viewDelegate?.feedbackEditText?.text.toString().trim()) {
                LKToastUtil.showToastShort("请填写反馈内容")
                return@OnClickListener
            }
            if (("" == viewDelegate?.feedbackPhone
                    ?.text.toString().trim())
            ) {
                LKToastUtil.showToastShort("请填写联系方式")
                return@OnClickListener
            } else if (!LKRegexUtil.isMobileExact(
                    viewDelegate?.feedbackPhone
                        ?.text.toString().trim()
                ) && !LKRegexUtil.isEmail(
                    viewDelegate?.feedbackPhone
                        ?.text.toString().trim()
                )
            ) {
                LKToastUtil.showToastShort("请填写正确的联系方式")
                return@OnClickListener
            }

            // Sends the logged-in user's phone from UserInfoManageUtil along with the trimmed
            // content and contact. Success is handled in the PostFeedbackResponseObj branch of
            // getData.
            MineHttpServer.postFeedback(
                UserInfoManageUtil.getPhone(), viewDelegate?.feedbackEditText
                    ?.text.toString().trim(),
                viewDelegate?.feedbackPhone
                    ?.text.toString().trim()
            )
        }, R.id.tv_feedback_post)

        viewDelegate?.feedbackEditText
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                                               count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                                           before: Int, count: Int
                ) {

                }

                // An empty content field always greys the button, whatever the contact holds.
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s?.toString())) {
                        viewDelegate?.setCompleteBtnBg()?.setBackground(
                            mContext.getResources().getDrawable(R.drawable.shap_5_fillet)
                        )
                    } else {
                        // Operator precedence makes this (contact not empty and a mobile number)
                        // or contact is an email, and the contact is trimmed for each test.
                        if (!TextUtils.isEmpty(
                                viewDelegate?.feedbackPhone
                                    ?.text.toString().trim()
                            ) && LKRegexUtil.isMobileExact(
                                viewDelegate?.feedbackPhone
                                    ?.text.toString().trim()) || LKRegexUtil.isEmail(
                                viewDelegate?.feedbackPhone
                                    ?.text.toString().trim())
                        ) {
                            viewDelegate?.setCompleteBtnBg()?.setBackground(
                                mContext.getResources().getDrawable(R.drawable.shap_5_fillet_color)
                            )
                        } else {
                            viewDelegate?.setCompleteBtnBg()?.setBackground(
                                mContext.getResources().getDrawable(R.drawable.shap_5_fillet)
                            )
                        }
                    }
                }
            })

        viewDelegate?.feedbackPhone
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                                               count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                                           before: Int, count: Int
                ) {

                }

                // This mirrors the content watcher. The button turns coloured only when the new
                // contact text is a mobile number or an email and the trimmed content is not
                // empty; every other case greys it.
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s?.toString())) {
                        viewDelegate?.setCompleteBtnBg()?.setBackground(
                            mContext.getResources().getDrawable(R.drawable.shap_5_fillet)
                        )
                    } else {
                        if (LKRegexUtil.isMobileExact(s?.toString())
                            || LKRegexUtil.isEmail(s?.toString())
                        ) {
                            if (!TextUtils.isEmpty(
                                    viewDelegate?.feedbackEditText
                                        ?.text.toString().trim())
                            ) {
                                viewDelegate?.setCompleteBtnBg()?.setBackground(
                                    mContext.getResources().getDrawable(R.drawable.shap_5_fillet_color)
                                )
                            } else {
                                viewDelegate?.setCompleteBtnBg()?.setBackground(
                                    mContext.getResources().getDrawable(R.drawable.shap_5_fillet)
                                )
                            }
                        } else {
                            viewDelegate?.setCompleteBtnBg()?.setBackground(
                                mContext.getResources().getDrawable(R.drawable.shap_5_fillet)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Tapping a row does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }


    /**
     * A list shorter than pageSize means the last response was already a partial page, so
     * load-more ends without a request. For example, 12 rows is under 30, so loadMoreEnd(true) is
     * called and nothing is fetched.
     */
    override fun onLoadMoreRequested() {

        if (mDataList!!.size < pageSize) {
            adapter?.loadMoreComplete()
            adapter?.loadMoreEnd(true)
            return
        }

        // The page is advanced before the request so that getData sees pageNo > 1 and appends. For
        // example, 30 rows leads to page 2 being requested.
        pageNo++
        MineHttpServer.feedback(UserInfoManageUtil.getPhone(), pageNo, pageSize)

    }


    /**
     * Responses of any other type are passed only to the superclass.
     */
    override fun getData(responseObj: BaseResponseObj<*>?) {
        super.getData(responseObj)
        if (responseObj is FeedbackResponseObj) {
            // A reply without data leaves the list and the load-more state unchanged.
            if (responseObj.data == null) {
                return
            }
            // Page 1 replaces the whole list. Fewer than 30 records means there is no next page,
            // so load-more is ended straight away.
            if (1 == pageNo) {
                mDataList?.clear()
                if (responseObj.data.records != null) {
                    mDataList!!.addAll(responseObj.data.records)
                }


                viewDelegate?.setnAdapterData(adapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    adapter?.loadMoreComplete()
                    adapter?.loadMoreEnd(true)
                }

            } else {
                // For later pages, the adapter's current row count is compared with the server's
                // total. With 60 rows shown and a total of 60, load-more ends and the new records
                // are not appended.
                val size = adapter?.data?.size
                if (size!! >= responseObj.data.total) {
                    adapter?.loadMoreEnd(true)
                    adapter?.loadMoreEnd()
                } else {
                    // Otherwise the records are appended, the adapter is given the grown list, and
                    // the load-more spinner is finished so another page can be requested.
                    if (responseObj.data.records != null) {
                        mDataList!!.addAll(responseObj.data.records)
                    }
                    adapter?.setNewData(mDataList)
                    adapter?.disableLoadMoreIfNotFullPage()
                    adapter?.loadMoreComplete()
                }
            }
        } else if (responseObj is PostFeedbackResponseObj) {
            // A successful send shows the "feedback received, we will reply soon" toast and closes
            // the screen.
            LKToastUtil.showToastShort("您的反馈我们已收到,会尽快回复您")
            finish()
        }
    }
}
