/*
 * A ViewPager whose swipe gestures can be switched off through the public noScroll flag, which
 * starts as true.
 */
package cc.vv.baselibrary.view.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    // 默认禁止滑动
    public boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false from both handlers neither consumes nor intercepts touches, so they pass
        // on to children and parents.
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

}
