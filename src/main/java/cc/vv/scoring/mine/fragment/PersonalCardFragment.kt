/*
 * Wires the card's three buttons to the open-VIP, package-list and records activities, and fills
 * the card from a MineMemberCardListBean when getVipCardData is called. A filled card swaps the
 * open-VIP button for the card layout. memberShipState then chooses the badge icon and background,
 * and whether the renew and records actions are offered.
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
import cc.vv.scoring.mine.activity.MineMyPackageListActivity
import cc.vv.scoring.mine.activity.MineOpenVipActivity
import cc.vv.scoring.mine.activity.MineRecordsHistoryActivity
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.PersonalCardFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineMemberCardListBean

import com.umeng.analytics.MobclickAgent

/**
 * 我的界面中个人会员卡fragment
 */
class PersonalCardFragment : BaseFragmentMVP<PersonalCardFragmentDelegate>() {
    /**
     * Card id from the last getVipCardData call. It stays null until then, and the renew and
     * records clicks pass it on as cardId.
     */
    private var personId: String? = null
    /**
     * Uses requireView(), so it must run after the fragment's view exists. Each lookup is
     * null-checked, so a missing id just skips that listener.
     */
    override fun bindEvenListener() {

        requireView().findViewById<LinearLayout>(R.id.open_vip_btn)?.let {
            it.setOnClickListener {
                MobclickAgent.onEvent(activity, "64_VipCenter_onclick")
                val phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
                // The purchase page opens only when asmemberShip is not 1. Otherwise the click
                // only logs the analytics event.
                if (phoneUserInfo.asmemberShip != 1) {
                    val intent = Intent()
                    intent.setClass(activity!!, MineOpenVipActivity::class.java)
                    intent.putExtra("memberType", 1)
                    // Started through the host activity, so the result for request code 101 goes
                    // to that activity's onActivityResult, not to this fragment.
                    activity!!.startActivityForResult(intent, 101)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.vip_individual_renew)?.let {
            it.setOnClickListener {
                val intent = Intent()
                intent.setClass(activity!!, MineMyPackageListActivity::class.java)
                intent.putExtra("memberType", 1)
                intent.putExtra("cardId", personId)
                activity!!.startActivityForResult(intent, 101)
                MobclickAgent.onEvent(activity, "63_VipCenter_onclick")
            }
        }
        requireView().findViewById<TextView>(R.id.vip_individual_records)?.let {
            it.setOnClickListener {
                val intent = Intent()
                intent.setClass(activity!!, MineRecordsHistoryActivity::class.java)
                intent.putExtra("cardId", personId)
                // Started without a request code, so no result comes back from the records page.
                startActivity(intent)
                MobclickAgent.onEvent(activity, "73_VipCenterRecords_onclick")
            }
        }
    }

    override fun getDelegateClass(): Class<PersonalCardFragmentDelegate> {
        return PersonalCardFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun initData() {
    }

    /**
     * requireView() throws if the view is gone, so this must be called while the view exists. The
     * view?. lookups above it just skip in that case.
     */
    fun getVipCardData(cardData: MineMemberCardListBean) {
        personId = cardData.id
        // With a null balance, balance_tv keeps its previous text. Otherwise it shows
        // DoubleUtil.round of the balance to 2 places.
        if (cardData.accountBalance != null) {

            this@PersonalCardFragment.view?.findViewById<TextView>(R.id.balance_tv)?.let {
                it.text = DoubleUtil.round(cardData.accountBalance!!, 2).toString()
            }
        }
        requireView().findViewById<TextView>(R.id.vip_name)?.let {
            // The name comes from the stored phone user's client, not from cardData.
            val phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
            val client = phoneUserInfo.client
            it.text = client.name
        }
        requireView().findViewById<RelativeLayout>(R.id.vip_ka_layout)?.let {
            // This balance background is kept only for state 0. Any other state replaces it below.
            it.setBackgroundResource(R.drawable.vip_ka_balance_icon_bg)
        }
        requireView().findViewById<LinearLayout>(R.id.open_vip_btn)?.let {
            it.visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.layout_relat)?.let {
            it.visibility = View.VISIBLE
        }
        // A null state counts as not active. States 1, 2 and 3 set the overdue, prohibit and
        // suspended icons. Null or any other value shows the badge without changing its image.
        if (cardData.memberShipState == null || cardData.memberShipState != 0) {
            this@PersonalCardFragment.view?.findViewById<ImageView>(R.id.individual_overdue_image)?.let {
                it.visibility = View.VISIBLE
            }
            if (cardData.memberShipState != null && cardData.memberShipState == 1) {
                this@PersonalCardFragment.view?.findViewById<ImageView>(R.id.individual_overdue_image)?.let {
                    it.setImageResource(R.drawable.icon_vipcenter_overdue)
                }
            } else  if (cardData.memberShipState != null && cardData.memberShipState == 2) {
                this@PersonalCardFragment.view?.findViewById<ImageView>(R.id.individual_overdue_image)?.let {
                    it.setImageResource(R.drawable.icon_vipcenter_prohibit)
                }
            }else  if (cardData.memberShipState != null && cardData.memberShipState == 3) {
                this@PersonalCardFragment.view?.findViewById<ImageView>(R.id.individual_overdue_image)?.let {
                    it.setImageResource(R.drawable.icon_vipcenter_suspended)
                }
            }
            // Replaces the background set above and hides renew and records, so no card action is
            // offered in these states.
            requireView().findViewById<RelativeLayout>(R.id.vip_ka_layout)?.let {
                it.setBackgroundResource(R.drawable.icon_individual_overdue)
            }
            this@PersonalCardFragment.view?.findViewById<TextView>(R.id.vip_individual_records)?.let {
                it.visibility = View.GONE
            }
            this@PersonalCardFragment.view?.findViewById<TextView>(R.id.vip_individual_renew)?.let {
                it.visibility = View.GONE
            }
        } else {
            // For state 0, renew and records are made visible again, in case an earlier call hid
            // them.
            this@PersonalCardFragment.view?.findViewById<ImageView>(R.id.individual_overdue_image)?.let {
                // Hides the badge that an earlier non-zero state may have shown.
                it.visibility = View.GONE
            }
            this@PersonalCardFragment.view?.findViewById<TextView>(R.id.vip_individual_records)?.let {
                it.visibility = View.VISIBLE
            }
            this@PersonalCardFragment.view?.findViewById<TextView>(R.id.vip_individual_renew)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }
}
