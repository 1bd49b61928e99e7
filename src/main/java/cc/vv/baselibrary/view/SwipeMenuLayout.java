/*
 * Lays out the first child at the layout's full width and the other visible children to its right,
 * then scrolls sideways to reveal them as a menu. A horizontal drag past the touch slop is
 * intercepted and followed with the scroll clamped to 0..menuWidth. On release the menu animates
 * fully open or closed depending on whether more than half of it shows. A static field holds the
 * open instance, and a touch down on any other instance closes it.
 */
package cc.vv.baselibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Description：列表条目的侧滑菜单：第一个子控件是内容，其余子控件是内容右侧的菜单，左滑露出；
 * 同一时间只有一个展开，展开的那个记在 getViewCache()
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so every instance in the process shares it; closing or detaching clears it only when
     * this instance is the one held.
     */
    private static SwipeMenuLayout viewCache;
    private final int touchSlop;
    private float downX, lastX;
    private boolean dragging;
    private int menuWidth;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @return 当前展开的侧滑菜单，没有时为 null
     */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            // Child 0 is the content; only children after it add to the menu width.
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the layout's width, so with a 300px row and menus 80 and 60 wide,
            // the menus sit at 300..380 and 380..440, off screen until scrolled by up to 140.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                dragging = false;
                // Another open menu starts closing on touch down, so at most one stays open.
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops a scrolling parent such as a list from taking the gesture once the
                    // drag is horizontal.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children; taps that never
        // pass the slop still reach the content and the menu buttons.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll by the distance moved, clamped, e.g.
                // scroll 120 plus a 30px move with a menu 140 wide gives 140, not 150.
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getRawX())), 0);
                lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Strictly more than half snaps open; exactly half, e.g. 70 of 140, snaps closed.
                if (getScrollX() > menuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothTo(int x) {
        // The previous animation is cancelled first, so two animators don't fight over the scroll
        // position.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void smoothOpen() {
        viewCache = this;
        smoothTo(menuWidth);
    }

    /**
     * 动画收起菜单
     */
    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        smoothTo(0);
    }

    /**
     * 立即收起菜单
     */
    public void quickClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            quickClose();
        }
        super.onDetachedFromWindow();
    }
}
