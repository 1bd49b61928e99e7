/*
 * Drives a settings screen made of a pager and four step indicator images. initWidget fills the
 * indicator list. The caller then gives the pager its adapter, swipe direction and page listener
 * by id. setViewPagerPos and setTextStatus keep the indicator images in step with the current
 * page. The images are only correct once initWidget has run.
 */
package cc.vv.scoring.services.delegate

import android.support.v4.view.ViewPager
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.view.CustomViewPager

class SettingStartActivityDelegate : BaseAppDelegate() {

    /**
     * Stays empty until initWidget runs, so setTextStatus called earlier would index into an empty
     * list and throw.
     */
    private var textArr = kotlin.collections.ArrayList<ImageView>()

    override fun initLayoutRes(): Int = R.layout.activity_settings_start

    override fun initWidget() {
        // The order here fixes each image's index, 0 to 3, which the setRule methods rely on to
        // match pager positions 0 to 3.
        textArr = arrayListOf<ImageView>(
                getView(R.id.iv_assP_chooseSaiZhi),
                getView(R.id.iv_assP_settingsRule),
                getView(R.id.iv_assP_teamNum),
                getView(R.id.iv_assP_settingPlayer))
    }

    /**
     * 设置TopBar标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_assP_topBar)
        vToolBar?.title = topBarTitle
    }


    /**
     * setTopOnclik
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_assP_topBar)
        vToolBar?.setEventInterface(event)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        // Each method looks the pager up again by id instead of keeping a reference, so the pager
        // state lives only in the view.
        val pagerAdapter = getView<CustomViewPager>(R.id.vp_assP_rulePager)
        pagerAdapter?.adapter = adapter
    }

    /**
     * 设置viewPager的方向
     */
    fun setPagerScorllDirec(direction: CustomViewPager.SwipeDirection) {
        val pagerAdapter = getView<CustomViewPager>(R.id.vp_assP_rulePager)
        pagerAdapter?.allowedSwipeDirection = direction
    }

    /**
     * 设置viewPager监听
     */
    fun bindViewPagerListener(listener: ViewPager.OnPageChangeListener) {
        val pagerAdapter = getView<CustomViewPager>(R.id.vp_assP_rulePager)
        // This adds a listener rather than replacing one, so each call registers another listener
        // on the pager.
        pagerAdapter?.addOnPageChangeListener(listener)
    }

    /**
     * 设置viewPager启动位置
     */
    fun setViewPagerPos(currentPos: Int) {
        val pagerAdapter = getView<CustomViewPager>(R.id.vp_assP_rulePager)
        pagerAdapter?.currentItem = currentPos
        // Refreshes the indicators here so they match the start position without depending on a
        // page listener.
        setTextStatus(currentPos)
    }

    fun setTextStatus(pagerPos: Int) {
        // Selection builds up: position n shows steps two through n+1 as selected. For example,
        // position 2 selects two and three and leaves four plain. Step one keeps the same image in
        // every case. Values outside 0 to 3 match no branch and leave the images unchanged.
        when (pagerPos) {
            0 -> setRuleOne(textArr)
            1 -> setRuleTwo(textArr)
            2 -> setRuleThree(textArr)
            3 -> setRuleFour(textArr)
        }
    }

    private fun setRuleOne(textArr: ArrayList<ImageView>) {
        textArr[0].setImageResource(R.drawable.icon_score_rule_one)  //赛制
        textArr[1].setImageResource(R.drawable.icon_score_rule_two)
        textArr[2].setImageResource(R.drawable.icon_score_rule_three)
        textArr[3].setImageResource(R.drawable.icon_score_rule_four)
    }

    private fun setRuleTwo(textArr: ArrayList<ImageView>) {
        textArr[0].setImageResource(R.drawable.icon_score_rule_one)
        textArr[1].setImageResource(R.drawable.icon_score_rule_select_two)
        textArr[2].setImageResource(R.drawable.icon_score_rule_three)
        textArr[3].setImageResource(R.drawable.icon_score_rule_four)
    }

    private fun setRuleThree(textArr: ArrayList<ImageView>) {
        textArr[0].setImageResource(R.drawable.icon_score_rule_one)
        textArr[1].setImageResource(R.drawable.icon_score_rule_select_two)
        textArr[2].setImageResource(R.drawable.icon_score_rule_select_three)
        textArr[3].setImageResource(R.drawable.icon_score_rule_four)

    }

    /**
     * Every image is set in each branch, so moving back to an earlier page also clears the later
     * selected images.
     */
    private fun setRuleFour(textArr: ArrayList<ImageView>) {
        textArr[0].setImageResource(R.drawable.icon_score_rule_one)
        textArr[1].setImageResource(R.drawable.icon_score_rule_select_two)
        textArr[2].setImageResource(R.drawable.icon_score_rule_select_three)
        textArr[3].setImageResource(R.drawable.icon_score_rule_select_four)
    }




}
