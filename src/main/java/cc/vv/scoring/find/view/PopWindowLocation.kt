/*
 * Shows a full-width drop-down list of PlayLocationObj rows and reports the chosen row to a
 * caller's Handler. setPopWindowConfig must run first: it stores the activity, handler and type
 * and calls init, which inflates the layout, binds a PlayLocationAdapter to locationObj and wires
 * the listeners. setListData fills that list, and showPopupWindow toggles the window under an
 * anchor view. A tapped row is posted as what 21 with the item, and each dismissal posts an empty
 * what 33.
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
import cc.vv.scoring.find.adapter.PlayLocationAdapter
import cc.vv.scoring.find.module.bean.PlayLocationObj

import com.chad.library.adapter.base.BaseQuickAdapter

/*
* 类描述：弹窗
*/
class PopWindowLocation : PopupWindow() {
    private var mActivity: Activity? = null
    private var adapter: PlayLocationAdapter? = null
    private var handler: Handler? = null
    private var type: Int? = null
    /**
     * The adapter gets this object in init, and it is only ever filled in place, so tapped
     * positions index straight into it.
     */
    private var locationObj: ArrayList<PlayLocationObj> = ArrayList()
    fun setPopWindowConfig(mActivity: Activity, handler: Handler, type: Int) {
        this.mActivity = mActivity;
        this.handler = handler;
        this.type = type;
        init()
    }

    private fun init() {
        val inflate = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_location, null)
        val location = inflate?.findViewById<View>(R.id.vw_lpa_location)
        val rvLocation = inflate?.findViewById<RecyclerView>(R.id.rv_lpa_location)
        rvLocation?.layoutManager = LinearLayoutManager(mActivity)//布局

        adapter = PlayLocationAdapter(R.layout.pop_location_item, type!!)
        rvLocation?.adapter = adapter
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = -101
        contentView = inflate
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        adapter?.setNewData(locationObj)
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // The item message is queued before dismiss runs, so the handler receives 21 first and
            // then 33 from the dismiss listener.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, location: Int) {
                val message = Message()
                message.what = 21
                message.obj = locationObj[location]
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
     * Appends instead of replacing, so two calls with three items each give six rows; null adds
     * nothing but still refreshes the adapter.
     */
    fun setListData(playLocationObj: ArrayList<PlayLocationObj>?) {
        if (playLocationObj != null) {
            locationObj.addAll(playLocationObj)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A call while the window is shown closes it instead, which also sends 33.
     */
    fun showPopupWindow(parent: View?) {
        if (!isShowing()) {
            showAsDropDown(parent, 0, 0)
        } else {
            dismiss()
        }
    }

    private fun popDisMiss() {
        if (isShowing()) {
            dismiss();
        }

    }
}
