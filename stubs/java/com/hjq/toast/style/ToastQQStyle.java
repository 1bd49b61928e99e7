// Stand-in for hjq ToastUtils (com.hjq.toast.style.ToastQQStyle): the look of the short toast, white
// text on a dark rounded box.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ToastQQStyle {
    private final Context context;

    public ToastQQStyle(Context context) {
        this.context = context;
    }

    /** Gives the toast's text view this style. */
    public void apply(TextView view) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF333333);
        background.setCornerRadius(4 * density);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        view.setPadding(h, v, h, v);
    }
}
