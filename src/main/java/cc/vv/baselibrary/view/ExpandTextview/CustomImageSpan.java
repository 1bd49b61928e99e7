/*
 * Image span that sizes its drawable in dp and then centres it on the text line in its own draw.
 * The drawable is loaded and given its bounds once, in the constructor.
 */
package cc.vv.baselibrary.view.ExpandTextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * Description：文字中的图片，按给定 dp 大小显示，与文字垂直居中
 */
public class CustomImageSpan extends ImageSpan {

    /**
     * @param verticalAlignment ImageSpan 的对齐方式，2 为居中
     * @param width             图片宽，dp
     * @param height            图片高，dp
     */
    public CustomImageSpan(Context context, int resourceId, int verticalAlignment, int width, int height) {
        super(sized(context, resourceId, width, height), verticalAlignment);
    }

    private static Drawable sized(Context context, int resourceId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        float density = context.getResources().getDisplayMetrics().density;
        // Multiplying dp by the density gives pixels, e.g. 16dp at density 2.0 is 32px; the cast
        // drops any fraction.
        drawable.setBounds(0, 0, (int) (width * density), (int) (height * density));
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; adding half of descent plus ascent (ascent is negative) reaches the
        // text's midline, and subtracting half the image height puts the image's centre on it.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
