/*
 * Fills one row of the game-rule picker: a selection marker and the rule name. It uses the same
 * two marker drawables as the player picker.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineRuleBeanObj

/**
 * 选择比赛制度 适配器
 */

class MineGameRuleAdapter(layoutInt: Int) : SimpleCommonAdapter<MineRuleBeanObj>(layoutInt) {


    override fun convert(helper: ExtendViewHolder, item: MineRuleBeanObj, position: Int) {
        val gameRuleTitle = helper.getView(R.id.text_rule_name) as TextView
        val gameRuleImage = helper.getView(R.id.select_image) as LKCircleImageView
        // The marker is set on every bind. A null ruleName leaves the title text unchanged.
        if (item.isSelect) {
            gameRuleImage.setImageResource(R.drawable.icon_selected_player)
        } else {
            gameRuleImage.setImageResource(R.drawable.icon_unselected_player)
        }
        if (item.ruleName != null) {
            gameRuleTitle.text = item.ruleName
        }
    }

}
