/*
 * Shows four order lists in one pager through MineOrderDelegate, and keeps the tab clicks, the
 * selected page, the indicator images and the analytics events in step. A tab click moves the
 * pager. The pager's onPageSelected then updates the tab text, moves the indicator and, once only,
 * triggers the completed-orders load. A string extra "setViewPagerPos" picks the page, both at
 * startup and when the activity receives a new intent. A new intent also refreshes the fragments'
 * lists. A 102/102 activity result jumps to the overdue page and refreshes it.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderDelegate
import cc.vv.scoring.mine.fragment.MineOrderDaiPayMentFragment
import cc.vv.scoring.mine.fragment.MineOrderOverdueFragment
import cc.vv.scoring.mine.fragment.MineOrderRefundFragment
import cc.vv.scoring.mine.fragment.MineOrderSuccessFragment
import cc.vv.scoring.mine.view.MineViewPager

import com.umeng.analytics.MobclickAgent

/**
 * 我的订单界面: "待付款" "已完成" "已逾期" "退款" 四个页面, 标签布局使用RelativeLayout实现
 * 首次切换到 pagePos == 1 时 才执行获取我的订单-已完成的数据
 */

class MineOrderActivity : BaseActivityMVP<MineOrderDelegate>() {
    /**
     * The fragments are kept as fields so that onNewIntent and onActivityResult can reach their
     * refresh layouts after the pager has been built.
     */
    private var orderDaiPayMentFragment: MineOrderDaiPayMentFragment? = null
    private var orderSuccessFragment: MineOrderSuccessFragment? = null
    private var orderOverdueFragment: MineOrderOverdueFragment? = null
    private var orderRefundFragment: MineOrderRefundFragment? = null
    private var mAdapter: JniViewPageAdapter? = null
    private var mFragments: ArrayList<Fragment>? = null
    /**
     * Becomes true the first time page 1 is selected and is never reset, so setLoadPage runs at
     * most once for each activity instance.
     */
    private var isLoadSuccess = false

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<MineOrderDelegate> {
        return MineOrderDelegate::class.java
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("我的订单")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {}

            override fun leftCloseClick() {}

            override fun leftOnClick() {
                finish()
            }
        })
        // The order of the adds fixes the page indexes: 0 pending payment, 1 completed, 2 overdue,
        // 3 refund. The tab listeners, onPageSelected and setTextViewSelecte all rely on these
        // same numbers.
        mFragments = ArrayList()
        orderDaiPayMentFragment = MineOrderDaiPayMentFragment()
        orderSuccessFragment = MineOrderSuccessFragment()
        orderOverdueFragment = MineOrderOverdueFragment()
        orderRefundFragment = MineOrderRefundFragment()
        mFragments?.add(orderDaiPayMentFragment!!)
        mFragments?.add(orderSuccessFragment!!)
        mFragments?.add(orderOverdueFragment!!)
        mFragments?.add(orderRefundFragment!!)
        mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)
    }

    override fun bindEvenListener() {
        //1.0 设置待支付界面
        viewDelegate?.setTextStatus(0)
        //2.0 点击"待付款" "已完成" "已逾期" "退款" 标签  change ViewPager  position
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Each tab click sets the pager and the indicator directly, so the indicator updates
            // even when the page does not change.
            viewDelegate?.setViewPagerPos(0)
            setTextViewSelecte(0)
        }, R.id.rl_order_daiPaid)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        }, R.id.rl_order_success)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(2)
            setTextViewSelecte(2)
        }, R.id.rl_order_overdue)
        // Unlike the other three tabs, the refund tab is wired through findViewById; if that view
        // is not found, the safe call leaves the tab without a listener.
        findViewById<RelativeLayout>(R.id.rl_order_refund)?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(3)
            setTextViewSelecte(3)
        })
        //3.0 绑定ViewPager的监听事件, 根据Activity跳转传值切换页面
        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only pages 0 to 2 send an analytics event; selecting page 3 sends none but still
            // updates the tab text and the indicator.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        MobclickAgent.onEvent(this@MineOrderActivity, "75_MineOrderDaiPay_onclick")
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@MineOrderActivity, "76_MineOrderSuccessPay_onclick")
                    }
                    2 -> {
                        MobclickAgent.onEvent(this@MineOrderActivity, "77_OrderOverduePay_onclick")
                    }
                }
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                // Example: the activity opens on page 0 and the user swipes to 1, so the flag is
                // false and setLoadPage runs. Swiping to 2 and back to 1 then skips the load
                // because the flag is now true.
                if (isLoadSuccess==false && position==1) {
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The extra is a string parsed with toInt, so a value that is not a number throws
        // NumberFormatException.
        if (intent?.getStringExtra("setViewPagerPos") != null) {
            viewDelegate?.setViewPagerPos(getIntent().getStringExtra("setViewPagerPos").toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest extras rather
        // than the launch intent.
        setIntent(intent)
        if (intent?.getStringExtra("setViewPagerPos") == null) {
            return
        }
        // The page switch happens only when the extra is present. Every fragment whose refresh
        // layout exists is then asked to auto-refresh. The pending-payment fragment is instead
        // marked with isRefresh for its own handling.
        runOnUiThread {
            viewDelegate?.setViewPagerPos(intent.getStringExtra("setViewPagerPos").toInt())
            // The null checks skip any fragment whose mRefreshLayout has not been set yet, so the
            // !! below is reached only for a non-null layout.
            if (orderOverdueFragment!=null && orderOverdueFragment?.mRefreshLayout!=null) {
                orderOverdueFragment?.mRefreshLayout!!.autoRefresh(500)
            }
            if (orderDaiPayMentFragment != null) {
                orderDaiPayMentFragment?.isRefresh = true
            }
            if (orderSuccessFragment != null && orderSuccessFragment?.mRefreshLayout!=null) {
                orderSuccessFragment?.mRefreshLayout!!.autoRefresh(500)
            }
            if (orderRefundFragment != null && orderRefundFragment?.mRefreshLayout!=null) {
                orderRefundFragment?.mRefreshLayout!!.autoRefresh(500)
            }
        }
    }

    //请求码与结果码均为102时 切换到已逾期页面并刷新逾期的订单列表
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only when both the request code and the result code are 102 does the result switch to
        // index 2 and refresh that page. Any other combination just passes through to the
        // superclass.
        if (requestCode == 102 && resultCode == 102) {
            viewDelegate?.setViewPagerPos(2)
            viewDelegate?.setTextStatus(2)
            if (orderOverdueFragment!=null && orderOverdueFragment?.mRefreshLayout!=null) {
                orderOverdueFragment?.mRefreshLayout!!.autoRefresh(500)
            }
        }
    }

    /**
     * Exactly one of the four indicator images is VISIBLE and the rest are INVISIBLE, so they keep
     * their layout space. Any checkId other than 0, 1 or 2, including negative values or values
     * above 3, falls to else and selects the refund indicator.
     */
    fun setTextViewSelecte(checkId: Int) {
        when (checkId) {
            0 -> {
                findViewById<ImageView>(R.id.iv_order_daiPaid)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_order_success)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_overdue)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_refund)?.visibility = View.INVISIBLE
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_order_daiPaid)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_success)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_order_overdue)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_refund)?.visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_order_daiPaid)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_success)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_overdue)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_order_refund)?.visibility = View.INVISIBLE
            }
            else -> {
                findViewById<ImageView>(R.id.iv_order_daiPaid)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_success)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_overdue)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_order_refund)?.visibility = View.VISIBLE
            }
        }
    }
}
