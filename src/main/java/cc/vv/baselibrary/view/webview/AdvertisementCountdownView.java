/*
 * Draws a ring over a text view that fills or empties in 100 one-point steps. start resets
 * progress to 0 or 100 according to the type and schedules a runnable. That runnable moves
 * progress one step, redraws, reports to the listener and reschedules itself until it reaches an
 * end. stop and detaching cancel the pending step, and start calls stop first, so only one chain
 * runs at a time.
 */
package cc.vv.baselibrary.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Description：广告页倒计时圆环：start() 后在 timeMillis 内把进度走完一圈，每走 1% 回调一次进度（0-100）
 */
public class AdvertisementCountdownView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ProgressType progressType = ProgressType.COUNT;
    private long timeMillis = 3000;
    private int progress;
    private OnProgressListener progressListener;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // The listener sees each new value, including the final 100 or 0; after that the chain
            // ends.
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
            // Each step waits timeMillis / 100 ms: 3000 ms gives 30 ms steps and about 3 s in
            // total.
            if (progress > 0 && progress < 100) {
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public AdvertisementCountdownView(Context context) {
        this(context, null);
    }

    public AdvertisementCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE74242);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    /**
     * Read again at every step, so changing it mid-run changes the remaining intervals.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 从头开始倒计时
     */
    public void start() {
        stop();
        progress = progressType == ProgressType.COUNT ? 0 : 100;
        postDelayed(progressChangeTask, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the whole stroke stays inside the view bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 gives a 90 degree arc.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * COUNT：进度 0 到 100；COUNT_BACK：100 到 0
     */
    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
