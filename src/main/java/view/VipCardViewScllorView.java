/*
 * Shows two stacked cards inside card_content and lets the user drag the upper card down to
 * uncover the lower one, or tap the lower card to swap the pair. Every method finds the views by
 * their index in card_content. Index 0 is the lower card, index 1 is the upper card whose
 * topMargin is dragged, and index 2 is a third view. initView must run before the first measure,
 * because onMeasure reads card_content. onInterceptTouchEvent lets taps reach the cards and takes
 * vertical drags, which onTouchEvent turns into topMargin changes and then a snap animation on
 * release. The isOpen, isSwitch and isScroll flags let onClick refuse a swap while the stack is
 * open or still animating.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import cc.vv.scoring.mine.R;

public class VipCardViewScllorView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Container whose child order, not view ids, decides which card is lower and which is upper.
     */
    private RelativeLayout card_content;
    /**
     * After a swap these cards change index in card_content, so these fields do not tell which
     * card is on top.
     */
    public RelativeLayout card_view_company;
    public RelativeLayout card_view_personal;
    /**
     * Set from the layout id in initView. The local variables of the same name elsewhere are
     * card_content children instead. setTranslateAnimation also animates this field.
     */
    private RelativeLayout individual_layout;
    /**
     * Set by both touch methods: when a child consumes ACTION_DOWN, onTouchEvent never sees it, so
     * the value recorded in onInterceptTouchEvent is used.
     */
    private int startY;
    private int movedY;
    /**
     * Equals startY minus movedY, so it is positive when the finger moves up. ACTION_UP reuses the
     * value from the last MOVE.
     */
    private int offsetY;
    /**
     * False while the swap animations run; prevents another swap starting.
     */
    private boolean isSwitch = true;
    /**
     * False while a snap animation runs; onClick refuses to swap until it ends.
     */
    private boolean isScroll = true;
    /**
     * True when the upper card has been pushed down to uncover the lower card.
     */
    private boolean isOpen = false;
    private boolean isFirst = true;
    /**
     * Resting topMargin of the child at index 1, read once in onMeasure. It is the closed position
     * and the drag dead zone, and it is 0 until the first measure.
     */
    private int startMargeTop = 0;

    public VipCardViewScllorView(Context context) {
        super(context);
        this.context = context;
    }

    public VipCardViewScllorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VipCardViewScllorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Used only by onClick, to post the BELOW rule change.
     */
    private Handler handler;

    public void initView(Handler handler) {
        this.handler = handler;
        // Clears earlier children so repeated calls do not stack several inflated layouts.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_vipcard_layout, null, false);
        card_content = (RelativeLayout) view.findViewById(R.id.card_content);
        card_view_company = (RelativeLayout) view.findViewById(R.id.card_view_company);
        individual_layout = (RelativeLayout) view.findViewById(R.id.individual_layout);
        card_view_personal = (RelativeLayout) view.findViewById(R.id.card_view_personal);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * For type 2, swaps children 0 and 1 without animation and leaves index 2 in place. Any other
     * type does nothing.
     */
    public void vipLayoutisSwitch(int type) {
        if (type == 2) {
            View view_Up = card_content.getChildAt(1);
            View view_Down = card_content.getChildAt(0);
            View individual_layout = card_content.getChildAt(2);
            // The order is changed by emptying the container and re-adding the views; the third
            // view is added last so it keeps index 2.
            card_content.removeAllViews();
            card_content.addView(view_Up, 0);
            card_content.addView(view_Down, 1);
            card_content.addView(individual_layout, 2);
            card_content.requestLayout();
        }
    }

    /**
     * Listens on whichever views currently sit at indexes 0 and 1, so it must be called again
     * after a reorder.
     */
    public void cardViewOnClick() {
        card_content.getChildAt(0).setOnClickListener(this);
        card_content.getChildAt(1).setOnClickListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) event.getRawY();
                Log.d("zgcMotionEvent", "startY===" + startY);
                Log.d("zgcMotionEvent", "starttop===" + startMargeTop);
                Log.d("zgcMotionEvent", "card_content===" + card_content.getMeasuredHeight());
                // Example: with startMargeTop 40 and content height 500, a press at raw Y 600
                // gives 520, which is at least 500, so false is returned and the rest of the
                // gesture is not delivered here.
                if (startY - (startMargeTop * 2) >= card_content.getMeasuredHeight()) {
                    Log.d("zgcMotionEvent", "===条件不符合，拦截点击事件===");
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                movedY = (int) event.getRawY();
                // Locals shadowing the field: the card at index 1 moves, and the card at index 0
                // limits how far it can move.
                View individual_layout = card_content.getChildAt(1);
                View vipLayout = card_content.getChildAt(0);
                LayoutParams params = (LayoutParams) individual_layout.getLayoutParams();
                offsetY = (int) (startY - movedY);
                Log.d("zgcOffsetY", "offsetY====" + offsetY);
                // Closed, dragging down: with startMargeTop 40 and a lower card of height 400, a
                // drag of 250 gives topMargin 250 and a drag of 450 clamps at 400. Drags of 40 or
                // less are ignored.
                if (!isOpen && Math.abs(offsetY) > startMargeTop && offsetY < 0) {
                    if (Math.abs(offsetY) >= vipLayout.getMeasuredHeight()) {  //完全滑动之后停止
                        params.topMargin = vipLayout.getMeasuredHeight();
                        individual_layout.setLayoutParams(params);
                        Log.d("ACTION_MOVE", "==滑动已经到达最大位置  设置展开=");
                    } else {
                        params.topMargin = Math.abs(offsetY);
                        individual_layout.setLayoutParams(params);
                        Log.d("ACTION_MOVE", "==滑动没有到达最大位置  继续增加topMargin");
                    }

                } else if (offsetY > 0 && isOpen) {//展开状态下向上滑动
                    // Open, dragging up: with height 400, offsetY 100 gives margin 300 and offsetY
                    // 370 snaps to 40. At offsetY 450 the margin is left unchanged.
                    if (Math.abs(vipLayout.getMeasuredHeight() - offsetY) <= startMargeTop) {
                        params.topMargin = startMargeTop;
                        individual_layout.setLayoutParams(params);
                        Log.d("ACTION_MOVE", "==是收缩的并且继续向上滑动");
                    } else {
                        if (vipLayout.getMeasuredHeight() - offsetY > 0) {
                            params.topMargin = vipLayout.getMeasuredHeight() - offsetY;
                            individual_layout.setLayoutParams(params);
                            Log.d("ACTION_MOVE", "==没有收缩的并且继续向上滑动");
                        }
                    }
                }
                break;
            // Snaps to open or closed using half the card height as the threshold. The animation
            // delta is the target minus the current topMargin, and the margin is set to the target
            // only when the animation ends.
            case MotionEvent.ACTION_UP:
                individual_layout = card_content.getChildAt(1);
                vipLayout = card_content.getChildAt(0);
                params = (LayoutParams) individual_layout.getLayoutParams();
                Log.d("zgcOffsetY", "offsetY====" + offsetY);
                if (isOpen) { //开着的状态下
                    // Example: with startMargeTop 40 and card height 400, pushing up by 160 gives
                    // 200, which is at least 200, so the card closes.
                    if (offsetY + startMargeTop >= individual_layout.getMeasuredHeight() / 2) {
                        setTranslateAnimation(individual_layout, params, 0, startMargeTop - params.topMargin, startMargeTop, 350);
                        Log.d("TranslateAnimation", "==滑动已经过半  卡片收缩");
                        isOpen = false;
                    } else {
                        // A downward drag of at least the card height sets the open margin at
                        // once, with no animation.
                        if (Math.abs(offsetY) >= individual_layout.getMeasuredHeight()) {
                            params.setMargins(0, individual_layout.getMeasuredHeight(), 0, 0);
                            individual_layout.setLayoutParams(params);
                            Log.d("TranslateAnimation", "=处于展开状态  状态下直接收缩");
                            isOpen = true;
                        } else {
                            setTranslateAnimation(individual_layout, params, 0, vipLayout.getMeasuredHeight() - params.topMargin, vipLayout.getMeasuredHeight(), 350);
                            Log.d("TranslateAnimation", "==滑动没有过半  卡片继续展开");
                            isOpen = true;
                        }
                    }

                } else {
                    if (!isOpen) {  //闭着的状态下
                        // Example: margin 250 with card height 400 animates by 150 and opens at
                        // 400. Margin 150 animates by -110 and closes at 40.
                        if (params.topMargin >= individual_layout.getMeasuredHeight() / 2) { //滑动过半展开
                            Log.d("TranslateAnimation", "==滑动过半  卡片慢慢展开" + (vipLayout.getMeasuredHeight() - params.topMargin - startMargeTop));
                            setTranslateAnimation(individual_layout, params, 0, vipLayout.getMeasuredHeight() - params.topMargin, vipLayout.getMeasuredHeight(), 350);
                            isOpen = true;
                        } else {
                            setTranslateAnimation(individual_layout, params, 0, -(params.topMargin - startMargeTop), startMargeTop, 350);
                            Log.d("TranslateAnimation", "==滑动没有过半  卡片继续收缩");
                            isOpen = false;
                        }
                    }
                }
                break;
        }
        // Consuming every event after an accepted press keeps the later MOVE and UP events coming
        // here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("VipCardViewScllorView", "onMeasureY====");
        // Only the first pass reads the margin, so a margin changed by dragging is never taken as
        // the resting value.
        if (isFirst) {  //记录下层卡片初始的topMargin
            LayoutParams params_Down = (LayoutParams) card_content.getChildAt(1).getLayoutParams();
            startMargeTop = params_Down.topMargin;
            isFirst = false;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("VipCardViewScllorView", "onLayout====");
        // Re-registers click listeners on every layout pass, so the cards keep them after a
        // reorder.
        cardViewOnClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("VipCardViewScllorView", "onDraw====");
    }

    /**
     * ACTION_DOWN is never taken, so children can still receive taps. Any MOVE with a change in
     * raw Y is taken whether open or closed, and the rest of the gesture then goes to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                movedY = (int) ev.getRawY();
                if (isOpen) { //开着的状态
                    if (startY - movedY == 0) {
                        result = false;  //让把这个事件交给子View处理
                    } else {
                        result = true;  //拦截这个事件自己处理
                    }
                } else {
                    if (startY - movedY == 0 && !isOpen) {
                        Log.d("zgcACTION", "ACTION_MOVE===" + (startY - movedY));
                        result = false;  //让把这个事件交给子View处理
                    } else {
                        result = true;  //拦截这个事件自己处理
                    }
                }
                break;
        }
        return result;
    }

    /**
     * The translation only moves the view visually. On end, top is committed as the topMargin, so
     * the view stays where the animation finished. The same animation instance is also started on
     * the individual_layout field.
     */
    public void setTranslateAnimation(final View view, final LayoutParams LayoutParams_up, final float fromYDelta, float toYDelta, final int top, final int duration) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("onAnimationEnd", "getRootView()1===" + LayoutParams_up.topMargin);
                isScroll = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("onAnimationEnd", "top" + top);
                translateAnimation.cancel();
                // Writes the final margin before clearing the animation, so the view does not jump
                // back to its old position between the two steps.
                LayoutParams_up.setMargins(0, top, 0, 0);
                view.setLayoutParams(LayoutParams_up);
                view.clearAnimation();
                individual_layout.clearAnimation();
                Log.d("onAnimationEnd", "getRootView()2===" + LayoutParams_up.topMargin);
                isScroll = true;
            }
        });
        view.startAnimation(translateAnimation);
        individual_layout.startAnimation(translateAnimation);
    }

    /**
     * Works like setTranslateAnimation, but animates only the given view, and its end sets
     * isSwitch back to true. Both swap animations do this, so swaps are re-enabled as soon as
     * either one finishes.
     */
    public void setSwitchAnimation(final View view, final LayoutParams LayoutParams_up, final float fromYDelta, float toYDelta, final int top, final int duration) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                translateAnimation.cancel();
                LayoutParams_up.setMargins(0, top, 0, 0);
                view.setLayoutParams(LayoutParams_up);
                view.clearAnimation();
                individual_layout.clearAnimation();
                isSwitch = true;
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * Only a tap on the view at index 0 swaps the cards. Tapping the card at index 1 does nothing.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        View view_Up = card_content.getChildAt(1);
        View view_Down = card_content.getChildAt(0);
        // This local is child 2, not the field of the same name.
        View individual_layout = card_content.getChildAt(2);
        // Child 2's translation is saved here and restored after it is re-added.
        float y = individual_layout.getTranslationY();
        float x = individual_layout.getTranslationX();
        if ((v.getId() == card_content.getChildAt(0).getId()) && !isOpen && isSwitch && isScroll) {  //可以切换
            isSwitch = false;
            card_content.removeAllViews();
            card_content.addView(view_Up, 0);
            card_content.addView(view_Down, 1);
            card_content.addView(individual_layout, 2);
            // After the reorder, view_Down holds the tapped card, now at index 1.
            view_Up = card_content.getChildAt(0);
            view_Down = card_content.getChildAt(1);
            individual_layout.setTranslationY(y);
            individual_layout.setTranslationX(x);
            final LayoutParams params_Up = (LayoutParams) view_Up.getLayoutParams();
            LayoutParams params_Down = (LayoutParams) view_Down.getLayoutParams();
            // With startMargeTop 40, the tapped card slides 40 down and keeps margin 40, the upper
            // resting place. The other card slides from 40 to -40 and ends with margin 0.
            setSwitchAnimation(view_Down, params_Down, 0f, startMargeTop, startMargeTop, 500);
            setSwitchAnimation(view_Up, params_Up, startMargeTop, -startMargeTop, 0, 500);
            // Runs later, through the handler's queue, and makes child 2 lay out below whichever
            // card was tapped.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (v.getId() == R.id.card_view_company) {
                        ((LayoutParams) individual_layout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.card_view_company);
                    }
                    if (v.getId() == R.id.card_view_personal) {
                        ((LayoutParams) individual_layout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.card_view_personal);
                    }
                }
            });
        }
    }


}
