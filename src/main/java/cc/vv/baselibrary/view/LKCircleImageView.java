/*
 * Image view that clips its drawing to the largest circle centred in the view, so a 100 by 60 view
 * shows a circle of radius 30; CENTER_CROP fills that circle without stretching the image.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description：圆形图片：按控件较短边裁成圆
 */
public class LKCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public LKCircleImageView(Context context) {
        this(context, null);
    }

    public LKCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting whatever draws on this canvas afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
