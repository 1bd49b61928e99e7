/*
 * Builds a member card screen that shows a personal card fragment and a company card fragment
 * inside a custom scrolling card view, then fills them from the member card list request. initView
 * reads memberType from the launching intent, switches the scroll view's layout with it and places
 * both fragments. initData sets the top bar and sends the list request for the current user.
 * getData takes the list response and hands each card to the fragment that matches its memberType,
 * so initView must have run before a response is routed. Analytics resume and pause calls bracket
 * the visible lifetime.
 */
package cc.vv.scoring.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.VipCenterActivityDelegate
import cc.vv.scoring.mine.fragment.CompanyCardFragment
import cc.vv.scoring.mine.fragment.PersonalCardFragment
import cc.vv.scoring.mine.module.bean.MineMemberCardListBean
import cc.vv.scoring.mine.module.res.MineMemberCardListResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

import view.VipCardViewScllorView

class VipCenterActivity : BaseActivityMVP<VipCenterActivityDelegate>() {

    private var fragmentManager: android.support.v4.app.FragmentManager? = null
    private var transacticon: FragmentTransaction? = null
    /**
     * Both fragments are created in initView and stay null until then; getData reaches them
     * through safe calls, so cards that arrive earlier are dropped.
     */
    private var personCard: PersonalCardFragment? = null
    private var companyCard: CompanyCardFragment? = null

    private var carScrollView: VipCardViewScllorView? = null

    /**
     * Set from the intent extra, or 0 when the extra is absent; getIntExtra never returns null, so
     * the !! in initView cannot throw.
     */
    private var memberType: Int? = 0

    private var cardList: ArrayList<MineMemberCardListBean>? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        carScrollView = findViewById(R.id.carScrollView) as VipCardViewScllorView?
        carScrollView?.initView(handler)

        intent.getIntExtra("memberType", 0)
        memberType = intent.getIntExtra("memberType", 0)

        carScrollView?.vipLayoutisSwitch(memberType!!)

        fragmentManager = supportFragmentManager
        transacticon = fragmentManager?.beginTransaction()
        personCard = PersonalCardFragment()
        companyCard = CompanyCardFragment()

        // Each fragment replaces whatever is in its card container inside the scroll view; the !!
        // calls throw if the scroll view or either card view is missing from the layout.
        transacticon?.replace(carScrollView?.card_view_company?.id!!, companyCard)
        transacticon?.replace(carScrollView?.card_view_personal?.id!!, personCard)
        transacticon?.commit()
    }

    override fun bindEvenListener() {
    }

    override fun initData() {

        viewDelegate?.setTopBarTitle("会员中心")

        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }

            override fun leftCloseClick() {
            }
        })
        // Created here so getData has a list to fill; until this runs, cardList is null and
        // getData stores nothing.
        cardList = ArrayList()
        if (UserInfoManageUtil.getPhoneUserInfo() != null) {
            UserInfoManageUtil.getPhoneUserInfo().asmemberShip

            // The request goes out only when both the phone user info and the user id exist;
            // otherwise no list arrives and neither card receives data.
            if (UserInfoManageUtil.getUserId()!=null){
                var userId = UserInfoManageUtil.getUserId()!!
                MineHttpServer.getMemberCardList(userId)
            }

        }

    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineMemberCardListResponseObj) {
            if (obj.data != null) {
                // Clearing first makes each response replace the previous list rather than add to
                // it; a response with null data leaves the old list untouched.
                cardList?.clear()
                cardList?.addAll(obj.data)
                if (cardList!!.size > 0) {
                    // Cards are routed in list order: with types 1, 2, 1 the personal fragment
                    // receives two calls and the company fragment one, while any other type is
                    // skipped.
                    for ( i in 0.until(cardList!!.size)) {
                        if (cardList!![i].memberType == 1){
                            personCard?.getVipCardData(cardList!![i])
                        }else if (cardList!![i].memberType == 2){
                            companyCard?.getVipCardData(cardList!![i])
                        }
                    }
                }
            }
        }
    }

    override fun getDelegateClass(): Class<VipCenterActivityDelegate> {
        return VipCenterActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result where both the request code and the result code are 101 closes this
        // screen.
        if (requestCode == 101 && resultCode == 101) {
            finish()
        }
    }

}
