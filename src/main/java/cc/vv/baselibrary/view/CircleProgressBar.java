/*
 * Draws a progress ring with the percentage in its centre. setVideoDownloadProgress clamps the
 * value, stores it and requests a redraw; onDraw then paints a faint full ring and a blue arc for
 * the stored share.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description：圆环进度（视频下载），中间显示百分比
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0-100
     */
    public void setVideoDownloadProgress(int progress) {
        // Values out of range are clamped, e.g. 130 becomes 100 and -5 becomes 0, so the arc never
        // passes a full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke, because a stroke is centred on its path and would otherwise be
        // cut off at the view edge.
        float half = ringPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(0x66FFFFFF);
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF2E9DFF);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360*25/100 = 90
        // degrees, a quarter ring.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the text vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
