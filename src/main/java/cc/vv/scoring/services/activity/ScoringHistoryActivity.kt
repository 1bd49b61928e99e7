/*
 * Hosts a three-tab scoring history in a pager and keeps the tabs, the header buttons and outside
 * events in step. The fragment list order is fixed at index 0 time, 1 score and 2 JinQiu.
 * onHandleMsg and the broadcast receiver both cast by index, so they depend on that order. A
 * receiver registered in initData and removed in onDestroy turns "BROADCAST_GAMETYPE_CHANGE"
 * broadcasts into a page switch plus a refresh of that page's fragment. The top bar's right button
 * opens a bubble menu that starts a new game, either from a saved rule or from the settings
 * screen.
 */
package cc.vv.scoring.services.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Message
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ScoringHistoryActivityDelegate
import cc.vv.scoring.services.fragment.HistoryJinQiuFragment
import cc.vv.scoring.services.fragment.HistoryScoreFragment
import cc.vv.scoring.services.fragment.HistoryTimeFragment
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.view.LazyViewPager

import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

import java.io.Serializable
import java.util.ArrayList

/**
 * 计分历史
 */
class ScoringHistoryActivity : BaseActivityMVP<ScoringHistoryActivityDelegate>() {
    /**
     * The order here is a contract: index positions are matched to fragment types by casts
     * elsewhere in this class.
     */
    private var mFragments:ArrayList<Fragment>? = null
    private var mAdapter:JniViewPageAdapter? = null
    /**
     * Flips to true the first time page 2 is selected, so setLoadPage is called at most once per
     * activity instance.
     */
    private var isLoadSuccess:Boolean = false

    /**
     * Stays null until initData runs, which is why onDestroy checks it before unregistering.
     */
    private var myReceiver:MyBroadCast? = null

    override fun initData() {
        viewDelegate?.setTopBarTitle("计分历史")
        mFragments = ArrayList()
        val historyTimeFragment = HistoryTimeFragment()
        val historyScoreFragment = HistoryScoreFragment()
        val historyJinQiuFragment = HistoryJinQiuFragment()
        mFragments!!.add(historyTimeFragment)
        mFragments!!.add(historyScoreFragment)
        mFragments!!.add(historyJinQiuFragment)

        mAdapter = JniViewPageAdapter(supportFragmentManager,mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)
        // Highlights the first header tab to match the pager's starting page 0.
        viewDelegate?.setTextStatus(0)

        //注册
        myReceiver = MyBroadCast()
        val intentF = IntentFilter()
        intentF.addAction("BROADCAST_GAMETYPE_CHANGE")
        registerReceiver(myReceiver,intentF)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A receiver that was never registered is skipped here.
        if(myReceiver!=null){
            unregisterReceiver(myReceiver)
        }

    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object :BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
                setBubbleDialogLayout()
            }

