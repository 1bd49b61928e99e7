/*
 * Binds one team member per row for a right-side list, using the same mode scheme as its left
 * counterpart with right-side view ids. Modes 1 to 3 show the goal view. Mode 4 shows the person
 * row with a colored personal foul count kept in preferences per game and member. Other modes show
 * the plain person row. numberId then hides or shows the member's name and number, and three child
 * views are registered for clicks. setTypeRight only stores state, and rows pick it up when they
 * are next bound.
 */
package cc.vv.scoring.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.scoring.R
import cc.vv.scoring.module.bean.TeamMemberObj

/**
 * 描述：可换人的右边适配器
 */
class AllRightPersonAdapter(layoutResId: Int, private val gameObjId: String) : SimpleCommonAdapter<TeamMemberObj>(layoutResId) {

    /**
     * Mode used by every bind. It starts at -1, which sends rows to the person-row branch and
     * makes the score read "+-1".
     */
    private var type = -1

    /**
     * Id of the member whose name and number are hidden. When it is null or empty, every name is
     * colored #51D894.
     */
    private var numberId: String? = ""
    /**
     * Stores both values without refreshing. The list must bind its rows again for the change to
     * show.
     */
    fun setTypeRight(type: Int, numberId: String?) {
        this.type = type
        this.numberId = numberId
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: TeamMemberObj, position: Int) {
        // Views touched with ?. may be absent from the layout. The score and goal name views are
        // cast non-null and throw if missing.
        val tvCper = helper.getView(R.id.tv_iapRight_perName) as TextView?
        val tvCperNum = helper.getView(R.id.tv_iapRight_perNameNum) as TextView?
        val llPer = helper.getView(R.id.ll_iapRight_perName) as LinearLayout?
        val llJinQiu = helper.getView(R.id.ll_iapRight_jinQiuView) as LinearLayout?
        val tvScore = helper.getView(R.id.tv_iapRight_score) as TextView
        val tvJinQiuName = helper.getView(R.id.tv_iapRight_jinQiuName) as TextView
        val tvJinQiuNum = helper.getView(R.id.tv_iapRight_jinQiuName_num) as TextView?
        val tvGerenFanGuiNumber = helper.getView(R.id.gerenfanguinumber) as TextView?


        when (type) {
            // Modes 1 to 3 share one layout and differ only in the "+type" score label, such as
            // "+3".
            1 -> {
                llJinQiu?.visibility = View.VISIBLE
                llPer?.visibility = View.GONE
                tvGerenFanGuiNumber?.visibility = View.GONE
            }
            2 -> {
                llJinQiu?.visibility = View.VISIBLE
                tvGerenFanGuiNumber?.visibility = View.GONE
                llPer?.visibility = View.GONE
            }
            3 -> {
                llJinQiu?.visibility = View.VISIBLE
                tvGerenFanGuiNumber?.visibility = View.GONE
                llPer?.visibility = View.GONE
            }
            4 -> {
                tvGerenFanGuiNumber?.visibility = View.VISIBLE
                llJinQiu?.visibility = View.GONE
                llPer?.visibility = View.VISIBLE
                // 个人犯规次数，按次数显示不同颜色
                val fanGuiNum = LKPrefUtil.getInt("geRenFanGuiNum" + gameObjId + item.id, 0)
                // The count is read from the key "geRenFanGuiNum" + gameObjId + item.id, with 0
                // when nothing is stored. Counts 0 to 2 are #C4C4C4, 3 is #EDB817, and 4 or
                // anything else is #ED1740. For example, 5 shows "5F" in that last color.
                when (fanGuiNum) {
                    0 -> {
                        tvGerenFanGuiNumber!!.text = "0F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#C4C4C4"))
                    }
                    1 -> {
                        tvGerenFanGuiNumber!!.text = "1F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#C4C4C4"))
                    }
                    2 -> {
                        tvGerenFanGuiNumber!!.text = "2F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#C4C4C4"))
                    }
                    3 -> {
                        tvGerenFanGuiNumber!!.text = "3F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#EDB817"))
                    }
                    4 -> {
                        tvGerenFanGuiNumber!!.text = "4F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#ED1740"))
                    }
                    else -> {
                        tvGerenFanGuiNumber!!.text = "${fanGuiNum}F"
                        tvGerenFanGuiNumber.setTextColor(Color.parseColor("#ED1740"))
                    }
                }
            }
            else -> {
                // Covers the default -1 and any mode above 4, showing the person row without the
                // foul count.
                tvGerenFanGuiNumber?.visibility = View.GONE
                llJinQiu?.visibility = View.GONE
                llPer?.visibility = View.VISIBLE
            }
        }
        // Set in every mode, so the label always mirrors the current mode number.
        tvScore.text = "+$type"
        tvJinQiuName.text = item.name
        // Adds "号" to a non-empty number, so "12" shows "12号". An empty or null number clears the
        // goal view text.
        if (!TextUtils.isEmpty(item.number)) {
            tvJinQiuNum!!.text = item.number + "号"
        } else {
            tvJinQiuNum?.text = ""
        }
        // An empty number only hides the view with INVISIBLE and leaves any earlier text in it, so
        // the row keeps the view's space.
        if (!TextUtils.isEmpty(item.number)) {
            tvCperNum?.text = item.number + "号"
            tvCperNum?.visibility = View.VISIBLE
        } else {
            tvCperNum?.visibility = View.INVISIBLE
        }
        // This runs after the number check, so its visibility wins. A member with no number keeps
        // its number view hidden, and any member whose id equals numberId has it GONE.
        if (TextUtils.isEmpty(numberId)) {
            tvCper?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.number)) tvCperNum?.visibility = View.VISIBLE
            // The #51D894 name color is applied only while no member is marked by numberId.
            tvCper!!.setTextColor(Color.parseColor("#51D894"))
        } else if (numberId == item.id) {
            tvCper?.visibility = View.GONE
            tvCperNum?.visibility = View.GONE
        } else {
            tvCper?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.number)) tvCperNum?.visibility = View.VISIBLE
        }
        tvCper?.text = item.name

        // Registers the score view, the tv_iapRight_isJinQiuNo view and the person row with the
        // holder for click handling.
        helper.addOnClickListener(R.id.tv_iapRight_score)
        helper.addOnClickListener(R.id.tv_iapRight_isJinQiuNo)
        helper.addOnClickListener(R.id.ll_iapRight_perName)
    }
}
