/*
 * Shows a company membership card and sends its buttons to the membership screens. The host calls
 * getVipCardData with a MineMemberCardListBean once the view exists. That call stores the card id
 * in companyId and sets the balance, the manager-only control, the company name, the background
 * and the status badge. bindEvenListener wires four click handlers that read companyId when
 * tapped. Both methods fetch views with requireView, so the fragment's view must already be
 * created.
 */
package cc.vv.scoring.mine.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.DoubleUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineCompanyMemberActivity
import cc.vv.scoring.mine.activity.MineMyPackageListActivity
import cc.vv.scoring.mine.activity.MineOpenVipActivity
import cc.vv.scoring.mine.activity.MineRecordsHistoryActivity
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.CompanyCardFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineMemberCardListBean

import com.umeng.analytics.MobclickAgent

class CompanyCardFragment : BaseFragmentMVP<CompanyCardFragmentDelegate>() {

    /**
     * Supplies MineBinder as the data binder the MVP base uses for this fragment.
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<CompanyCardFragmentDelegate> {
        return CompanyCardFragmentDelegate::class.java
    }

    override fun initData() {

    }

    override fun bindEvenListener() {
        // Opens the purchase screen with memberType 2. It is started from the host activity with
        // request code 101, so the result reaches that activity rather than this fragment.
        val openVipBtn = requireView().findViewById<LinearLayout>(R.id.vip_company_open_vip_btn)
        openVipBtn?.setOnClickListener {
            val openVipIntent = Intent()
            openVipIntent.setClass(activity!!, MineOpenVipActivity::class.java)
            openVipIntent.putExtra("memberType", 2)
            requireActivity().startActivityForResult(openVipIntent, 101)
        }


        // Renewal logs an analytics event, then opens this card's package list with the same
        // memberType and request code as the open button.
        val renewMem = requireView().findViewById<TextView>(R.id.company_renew)
        renewMem?.setOnClickListener {
            MobclickAgent.onEvent(activity, "145_company_renew_onclick")
            val openVipIntent = Intent()
            openVipIntent.setClass(activity!!, MineMyPackageListActivity::class.java)
            // companyId is read at tap time, so a tap before getVipCardData has run sends null.
            openVipIntent.putExtra("cardId", companyId)
            openVipIntent.putExtra("memberType", 2)
            requireActivity().startActivityForResult(openVipIntent, 101)
        }

        // History opens with startActivity, so no result comes back.
        val payRecord = requireView().findViewById<TextView>(R.id.company_pay_record)
        payRecord?.setOnClickListener {
            val openVipIntent = Intent()
            openVipIntent.setClass(activity!!, MineRecordsHistoryActivity::class.java)
            openVipIntent.putExtra("cardId", companyId)
            startActivity(openVipIntent)
        }


        // Passes the card id under the key companyId. getVipCardData shows this button only for
        // managers.
        val payToAccount = requireView().findViewById<TextView>(R.id.company_member_management)
        payToAccount?.setOnClickListener {
            MobclickAgent.onEvent(activity, "144_company_member_management_onclick")
            val openVipIntent = Intent()
            openVipIntent.setClass(activity!!, MineCompanyMemberActivity::class.java)
            openVipIntent.putExtra("companyId", companyId)
            startActivity(openVipIntent)
        }
    }

    /**
     * Id of the last card given to getVipCardData, shared with the click handlers above.
     */
    private var companyId: String? = null
    fun getVipCardData(cardData: MineMemberCardListBean) {
        companyId = cardData.id

        // A null balance leaves the text as it was; otherwise the value goes through
        // DoubleUtil.round with 2 before display.
        if (cardData.accountBalance != null) {
            val balanceTv = requireView().findViewById<TextView>(R.id.vip_company_balance_tv)
            balanceTv?.text = DoubleUtil.round(cardData.accountBalance!!, 2).toString()
        }

        // Elvis binds tighter than ==, so this reads (asManager ?: 0) == 1, and a null flag counts
        // as 0 and hides member management.
        if (cardData.asManager ?: 0 == 1) {
            val payToAccount = requireView().findViewById<TextView>(R.id.company_member_management)
            payToAccount?.visibility = View.VISIBLE
        } else {
            val payToAccount = requireView().findViewById<TextView>(R.id.company_member_management)
            payToAccount?.visibility = View.GONE
        }

        val companyNameTv = requireView().findViewById<TextView>(R.id.vip_company_name)
        if (companyNameTv != null) {
            // The name comes from the stored phone user info, not from cardData.
            companyNameTv.text = UserInfoManageUtil.getPhoneUserInfo().client.name
        }

        // Default look for every card: company background, card body visible and the
        // open-membership button hidden. Non-zero states overwrite the background below.
        val vipCompanyLayout = requireView().findViewById<RelativeLayout>(R.id.vip_company_layout)
        vipCompanyLayout?.setBackgroundResource(R.drawable.icon_vip_company)
        val companyCardLayout =
            requireView().findViewById<RelativeLayout>(R.id.layout_relat_vip_company)
        companyCardLayout?.visibility = View.VISIBLE
        val openVipLlayout = requireView().findViewById<LinearLayout>(R.id.vip_company_open_vip_btn)
        openVipLlayout?.visibility = View.GONE
        //会员状态
        when {
            //正常
            cardData.memberShipState == 0 -> {
                // State 0 hides the status badge and shows the balance row.
                val imageState = requireView().findViewById<ImageView>(R.id.company_overdue_image)
                imageState?.visibility = View.GONE
                val llBalance =
                    requireView().findViewById<LinearLayout>(R.id.vip_company_balance_vip_btn)
                llBalance?.visibility = View.VISIBLE
            }
            else -> {
                val imageState = requireView().findViewById<ImageView>(R.id.company_overdue_image)
                imageState?.visibility = View.VISIBLE
                // Values 1, 2 and 3 pick the expired, disabled and suspended badges. Any other
                // non-zero value shows the badge with whatever image it already had.
                when {
                    cardData.memberShipState == 1 /*过期*/ -> {
                        val imageStateSwitch =
                            requireView().findViewById<ImageView>(R.id.company_overdue_image)
                        imageStateSwitch?.setImageResource(R.drawable.icon_vipcenter_overdue)
                    }
                    cardData.memberShipState == 2 /*禁用*/ -> {
                        val imageStateSwitch =
                            requireView().findViewById<ImageView>(R.id.company_overdue_image)
                        imageStateSwitch?.setImageResource(R.drawable.icon_vipcenter_prohibit)
                    }
                    cardData.memberShipState == 3 /*暂停*/ -> {
                        val imageStateSwitch =
                            requireView().findViewById<ImageView>(R.id.company_overdue_image)
                        imageStateSwitch?.setImageResource(R.drawable.icon_vipcenter_suspended)
                    }
                }

                val vipCompanyLayout =
                    requireView().findViewById<RelativeLayout>(R.id.vip_company_layout)
                // Every non-zero state, for example 3, ends with the overdue background and a
                // hidden balance row, replacing the default set above.
                vipCompanyLayout?.setBackgroundResource(R.drawable.icon_company_overdue)
                val llBalance =
                    requireView().findViewById<LinearLayout>(R.id.vip_company_balance_vip_btn)
                llBalance?.visibility = View.GONE
            }
        }
    }
}
