/*
 * Shows a full-width drop-down with a single list of HeightObj options and reports a pick to the
 * caller's Handler. setPopWindowConfig must run first: it stores type and then runs init, which
 * passes type to HeightAdapter. setListData refills the backing list in place so the adapter,
 * given that list in init, can redraw it. A click sends what 31 with the clicked item and closes
 * the window, and any dismissal sends an empty what 33.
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
import cc.vv.scoring.find.adapter.HeightAdapter
import cc.vv.scoring.find.module.bean.HeightObj
import com.chad.library.adapter.base.BaseQuickAdapter

class PopWindowHeight : PopupWindow() {

    private var handler: Handler? = null
    private var mActivity: Activity? = null

    private var statusAdapter: HeightAdapter? = null

    /**
     * This list is shared with the adapter by setNewData in init. It is only cleared and refilled,
     * never reassigned.
     */
    private var heightObj: ArrayList<HeightObj> = arrayListOf()
    private var type: Int? = null

    fun setPopWindowConfig(mActivity: Activity, handler: Handler, type: Int) {
        this.mActivity = mActivity
        this.handler = handler
        this.type = type
        init()
    }

    private fun init() {
        val popView = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_location, null)
        val otherView = popView?.findViewById<View>(R.id.vw_lpa_location)
        val statusView = popView?.findViewById<RecyclerView>(R.id.rv_lpa_location)
        statusView?.run {
            layoutManager = LinearLayoutManager(mActivity)
        }
        // The !! holds because init is called only from setPopWindowConfig, and that method
        // assigns type just before it.
        statusAdapter = HeightAdapter(R.layout.pop_location_item, type!!)
        statusView?.run {
            adapter = statusAdapter
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = -101
        contentView = popView
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        statusAdapter?.setNewData(heightObj)

        statusAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val msg = Message()
                msg.what = 31
                // The item is read from heightObj at click time, so it matches the last
                // setListData.
                msg.obj = heightObj[position]
                handler?.sendMessage(msg)
                popDisMiss()
            }
        })
        otherView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popDisMiss()
            }
        })
        // Fires on every close: an item pick, a tap on otherView, a repeat call to showPopupWindow
        // or an outside touch.
        setOnDismissListener {
            handler?.sendEmptyMessage(33)
        }
    }

    /**
     * The list is cleared before the null check. A null argument therefore throws
     * NullPointerException and leaves the list empty.
     */
    fun setListData(heightObjList: ArrayList<HeightObj>?) {
        this.heightObj.clear()
        this.heightObj.addAll(heightObjList ?: throw NullPointerException())
        statusAdapter?.notifyDataSetChanged()
    }

    /**
     * Only asks the adapter to redraw the current list. It changes no data itself.
     */
    fun setHeightUpdate() {
        statusAdapter?.notifyDataSetChanged()
    }

    /**
     * Works as a toggle. A call while the window is showing closes it, which sends what 33.
     */
    fun showPopupWindow(parent: View?) {
        if (!this.isShowing) {
            this.showAsDropDown(parent, 0, 0)
        } else {
            this.dismiss()
        }
    }

    private fun popDisMiss() {
        if (isShowing) {
            dismiss()
        }
    }
}
