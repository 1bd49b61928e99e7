/*
 * Binds company member rows from MineMemberListBean: the user name and the account, each cleared
 * to empty text when null. It also registers the delete button for child clicks.
 */
package cc.vv.scoring.mine.adapter

import android.widget.Button
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineMemberListBean

class MineAddCompanyMemberAdapter(layoutId: Int) : SimpleCommonAdapter<MineMemberListBean>(layoutId) {

    override fun convert(helper: ExtendViewHolder, item: MineMemberListBean, position: Int) {
        val companyMemberName = helper.getView<TextView>(R.id.company_member_name)
        val companyMemberPhone = helper.getView<TextView>(R.id.company_member_phone)
        val btnDelete = helper.getView<Button>(R.id.btnDelete)

        if (item.userName != null) {
            companyMemberName.text = item.userName
        } else {
            companyMemberName.text = ""
        }

        if (item.account != null) {
            // Accounts that pass the phone-number check keep their first three and their 8th to
            // 11th characters, so 13800001111 becomes 138****1111. Other accounts show unchanged.
            if (LKStringUtil.isPhoneNumber(item.account)) {
                companyMemberPhone.text = item.account!!.substring(0, 3) + "****" + item.account!!.substring(7, 11)
            } else {
                companyMemberPhone.text = item.account
            }
        } else {
            companyMemberPhone.text = ""
        }
        helper.addOnClickListener(R.id.btnDelete)
    }
}
