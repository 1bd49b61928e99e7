/*
 * Shows the result of a membership card purchase. A non-empty "outTradeNo" extra triggers a
 * member-order detail request, and the "isOpenVip" extra picks the headline: newly opened or
 * renewed. getData checks the runtime type of each response. Member-order details fill the city,
 * venue, user name, account and package labels, and user-info responses replace the stored user
 * data. The top-bar arrow, the bottom button and system back all open MineOrderActivity with
 * "setViewPagerPos" set to "1", then finish this page.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePurchaseSucceseActivityDelagate
import cc.vv.scoring.mine.module.req.MineGetMyOrderDetailsRequestObj
import cc.vv.scoring.mine.module.res.MineAppMainResponseObj
import cc.vv.scoring.mine.module.res.MineOpenVipOrderDetailsResponsetObj
import cc.vv.scoring.mine.server.MineHttpServer

class MinePurchaseSucceseActivity : BaseActivityMVP<MinePurchaseSucceseActivityDelagate>() {
    
    override fun initData() {
        viewDelegate?.setTopBarTitle("购买结果")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                val intent = Intent()
                intent.setClass(this@MinePurchaseSucceseActivity, MineOrderActivity::class.java)
                intent.putExtra("setViewPagerPos", "1")
                startActivity(intent)
                finish()
            }

            override fun rightOnClick() {

            }
            override fun leftCloseClick() {

            }

        })
        var request = MineGetMyOrderDetailsRequestObj()
        if (!TextUtils.isEmpty(intent.getStringExtra("outTradeNo"))) {
            request.outTradeNo = intent.getStringExtra("outTradeNo")
            // This uses the member-order endpoint rather than the booking one; the matching
            // response type handled in getData is MineOpenVipOrderDetailsResponsetObj.
            MineHttpServer.getMemberOrderDetail(request)
        }
        var isOpenVip=intent.getBooleanExtra("isOpenVip",false)
        // The flag defaults to false, so a missing extra is treated as a renewal. User info is
        // refreshed only when a card is newly opened; a renewal sends no user-info request.
        if (intent.getBooleanExtra("isOpenVip",false)){
            MineHttpServer.loginUserInfoResponse()
            viewDelegate?.setTitleTiShi("您的会员卡已开通!")
        }else{
            viewDelegate?.setTitleTiShi("您的会员卡已续费!")
        }

    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent()
                intent.setClass(this@MinePurchaseSucceseActivity, MineOrderActivity::class.java)
                // The position goes in as the String "1", so it has to be read with getStringExtra
                // to be found.
                intent.putExtra("setViewPagerPos", "1")
                startActivity(intent)
                finish()
            }

        },R.id.tv_bottom)

    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineOpenVipOrderDetailsResponsetObj) {
            val response = obj as MineOpenVipOrderDetailsResponsetObj?
            val bean = response!!.data
            // Each field is set only when it is non-null; a null data object leaves every label
            // untouched.
            if (bean != null) {
                if (bean.cityName != null) {
                    viewDelegate?.setOrderCityText(bean.cityName!!)
                }
                if (bean.venueName != null) {
                    viewDelegate?.setChangGuanText(bean.venueName!!)
                }
                if (bean.userName != null) {
                    viewDelegate?.setNickName(bean.userName!!)
                }
                if (bean.account != null) {
                    viewDelegate?.setPhoneText(bean.account!!)
                }
                if(bean.packageName != null){
                    // Here the package name goes into the pay-type label, where the booking result
                    // page puts the unit price.
                    viewDelegate?.setPayType(bean.packageName!!)
                }
            }
        } else if (obj is MineAppMainResponseObj) {
            val response = obj as MineAppMainResponseObj?
            if (response!!.data != null) {
                // The stored user-info entry is cleared first and the new data is saved after it,
                // so the save is the last write.
                val bean = response.data ?: return
                LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA)
                UserInfoManageUtil.saveUserInfo(bean)
            }
        }
    }

    override fun getDelegateClass(): Class<MinePurchaseSucceseActivityDelagate> {
        return MinePurchaseSucceseActivityDelagate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    //错误提示
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // The server's statusMessage is shown as a short toast after base handling; a null
        // response shows nothing.
        if (obj != null) {
            LKToastUtil.showToastShort(obj.statusMessage)
        }
    }

    /**
     * super is not called, so system back never returns to the previous screen and always lands on
     * the order list.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.setClass(this@MinePurchaseSucceseActivity, MineOrderActivity::class.java)
        intent.putExtra("setViewPagerPos", "1")
        startActivity(intent)
        finish()
    }

}
