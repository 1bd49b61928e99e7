/*
 * Shows a full-width drop-down with two lists, provinces and cities, and reports the user's
 * choices to a Handler the caller passes in. setPopWindowConfig must run first, because it
 * inflates the view and builds both adapters. The data setters only refill the two backing lists
 * in place and ask the adapters to redraw. A province click sends message what 11 with the clicked
 * ShengObj and leaves the window open. A city click sends what 12 with the ShiObj and closes it,
 * and every dismissal sends an empty what 13.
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
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.CityAdapter
import cc.vv.scoring.find.adapter.ProvinceAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class PopWindowArea : PopupWindow() {

    private var handler: Handler? = null
    private var mActivity: Activity? = null

    private var provinceAdapter: ProvinceAdapter? = null
    private var cityAdapter: CityAdapter? = null

    /**
     * These lists are handed to the adapters by setNewData in init. They are only cleared and
     * refilled, never reassigned, so the adapters keep showing these same objects.
     */
    private var provinceList: ArrayList<ShengObj> = arrayListOf()
    private var cityList: ArrayList<ShiObj> = arrayListOf()

    /**
     * Calling this again inflates a fresh view and builds new adapters and listeners, which
     * replace the earlier ones.
     */
    fun setPopWindowConfig(mActivity: Activity, handler: Handler) {
        this.mActivity = mActivity
        this.handler = handler
        init()
    }

    private fun init() {
        val popView = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_area, null)
        val otherView = popView?.findViewById<View>(R.id.vw_lpa_otherView)
        val provinceView = popView?.findViewById<RecyclerView>(R.id.rv_lpa_province)
        val cityView = popView?.findViewById<RecyclerView>(R.id.rv_lpa_city)
        provinceView?.run {
            layoutManager = LinearLayoutManager(mActivity)
        }
        cityView?.run {
            layoutManager = LinearLayoutManager(mActivity)
        }
        provinceAdapter = ProvinceAdapter(R.layout.layout_province_name_item)
        cityAdapter = CityAdapter(R.layout.layout_city_name_item)
        provinceView?.run {
            adapter = provinceAdapter
        }
        cityView?.run {
            adapter = cityAdapter
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = -101
        contentView = popView
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        provinceAdapter?.setNewData(provinceList)
        cityAdapter?.setNewData(cityList)

        provinceAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val msg = Message()
                msg.what = 11
                // The item is read from provinceList when the click happens, so it reflects the
                // latest setListData rather than the list as it was at setup.
                msg.obj = provinceList[position]
                handler?.sendMessage(msg)
            }
        })
        cityAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val msg = Message()
                msg.what = 12
                msg.obj = cityList[position]
                handler?.sendMessage(msg)
                popDisMiss()
            }
        })
        otherView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popDisMiss()
            }
        })
        // Fires on every close: a city pick, a tap on otherView, the second call in
        // showPopupWindow or an outside touch.
        setOnDismissListener {
            handler?.sendEmptyMessage(13)
        }
    }

    /**
     * Both lists are cleared before either argument is checked. A null provinceList throws
     * NullPointerException with both lists empty. A null cityList throws only after the new
     * provinces are already added.
     */
    fun setListData(provinceList: ArrayList<ShengObj>?, cityList: ArrayList<ShiObj>?) {
        this.provinceList.clear()
        this.cityList.clear()
        this.provinceList.addAll(provinceList ?: throw NullPointerException())
        this.cityList.addAll(cityList ?: throw NullPointerException())
        provinceAdapter?.notifyDataSetChanged()
        cityAdapter?.notifyDataSetChanged()
    }

    fun setProvinceUpdate() {
        provinceAdapter?.notifyDataSetChanged()
        // -10 matches no city, so every city ends up unselected
        setCityUpdate(-10)
    }

    /**
     * Marks only the cities whose id equals the given one. For id 5 and city ids [3, 5, 5], the
     * flags become false, true, true. The selection is stored on the ShiObj items, so the adapter
     * redraw is what makes it visible.
     */
    fun setCityUpdate(id: Long) {
        for (i in 0 until cityList.size) {
            cityList[i].isSelected = (id == cityList[i].id)
        }
        cityAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces only the city list and leaves the provinces and their adapter untouched.
     */
    fun setCityListData(cityList: ArrayList<ShiObj>?) {
        this.cityList.clear()
        this.cityList.addAll(cityList ?: throw NullPointerException())
        cityAdapter?.notifyDataSetChanged()
    }

    /**
     * Works as a toggle. A call while the window is showing closes it, which also sends the what
     * 13 message.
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
