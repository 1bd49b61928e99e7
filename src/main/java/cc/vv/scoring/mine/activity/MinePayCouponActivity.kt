/*
 * Shows the coupons that can be used for one order and returns the one the user picks to the
 * screen that opened it. initData reads memberType and orderId from the launching intent and asks
 * MineHttpServer for that order's coupons. Pull-to-refresh sends the same request again with the
 * same values. The reply comes back through getData, getBadCode or onHttpFailure, and each of
 * these stops the refresh animation. getData swaps in the new items and gives them to the
 * delegate. Tapping a child view in a row either returns that coupon with result code 210 or shows
 * a toast.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MinePayCouponAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePayCouponDelegate
import cc.vv.scoring.mine.module.bean.MinePayCouponBean
import cc.vv.scoring.mine.module.res.MinePayCouponResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MinePayCouponActivity : BaseActivityMVP<MinePayCouponDelegate>() {
    /**
    * 刷新
    */
    var mRefreshLayout: RefreshLayout? = null

    /**
     * 优惠卷
     */
    private var mAdapter: MinePayCouponAdapter? = null
    /**
     * Holds the items the delegate shows through the adapter; it is created in initView and is
     * cleared and refilled on each successful reply.
     */
    private var dataList: ArrayList<MinePayCouponBean>? = null
    private var orderId: String? = null
    /**
     * Set to 0 when the launching intent has no "memberType" extra, and passed unchanged to every
     * coupon request.
     */
    private var memberType: Int? = null
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<MinePayCouponDelegate> {
        return MinePayCouponDelegate::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewDelegate?.setTopBarTitle("优惠券")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {}
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {}
        })
        dataList = ArrayList()
        viewDelegate?.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        mAdapter = MinePayCouponAdapter(R.layout.adapter_pay_coupon_item)
        viewDelegate?.getRecyclerView()?.adapter = mAdapter
        viewDelegate?.setAdapterData(mAdapter, dataList)

        // The refresh layout is kept so the three reply callbacks can call finishRefresh on it.
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            // A refresh reuses the memberType and orderId stored by initData and sends a request
            // only when a user id is present.
            if (UserInfoManageUtil.getUserId() != null) {
                //订单优惠券
                MineHttpServer.getOrderCoupon(memberType, orderId)
            }
        }
    }

    override fun initData() {
        if (UserInfoManageUtil.getUserId() != null) {
            intent.getIntExtra("memberType", 0)
            memberType = intent.getIntExtra("memberType", 0)
            // When the extra is missing, orderId stays null and is sent to the server as null.
            if (intent.getStringExtra("orderId") != null) {
                orderId = intent.getStringExtra("orderId")
            }
            //订单优惠券
            MineHttpServer.getOrderCoupon(memberType, orderId)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val bean = adapter?.getItem(position) as MinePayCouponBean
                // A couponState of 1 picks the coupon, 5 shows an insufficient-balance toast, and
                // any other state does nothing.
                if (bean?.couponState == 1) {
                    //订单选择优惠券，返回结果
                    val intent = Intent()
                    intent.putExtra("couponId", bean?.myCouponId)
                    //类型1带金额，其余带名称
                    if (bean.couponType == 1) {
                        intent.putExtra("couponPrice", bean.couponPrice.toString())
                    } else {
                        intent.putExtra("couponName", bean?.couponName)
                    }
                    intent.putExtra("couponType", bean.couponType)
                    intent.putExtra("memberType", bean.memberType)
                    // 210 is the result code the calling screen receives, and the screen closes
                    // right after.
                    setResult(210, intent)
                    finish()
                } else if (bean?.couponState == 5) {
                    LKToastUtil.showToastShort("余额不足无法使用")
                }

            }
        })
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is MinePayCouponResponseObj) {
            // A reply with null data leaves the current list on screen unchanged.
            if (obj.data != null) {
                dataList?.clear()
                dataList?.addAll(obj.data)
                viewDelegate?.setAdapterData(mAdapter, dataList)
            }
        }
    }

    /**
     * When the server returns an error code, the refresh stops and the server's status message is
     * shown as a toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
    }

}
