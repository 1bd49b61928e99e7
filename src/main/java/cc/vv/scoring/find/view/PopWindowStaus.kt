/*
 * Shows a full-width drop-down list of StatusObj rows and reports the chosen row to a caller's
 * Handler. setPopWindowConfig stores the activity and handler and calls init, which inflates the
 * status layout, binds a StatusAdapter to statusList and wires the listeners, so it must precede
 * the other calls. setListData replaces the rows, setStatusUpdate only redraws, and
 * showPopupWindow toggles the window under an anchor view. A tapped row goes out as what 31 with
 * the item, and each dismissal sends an empty what 33.
 */
package cc.vv.scoring.find.view

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.StatusAdapter
import cc.vv.scoring.find.module.bean.StatusObj

import com.chad.library.adapter.base.BaseQuickAdapter

/*
* 类描述：弹窗
*/
class PopWindowStaus : PopupWindow() {
    private var mActivity: Activity? = null
    private var statusAdapter: StatusAdapter? = null
    private var handler: Handler? = null
    /**
     * Handed to the adapter in init and only changed in place, so the adapter and the click
     * positions see the same rows.
     */
    private var statusList: ArrayList<StatusObj> = ArrayList()
    fun setPopWindowConfig(mActivity: Activity, handler: Handler) {
        this.mActivity = mActivity;
        this.handler = handler;
        init()
    }

    private fun init() {
        val inflate = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_status, null)
        val location = inflate?.findViewById<View>(R.id.vw_lpa_statusView)
        val rvLocation = inflate?.findViewById<RecyclerView>(R.id.rv_lpa_status)
        rvLocation?.layoutManager = LinearLayoutManager(mActivity)//布局

        statusAdapter = StatusAdapter(R.layout.layout_city_name_item)
        rvLocation?.adapter = statusAdapter
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = -101
        contentView = inflate
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        statusAdapter?.setNewData(statusList)
        statusAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // The 31 message is queued before dismiss triggers 33, so the handler sees them in
            // that order.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, location: Int) {
                val message = Message()
                message.what = 31
                message.obj = statusList[location]
                if (handler != null) {
                    handler?.sendMessage(message)
                }
                popDisMiss()
            }
        }
        location?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                popDisMiss()
            }
        })
        setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (handler != null) {
                    handler?.sendEmptyMessage(33)
                }
            }
        })

    }

    /**
     * The parameter shadows the field, hence this.statusList; a null argument throws after the
     * field has already been cleared.
     */
    fun setListData(statusList: ArrayList<StatusObj>?) {
        this.statusList.clear()
        this.statusList.addAll(statusList!!)
        statusAdapter?.notifyDataSetChanged()
    }

    fun setStatusUpdate() {
        statusAdapter?.notifyDataSetChanged()
    }

    fun showPopupWindow(parent: View?) {
        if (!isShowing()) {
            showAsDropDown(parent, 0, 0)
        } else {
            dismiss()
        }
    }

    private fun popDisMiss() {
        if (isShowing()) {
            dismiss()
        }

    }
}
