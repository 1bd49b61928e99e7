/*
 * Shows the saved search history as tappable tags and starts a search from either a tag or the
 * text field. The history is held in mDataList: onResume fills it from shared preferences, the
 * flow-layout adapter built in initData displays it, and each change is written back under the
 * same preference key. Choosing a tag or submitting a query opens SearchResultActivity, then a
 * posted runnable moves or inserts that term at the front, saves the list and closes this screen.
 * A long press marks one tag for deletion and a touch anywhere on the window clears that mark,
 * while message 10 on the handler empties both the list and the stored value.
 */
package cc.vv.scoring.find.activity

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchHistoryActivityDelegate
import cc.vv.scoring.find.module.bean.SearchHistData
import cc.vv.scoring.find.server.FindServer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchHistoryActivity : BaseActivityMVP<SearchHistoryActivityDelegate>(), TextView.OnEditorActionListener {

    /**
     * In-memory history shared by the adapter, onResume and every handler; initData must run
     * first, since the many !! accesses assume it is no longer null.
     */
    private var mDataList: ArrayList<SearchHistData>?  = null
    /**
     * True while some tag shows its delete button, so the window touch listener only resets and
     * redraws when there is something to hide.
     */
    private var isShowDeleteImage = false
    override fun initData() {
        mDataList = ArrayList<SearchHistData>()
        // Lets at most one tag be selected at a time in the flow layout.
        viewDelegate?.getTagFlowLayout()!!.setMaxSelectCount(1)
        // The adapter is built on the mDataList instance itself, so later code clears and refills
        // that same list instead of assigning a new one.
        viewDelegate?.getTagFlowLayout()!!.adapter = object : TagAdapter<SearchHistData>(mDataList) {

            override fun getView(parent: FlowLayout?, position: Int, t: SearchHistData?): View {
                var view = LayoutInflater.from(this@SearchHistoryActivity).inflate(R.layout.search_list_item, null, false)
                // Each tag's delete icon is shown or hidden from its isShowSelect flag, which the
                // long-press, touch and onResume paths set.
                var deleteImage = view?.findViewById(R.id.deleter_hist_image) as ImageView?
                if(t != null) {
                    if(t.isShowSelect!!) {
                        deleteImage?.setVisibility(View.VISIBLE)
                    } else {
                        deleteImage?.setVisibility(View.GONE)
                    }
                }
                var layout = view?.findViewById(R.id.search_layout) as RelativeLayout?
                var textView = view?.findViewById(R.id.search_name) as TextView?

                layout?.setOnClickListener({

                    // The tapped entry is read by the position captured when this view was built;
                    // notifyDataChanged rebuilds the views, so positions are fresh after each
                    // change.
                    var obj = mDataList!![position]

                    var intent = Intent()
                    intent.setClass(this@SearchHistoryActivity, SearchResultActivity::class.java)
                    intent.putExtra("searchKey", obj.searchName)
                    startActivity(intent)

                    // Posting defers the reorder, save and finish until after startActivity has
                    // been issued from this click.
                    handler.post(object : Runnable {
                        override fun run() {
                            // Move the chosen entry to the front of the history
                            mDataList!!.remove(obj)
                            mDataList!!.add(0, obj)

                            LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataList)
                            this@SearchHistoryActivity.finish()
                        }
                    })
                })

                layout?.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        // Show the delete button only on the long-pressed entry
                        for(i in 0..mDataList!!.size - 1) {
                            if(mDataList!= null)mDataList!![i]?.isShowSelect = position == i
                        }
                        // Arms the window touch listener so the next touch hides the delete button
                        // again.
                        isShowDeleteImage = true
                        notifyDataChanged()
                        return true
                    }
                })

                deleteImage?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        isShowDeleteImage = false
                        // Removes by the captured position, then saves and redraws; the clear-all
                        // icon stays visible only while entries remain.
                        mDataList?.removeAt(position)
                        LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataList)
                        viewDelegate?.getTagFlowLayout()!!.adapter.notifyDataChanged()
                        if(mDataList!!.size > 0) {
                            viewDelegate?.getImageDeleter()?.setVisibility(View.VISIBLE)
                        } else {
                            viewDelegate?.getImageDeleter()?.setVisibility(View.GONE)
                        }
                    }
                })

                // Assumes the adapter never passes a null item, since t is forced here.
                textView!!.setText(t!!.searchName)

                return view
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the stored history on every resume; all isShowSelect flags are reset so no
        // delete button survives from an earlier visit.
        var list = LKPrefUtil.getObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataList)
        mDataList?.clear()
        if(list != null) {
            for(i in 0..list.size - 1) {
                list[i]?.isShowSelect = false
            }
            mDataList?.addAll(list)
        }

        // The clear-all icon is shown only when there is at least one entry.
        if(mDataList!!.size > 0) {
            viewDelegate?.getImageDeleter()?.setVisibility(View.VISIBLE)
        } else {
            viewDelegate?.getImageDeleter()?.setVisibility(View.GONE)
        }
        viewDelegate?.getTagFlowLayout()!!.adapter.notifyDataChanged()
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnEditorListener(this)
        // Each of the four category views passes its own index, 0 to 3, to setTextStatus.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setTextStatus(0)
            }

        }, R.id.rl_fcF_league)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setTextStatus(1)
            }

        }, R.id.lear_game)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setTextStatus(2)
            }

        }, R.id.lear_team)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setTextStatus(3)
            }

        }, R.id.rl_player)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        }, R.id.tv_ashS_cancel)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setEditTextViewStr("")
            }

        }, R.id.iv_ashS_cleanKey)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens a confirmation dialog with this activity's handler and the number 10, the
                // same code that onHandleMsg handles by clearing the history.
                FindServer.operationDialog(this@SearchHistoryActivity, handler, 10, "确定清空所有搜索记录吗?", "")
            }
        }, R.id.image_deleter_history_All)


        viewDelegate?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val searchKey = p0.toString()
                // Text that is empty or only whitespace hides the clean-key button.
                if (TextUtils.isEmpty(searchKey.trim().toString())) {
                    viewDelegate?.setCleanKeyShow(false)
                } else {
                    viewDelegate?.setCleanKeyShow(true)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Any touch on the window clears a pending delete mark; returning false lets the touch go
        // on to the views beneath.
        window.decorView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if(isShowDeleteImage) {
                    for(i in 0..mDataList!!.size - 1) {
                        if(mDataList!= null)mDataList!![i]?.isShowSelect = false
                    }

                    viewDelegate?.getTagFlowLayout()!!.adapter.notifyDataChanged()
                    isShowDeleteImage = false
                }
                return false
            }
        })
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is handled, but true is returned for every action.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty query shows a toast and stops here without leaving the screen.
            if(TextUtils.isEmpty(viewDelegate?.getEditTextStr())) {
                LKToastUtil.showToastShort("内容不能为空")
                return true
            }

            var searchKey = viewDelegate?.getEditTextStr()

            var intent = Intent()
            intent.setClass(this@SearchHistoryActivity, SearchResultActivity::class.java)
            intent.putExtra("searchKey", searchKey)
            startActivity(intent)


            handler.post(object : Runnable{
                override fun run() {
                    var dataList: ArrayList<SearchHistData>? = ArrayList<SearchHistData>()
                    var data = SearchHistData()
                    data.searchName = searchKey
                    data.isShowSelect = false
                    dataList?.add(data)

                    // Drops an earlier copy of the same term so it is not stored twice; the loop
                    // breaks right after removing, so shifting indexes cause no trouble.
                    for(i in 0..mDataList!!.size - 1) {
                        if(searchKey != mDataList!![i].searchName)continue
                        mDataList!!.removeAt(i)
                        break
                    }

                    // Keep at most ten entries
                    if(mDataList!!.size >= 10) {
                        mDataList!!.removeAt(9)
                    }

                    // The new term goes to index 0, so the newest search is always listed first.
                    mDataList!!.addAll(0, dataList!!)

                    // The updated list is saved before finish, so the next onResume reloads it in
                    // this order.
                    LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataList)
                    this@SearchHistoryActivity.finish()
                }
            })
        }
        return true
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when(msg?.what) {
            // Clears the shared list in place, hides the clear-all icon, removes the stored value
            // and redraws the empty adapter.
            10 -> {
                mDataList!!.clear()
                viewDelegate?.getImageDeleter()?.setVisibility(View.GONE)
                LKPrefUtil.clearSP("SAVE_NEW_SEARCH_HISTORY_VALUE")
                viewDelegate?.getTagFlowLayout()!!.adapter.notifyDataChanged()
            }
        }
    }

    /**
     * Names the delegate class that supplies viewDelegate for this activity.
     */
    override fun getDelegateClass(): Class<SearchHistoryActivityDelegate> {
        return SearchHistoryActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

}
