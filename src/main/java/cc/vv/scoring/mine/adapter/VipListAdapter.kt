/*
 * Fills one list row from a membership card entry: a card kind label, the balance with a 元 suffix,
 * and a status label with row background for inactive states. A null field leaves its view
 * unchanged.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineMemberCardListBean

class VipListAdapter(layoutResId: Int) :
    SimpleCommonAdapter<MineMemberCardListBean>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: MineMemberCardListBean, position: Int) {
        //卡种类型  0是公司卡  1是个人卡
        val vip_type = helper.getView<TextView>(R.id.vip_type)
        //状态 1-已过期  2-已禁用  3-已暂停
        val vip_state = helper.getView<TextView>(R.id.vip_state)
        //余额
        val vip_balance = helper.getView<TextView>(R.id.vip_balance)
        val vip_list_layout = helper.getView<LinearLayout>(R.id.vip_list_layout)
        if (item.memberType != null) {
            // Only 1 selects the personal label; 0 and any other non-null value show the company
            // label.
            if (item.memberType == 1) {
                vip_type?.setText("个人卡：")
            } else {
                vip_type?.setText("公司卡：")
            }
        }
        if (item.accountBalance != null) {
            // The balance's toString is used directly, so a balance printing as 100 shows 100元.
            vip_balance.text = item.accountBalance.toString() + "元"
        }
        if (item.memberShipState != null) {
            // The label and grey background are set before the when. States 1 to 3 keep them, and
            // any other state, such as 0, hides the label and restores white.
            vip_state?.setVisibility(View.VISIBLE)
            vip_list_layout?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F5F5F8))
            when (item.memberShipState) {
                1 -> vip_state?.setText("已过期")
                2 -> vip_state?.setText("已禁用")
                3 -> vip_state?.setText("已暂停")
                else -> {
                    vip_state?.setVisibility(View.GONE)
                    vip_list_layout?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                }
            }
        }
    }
}
