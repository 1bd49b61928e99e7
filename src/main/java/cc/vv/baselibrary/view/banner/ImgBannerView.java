/*
 * Shows a horizontally paged image banner whose height comes from a width-to-height ratio of the
 * screen width, with optional titles, a row of dot indicators and timed auto-advance. Callers
 * chain initWHPercentage, then initImgData, then initIndicatorView. Each later step throws
 * IllegalStateException if the step before it has not run, and initIndicatorView turns on swiping
 * and auto-play through initPageChange. The adapter reports Integer.MAX_VALUE pages, and
 * calculatePosition folds any page number back into an image index, so paging wraps in both
 * directions. A Handler posts a delayed message that advances one page, and the page listener
 * reposts it whenever scrolling goes idle.
 */
package cc.vv.baselibrary.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.banner.view.NoScrollViewPager;
import cc.vv.lkbasecomponent.util.LKScreenUtil;
import cc.vv.lkimagecomponent2.LKImage;
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode;
import cc.vv.lklibrary.log.LogOperate;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 图片轮播自定义控件
 * <p/>
 * 注意:当控件被移除之后调用clearMsg(),清除handler中的消息
 */
public class ImgBannerView extends RelativeLayout {
    // 显示Banner的图片数据源
    private ArrayList<String> mImgPaths;
    // 标题文字数据源
    private ArrayList<String> mTitleList;
    // ViewPager
    private NoScrollViewPager vp_imgBanner;
    // 容纳指示器的View
    private LinearLayout ll_imgBanner;
    // 底部原点的宽高
    private int mImgIndicatorWH = 10;
    // 底部圆点之间的间隔
    private int mImgIndicatorSpace = 10;
    // VP显示的高度
    private int mVpHeight = 0;
    // Banner点击事件的回调
    private ImgBannerClickInter mInter;
    // 刷新图片的Handler
    private Handler mHandler;
    // 刷新图片的标识
    private final int HANDLER_WHAT = 101;
    // 默认Banner图片
    private int mDefImgID = -1;
    /**
     * Used to inflate the layouts and to create the indicator dot views.
     */
    private Context mContext;
    // 自动轮播时间
    private int TIME_SPACE = 3000;
    // Banner滑动事件监听
    private BannerPageChangeInterface bannerPageChange;

    public ImgBannerView(Context context) {
        this(context, null);
    }

    public ImgBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, and the layout is inflated at once so vp_imgBanner and
     * ll_imgBanner are set before any init call.
     */
    public ImgBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Takes milliseconds; the new delay applies only to messages posted after this call, and a
     * message already queued keeps its old delay.
     */
    public void setAutoTime(int time){
        this.TIME_SPACE = time;
    }

    private void initView() {
        // With a null parent the root's layout_ attributes are ignored, and addView then supplies
        // this layout's default params.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_banner_img, null);
        addView(view);
        vp_imgBanner = (NoScrollViewPager) view.findViewById(R.id.vp_imgBanner);
        ll_imgBanner = (LinearLayout) view.findViewById(R.id.ll_imgBanner);
    }

