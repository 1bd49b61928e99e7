// Stand-in for HappyBubble (com.xujiaji.happybubble.Util): size conversion for bubble sizes.
package com.xujiaji.happybubble;

import android.content.Context;

public class Util {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
