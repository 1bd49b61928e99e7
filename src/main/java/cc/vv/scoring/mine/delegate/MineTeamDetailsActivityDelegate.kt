/*
 * Fills the team detail screen: header image with a blurred copy as background, text stats, a
 * progress bar, a two-page pager with two tab labels, and a badge on the player tab. initWidget
 * must run first, because it collects the two tab labels that setTextStatus and setViewPagerPos
 * index into. Moving the pager through setViewPagerPos also bolds the matching label, so the pager
 * position and the label styling stay in step. Most setters look their view up afresh by id on
 * each call instead of caching it.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.ImageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.util.ArrayList

import q.rorbin.badgeview.QBadgeView

class MineTeamDetailsActivityDelegate : BaseAppDelegate() {
    /**
     * Holds the team tab label at index 0 and the player tab label at index 1; the list is empty
     * until initWidget runs.
     */
    private var textArr = ArrayList<TextView>()

    override fun initLayoutRes(): Int {
        return R.layout.activity_tema_detail
    }

    override fun initWidget() {
        val tvTeam = getView<TextView>(R.id.tv_mine_team)
        val tvPlayer = getView<TextView>(R.id.tv_mine_player)
        // The order here fixes which label matches which pager position in setTextStatus.
        textArr = arrayListOf(tvTeam, tvPlayer)
    }


    /**
     * 设置标题
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val mTopBar = getView<View>(R.id.btv_temaDetails_topBar) as BaseTopBarView?
        mTopBar?.setTitle(topBarTitle)
    }

    /**
     * 获取TopBar
     */
    fun setTopBar(): BaseTopBarView {
        // Despite the name this only returns the top bar; the cast is non-null, so a missing bar
        // throws.
        return getView<View>(R.id.btv_temaDetails_topBar) as BaseTopBarView
    }

    /**
     * 设置标题栏左边按钮点击事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val mTopBar = getView<View>(R.id.btv_temaDetails_topBar) as BaseTopBarView?
        mTopBar?.setEventInterface(event)
    }

    /**
     * 设置皇冠数
     */
    fun setCrownNumber(number: String) {
        val crownNumber = getView<TextView>(R.id.tv_crown_number)
        crownNumber.text = number
    }

    /**
     * 设置积分数
     */
    fun setIntegralNumber(number: String) {
        val integralNumber = getView<TextView>(R.id.tv_integral_number)
        integralNumber.text = number

    }

    /**
     * 设置教练
     */
    fun setCocah(number: String) {
        val cocahNuber = getView<TextView>(R.id.tv_cocah)
        // Prefixes a fixed label to the value, so a value of "A" shows as the label followed by
        // "A".
        cocahNuber.text = "教练:" + number
    }

    /**
     * 设置管理员
     */
    fun setManage(number: String) {
        val mannage = getView<TextView>(R.id.tv_manages)
        mannage.text = "管理员:" + number
    }

    /**
     * 设置居住地
     */
    fun setLocation(number: String) {
        val location = getView<TextView>(R.id.tv_location)
        location.text = number
    }

    fun setTemaNumber(number: String) {
        val temaNumber = getView<TextView>(R.id.tv_tema_number)
        temaNumber.text = number
    }

    fun setTemaName(number: String) {
        val temaNumber = getView<TextView>(R.id.tv_tema_name)
        temaNumber.text = number
    }

    /**
     * 设置图片背景
     */
    fun setImageHead(url: String) {
        // The background is blurred from the image once it has loaded. An empty url, or an image
        // that fails to load, leaves the old background.
        val head = getView<View>(R.id.head_image) as LKCircleImageView
        // The round head image is always requested, even for an empty url, so the placeholder or
        // error image shows in that case.
        setHead(url, head)
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Blurs the loaded bitmap through ImageUtil.fastBlur with the arguments 1f and
                    // 5f before it becomes the background.
                    val bitmap1 = ImageUtil.fastBlur(context, bitmap, 1f, 5f, true)
                    val layout1 = getView<View>(R.id.image_linear_bg) as RelativeLayout
                    // The drawable is built with the context's resources so it is scaled for the
                    // screen density.
                    layout1.background = BitmapDrawable(context.resources, bitmap1)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * Loads a center-cropped image into the given view, with the same default image as placeholder
     * and on error.
     */
    fun setHead(headUrl: String?, temaHead: ImageView) {
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(headUrl)
                .into(temaHead)
    }

    /**
     * 设置进度条
     * @param width
     */
    fun setProgresss(width: Int) {
        val progressBar = getView<View>(R.id.progressBar) as ProgressBar
        // The maximum is fixed at 100, so the argument acts as a percentage; for example, 40 fills
        // 40 percent. ProgressBar clamps values outside 0 to 100.
        progressBar.max = 100
        progressBar.progress = width
    }

    /**
     * 设置胜利场次
     */
    fun setWinNuber(number: String) {
        val winNumber = getView<TextView>(R.id.tv_win_number)
        winNumber.text = number

    }

    /**
     * 设置负场次
     */
    fun setNegativeNumber(number: String) {
        val negativeNuber = getView<TextView>(R.id.tv_negative_number)
        negativeNuber.text = number

    }

    /**
     * 获取整个布局
     */
    fun setLiearLayoutZhapMu(): LinearLayout {
        // Despite the name this only returns the layout; the non-null cast throws if it is
        // missing.
        return getView<View>(R.id.zhomu_layout) as LinearLayout
    }

    /**
     * 设置viewPager的adapter
     */
    fun setAdapterData(adapter: JniViewPageAdapter) {
        val viewpager = getView<MineViewPager>(R.id.vp_mine_viewPager)
        viewpager?.adapter = adapter
    }

    /**
     * 设置ViewPager 的当前位置
     * @param currentPos
     */
    fun setViewPagerPos(currentPos: Int) {
        val viewpager = getView<MineViewPager>(R.id.vp_mine_viewPager)
        viewpager?.currentItem = currentPos
        // Moving the pager here also restyles the tab labels. A position other than 0 or 1 throws
        // in setTextStatus.
        setTextStatus(currentPos)
    }

    /**
     * 设置ViewPager的监听
     * @param listener
     */
    fun bindViewPagerListener(listener: cc.vv.scoring.mine.view.MineViewPager.OnPageChangeListener) {
        val viewpager = getView<MineViewPager>(R.id.vp_mine_viewPager)
        viewpager?.setOnPageChangeListener(listener)
    }

    /**
     * 设置几页加载
     */
    fun setLoadPage() {
        val mine_viewpager = getView<MineViewPager>(R.id.vp_mine_viewPager)
        // Sets the pager's off-screen page limit to 1.
        mine_viewpager?.offscreenPageLimit = 1
    }

    /**
     * 设置球员的角标
     * @param number
     * @param badgeView
     */
    fun setSysTeamNumber(number: Int, badgeView: QBadgeView) {
        // Zero hides the badge. Any other value, negative included, is bound to the player tab and
        // shown as text; for example, 3 becomes "3".
        val rl_mine_player = getView<View>(R.id.rl_mine_player) as LinearLayout?
        if (number != 0) {
            badgeView.hide(false)
            badgeView.bindTarget(rl_mine_player).setBadgeText("" + number).setBadgeTextSize(10f, true)
                    .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                    .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                    .setBadgeGravity(Gravity.END or Gravity.TOP).setGravityOffset(0f, 5f, true)
        } else {
            badgeView.hide(true)
        }
    }

    /**
     * First resets every tab label to normal, then bolds the one at pagerPos, so only one label is
     * ever bold. It throws if initWidget has not filled the list or pagerPos is outside its range.
     */
    fun setTextStatus(pagerPos: Int) {
        for (i in 0 until textArr.size) {
            textArr[i].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * True hides the add-team text and false shows it.
     */
    fun setAddTeam(isShowText: Boolean) {
        val text = getView<View>(R.id.text_add_team) as TextView
        if (isShowText) {
            text.visibility = View.GONE
        } else {
            text.visibility = View.VISIBLE
        }
    }
}
