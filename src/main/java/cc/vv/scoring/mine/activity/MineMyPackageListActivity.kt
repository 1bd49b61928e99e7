/*
 * Shows the renewal packages for a member type in a two-column grid and turns a tapped package
 * into a recharge order. initData builds the adapter and asks for the list using the "memberType"
 * extra, and it stores an optional "cardId" extra. A tap fills the shared recharge request and
 * sends it. When MineVipRechargeResponseObj arrives, the order details go to
 * MinePaymentOrderActivity, and this screen ends with result 101. Analytics sessions are kept by
 * pairing MobclickAgent onResume and onPause.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineXuFeiTaoCanAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineMyPackageListActivityDelegate
import cc.vv.scoring.mine.module.bean.MineSetMealListDataobj
import cc.vv.scoring.mine.module.req.MineVipRechargeRequestObj
import cc.vv.scoring.mine.module.res.MineGetPackageListResponseObj
import cc.vv.scoring.mine.module.res.MineVipRechargeResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

/**
 * 我的套餐
 */
class MineMyPackageListActivity : BaseActivityMVP<MineMyPackageListActivityDelegate>() {

    /**
     * One request object is reused for every tap, so a field that is not set on a tap keeps the
     * value from an earlier tap.
     */
    private var request = MineVipRechargeRequestObj()
    var taocanlist: ArrayList<MineSetMealListDataobj>? = null
    var mTaoCanAdapter: MineXuFeiTaoCanAdapter? = null
    private var cardId: String? = null

    override fun initData() {
        viewDelegate?.setTopBarTitle("续费")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {

            }
        })
        taocanlist = ArrayList()
        mTaoCanAdapter = MineXuFeiTaoCanAdapter(R.layout.xufei_adapter_taocan_layout)
        viewDelegate?.getRecyclerView()?.layoutManager = GridLayoutManager(this, 2)
        viewDelegate?.getRecyclerView()?.adapter = mTaoCanAdapter

        if (this.intent?.getIntExtra("memberType", 0) != null) {
            // If the extra is missing, member type 0 is sent.
            MineHttpServer.getMyPackageList(this.intent?.getIntExtra("memberType", 0), UserInfoManageUtil.getUserId())
        }
        // When present, this card id is copied into each recharge request.
        if (this.intent.getStringExtra("cardId") != null) {
            cardId = this.intent.getStringExtra("cardId")
        }
    }

    override fun bindEvenListener() {
        mTaoCanAdapter?.setOnItemChildClickListener { adapter, view, position ->
            MobclickAgent.onEvent(this, "74_RecordsPay_onclick")
            val dataobj = adapter?.getItem(position) as MineSetMealListDataobj
            // The account is copied only when the user info, its client and its account are all
            // non-null.
            if (null != UserInfoManageUtil.getPhoneUserInfo() && null != UserInfoManageUtil.getPhoneUserInfo().client && null != UserInfoManageUtil.getPhoneUserInfo().client.account) {
                request.account = UserInfoManageUtil.getPhoneUserInfo().client.account
            }
            request.packageId = dataobj.id
            if (cardId != null) {
                request.cardId = cardId
            }
            MineHttpServer.getTopupMember(request)
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if(obj is MineGetPackageListResponseObj){
            // A non-empty result replaces the adapter's contents; a null or empty one keeps the
            // old list and shows a "no packages" toast.
            if (obj.data != null && !obj.data.toList().isEmpty()) {
                if (taocanlist != null) {
                    val datas = obj.data.toList()
                    taocanlist?.clear()
                    taocanlist?.addAll(datas)
                    mTaoCanAdapter?.setNewData(taocanlist)
                    mTaoCanAdapter?.notifyDataSetChanged()
                }
            } else {
                LKToastUtil.showToastShort("暂无套餐")
            }
        }else if(obj is MineVipRechargeResponseObj){
            if (obj.data != null) {
                val intent = Intent()
                intent.setClass(this@MineMyPackageListActivity, MinePaymentOrderActivity::class.java)
                // Each order field is added as an extra only when it is non-null, and totalFee is
                // passed as a string.
                if (obj.data.id != null) intent.putExtra("orderId", obj.data.id)
                if (obj.data.outTradeNo != null) intent.putExtra("outTradeNo", obj.data.outTradeNo)
                if (obj.data.packageName != null) intent.putExtra("packageNames", obj.data.packageName)
                if (obj.data.totalFee != null) intent.putExtra("totalFee", obj.data.totalFee.toString())
                intent.putExtra("isOpenVip", false)
                startActivity(intent)
                // After opening the payment screen, this screen returns result 101 to its caller
                // and closes.
                setResult(101)
                finish()
            }
        }
    }
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // Any failed response shows the server's status message as a toast.
        LKToastUtil.showToastShort(obj?.statusMessage)

    }

    override fun getDelegateClass() =  MineMyPackageListActivityDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
