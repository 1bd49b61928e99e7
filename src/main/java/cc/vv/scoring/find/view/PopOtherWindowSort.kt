/*
 * Shows a full-width drop-down list of StatusObj entries and reports choices to a Handler.
 * setPopWindowConfig must be called first; it stores the activity and handler and builds the
 * content in init, and before that the window has no content. setListData refills the same list
 * object that init handed to the adapter and then notifies it. Picking a row sends message 31 with
 * that entry and closes the window, and every close sends 33.
 */
package cc.vv.scoring.find.view

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.StatusAdapter
import cc.vv.scoring.find.module.bean.StatusObj

import com.chad.library.adapter.base.BaseQuickAdapter

class PopOtherWindowSort : PopupWindow() {
    private var mActivity: Activity? = null
    private var statusAdapter: StatusAdapter? = null
    private var statusList: ArrayList<StatusObj> = ArrayList()
    private var handler: Handler? = null

    fun setPopWindowConfig(mActivity: Activity, handler: Handler){
        this.mActivity = mActivity
        this.handler = handler
        init()
    }

    private fun init() {
        val pLayout = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_sort, null)
        val myGameWindowTopView = pLayout?.findViewById<View>(R.id.vw_lpa_statusView)
        val rvCityNameView = pLayout?.findViewById<RecyclerView>(R.id.rv_lpa_status)
        rvCityNameView?.layoutManager = LinearLayoutManager(mActivity)
        statusAdapter = StatusAdapter(R.layout.layout_city_name_item)
        rvCityNameView?.adapter = statusAdapter
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT - 100
        this.contentView = pLayout
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.animationStyle = R.style.find_pow_anim_style //设置动画
        statusAdapter?.setNewData(statusList)
        // Index i is read from statusList, which lines up with the rows only because the adapter
        // was given this same list.
        statusAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            val message = Message()
            //选中条目
            message.what = 31
            message.obj = statusList[i]
            handler?.sendMessage(message)
            // Dismissing here fires the dismiss listener, so after a pick the handler receives 31
            // and then 33, in that order.
            popDisMiss()
        }
        // A tap on the top view closes the window without sending a selection.
        myGameWindowTopView?.setOnClickListener {
            popDisMiss()
        }
        // Runs on every close: after a pick, a top-view tap, an outside touch or a second
        // showPopupWindow call.
        setOnDismissListener {
            //弹窗关闭
            handler?.sendEmptyMessage(33)
        }
    }

    /**
     * A null argument throws; clearing first keeps repeated calls from duplicating entries.
     */
    fun setListData(statusList:ArrayList<StatusObj>?){
        this.statusList.clear()
        this.statusList.addAll(statusList!!)
        statusAdapter?.notifyDataSetChanged()
    }

    fun setStatusUpdate(){
        statusAdapter?.notifyDataSetChanged()
    }

    /**
     * Acts as a toggle: shows the window below the anchor with no offset, or closes it if already
     * open.
     */
    fun showPopupWindow(parent: View?) {
        if (!isShowing) {// 显示PopupWindow
            showAsDropDown(parent,0,0)
        } else {// 隐藏窗口
            dismiss()
        }
    }

    private fun popDisMiss(){
        if (isShowing) {dismiss()}
    }
}
