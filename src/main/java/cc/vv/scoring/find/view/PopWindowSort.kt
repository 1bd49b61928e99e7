/*
 * Shows a full-width drop-down list of SortObj rows and reports the chosen row to a caller's
 * Handler. setPopWindowConfig must be called before anything else, since the init it calls
 * inflates the layout, creates the SortAdapter from the stored type and binds it to heightObj.
 * setListData replaces the list contents, setSortUpdate only redraws, and showPopupWindow toggles
 * the window under an anchor view. A tapped row goes out as what 43 with the item, and each
 * dismissal sends an empty what 33.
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
import cc.vv.scoring.find.adapter.SortAdapter
import cc.vv.scoring.find.module.bean.SortObj

import com.chad.library.adapter.base.BaseQuickAdapter

/*
* 类描述：弹窗
*/
class PopWindowSort : PopupWindow() {
    private var mActivity: Activity? = null
    private var statusAdapter: SortAdapter? = null
    private var handler: Handler? = null
    /**
     * Set only by setPopWindowConfig right before init, which reads it with !!.
     */
    private var type: Int? = null
    private var heightObj: ArrayList<SortObj> = ArrayList()
    fun setPopWindowConfig(mActivity: Activity, handler: Handler, type: Int) {
        this.mActivity = mActivity;
        this.handler = handler;
        this.type = type;
        init()
    }

    private fun init() {
        val inflate = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_state_type, null)
        val location = inflate?.findViewById<View>(R.id.vw_lpa_location)
        val rvLocation = inflate?.findViewById<RecyclerView>(R.id.rv_lpa_location)
        rvLocation?.layoutManager = LinearLayoutManager(mActivity)//布局

        statusAdapter = SortAdapter(R.layout.pop_location_item, type!!)
        rvLocation?.adapter = statusAdapter
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = -101
        contentView = inflate
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        statusAdapter?.setNewData(heightObj)
        statusAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // Sends 43 with the item at the tapped position, then closes the window, so the
            // dismiss listener follows with 33.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, location: Int) {
                val message = Message()
                message.what = 43
                message.obj = heightObj[location]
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
     * Clears before copying, so a null argument throws after the old rows are already gone.
     */
    fun setListData(heightObjList: ArrayList<SortObj>?) {
        heightObj.clear()
        heightObj.addAll(heightObjList!!)
        statusAdapter?.notifyDataSetChanged()
    }

    /**
     * Redraws without touching the list, for when the items themselves were changed in place.
     */
    fun setSortUpdate() {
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
            dismiss();
        }

    }
}
