/*
 * Binds one member per row for another left list on the substitution screen. It shows a
 * "号"-suffixed number and the name, each only when non-empty. isSelectChoose sets the selected
 * state of both texts and the visibility of an image.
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
class HuanRenLeftTwoAdapter(layoutResId: Int) : SimpleCommonAdapter<TeamMemberObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: TeamMemberObj, position: Int) {
        val tvName = helper.getView(R.id.tv_huaR_twoName) as TextView
        val tvNum = helper.getView(R.id.tv_huaR_twoName_num) as TextView
        val text1 = helper.getView(R.id.iv_huaR_twoDown) as ImageView?
        if (!TextUtils.isEmpty(item.number)) {
            // A number such as "9" shows as "9号". A null or empty number removes the view with
            // GONE.
            tvNum?.text = item.number + "号"
            tvNum?.visibility = View.VISIBLE
        } else {
            tvNum?.visibility = View.GONE
        }

        // Empty or null names are removed with GONE rather than shown blank.
        if (!TextUtils.isEmpty(item.name)) {
            tvName?.text = item.name
            tvName.visibility = View.VISIBLE
        } else {
            tvName.visibility = View.GONE
        }

        // The selected state goes to both texts together. The image turns INVISIBLE, not GONE,
        // when the member is not chosen, so the row keeps its layout.
        if (item.isSelectChoose) {
            tvName.isSelected = true
            tvNum.isSelected = true
            text1?.visibility = View.VISIBLE
        } else {
            tvName.isSelected = false
            tvNum.isSelected = false
            text1?.visibility = View.INVISIBLE
        }
        // The click target is the ll_huaR_two view, registered with the holder.
        helper.addOnClickListener(R.id.ll_huaR_two)
    }

    /**
     * Passes straight to the base class, and callers must handle the nullable result.
     */
    override fun getItem(position: Int): TeamMemberObj? {
        return super.getItem(position)
    }
}
