/*
 * Vertical wheel picker. Drags and flings move a pixel offset away from the current item, and when
 * motion stops the view snaps to the nearest row and commits it. Touch events feed a
 * GestureDetector, which either adds the drag distance to dragOffset or starts an OverScroller
 * fling. The animator runnable copies the scroller position into dragOffset each frame and calls
 * settle once the scroller is done and no finger is down. settle first animates away any leftover
 * fraction of a row; on a later pass it folds the whole rows into currentItem, zeroes the offset
 * and posts the listener call. Drawing uses currentItem plus dragOffset measured in rows.
 */
package cc.vv.baselibrary.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter;
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener;

/**
 * Description：滚轮选择控件：上下拖动或快速滑动，停下时对齐到最近的条目并回调选中项
 */
public class WheelView extends View {

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Stored in dp; setTextSize converts it to pixels on both paints.
     */
    private float textSize = 16;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private boolean isCyclic = true;
    private int currentItem;
    /**
     * 相对 currentItem 的拖动距离（像素），向上拖为正
     */
    private float dragOffset;
    /**
     * True from a down until its up or cancel; while it is set, a finished scroll does not trigger
     * settle.
     */
    private boolean touching;
    /**
     * 每帧推进滚动，滚动结束后对齐
     */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // With the scroller idle and a finger down, the frame chain just stops, and the next
            // up event calls settle instead.
            if (scroller.computeScrollOffset()) {
                dragOffset = clamp(scroller.getCurrY());
                invalidate();
                postOnAnimation(this);
            } else if (!touching) {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(textSize);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any fling or snap under the finger; the animator's next frame then finds
                // no scroll and, since touching is set, does nothing.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so upward drags raise the offset
                // and bring later items to the centre.
                dragOffset = clamp(dragOffset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getItemsCount();
                int h = getItemHeight();
                // Bounds are in offset pixels, the same range clamp uses: 5 items, currentItem 1
                // and 52 px rows give -52 to 156. Cyclic wheels are effectively unbounded.
                int min = isCyclic ? Integer.MIN_VALUE / 2 : -currentItem * h;
                int max = isCyclic ? Integer.MAX_VALUE / 2 : (count - 1 - currentItem) * h;
                // Velocity is negated because an upward fling reports negative velocity, while
                // dragOffset grows upward.
                scroller.fling(0, (int) dragOffset, 0, (int) -velocityY, 0, 0, min, max);
                startAnimation();
                return true;
            }
        });
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Row height in pixels: 16 dp at density 2 is 32 px, times 1.6 gives 51.2, rounded up to
        // 52. The result is never below 1, so it can be used as a divisor.
        return Math.max(1, (int) Math.ceil(paintCenter.getTextSize() * lineSpacingMultiplier));
    }

    private float clamp(float offset) {
        if (isCyclic) {
            return offset;
        }
        int h = getItemHeight();
        return Math.max(-currentItem * h, Math.min((getItemsCount() - 1 - currentItem) * h, offset));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view declines the gesture, so parent views receive it.
        if (getItemsCount() == 0) {
            return false;
        }
        // Keeps parent views, such as a scrolling container, from intercepting the vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The detector runs before touching is updated. A fling started by this up event leaves
        // the scroller busy, so settling is left to the animator; a plain release settles at once.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!touching && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    private void startAnimation() {
        // Removing the runnable first keeps at most one animator frame pending.
        removeCallbacks(animator);
        postOnAnimation(animator);
    }

    /**
     * 对齐到最近的条目；已对齐时确定选中项并回调
     */
    private void settle() {
        int h = getItemHeight();
        // For example, with 52 px rows and an offset of 130, 2.5 rounds to 3 and the target is
        // 156. A 150 ms scroll covers the 26 px gap, and the animator calls settle again when it
        // ends.
        int steps = Math.round(dragOffset / h);
        int target = steps * h;
        // A gap under one pixel counts as aligned, which also absorbs the int truncation of the
        // scroller position.
        if (Math.abs(target - dragOffset) >= 1) {
            scroller.startScroll(0, (int) dragOffset, 0, (int) (target - dragOffset), 150);
            startAnimation();
            return;
        }
        dragOffset = 0;
        int count = getItemsCount();
        int index = currentItem + steps;
        // Cyclic wheels wrap both ways: with 5 items, index 7 becomes 2 and index -2 becomes 3.
        // Non-cyclic wheels clamp to the ends.
        currentItem = isCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener runs later from the message queue and reads currentItem at that moment.
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural height is itemsVisible rows plus padding, for example 7 rows of 52 px is 364 px,
        // then fitted to the parent's constraint.
        int height = resolveSize(getItemHeight() * itemsVisible + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int h = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The divider lines frame the centre row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paintDivider);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paintDivider);
        if (count == 0) {
            return;
        }
        float position = currentItem + dragOffset / h;
        // The loop spans half plus one rows on each side of the floor position, so partly visible
        // rows at both edges are drawn. With 7 visible rows and position 3.4, i runs from -1 to 8.
        int half = itemsVisible / 2 + 1;
        int first = (int) Math.floor(position);
        for (int i = first - half; i <= first + half + 1; i++) {
            int index = isCyclic ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - position) * h;
            // Only the row within half a row of the centre uses the centre paint.
            Paint paint = Math.abs(i - position) < 0.5f ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs on y instead of using y
            // as the baseline.
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // Motion is cancelled and the offset reset before clamping, so an old offset never carries
        // over to the new list. An empty adapter leaves currentItem at 0.
        scroller.forceFinished(true);
        removeCallbacks(animator);
        dragOffset = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        removeCallbacks(animator);
        dragOffset = 0;
        // Clamped to the list; with no items the result is 0. No selection callback fires.
        this.currentItem = Math.max(0, Math.min(getItemsCount() - 1, currentItem));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * @param size 文字大小，单位 dp
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size;
            // Converts dp to pixels with the display density; row height follows this size.
            float px = getResources().getDisplayMetrics().density * size;
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            requestLayout();
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
        }
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    /**
     * @param visibleCount 可见条目数，偶数时加一，使选中项居中
     */
    public void setItemsVisible(int visibleCount) {
        // For example, 4 becomes 5, so one row sits exactly in the middle.
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintOuter.setTypeface(typeface);
        paintCenter.setTypeface(typeface);
        requestLayout();
    }
}
