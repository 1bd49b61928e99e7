/*
 * Drives one page of the rule-settings screen: a wheel picker of option strings, a description
 * line that highlights the chosen value, and a type icon with its label. currentIndex holds the
 * picked position. initWheel seeds it and the wheel's selection listener updates it, while getPos
 * and setPos read or overwrite it from outside. The type given to initWheel fixes which
 * description template setDesc uses whenever the selection changes.
 */
package cc.vv.scoring.services.delegate

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter
import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

/**
 * 规则设置
 */
@SuppressLint("SetTextI18n")
class SettingRuleFragmentDelegate : BaseAppDelegate() {

    /**
     * Stays 0 until initWheel or setPos runs. setPos changes only this field and does not move the
     * wheel's shown item.
     */
    private var currentIndex: Int = 0

    public fun getPos(): Int {
        return currentIndex
    }

    public fun setPos(pos:Int){
        currentIndex = pos
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_rule_setting_two
    }
    override fun initWidget() {

    }

    fun initWheel(strList: MutableList<String>, currentItem: Int, type:Int) {
        // Seeding from currentItem keeps getPos in step with the wheel before the user scrolls.
        currentIndex = currentItem
        val wheelView = getView(R.id.wv_frsT_listData) as WheelView
        wheelView.textSize = 18f
        wheelView.isCyclic = false // 是否循环

        wheelView.setDividerColor(ColorUtil.setBCColor(R.color.color_E8E9EA))
        wheelView.lineSpacingMultiplier = 3.0f
        wheelView.setItemsVisible(5)
        wheelView.adapter = ArrayWheelAdapter<String>(strList, strList!!.size)
        wheelView.currentItem = currentItem
        wheelView.setTypeface(Typeface.DEFAULT_BOLD)
        // The listener captures strList and type, so later edits to that mutable list show up in
        // descriptions. setDesc runs only on a selection, so the description keeps its layout text
        // until the user scrolls or setDesc is called directly.
        wheelView!!.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                currentIndex = index
                setDesc(type,strList[index])

            }
        })
    }
    /**
     * The coloured span covers exactly the inserted value. For types 0 and 2 it starts after the
     * two-character prefix, and for type 1 it starts at index 0. For example, data "11" with type
     * 0 colours characters 2 to 4. Any other type leaves the text as it was.
     */
    fun setDesc(type:Int,data:String){
        var tv: TextView? = null
        tv = getView(R.id.tv_frsT_desc)
        when (type) {
            0 -> {
                val msg = "先得" + data + "的队赢得比赛"
                val ss = SpannableString(msg)
                ss.setSpan(ForegroundColorSpan(ColorUtil.setBCColor(R.color.color_E5284D)), 2, data.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)//设置指定位置颜色
                tv?.text = ss

            }
            1 -> {
                val msg = data + "后自动结束比赛"
                val ss = SpannableString(msg)
                ss.setSpan(ForegroundColorSpan(ColorUtil.setBCColor(R.color.color_E5284D)), 0, data.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)//设置指定位置颜色
                tv?.text = ss

            }
            2 -> {
                val msg = "先进" + data + "的队赢得比赛"
                val ss = SpannableString(msg)
                ss.setSpan(ForegroundColorSpan(ColorUtil.setBCColor(R.color.color_E5284D)), 2, data.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)//设置指定位置颜色
                tv?.text = ss

            }
        }
    }

    fun setIcon (pos :Int){
        val iv:ImageView? = getView(R.id.iv_frsT_type)
        val tv:TextView? = getView(R.id.tv_frsT_type)
        // Positions 0, 1 and 2 each set a matching icon and label, and any other value changes
        // nothing.
        when(pos){
            0->{
                iv?.setImageResource(R.drawable.icon_score_fragment_image_select)
                tv?.setText("比分制")
                return
            }
            1->{
                iv?.setImageResource(R.drawable.icon_timer_fragment_image_select)
                tv?.setText("计时制")
                return
            }
            2->{
                iv?.setImageResource(R.drawable.icon_jinqiu_fragment_image_select)
                tv?.setText("进球制")
                return
            }

        }
    }

}
