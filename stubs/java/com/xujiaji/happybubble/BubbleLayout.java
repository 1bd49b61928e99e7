// Stand-in for HappyBubble (com.xujiaji.happybubble.BubbleLayout): a frame that draws a rounded bubble
// in its colour, with a shadow edge and a pointer ("look") on the side facing the view it belongs to.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    /** The side the pointer is on. */
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.TOP;
    private int bubbleColor = 0xFFFFFFFF;
    private int shadowColor = 0xFF999999;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        lookLength = Util.dpToPx(context, 12);
        lookWidth = Util.dpToPx(context, 14);
        bubbleRadius = Util.dpToPx(context, 8);
        updatePadding();
    }

    public int getBubbleColor() { return bubbleColor; }

    public void setBubbleColor(int color) { bubbleColor = color; invalidate(); }

    public int getShadowColor() { return shadowColor; }

    public void setShadowColor(int color) { shadowColor = color; invalidate(); }

    public int getLookLength() { return lookLength; }

    public void setLookLength(int length) { lookLength = length; updatePadding(); }

    public int getLookWidth() { return lookWidth; }

    public void setLookWidth(int width) { lookWidth = width; invalidate(); }

    public int getBubbleRadius() { return bubbleRadius; }

    public void setBubbleRadius(int radius) { bubbleRadius = radius; updatePadding(); }

    public Look getLook() { return look; }

    public void setLook(Look look) { this.look = look; updatePadding(); }

    private void updatePadding() {
        int p = bubbleRadius / 2 + 2;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float half = lookWidth / 2f;
        // In this stub the pointer is always centred on its side, while HappyBubble can move it
        // along that side by a look position.
        switch (look) {
            case TOP: pointer(w / 2 - half, body.top, w / 2, 0, w / 2 + half, body.top); break;
            case BOTTOM: pointer(w / 2 - half, body.bottom, w / 2, h, w / 2 + half, body.bottom); break;
            case LEFT: pointer(body.left, h / 2 - half, 0, h / 2, body.left, h / 2 + half); break;
            case RIGHT: pointer(body.right, h / 2 - half, w, h / 2, body.right, h / 2 + half); break;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        // The shadow colour only strokes a 1-pixel outline of the bubble in this stub, while
        // HappyBubble draws a blurred shadow with its own radius and offsets.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(shadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void pointer(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path tip = new Path();
        tip.moveTo(x1, y1);
        tip.lineTo(x2, y2);
        tip.lineTo(x3, y3);
        tip.close();
        path.op(tip, Path.Op.UNION);
    }
}
