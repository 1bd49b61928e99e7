/*
 * Builds and controls the main screen's bottom tab bar on a FragmentTabHost. initTab is the entry
 * point: it attaches the host to the activity's fragment manager and adds one tab per fragment
 * class, each with an inflated icon-and-text indicator. It then gives tabs 0 to 4 their own click
 * listeners, which switch tabs through setCurrentTab and log MobclickAgent events. For tabs 3 and
 * 4, a logged-out user is sent to PhoneLoginActivity instead. The badge setters depend on initTab
 * having run, because the badge views and tabItem are only created there.
 */
package cc.vv.scoring.delegate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.FragmentTabHost
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R
import cc.vv.scoring.activity.PhoneLoginActivity
import com.umeng.analytics.MobclickAgent
import q.rorbin.badgeview.QBadgeView

/**
 * 底部的Tab主界面
 */
class BaseTableHostDelegate : BaseAppDelegate() {
    /**
     * Created in getTabItemView for index 3; setShortNumBerThern binds it to whatever tabItem
     * holds when called, which after initTab is the tab 3 view.
     */
    var badgeView3: QBadgeView? = null//在第四部分显示通知数量

    /**
     * Created in getTabItemView for index 2, but setShortNumBerFour attaches it to the tab view at
     * index 4.
     */
    var badgeView4: QBadgeView? = null
    override fun initLayoutRes(): Int = R.layout.activity_base_tabhost
    override fun initWidget() {

    }

    /**
     * 父类Fragment将当前Tab下的Fragment传递过来放到Tab下的布局中
     */
    fun initTab(mIVSrcArray: IntArray, mFragmentArray: Array<Class<*>>, mTabNames: Array<String>) {
        // If the icon or name array is shorter than the fragment list, nothing is set up and
        // tabItem stays null.
        if (mIVSrcArray.size >= mFragmentArray.size && mTabNames.size >= mFragmentArray.size) {
            val length = mFragmentArray.size

            mTabHost = getView(R.id.ft_btha_tabhost)
            // setup must run before any addTab; the host activity must be an AppCompatActivity or
            // this cast throws.
            mTabHost!!.setup(activity,
                    (activity as AppCompatActivity).supportFragmentManager,
                    R.id.fl_btha_relContent)

            // Tab i takes icon i, name i and fragment class i, and the name also serves as the
            // tab's tag.
            for (i in 0 until length) {
                // 初始化Tab
                var tabSpec = mTabHost!!.newTabSpec(mTabNames[i])
                        ?.setIndicator(getTabItemView(mIVSrcArray, mTabNames, i))

                var tabWidget = mTabHost!!.tabWidget
                tabWidget.setDividerDrawable(null)
                if (tabSpec != null)
                    mTabHost!!.addTab(tabSpec, mFragmentArray[i], null)
            }


            // 切换Tab 按钮状态
            setTabClick(4, View.OnClickListener {
                // A logged-out user gets PhoneLoginActivity with typeTable 4, and the current tab
                // does not change.
                if (!UserInfoManageUtil.isLogin()) {
                    val intent = Intent()
                    intent.setClass(activity, PhoneLoginActivity::class.java)
                    intent.putExtra("typeTable", 4)
                    (activity as AppCompatActivity).startActivity(intent)
                } else {
                    MobclickAgent.onEvent(context, "MineFragment_back_onclick")
                    setCurrentTab(4)
                    // tabItem holds the view wired last by setTabClick, the tab 3 view, so these
                    // handlers change tab 3's selected state, not the clicked tab's.
                    tabItem!!.isSelected = false
                }
            })
            setTabClick(0, View.OnClickListener {
                MobclickAgent.onEvent(context, "CompetitionFragment_back_onclick")
                setCurrentTab(0)
                tabItem!!.isSelected = false
            })
            setTabClick(1, View.OnClickListener {
                MobclickAgent.onEvent(context, "DataFragment_back_onclick")
                setCurrentTab(1)
            })
            setTabClick(2, View.OnClickListener {
                MobclickAgent.onEvent(context, "ScoringTestFragment_back_onclick")
                setCurrentTab(2)
                tabItem!!.isSelected = false
            })
            setTabClick(3, View.OnClickListener {
                MobclickAgent.onEvent(context, "ServicesFragment_back_onclick")
                if (!UserInfoManageUtil.isLogin()) {
                    val intent = Intent()
                    intent.setClass(activity, PhoneLoginActivity::class.java)
                    intent.putExtra("typeTable", 3)
                    (activity as AppCompatActivity).startActivity(intent)
                } else {
                    setCurrentTab(3)
                    // Only this handler marks tabItem selected; the tab 1 handler leaves it as it
                    // is.
                    tabItem!!.isSelected = true
                }
            })
        }

    }