    /**
     * 根据宽高占比，初始化Banner的高度
     *
     * @param widthW     宽占比
     * @param heightH    高占比
     * @param defImgPath 默认Banner图片
     */
    public ImgBannerView initWHPercentage(int widthW, int heightH, int defImgPath) {
        // A non-positive resource id keeps the previous default image, which starts at -1, meaning
        // no placeholder.
        if (defImgPath > 0)
            mDefImgID = defImgPath;
        // Ratio parts below 1 are raised to 1, which keeps the divisor non-zero.
        if (widthW < 1)
            widthW = 1;
        if (heightH < 1)
            heightH = 1;
        int screenWidth = LKScreenUtil.getScreenWidth();
        // Integer math multiplies before it divides, so a 16:9 ratio on a 1080-pixel screen gives
        // 9 * 1080 / 16 = 607; a result of 0 makes initImgData throw as if this method had not
        // run.
        mVpHeight = heightH * screenWidth / widthW;
        ViewGroup.LayoutParams layoutParams = vp_imgBanner.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = mVpHeight;
        vp_imgBanner.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 初始化Banner数据
     *
     * @param imgPaths    Banner图片数据
     * @param interClick  Banner点击事件
     * @throws IllegalStateException
     */
    public ImgBannerView initImgData(ArrayList<String> imgPaths, ImgBannerClickInter interClick) {
        // mVpHeight stays 0 until initWHPercentage has run, so it doubles as the order check.
        if (mVpHeight == 0)
            throw new IllegalStateException("initImgData()必须再函数initWHPercentage()之后调用");
        if (imgPaths == null)
            throw new IllegalStateException("Banner数据源为null");
        // An empty list hides the whole banner and returns before touching the adapter, so pages
        // from an earlier call stay in the pager.
        if (imgPaths.size() == 0) {
            setVisibility(GONE);
            LogOperate.e("Banner数据源大小为0");
            return this;
        }
        setVisibility(VISIBLE);
        mImgPaths = imgPaths;
        // Clears titles left by an earlier three-argument call so that stale captions are not
        // shown.
        mTitleList = null;
        mInter = interClick;
        // 初始化图片适配器
        vp_imgBanner.setAdapter(null);
        ImgPagerAdapter imgPagerAdapter = new ImgPagerAdapter();
        vp_imgBanner.setAdapter(imgPagerAdapter);
        return this;
    }

    /**
     * Keeps titleList as given; the adapter sets titles only when the list holds at least one
     * entry per image, and otherwise sets none.
     */
    public ImgBannerView initImgData(ArrayList<String> imgPaths, ArrayList<String> titleList, ImgBannerClickInter interClick) {
        if (mVpHeight == 0)
            throw new IllegalStateException("initImgData()必须再函数initWHPercentage()之后调用");
        if (imgPaths == null)
            throw new IllegalStateException("Banner数据源为null");
        if (imgPaths.size() == 0) {
            setVisibility(GONE);
            LogOperate.e("Banner数据源大小为0");
            return this;
        }
        setVisibility(VISIBLE);
        mImgPaths = imgPaths;
        mTitleList = titleList;
        mInter = interClick;
        // 初始化图片适配器
        vp_imgBanner.setAdapter(null);
        ImgPagerAdapter imgPagerAdapter = new ImgPagerAdapter();
        vp_imgBanner.setAdapter(imgPagerAdapter);
        return this;
    }

    /**
     * 初始化指示器布局
     *
     * @param pointWH    指示器宽高
     * @param pointSpace 指示器间隙
     */
    @SuppressLint("NewApi")
    public ImgBannerView initIndicatorView(int pointWH, int pointSpace) {
        // An adapter is only set by initImgData with a non-empty list, since the empty case
        // returns before setting one.
        if (vp_imgBanner.getAdapter() == null)
            throw new IllegalStateException("initPostionView()必须再函数initImgData()之后调用");
        // Non-positive values keep the previous sizes, 10 dp each by default, and both are
        // converted with dp2px below.
        if (pointWH > 0)
            mImgIndicatorWH = pointWH;
        if (pointSpace > 0)
            mImgIndicatorSpace = pointSpace;
        // 清除handler中的消息
        clearMsg();
        vp_imgBanner.clearOnPageChangeListeners();
        // 清除之前设置的所有指示器View
        ll_imgBanner.removeAllViews();
        LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
                LKScreenUtil.dp2px(mImgIndicatorWH), LKScreenUtil.dp2px(mImgIndicatorWH));
        layParam.setMarginStart(LKScreenUtil.dp2px(mImgIndicatorSpace));
        // 初始化指示器View
        int position = calculatePosition(vp_imgBanner.getCurrentItem());
        for (int i = 0; i < mImgPaths.size(); i++) {
            TextView pointView = new TextView(mContext);
            pointView.setLayoutParams(layParam);
            if (i == position)
                pointView.setBackgroundResource(R.drawable.shap_selecter_banner_bg);
            else
                pointView.setBackgroundResource(R.drawable.shap_unselecter_banner_bg);
            ll_imgBanner.addView(pointView);
        }
        // 设置ViewPage的当前图片
        vp_imgBanner.setCurrentItem(mImgPaths.size() * 100);
        // 初始化ViewPaget滑动操作
        initPageChange();
        return this;
    }

    /**
     * 移除handler中的消息
     */
    public void clearMsg() {
        // 移除之前的消息
        if (mHandler != null)
            mHandler.removeMessages(HANDLER_WHAT);
    }
    /**
     * 初始化ViewPager滑动操作
     */
    public void initPageChange() {
        // A single image leaves swiping disabled and registers no listener and no timer, so it
        // never auto-advances.
        if (mImgPaths.size() > 1) {
            vp_imgBanner.noScroll = false;
            initPageChangeListener();
            initAutoPageChangeOperate();
        } else {
            vp_imgBanner.noScroll = true;
        }
    }

