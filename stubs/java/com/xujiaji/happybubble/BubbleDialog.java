// Stand-in for HappyBubble (com.xujiaji.happybubble.BubbleDialog): a dialog that shows its content in a
// BubbleLayout next to the view it was clicked from, on the first of the given sides, with its pointer
// towards that view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    /** Where the bubble stands relative to the clicked view. */
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position[] positions = {Position.TOP};
    private int relativeOffset;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position... positions) {
        if (positions.length > 0) this.positions = positions;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    /** Moves the bubble this many pixels towards (negative) or away from the clicked view. */
    public BubbleDialog setRelativeOffset(int offset) {
        relativeOffset = offset;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        Position position = positions[0];
        bubbleLayout.setLook(position == Position.BOTTOM ? BubbleLayout.Look.TOP
                : position == Position.TOP ? BubbleLayout.Look.BOTTOM
                : position == Position.LEFT ? BubbleLayout.Look.RIGHT : BubbleLayout.Look.LEFT);
        if (contentView != null && contentView.getParent() == null) {
            bubbleLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (bubbleLayout.getParent() == null) setContentView(bubbleLayout);
        place(position);
        super.show();
    }

    private void place(Position position) {
        if (clickedView == null) return;
        Window window = getWindow();
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubbleLayout.getMeasuredWidth();
        int h = bubbleLayout.getMeasuredHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int centerX = at[0] + clickedView.getWidth() / 2;
        int centerY = at[1] + clickedView.getHeight() / 2;
        switch (position) {
            case BOTTOM: lp.x = centerX - w / 2; lp.y = at[1] + clickedView.getHeight() + relativeOffset; break;
            case TOP: lp.x = centerX - w / 2; lp.y = at[1] - h - relativeOffset; break;
            case LEFT: lp.x = at[0] - w - relativeOffset; lp.y = centerY - h / 2; break;
            case RIGHT: lp.x = at[0] + clickedView.getWidth() + relativeOffset; lp.y = centerY - h / 2; break;
        }
        lp.x = Math.max(lp.x, 0);
        lp.y = Math.max(lp.y, 0);
        window.setAttributes(lp);
    }
}
