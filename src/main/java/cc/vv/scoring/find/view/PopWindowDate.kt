/*
 * Shows a full-width drop-down with a year list and a month list, built like the area picker and
 * reusing its layout and RecyclerView ids, and reports choices to the caller's Handler.
 * setPopWindowConfig must run first to inflate the view and create the adapters. The setters then
 * refill the backing lists in place and trigger redraws. A year click sends what 21 with the
 * clicked DateObj and stays open, a month click sends what 22 and closes, and any dismissal sends
 * an empty what 23.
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
import cc.vv.scoring.find.adapter.MonthAdapter
import cc.vv.scoring.find.adapter.YearAdapter
import cc.vv.scoring.find.module.bean.DateObj
import com.chad.library.adapter.base.BaseQuickAdapter

class PopWindowDate : PopupWindow() {

    private var handler: Handler? = null
    private var mActivity: Activity? = null

    private var yearAdapter: YearAdapter? = null
    private var monthAdapter: MonthAdapter? = null

    /**
     * These lists are shared with the adapters through setNewData in init. They are only cleared
     * and refilled, never reassigned, so the adapters see every change.
     */
    private var yearList: ArrayList<DateObj> = arrayListOf()
    private var monthList: ArrayList<DateObj> = arrayListOf()

    fun setPopWindowConfig(mActivity: Activity, handler: Handler) {
        this.mActivity = mActivity
        this.handler = handler
        init()
    }

    private fun init() {
        // Because the area layout is reused, the year list sits in rv_lpa_province and the month
        // list in rv_lpa_city.
        val popView = mActivity?.layoutInflater?.inflate(R.layout.layout_pop_area, null)
        val otherView = popView?.findViewById<View>(R.id.vw_lpa_otherView)
        val yearView = popView?.findViewById<RecyclerView>(R.id.rv_lpa_province)
        val monthView = popView?.findViewById<RecyclerView>(R.id.rv_lpa_city)
        yearView?.run {
            layoutManager = LinearLayoutManager(mActivity)
        }
        monthView?.run {
            layoutManager = LinearLayoutManager(mActivity)
        }
        yearAdapter = YearAdapter(R.layout.layout_city_name_item)
        monthAdapter = MonthAdapter(R.layout.layout_city_name_item)
        yearView?.run {
            adapter = yearAdapter
        }
        monthView?.run {
            adapter = monthAdapter
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = -101
        contentView = popView
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.find_pow_anim_style
        yearAdapter?.setNewData(yearList)
        monthAdapter?.setNewData(monthList)

        yearAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val msg = Message()
                msg.what = 21
                // The item is read from yearList at click time, so it matches whatever setListData
                // last loaded.
                msg.obj = yearList[position]
                handler?.sendMessage(msg)
            }
        })
        monthAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val msg = Message()
                msg.what = 22
                msg.obj = monthList[position]
                handler?.sendMessage(msg)
                popDisMiss()
            }
        })
        otherView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popDisMiss()
            }
        })
        // Fires on every close: a month pick, a tap on otherView, a repeat call to showPopupWindow
        // or an outside touch.
        setOnDismissListener {
            handler?.sendEmptyMessage(23)
        }
    }

    /**
     * Both lists are cleared before either argument is checked. A null yearList throws
     * NullPointerException with both lists empty. A null monthList throws after the years are
     * already loaded.
     */
    fun setListData(yearList: ArrayList<DateObj>?, monthList: ArrayList<DateObj>?) {
        this.yearList.clear()
        this.monthList.clear()
        this.yearList.addAll(yearList ?: throw NullPointerException())
        this.monthList.addAll(monthList ?: throw NullPointerException())
        yearAdapter?.notifyDataSetChanged()
        monthAdapter?.notifyDataSetChanged()
    }

    fun setYearUpdate() {
        yearAdapter?.notifyDataSetChanged()
        // -10 matches no month, so every month ends up unselected
        setMonthUpdate(-10)
    }

    /**
     * A month is marked only when its id is non-null and equal to the given one. A null id always
     * ends up unselected. For id 3 and ids [null, 3, 7], the flags become false, true, false.
     */
    fun setMonthUpdate(id: Int) {
        for (i in 0 until monthList.size) {
            monthList[i].isSelected = monthList[i].id?.let { id == it } == true
        }
        monthAdapter?.notifyDataSetChanged()
    }

    /**
     * Swaps only the month list, leaving the years and their adapter as they are.
     */
    fun setMonthListData(monthList: ArrayList<DateObj>?) {
        this.monthList.clear()
        this.monthList.addAll(monthList ?: throw NullPointerException())
        monthAdapter?.notifyDataSetChanged()
    }

    /**
     * Works as a toggle. A call while the window is showing closes it and so sends what 23.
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
