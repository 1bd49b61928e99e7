/*
 * Lets the user search for people by keyword, mark some of them, and submit them as new members of
 * the company card whose id arrives in the launching intent. initData reads that id and the
 * selection cap, then binds an empty list to the recycler view. Typing posts a delayed
 * searchCardMember call, and the enter key sends one at once. Each MineMemberListResponseObj reply
 * replaces the shown rows, and taps toggle rows while mirroring them into selectDataList. The next
 * button submits that list through addCardMember, and the MineAddMemberListResponseObj reply
 * closes the screen with result 300.
 */
package cc.vv.scoring.mine.activity

import android.content.Context
import android.os.Bundle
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
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.CompanyMemberAddPlayerAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineAddComPanyMemberDelegate
import cc.vv.scoring.mine.module.bean.MineAddMemberListBean
import cc.vv.scoring.mine.module.bean.MineMemberListBean
import cc.vv.scoring.mine.module.res.MineAddMemberListResponseObj
import cc.vv.scoring.mine.module.res.MineMemberListResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Title:   公司会员添加  Activity
 *
 */

class MineAddComPanyMemberActivity : BaseActivityMVP<MineAddComPanyMemberDelegate>(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initData; bindEvenListener attaches the item click listener only if this is
     * already set.
     */
    internal var mAdapter: CompanyMemberAddPlayerAdapter? = null
    internal var comPanyId: String? = null
    /**
     * Rows of the current search result, owned by this screen and handed to the delegate as the
     * adapter data.
     */
    internal var mDataList: MutableList<MineMemberListBean>? = null
    /**
     * One entry per marked row, keyed by userId; this list is what the next button submits.
     */
    private var selectDataList: MutableList<MineAddMemberListBean>? = null// 选中成员列表
    /**
     * Cap on how many rows may be marked, read from the "selectSize" extra with 0 as the default;
     * a value of 0 blocks every tap.
     */
    private var selectSize: Int? = null
    private var manager: InputMethodManager? = null

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        viewDelegate?.setTopBarTitle("添加成员")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {}

            override fun rightOnClick() {}
        })
    }

    override fun initData() {
        // The stored id is replaced only when the extra is present.
        if (getIntent()?.getStringExtra("companyId") != null) {
            comPanyId = getIntent()?.getStringExtra("companyId")
        }

        if (getIntent() != null) {
            selectSize = getIntent()?.getIntExtra("selectSize", 0)
        }

        mDataList = ArrayList()
        selectDataList = ArrayList()

        viewDelegate?.getReclcerView()?.layoutManager = LinearLayoutManager(this)

        mAdapter = CompanyMemberAddPlayerAdapter(R.layout.adapter_company_member_addplayer_item)
        viewDelegate?.getReclcerView()?.adapter = mAdapter

        // Until a search reply arrives, the list stays empty and the no-data view is shown.
        viewDelegate?.setAdapterData(mAdapter, mDataList)
        viewDelegate?.showAllNoDataView()

        // Kept so the enter-key handler can hide the soft keyboard.
        manager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    }

    /**
     * Toggles the tapped row. For example, with a cap of 3 and two rows marked, tapping an
     * unmarked row adds a third entry; a fourth tap on an unmarked row only shows the toast.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (selectSize != null && selectSize == 0) {
            LKToastUtil.showToastShort("公司会员成员最多选择5人")
            return
        }
        val bean = adapter?.getItem(position) as MineMemberListBean
        // Any value other than false counts as marked, so the tap unmarks the row.
        if (bean.isSelect != false) {
            bean.isSelect = false
            mAdapter?.notifyItemChanged(position)

            // 遍历删除
            val dataSize = selectDataList!!.size
            // Linear search by userId. It returns right after the first removal, so the loop never
            // runs on past the shortened list.
            for (i in 0..dataSize - 1) {
                if (selectDataList!![i].userId.equals(bean.userId)) {
                    selectDataList!!.removeAt(i)
                    return
                }
            }
        } else {
            if (selectDataList!!.size < selectSize!!) {
                // The submitted entry pairs the company id, stored as cardId, with the tapped
                // user's id.
                val bean1 = MineAddMemberListBean()
                bean1.cardId = comPanyId
                bean1.userId = bean.userId
                selectDataList!!.add(bean1)
                bean.isSelect = true  //标记选中
                mAdapter?.notifyItemChanged(position)
            } else {
                LKToastUtil.showToastShort("公司会员成员最多选择5人")
            }

        }
    }

    /**
     * The latest trimmed search text, shared by the watcher, the delayed runnables and the
     * enter-key handler.
     */
    internal var keyStr: String? = null

    override fun bindEvenListener() {
        mAdapter?.onItemClickListener = this

        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this@MineAddComPanyMemberActivity, "146_company_addMember_onclick");

            // Sends the selection as it stands; success is handled in getData.
            MineHttpServer.addCardMember(selectDataList!!)
        }, R.id.tv_frpF_next)

        // Clears the results and the selection together. Setting the text to "" also runs
        // afterTextChanged, which hides this clear icon.
        viewDelegate.setOnClickListener(View.OnClickListener{
            mDataList?.clear()
            selectDataList?.clear()
            var et=viewDelegate.getView<EditText>(R.id.editText_search)
            et.setText("")
            viewDelegate?.showAllNoDataView()
        },R.id.clean_search_image)

        // Opens the share dialog with an invitation text so the user can invite people who are not
        // yet registered.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            BCShareDialog.getInstance().initGameResultWeiXin(this@MineAddComPanyMemberActivity,
                    "https://android.myapp.com/",
                    "现在注册主场体育APP与小伙伴一起打球吧")
        }, R.id.image_invitation_registration)

        viewDelegate.getView<EditText>(R.id.editText_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Numeric text searches from 4 characters on, so "123" does nothing and "1234"
            // searches. Any other text searches from 2 characters on, so "ab" already searches.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                keyStr = charSequence.toString().trim()
                val pattern = Pattern.compile("[0-9]*")
                val matche = pattern.matcher(keyStr)
                //延迟100ms后搜索
                if (matche.matches()) {
                    //纯数字输入满4位时搜索
                    if (keyStr!!.length >= 4) {
                        // Each qualifying keystroke posts its own runnable. The runnable reads
                        // keyStr when it fires, so it searches the text present 100 ms later, not
                        // the text at posting time.
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                MineHttpServer.searchCardMember(comPanyId, keyStr)
                            }
                        }, 100)
                    }
                } else if (keyStr!!.length >= 2 && !matche.matches()) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            MineHttpServer.searchCardMember(comPanyId, keyStr)
                        }
                    }, 100)
                } else if (keyStr == "") {
                    //清空搜索界面
                    viewDelegate?.showAllNoDataView()
                }
            }

            // Shows the clear icon whenever there is text; on empty text it also drops the shown
            // results.
            override fun afterTextChanged(editable: Editable?) {
                keyStr = editable.toString().trim()

                if (TextUtils.isEmpty(keyStr)) {
                    (viewDelegate?.getView(R.id.clean_search_image) as ImageView?)?.visibility = View.GONE
                    mDataList?.clear()
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    viewDelegate?.showAllNoDataView()
                } else {
                    (viewDelegate?.getView(R.id.clean_search_image) as ImageView?)?.visibility = View.VISIBLE
                }
            }
        })


        // On enter key-down, hides the keyboard and searches right away, skipping the delay.
        viewDelegate.getView<EditText>(R.id.editText_search).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (manager!!.isActive) {
                    manager!!.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                if (!TextUtils.isEmpty(keyStr)){
                    MineHttpServer.searchCardMember(comPanyId, keyStr)
                }else{
                    LKToastUtil.showToastShort("请输入搜索内容")
                }

            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            false
        })
    }


    /**
     * Sorts replies by type: the add reply ends the screen, and the search reply refreshes the
     * list.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)

        when (obj) {
            is MineAddMemberListResponseObj -> {
                // Result code 300 lets the caller tell that members were added.
                setResult(300)
                finish()
            }

            is MineMemberListResponseObj -> {
                // A new search replaces the rows rather than appending; null data leaves the list
                // empty.
                mDataList?.clear()
                if (obj.data != null){
                    mDataList!!.addAll(obj.data!!)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
            }

        }
    }

    /**
     * A failed status shows the server's message as a toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)

    }

    /**
     * The base MVP activity builds its view delegate from this class.
     */
    override fun getDelegateClass(): Class<MineAddComPanyMemberDelegate> {
        return MineAddComPanyMemberDelegate::class.java
    }

    /**
     * Supplies the binder the base class uses for this screen's data.
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onResume() {
        super.onResume()
        // Starts this screen's analytics page tracking; onPause ends it.
        MobclickAgent.onResume(this@MineAddComPanyMemberActivity)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the call in onResume.
        MobclickAgent.onPause(this@MineAddComPanyMemberActivity)
    }

}
