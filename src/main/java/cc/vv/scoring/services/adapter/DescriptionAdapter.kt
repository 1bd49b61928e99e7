/*
 * Turns each stored LeagueActionTable action into a one-line description: team colour name, player
 * number and name, then the outcome. convert hands the text building to descTextStr and registers
 * a click on the row's icon for the adapter's child-click listener. Scoring actions and
 * non-scoring ones take separate branches.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.db.daTable.LeagueActionTable
import cc.vv.scoring.services.R

class DescriptionAdapter(layoutResId: Int) : SimpleCommonAdapter<LeagueActionTable>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: LeagueActionTable, position: Int) {
        val tv_Desc = helper.getView<TextView>(R.id.tv_agoT_desc)
        descTextStr(tv_Desc, item)
        helper.addOnClickListener(R.id.iv_agoT_desc)
    }

    @SuppressLint("SetTextI18n")
    private fun descTextStr(tvDesc: TextView?, item: LeagueActionTable?) {
        var str: String? = ""
        // A personnel name of exactly "-" is dropped, leaving an empty name in the line.
        if (!TextUtils.equals("-", item?.gamePersonnelName)) {
            str = item?.gamePersonnelName
        }
        // item, teamNameType and score must be non-null, or these !! calls throw.
        val name = getTeamColorName(item!!.teamNameType!!.toInt())
        val score = item.score!!
        if (score > 0) {
            //得分
            var score = ""
            // Maps the point description to a numeric label. An unmatched description leaves the
            // label empty, and the text is set only when isGoal is true.
            when (item.actionItemDesc) {
                "一分" -> {
                    score = "1分"
                }
                "二分" -> {
                    score = "2分"
                }
                "三分" -> {
                    score = "3分"
                }
            }
            if (item.isGoal) {
                tvDesc?.text = "$name ${item.gamePersonnelNum} $str 得 $score"
            }
        } else {
            //没有得分
            when (item.actionItemType) {
                // Types 1 to 3 give a missed n-point line only when isGoal is false; otherwise the
                // view keeps its earlier text.
                1 -> {
                    if (!item.isGoal) {
                        tvDesc?.text = "$name ${item.gamePersonnelNum} $str 1分未进"
                    }
                }
                2 -> {
                    if (!item.isGoal) {
                        tvDesc?.text = "$name ${item.gamePersonnelNum} $str 2分未进"
                    }
                }
                3 -> {
                    if (!item.isGoal) {
                        tvDesc?.text = "$name ${item.gamePersonnelNum} $str 3分未进"
                    }
                }
                else -> {
                    // Types 10, 11 and 12 show only the team and the description, with no player
                    // number or name.
                    if (item.actionItemType == 10 || item.actionItemType == 11 || item.actionItemType == 12) {
                        tvDesc?.text = "$name ${item.actionItemDesc}"
                    } else {
                        // Front and back rebounds are both shown as a plain rebound.
                        if (item.actionItemDesc == "前板" || item.actionItemDesc == "后板") {
                            tvDesc?.text = "$name ${item.gamePersonnelNum} $str 篮板"
                        } else {
                            tvDesc?.text = "$name ${item.gamePersonnelNum} $str ${item.actionItemDesc}"
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps team ids 1 to 9 to colour team names; any other id gives an empty string.
     */
    fun getTeamColorName(teamId: Int): String {
        if (teamId == 1) return "红队"
        if (teamId == 2) return "黄队"
        if (teamId == 3) return "橙队"
        if (teamId == 4) return "绿队"
        if (teamId == 5) return "蓝队"
        if (teamId == 6) return "紫队"
        if (teamId == 7) return "棕队"
        if (teamId == 8) return "黑队"
        if (teamId == 9) return "白队"
        return ""
    }

}