    /**
     * 设置轮播图片监听
     */
    private void initPageChangeListener() {
        // 设置自动播放滑动时间
        setAutoScrollDurationTime(1000);
        // setAutoScrollDurationTime(1000) just above makes every page change take one second.
        vp_imgBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Raw page numbers are folded by calculatePosition for both the dots and the
                // callback, so listeners see image indexes from 0 to size - 1.
                initIndicatorViewState(position);
                if (bannerPageChange != null)
                    bannerPageChange.pageChange(calculatePosition(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE: once a swipe or an auto-advance settles,
                // the next advance is queued, and dragging or settling cancels it, so the timer
                // restarts from each settled page.
                if (state == 0)
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT, TIME_SPACE);
                else
                    mHandler.removeMessages(HANDLER_WHAT);
            }
        });
    }

    /**
     * 初始化ViewPager自动图片切换
     */
    @SuppressLint("HandlerLeak")
    private void initAutoPageChangeOperate() {
        // The no-argument Handler binds to the current thread's Looper; it is created once and
        // reused across repeated initIndicatorView calls, so clearMsg reaches its messages.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Advancing one page starts a scroll whose idle state reposts the message
                    // through the listener, which continues the loop.
                    vp_imgBanner
                            .setCurrentItem(vp_imgBanner.getCurrentItem() + 1);
                }
            };
        }
        // Queues the first advance; the following ones are queued by onPageScrollStateChanged.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT, TIME_SPACE);
    }

    /**
     * 设置指示器滑动状态
     */
    private void initIndicatorViewState(int position) {
        // Any exception, such as a null child when the dot row holds fewer views than there are
        // images, is printed, and the remaining dots keep their state.
        try {
            int pos = calculatePosition(position);
            for (int i = 0; i < mImgPaths.size(); i++) {
                TextView pointView = (TextView) ll_imgBanner.getChildAt(i);
                if (pos == i) {
                    // 圆点获取焦点
                    pointView
                            .setBackgroundResource(R.drawable.shap_selecter_banner_bg);
                } else {
                    // 圆点失去焦点
                    pointView
                            .setBackgroundResource(R.drawable.shap_unselecter_banner_bg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算正确的位置信息
     */
    private int calculatePosition(int position) {
        // Java's % keeps the sign of the dividend, so a negative result is shifted up by the size:
        // with 3 images, 301 gives 1 and -1 gives -1 + 3 = 2. The list must be non-empty.
        int pos = position % mImgPaths.size();
        return pos < 0 ? (pos + mImgPaths.size()) : pos;
    }

    public interface ImgBannerClickInter {
        /**
         * 点击事件
         *
         * @param imaPath Banner图片地址
         * @param pos     点击位置
         */
        void bannerClickListener(String imaPath, int pos);
    }

    /**
     * Banner图片滑动适配器
     */
    private class ImgPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE pages lets the pager scroll as if it had no end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison matches a page to its key.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Every page inflates its own item view, so pages that show the same image are
            // separate views.
            final int pos = calculatePosition(position);
            final String imaPath = mImgPaths.get(pos);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_banner, null);
            ImageView banner = (ImageView) itemView.findViewById(R.id.iv_banner_itemPic);
            // 标题文字
            if (mTitleList != null && mTitleList.size() >= mImgPaths.size()) {
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_banner_titleStr);
                tvTitle.setText(mTitleList.get(pos));
            }
            RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(LayoutParams
                    .MATCH_PARENT, LayoutParams.MATCH_PARENT);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banner.setLayoutParams(layParam);
            // The default image is used as both placeholder and error image only when
            // initWHPercentage was given a positive resource id.
            if (mDefImgID > 0) {
                LKImage.load().load(imaPath).placeHolder(mDefImgID)
                        .error(mDefImgID).scale(ScaleMode.FIT_CENTER)
                        .into(banner);
            } else {
                LKImage.load().load(imaPath)
                        .scale(ScaleMode.FIT_CENTER)
                        .into(banner);
            }
            container.addView(itemView);
            // Banner图片的点击事件
            initClickListener(banner, pos);
            return itemView;
        }

        private void initClickListener(ImageView banner, final int pos) {
            banner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInter != null)
                        mInter.bannerClickListener(mImgPaths.get(pos), pos);
                }
            });
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page view that the pager no longer keeps near the current page.
            container.removeView((View) object);
        }
    }

    /**
     * Banner滑动操作监听
     */
    public interface BannerPageChangeInterface {

        // banner当前滑动位置
        void pageChange(int localtion);

    }

    /**
     * 设置Banner滑动
     *
     * @param bannerPageChange
     */
    public void setBannerPageChangeInterface(BannerPageChangeInterface bannerPageChange) {
        this.bannerPageChange = bannerPageChange;
    }

    public void setAutoScrollDurationTime(final int durationTime) {

        try {

            // Replaces ViewPager's private mScroller by reflection so that every scroll, including
            // the settle after a swipe, lasts durationTime milliseconds whatever duration the
            // pager asks for.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);

            // Reuses ViewPager's own static interpolator, so only the speed changes and the easing
            // curve stays the same.
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);

            Scroller mScroller = new Scroller(vp_imgBanner.getContext(), (Interpolator) sInterpolator.get(null)) {

                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {

                    super.startScroll(startX, startY, dx, dy, durationTime);

                }

            };

            mField.set(vp_imgBanner, mScroller);

        } catch (Exception e) {
            // If a field cannot be found or set, the error is logged and the default scroller
            // stays in place.
            LogOperate.e(e.getMessage(), e);
        }

    }

}
