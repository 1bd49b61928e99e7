/*
 * Builds a ticket-purchase screen with two fragment pages in a ServiceViewPager:
 * ServiceSanKeFragment at index 0 and ServiceBaoChangFragment at index 1. Tapping a tab and
 * swiping the pager both lead to setTextViewSelecte, which swaps the two indicator images. Page
 * selection also updates the tab text, logs an analytics event and, the first time page 1 is
 * chosen, calls setLoadPage. Back from the top bar or the system shows a confirm dialog built with
 * this activity's handler and code 2. onHandleMsg dismisses that dialog on code 1, and on code 2
 * also finishes the activity.
 */
package cc.vv.scoring.services.activity

import android.app.Dialog
import android.os.Message
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.VenueReservationDelegate
import cc.vv.scoring.services.fragment.ServiceBaoChangFragment
import cc.vv.scoring.services.fragment.ServiceSanKeFragment
import cc.vv.scoring.services.view.ServiceViewPager

import com.umeng.analytics.MobclickAgent

class VenueReservationActivity : BaseActivityMVP<VenueReservationDelegate>() {
    private var mAdapter: JniViewPageAdapter? = null
    private var mFragments: ArrayList<Fragment>? = null
    /**
     * Becomes true the first time page 1 is selected and is never reset. So setLoadPage runs at
     * most once for each activity instance.
     */
    private var isLoadSuccess = false  //是否加载成功 (控制懒加载)
    private var centerOkAndCanCeDialog: Dialog? = null
    private var baochangFrag: ServiceBaoChangFragment? = null
    private var sankeFrag: ServiceSanKeFragment? = null

    /**
     * Code 1 only closes the dialog. Code 2, the value given to the dialog in initData, closes it
     * and finishes, but only while the dialog exists.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1 -> {
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog?.dismiss()
                }
            }
            2 -> {
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog?.dismiss()
                    finish()
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("入场购票")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {
            }

            // The dialog is created at the end of initData. If it is still null, back finishes at
            // once without asking.
            override fun leftOnClick() {
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog?.show()
                } else {
                    finish()
                }
            }

            override fun rightOnClick() {
            }

        })

        mFragments = ArrayList<Fragment>()
        baochangFrag = ServiceBaoChangFragment()
        sankeFrag = ServiceSanKeFragment()

        // The add order fixes the page indices: sankeFrag is 0 and baochangFrag is 1. The tab
        // handlers, onPageSelected and setTextViewSelecte all assume this mapping.
        mFragments?.add(sankeFrag!!)
        mFragments?.add(baochangFrag!!)
        mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)

        // The handler and the value 2 passed here match the branch in onHandleMsg that closes the
        // dialog and finishes.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "提交订单", "确定返回吗？",
                handler, 2)
    }

    /**
     * 绑定事件
     */
    override fun bindEvenListener() {
        // The tab text starts on position 0, the sanke page, which is the first fragment added.
        viewDelegate?.setTextStatus(0) //默认散客

        // This tab moves the pager to page 1 and sets the indicators directly instead of waiting
        // for onPageSelected.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        }, R.id.rl_bapchang)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(0)
            setTextViewSelecte(0)
        }, R.id.rl_individual_travelers)


        viewDelegate?.bindViewPagerListener(object : ServiceViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                if (position == 0) {
                    MobclickAgent.onEvent(this@VenueReservationActivity, "51_ServiceFragmentSanKe_onclick")
                } else {
                    MobclickAgent.onEvent(this@VenueReservationActivity, "50_ServiceFragmentBaoChang_onclick")
                }
                // Page 1 is loaded lazily. Only its first selection triggers setLoadPage, and
                // later visits skip this branch.
                if (!isLoadSuccess) {
                    if (position == 1) {
                        isLoadSuccess = true
                        viewDelegate?.setLoadPage()
                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 获取delegate字节码对象
     */
    override fun getDelegateClass(): Class<VenueReservationDelegate> {
        return VenueReservationDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    /**
     * System back follows the same rule as the top-bar back button: confirm when the dialog
     * exists, otherwise finish.
     */
    override fun onBackPressed() {
        if (centerOkAndCanCeDialog != null) {
            centerOkAndCanCeDialog?.show()
        } else {
            finish()
        }
    }


    /**
     * Position 0 shows the sanke indicator and hides the baochang one, and any other position does
     * the reverse. INVISIBLE keeps each image's layout space, so the tabs do not shift when the
     * selection changes.
     */
    fun setTextViewSelecte(position: Int) {
        if (position == 0) {
            val iv_baochang = viewDelegate?.getView(R.id.iv_baochang) as ImageView?
            iv_baochang?.visibility = View.INVISIBLE
            val iv_tv_sanke = viewDelegate?.getView(R.id.iv_tv_sanke) as ImageView?
            iv_tv_sanke?.visibility = View.VISIBLE
        } else {
            val iv_baochang = viewDelegate?.getView(R.id.iv_baochang) as ImageView?
            iv_baochang?.visibility = View.VISIBLE
            val iv_tv_sanke = viewDelegate?.getView(R.id.iv_tv_sanke) as ImageView?
            iv_tv_sanke?.visibility = View.INVISIBLE
        }
    }
}