            override fun leftCloseClick() {

            }

        })

        // The three header buttons map straight to pager positions 0, 1 and 2, in the same order
        // as mFragments.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(0)
        },R.id.rl_ashH_ruleTime)


        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
        },R.id.rl_ashH_ruleScore)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(2)
        },R.id.rl_ashH_ruleJinQiu)

        viewDelegate?.bindViewPagerListener(object :LazyViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {


                viewDelegate?.setTextStatus(position)
                // The page-2 load is lazy. Selecting 2, then 0, then 2 again triggers setLoadPage
                // only on the first selection.
                if(!isLoadSuccess && position==2){
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }
        })


    }

    override fun getDelegateClass(): Class<ScoringHistoryActivityDelegate> {
        return ScoringHistoryActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)

        val flag = msg?.what
        if(msg!=null){
            // Only messages with what == 1 are handled. arg1 and arg2 are passed unchanged to
            // whichever fragment is showing.
            if(flag==1){
                val fragmentPos = viewDelegate?.getViewPager()?.currentItem
                // The else branch takes every position other than 0 and 1 and casts it as a JinQiu
                // fragment, so it relies on the pager only having positions 0 to 2.
                if(fragmentPos==0){
                    (mFragments!![0]as HistoryTimeFragment).getAdapterNotfiycation(msg.arg1,msg.arg2)
                }else if(fragmentPos==1){
                    (mFragments!![1]as HistoryScoreFragment).getAdapterNotfiycation(msg.arg1,msg.arg2)
                }else{
                    (mFragments!![fragmentPos!!]as HistoryJinQiuFragment).getAdapterNotfiycation(msg.arg1,msg.arg2)
                }

            }
        }
    }

    /**
     * 设置 右上角的选项
     */
    fun setBubbleDialogLayout() {//给上区域添加

        // The menu is inflated fresh on each tap, so each dialog gets its own click listeners.
        val mPreview = LayoutInflater.from(this)
                .inflate(R.layout.activity_service_history_menu_layout, null)

        val bubbleLayout = BubbleLayout(this)

        bubbleLayout.setBubbleColor(ColorUtil.setBCColor(R.color.color_232636))
        bubbleLayout.setShadowColor(Color.WHITE)
        bubbleLayout.setLookLength(Util.dpToPx(this, 14f))
        bubbleLayout.setLookWidth(Util.dpToPx(this, 15f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(this, 10f))
        val bubbleDialog = BubbleDialog(this)
        bubbleDialog.addContentView(mPreview)  //设置内容布局
        bubbleDialog.setBubbleLayout(bubbleLayout)    //设置BubbleLayout
        // The bubble is anchored to the top bar's right icon and opens below it; the -8 offset
        // moves it relative to that anchor.
        bubbleDialog.setClickedView(viewDelegate?.getBaseTopBarView()?.iv_ljtb_right_back)     //设置依附哪个控件弹出

        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)      //设置位置
        bubbleDialog.setTransParentBackground()   //设置外部背景透明
        bubbleDialog.setRelativeOffset(-8)
        bubbleDialog.show()


        val quick_start: LinearLayout = mPreview.findViewById(R.id.quickly_start_linear) as LinearLayout
        val setting_start: LinearLayout = mPreview.findViewById(R.id.setting_start_linear) as LinearLayout

        quick_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A rule saved under "START_GAME_SAVE_OBJ" decides the route. With none saved, the
                // user goes to SettingStartActivity; otherwise the saved rule is sent to
                // QuicklyStartPlayingActivity as the "gameRule" extra.
                val gameRule = LKPrefUtil.getObject<StartPlayingObj?>("START_GAME_SAVE_OBJ", null)
                if (gameRule == null) {
                    val intent = Intent()
                    intent.setClass(this@ScoringHistoryActivity, SettingStartActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.setClass(this@ScoringHistoryActivity, QuicklyStartPlayingActivity::class.java)
                    intent.putExtra("gameRule", gameRule as Serializable)
                    startActivity(intent)
                }
                // The dialog is dismissed after starting the next screen on either branch.
                bubbleDialog.dismiss()
            }
        })

        // This option always opens the settings screen, whether or not a saved rule exists.
        setting_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent()
                intent.setClass(this@ScoringHistoryActivity, SettingStartActivity::class.java)
                startActivity(intent)
                bubbleDialog.dismiss()
            }
        })

    }


    // 内部类  创建广播接收器 按类型切换页面并刷新数据
    inner class MyBroadCast:BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent?) {
            // The action is compared against the only action in the filter.
            if(intent==null){
                return
            }
            if(intent.action == "BROADCAST_GAMETYPE_CHANGE"){
                // A missing "type" gives -1, which falls into the empty else branch, so nothing
                // happens. The mapping is not positional: type 0 opens page 1 (score), type 1
                // opens page 0 (time), and type 2 opens page 2.
                val flag = intent.getIntExtra("type",-1)
                when (flag) {
                    0 -> {
                        viewDelegate?.setViewPagerPos(1)
                        // Any exception from the cast or the refresh is swallowed, so the page
                        // still switches even if the refresh fails.
                        try {
                            (mFragments!![1]as HistoryScoreFragment).refreshData()
                        }catch (e:Exception){
                        }
                    }
                    1 -> {
                        viewDelegate?.setViewPagerPos(0)
                        try {
                            (mFragments!![0]as HistoryTimeFragment).refreshData()
                        }catch (e:Exception){
                        }

                    }
                    2 -> {
                        viewDelegate?.setViewPagerPos(2)
                        try {
                            (mFragments!![2]as HistoryJinQiuFragment).refreshData()
                        }catch (e:Exception){
                        }

                    }
                    else -> {
                    }
                }

            }
        }

    }
}
