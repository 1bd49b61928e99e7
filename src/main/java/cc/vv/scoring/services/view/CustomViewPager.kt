/*
 * A ViewPager whose touch handling can be limited by allowedSwipeDirection, which is checked
 * before both interception and the pager's own touch handling.
 */
package cc.vv.scoring.services.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 可限制滑动方向的 ViewPager：none 不可滑动，left 只能向左滑回上一页，all 所有方向
 */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    enum class SwipeDirection { all, left, none }

    var allowedSwipeDirection = SwipeDirection.all

    private var initialX = 0f

    /**
     * When isSwipeAllowed refuses, && skips the ViewPager code and the event is not consumed.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
            isSwipeAllowed(event) && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
            isSwipeAllowed(event) && super.onTouchEvent(event)

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (allowedSwipeDirection == SwipeDirection.all) return true
        if (allowedSwipeDirection == SwipeDirection.none) return false
        // For left, the down point is kept so each move is measured from it. A down at x 300
        // followed by a move to 250 gives -50, which is refused.
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
            return true
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            val diffX = event.x - initialX
            // left 只允许手指向右滑动，回到上一页
            if (diffX < 0) return false
        }
        return true
    }
}
