/*
 * Shows each GameRuleBeanObj's name in one text view; when the name is null, the view is not
 * touched and keeps whatever text it already had.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.GameRuleBeanObj

class MineAddGameRuleAdapter(layoutInt: Int) : SimpleCommonAdapter<GameRuleBeanObj>(layoutInt) {
    override fun convert(helper: ExtendViewHolder, item: GameRuleBeanObj, position: Int) {
        val ruleName = helper.getView<TextView>(R.id.text_rule_name)
        if (item.name != null) {
            ruleName.text = item.name
        }
    }
}
