/*
 * Shows one group of scoring-history records in a RecyclerView that cannot scroll, placed inside
 * this LinearLayout, with data given by ScoringHistoryActivity. Tapping a record opens
 * MatchDetailActivity for that match. A long press saves the row in pos and opens a dialog from
 * GameOperationActivityServer, which is handed layoutHandler and the code 10. On code 10 the
 * handler sends the delete request, and on success it posts what 1 with the group index and row to
 * the activity's handler. initView must run before any click, because it sets the list, the group
 * index and the activity.
 */
package cc.vv.scoring.services.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.http.BaseHttpCallBack
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.MatchDetailActivity
import cc.vv.scoring.services.activity.ScoringHistoryActivity
import cc.vv.scoring.services.adapter.LinearLayoutHistoryAdapter
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.module.bean.HistoryDataObj
import cc.vv.scoring.services.module.req.DelMatchRecordRequestObj
import cc.vv.scoring.services.module.res.DelMatchRecordResponseObj
import cc.vv.scoring.services.server.GameOperationActivityServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class HisToryDataLinearLayout : LinearLayout, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {
    private var recyclerView: RecyclerView? = null
    private var mAdapter: LinearLayoutHistoryAdapter? = null
    /**
     * Backing list for the adapter, so adapter positions index straight into it.
     */
    private var listData: ArrayList<HistoryDataObj>? = ArrayList()
    /**
     * Index of this group in the parent, sent back as arg1; the success callback unwraps it with
     * !!, so initView must have set it.
     */
    private var basePosition: Int? = null
    private var baseActivity: ScoringHistoryActivity? = null
    /**
     * Only what 10 is handled; returning false leaves the message unconsumed.
     */
    private var layoutHandler = Handler(Handler.Callback { msg ->
        if (msg?.what == 10) {
            // 删除
            val obj = DelMatchRecordRequestObj()
            // pos is the row from the last long press, so the id sent is that record's matchId.
            obj.gameId = listData?.get(pos)?.matchId
            obj.mobile = UserInfoManageUtil.getPhone()
            LKHttp.get(ServicesApi.delPersonRecordUrl, obj, DelMatchRecordResponseObj::class.java, object : BaseHttpCallBack<DelMatchRecordResponseObj>() {
                // Failure only runs the base handling; no row is removed here.
                override fun onFailure(url: String?, isLoading: Boolean, exceptionStr: String?) {
                    super.onFailure(url, isLoading, exceptionStr)
                }

                override fun onSuccess(url: String?, obj: DelMatchRecordResponseObj?) {
                    super.onSuccess(url, obj)
                    // Example: deleting row 3 of group 2 sends what 1, arg1 2, arg2 3, and the
                    // activity updates the lists.
                    val message = Message()
                    message.what = 1
                    message.arg1 = basePosition!!
                    message.arg2 = pos
                    baseActivity?.handler?.sendMessage(message)
                }

            }, true)
        }
        false
    })


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    fun initView(list: ArrayList<HistoryDataObj>, position: Int, activity: ScoringHistoryActivity) {
        // Clearing views and data first lets initView be called again without stacking layouts or
        // duplicating rows.
        removeAllViews()
        listData?.clear()
        basePosition = position
        baseActivity = activity
        val view = LayoutInflater.from(context).inflate(R.layout.linearlayout_history_item, null, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.history_recyclerView)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(view, LinearLayout.LayoutParams(-1, -2))
        mAdapter = LinearLayoutHistoryAdapter(R.layout.adapter_layout_history_item)
        mAdapter!!.setHasStableIds(true)
        recyclerView?.setFocusableInTouchMode(false)
        recyclerView?.requestFocus()
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemLongClickListener(this)
        // Vertical scrolling is turned off so the list does not scroll inside its parent.
        recyclerView?.setLayoutManager(object : LinearLayoutManager(getContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        recyclerView?.setAdapter(mAdapter)
        listData?.addAll(list)
        // The adapter gets listData itself, not a copy, so the two stay the same list.
        mAdapter!!.setNewData(listData)
        mAdapter?.notifyDataSetChanged()
        recyclerView?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = listData?.get(position)
        val intent = Intent()
        intent.setClass(context, MatchDetailActivity::class.java)
        // The match id is appended to the base result URL; a null id becomes the text "null".
        intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + obj?.matchId)
        intent.putExtra("scoreStr", "${obj?.redTotalScore}-${obj?.yellowTotalScore}")
        intent.putExtra("gameId", obj?.matchId)
        context.startActivity(intent)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        pos = position
        // context must be an Activity or the cast throws; returning true consumes the press so no
        // click follows.
        GameOperationActivityServer.serverOperaDialog(context as Activity, layoutHandler, 10, "删除该条计分记录", "")
        return true
    }

    private var pos: Int = 0
}
