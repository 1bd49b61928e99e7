/*
 * Builds a row of team columns, each listing its players, from a player list. Every constructor
 * ends in the three-argument one, which inflates the container and keeps its inner row
 * llSelectedAll. addAllSelectedFileView empties that row first. Then, for each column index, it
 * adds a divider, a header, and one item per player whose teamType equals that index.
 */
package cc.vv.scoring.services.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkbasecomponent.util.LKScreenUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * Lint check silenced because player text is built in code by concatenating the number with a
 * suffix.
 */
@SuppressLint("SetTextI18n")
class AddPersonShowView : LinearLayout {
    /**
     * Set by every constructor; used as the context for the inflater and for new TextViews when
     * building columns.
     */
    private var mContext: Context? = null

    /**
     * Row inside the inflated layout that receives dividers and columns.
     */
    private var llSelectedAll: LinearLayout? = null

    constructor(context: Context) : this(context, null) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context

        // Inflated without a parent, then added as this view's child.
        val v = View.inflate(context, R.layout.layout_add_person_view, null)

        llSelectedAll = v.findViewById(R.id.ll_asj_selectedAll)

        addView(v)
    }

    /**
     * itemAll picks the layout: 3 or 2 columns, and any other value leaves the row empty after
     * clearing. Players show only when teamType matches a column index from 0 to itemAll-1; a null
     * or other teamType is not shown.
     */
    fun addAllSelectedFileView(optionList: ArrayList<PersonPlayerObj>?, itemAll: Int) {
        // Clearing first makes repeated calls replace the previous columns instead of appending to
        // them; a null list therefore ends with an empty row.
        clearAllJobOptionView()
        if (optionList == null) {
            return
        }
        if (3 == itemAll) {
            // Screen width minus 40dp, split three ways. At 1080px and density 3 this gives (1080
            // - 120) / 3 = 320px per column, and with three 30px dividers the row fills 1050px.
            val contentItem =
                (LKScreenUtil.getScreenWidth() - LKScreenUtil.dp2px(40f)) / itemAll
            // One params instance is shared by all three columns, each a fixed 186dp tall.
            val layoutParams =
                LinearLayout.LayoutParams(contentItem, LKScreenUtil.dp2px(186f))
            // 分割线
            repeat(itemAll) {
                // A divider goes before each column, so the row alternates divider and column,
                // starting with a divider.
                val lineView = TextView(mContext)
                lineView.layoutParams =
                    LinearLayout.LayoutParams(LKScreenUtil.dp2px(10f), LinearLayout.LayoutParams.MATCH_PARENT)
                lineView.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))
                llSelectedAll!!.addView(lineView)

                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER_HORIZONTAL
                layout.layoutParams = layoutParams
                layout.weightSum = 3f

                layout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                val conView: View = LayoutInflater.from(mContext).inflate(R.layout.layout_item_per_type, null)
                val v_liP_lineColor = conView.findViewById<View>(R.id.vw_liP_lineColor)
                val tv_liP_teamDesc = conView.findViewById<TextView>(R.id.tv_liP_teamDesc)

                // The column index picks the header's color-bar resource and label string, with
                // indices 0, 1 and 2 each mapped to their own pair.
                when (it) {
                    0 -> {
                        v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                        tv_liP_teamDesc.text = "\u7ea2\u961f\u961f\u5458"
                    }
                    1 -> {
                        v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                        tv_liP_teamDesc.text = "\u9ec4\u961f\u961f\u5458"
                    }
                    2 -> {
                        v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_55A6E5))
                        tv_liP_teamDesc.text = "\u84dd\u961f\u961f\u5458"
                    }
                }
                layout.addView(conView)

                // Scans the whole list once per column and keeps list order within each column.
                repeat(optionList.size) { data1 ->
                    val dataBean = optionList[data1]
                    if (dataBean.teamType != null) {
                        if (dataBean.teamType == it) {
                            val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_item_person, null)
                            val iv_player_number = view.findViewById<TextView>(R.id.iv_player_number)
                            val iv_player_name = view.findViewById<TextView>(R.id.iv_player_name)
                            // If the item layout lacks either id, that text is skipped but the
                            // item is still added.
                            iv_player_number?.text = dataBean.playerNumber + "\u53f7"
                            iv_player_name?.text = dataBean.playerName
                            layout.addView(view)
                        }
                    }
                }

                // The column is added after it is filled, so its header sits above its player
                // items.
                if (llSelectedAll != null)
                    llSelectedAll!!.addView(layout)
            }
        } else if (2 == itemAll) {
            // Two columns use a 60dp margin and 20dp dividers. At 1080px and density 3 each column
            // is (1080 - 180) / 2 = 450px, and with two 60px dividers the row fills 1020px.
            val contentItem = (LKScreenUtil.getScreenWidth() - LKScreenUtil.dp2px(60f)) / itemAll
            val layoutParams = LinearLayout.LayoutParams(contentItem, LKScreenUtil.dp2px(186f))
            // 分割线
            repeat(itemAll) {
                val lineView = TextView(mContext)
                lineView.layoutParams =
                    LinearLayout.LayoutParams(LKScreenUtil.dp2px(20f), LinearLayout.LayoutParams.MATCH_PARENT)
                lineView.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))
                llSelectedAll!!.addView(lineView)

                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER_HORIZONTAL
                layout.layoutParams = layoutParams
                layout.weightSum = 2f
                layout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                val conView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_per_type, null)
                val v_liP_lineColor = conView.findViewById<View>(R.id.vw_liP_lineColor)
                val tv_liP_teamDesc = conView.findViewById<TextView>(R.id.tv_liP_teamDesc)
                // Only indices 0 and 1 occur in this branch, so the third header style is never
                // used here.
                if (it == 0) {
                    v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                    tv_liP_teamDesc.text = "\u7ea2\u961f\u961f\u5458"
                } else if (it == 1) {
                    v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                    tv_liP_teamDesc.text = "\u9ec4\u961f\u961f\u5458"
                }
                layout.addView(conView)

                if (it == 0) {
                    v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                    tv_liP_teamDesc.text = "\u7ea2\u961f\u961f\u5458"
                } else if (it == 1) {
                    v_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                    tv_liP_teamDesc.text = "\u9ec4\u961f\u961f\u5458"
                }

                // Same matching as the three-column branch, so only players with teamType 0 or 1
                // appear.
                repeat(optionList.size) { data1 ->
                    val dataBean = optionList[data1]
                    if (dataBean.teamType != null) {
                        if (dataBean.teamType == it) {
                            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_person, null)
                            val iv_player_number = view.findViewById<TextView>(R.id.iv_player_number)
                            val iv_player_name = view.findViewById<TextView>(R.id.iv_player_name)
                            if (iv_player_number != null) {
                                iv_player_number.text = dataBean.playerNumber + "\u53f7"
                            }
                            if (iv_player_name != null) {
                                iv_player_name.text = dataBean.playerName
                            }
                            layout.addView(view)
                        }
                    }
                }

                if (llSelectedAll != null)
                    llSelectedAll!!.addView(layout)
            }
        }
    }

    /**
     * 清除所有添加的Job的View
     */
    private fun clearAllJobOptionView() {
        // Dividers and columns both live in this row, so one call removes them all.
        if (llSelectedAll != null)
            llSelectedAll!!.removeAllViews()
    }
}