    /**
     * Overwritten by each setTabClick call; after initTab it keeps the view at index 3.
     */
    var tabItem: View? = null
    private fun setTabClick(index: Int, onClick: View.OnClickListener) {
        val view = getView<FragmentTabHost>(R.id.ft_btha_tabhost)
        try {
            // A click listener set on the tab view replaces the tab widget's own switching
            // listener, so every handler must call setCurrentTab itself.
            tabItem = view.tabWidget.getChildTabViewAt(index)
        } catch (e: Exception) {
        }
        tabItem!!.setOnClickListener(onClick)
    }

    var mTabHost: FragmentTabHost? = null

    /**
     * 切换第页
     */
    fun setCurrentTab(current: Int) {
        // Any exception raised while switching is printed and swallowed, leaving the tab as it
        // was.
        try {
            getView<FragmentTabHost?>(R.id.ft_btha_tabhost)?.let {
                it.currentTab = current
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getTabItemView(mIVSrcArray: IntArray, mTabNames: Array<String>, index: Int): View {
        val tabName = mTabNames[index]
        val view = View.inflate(activity, R.layout.layout_tabhost_button_content, null)
        val iv = view.findViewById<ImageView>(R.id.iv_thbcl_image)
        // A value of -1 keeps the layout's default image.
        if (mIVSrcArray[index] != -1) {
            iv.setImageResource(mIVSrcArray[index])
        }


        val tv = view.findViewById<TextView>(R.id.tv_thbcl_text)
        // An empty name hides the text and enlarges the icon to 50 dp square; with the default
        // data this is the tab at index 2.
        if ("" == tabName) {
            tv.visibility = View.GONE
            val layoutParams2 = iv.layoutParams
            layoutParams2.width = dp2px(activity, 50)
            layoutParams2.height = dp2px(activity, 50)
            iv.layoutParams = layoutParams2
        } else {
            tv.visibility = View.VISIBLE
        }
        if (index == 3) {
            badgeView3 = QBadgeView(context)
        }
        if (index == 2) {
            badgeView4 = QBadgeView(context)
        }
        tv.text = tabName
        return view
    }

    fun setShortNumBerThern(number: Int) {
        // Zero hides the badge; any other number, negatives included, is shown as text. For
        // example, 12 shows "12" in white on red at the top-end corner of tabItem.
        if (number == 0 && badgeView3 != null) {
            badgeView3!!.hide(true)
        } else if (badgeView3 != null) {
            badgeView3!!.hide(false)
            badgeView3!!.bindTarget(tabItem)
                    .setBadgeText("" + number)
                    .setBadgeTextSize(10F, true)
                    .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                    .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                    .setBadgeGravity(Gravity.TOP or Gravity.END)
                    .setGravityOffset(10F, 1F, true)

        }
    }

    /**
     * Works like setShortNumBerThern but uses badgeView4 and the view at index 4; if the host or
     * widget is null, the bind target is null.
     */
    fun setShortNumBerFour(number: Int) {
        if (number == 0 && badgeView4 != null) {
            badgeView4!!.hide(true)
        } else if (badgeView4 != null) {
            badgeView4!!.hide(false)
            badgeView4!!.bindTarget(mTabHost?.tabWidget?.getChildTabViewAt(4))
                    .setBadgeText("" + number)
                    .setBadgeTextSize(10F, true)
                    .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                    .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                    .setBadgeGravity(Gravity.TOP or Gravity.END)
                    .setGravityOffset(10F, 1F, true)
        }
    }

    /**
     * Converts using screen density and truncates toward zero; for example, 50 dp at density 3.0
     * gives 150 px.
     */
    private fun dp2px(context: Context, dpValue: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(),
                context.resources.displayMetrics).toInt()
    }

}
