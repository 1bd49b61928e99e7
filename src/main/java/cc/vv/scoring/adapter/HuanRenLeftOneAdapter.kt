/*
 * Binds one member per row for the left list of the substitution screen. It shows the number with
 * a "号" suffix and the name. isSelectChoose sets the selected state of both texts and shows or
 * hides an image.
 */
package cc.vv.scoring.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.R
import cc.vv.scoring.module.bean.TeamMemberObj

/**
 * 描述：替换人界面，左边适配器
 */
class HuanRenLeftOneAdapter(layoutResId: Int) : SimpleCommonAdapter<TeamMemberObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: TeamMemberObj, position: Int) {
        val tvName = helper.getView(R.id.tv_huaR_oneName) as TextView
        val tvNum = helper.getView(R.id.tv_huaR_oneName_num) as TextView
        val text1 = helper.getView(R.id.iv_huaR_oneUp) as ImageView?
        if (!TextUtils.isEmpty(item.number)) {
            tvNum.visibility = View.VISIBLE
            //判断当前点击选择的人员是否编码为空，若为空时则不显示 “号”字
            val name = item.number + "号"
            tvNum.text = name
        } else {
            tvNum.visibility = View.GONE
        }

        // Only a null name hides this view. An empty name keeps it VISIBLE with empty text, unlike
        // the sibling adapters, which test for empty.
        if (item.name != null) {
            tvName?.text = item.name
            tvName.visibility = View.VISIBLE
        } else {
            tvName.visibility = View.GONE
        }

        // Both texts share the selected state, so any state-based styling on them follows the
        // choice. The image uses INVISIBLE when not chosen, so it keeps its space.
        if (item.isSelectChoose) {
            tvName.isSelected = true
            tvNum.isSelected = true
            text1?.visibility = View.VISIBLE
        } else {
            tvName.isSelected = false
            tvNum.isSelected = false
            text1?.visibility = View.INVISIBLE
        }
        // Clicks are registered on tv_huaR_one, not on the name or number views set above.
        helper.addOnClickListener(R.id.tv_huaR_one)
    }

    /**
     * Passes straight to the base class. The nullable type means callers must handle a position
     * with no item.
     */
    override fun getItem(position: Int): TeamMemberObj? {
        return super.getItem(position)
    }
}
