/*
 * Adds a full-screen FrameLayout over the Activity's content view, with a translucent mask and a
 * bottom-aligned container that subclasses inflate into. Showing and hiding only add and remove
 * that root view, so whether it is showing is read from whether it has a parent.
 */
package cc.vv.baselibrary.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Description：选择器的底部浮层：盖在页面内容上，外部是半透明遮罩，内容贴底
 */
class BasePickerView {

    protected final Context context;
    protected final FrameLayout rootView;
    protected final FrameLayout contentContainer;
    private boolean outSideCancelable = true;

    BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Default mask color; subclasses can replace it through setBackground.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new FrameLayout(context);
        // Consumes taps inside the content so they don't reach rootView and dismiss the picker.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void setBackground(int color) {
        rootView.setBackgroundColor(color);
    }

    void setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
    }

    /**
     * The context must be an Activity for this cast; a repeated show is ignored because the view
     * already has a parent.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.addView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
