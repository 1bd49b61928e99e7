/*
 * Lists the current user's coupons in a pull-to-refresh RecyclerView and lets the user claim
 * unclaimed ones. The list loads in initData and again on every pull, each time using
 * UserInfoManageUtil.getUserId(). Tapping a child view of a coupon whose couponState is 0 sends
 * getCoupon. Its success response in getData starts an auto-refresh, which reloads the list
 * through the same onRefresh listener. Every request outcome stops the refresh spinner.
 */
package cc.vv.scoring.mine.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineCouponAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineCouponDelegate
import cc.vv.scoring.mine.module.bean.MineCouponBean
import cc.vv.scoring.mine.module.res.MineCouponListResponseObj
import cc.vv.scoring.mine.module.res.MineGetCouponResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @class describe 优惠券
 */
class MineCouponActivity : BaseActivityMVP<MineCouponDelegate>() {

    private var mAdapter: MineCouponAdapter? = null
    private var dataList:ArrayList<MineCouponBean> ? = null
    private var mRefreshLayout: RefreshLayout? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        viewDelegate?.setTopBarTitle("优惠券")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }

        })
        // Built here rather than in initData, because the click listener in bindEvenListener is
        // attached through mAdapter.
        dataList = ArrayList()
        viewDelegate?.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        mAdapter = MineCouponAdapter(R.layout.adapter_coupon_item)
        viewDelegate?.getRecyclerView()?.adapter = mAdapter
        viewDelegate?.setAdapterData(mAdapter,dataList)

        // Kept so getData and the error callbacks can stop the spinner or start an auto-refresh.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                MineHttpServer.getMyCouponList(UserInfoManageUtil.getUserId())
            }

        })
    }

    override fun initData() {
        MineHttpServer.getMyCouponList(UserInfoManageUtil.getUserId())
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter?.getItem(position) as MineCouponBean
            // Rows without a myCouponId are ignored.
            if(bean.myCouponId!=null){
                // Only state 0 sends a claim; for example, tapping a coupon with state 1 does
                // nothing.
                if(bean.couponState!=null&&bean.couponState==0){
                    MineHttpServer.getCoupon(if(bean.myCouponId!=null)bean.myCouponId else null)
                }
            }

        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if(obj is MineCouponListResponseObj){
            if(obj.data!=null){
                // Clearing first replaces the list. An empty data list empties the screen, while
                // null data leaves it as it is.
                dataList?.clear()
                dataList?.addAll(obj.data)
                viewDelegate?.setAdapterData(mAdapter,dataList)
            }

        }else if (obj is MineGetCouponResponseObj){
            // Reloads the list after a claim so the claimed coupon shows as the server now reports
            // it.
            mRefreshLayout?.autoRefresh()
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        mRefreshLayout?.finishRefresh()
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
    }

    override fun getDelegateClass(): Class<MineCouponDelegate> {
        return MineCouponDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*,*> {
        return MineBinder()
    }

}
