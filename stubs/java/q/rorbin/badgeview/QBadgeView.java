// Stand-in for QBadgeView (q.rorbin.badgeview.QBadgeView): a count badge drawn over the view it is bound
// to (through that view's overlay), a rounded box with the badge text, placed by gravity and offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View {
    private final Badge badge = new Badge();
    private View target;
    private String badgeText;
    private float textSize;
    private int textColor = 0xFFFFFFFF;
    private int backgroundColor = 0xFFE84E40;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    private final OnLayoutChangeListener relayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            badge.setBounds(0, 0, r - l, b - t);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        textSize = dp(11);
        offsetX = offsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the badge over this view from now on (and no longer over the one bound before). */
    public QBadgeView bindTarget(View targetView) {
        if (targetView == null) throw new IllegalStateException("targetView can not be null");
        if (target != targetView) {
            if (target != null) {
                target.getOverlay().remove(badge);
                target.removeOnLayoutChangeListener(relayout);
            }
            target = targetView;
            target.getOverlay().add(badge);
            target.addOnLayoutChangeListener(relayout);
        }
        badge.setBounds(0, 0, target.getWidth(), target.getHeight());
        return refresh();
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        return refresh();
    }

    public String getBadgeText() {
        return badgeText;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size;
        return refresh();
    }

    public QBadgeView setBadgeTextColor(int color) {
        textColor = color;
        return refresh();
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        return refresh();
    }

    public QBadgeView setBadgeGravity(int gravity) {
        // This stub accepts any gravity, while the library's QBadgeView throws
        // IllegalStateException for combinations outside the corners, edge centres and centre it
        // supports.
        badgeGravity = gravity;
        return refresh();
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? dp(x) : x;
        offsetY = isDpValue ? dp(y) : y;
        return refresh();
    }

    /** Takes the badge away (there is nothing to animate here). */
    public void hide(boolean animate) {
        // This stub ignores animate and only clears the text, while the library's QBadgeView plays
        // a bursting animation when animate is true.
        setBadgeText(null);
    }

    private QBadgeView refresh() {
        badge.invalidateSelf();
        if (target != null) target.invalidate();
        return this;
    }

    private class Badge extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            if (badgeText == null) return;
            paint.setTextSize(textSize);
            Rect bounds = getBounds();
            float height = textSize * 1.4f;
            float width = TextUtils.isEmpty(badgeText) ? height / 2 : Math.max(height, paint.measureText(badgeText) + textSize);
            if (TextUtils.isEmpty(badgeText)) height = width;
            int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
            float left = horizontal == Gravity.LEFT ? bounds.left + offsetX
                    : horizontal == Gravity.RIGHT ? bounds.right - offsetX - width
                    : bounds.centerX() - width / 2 + offsetX;
            float top = vertical == Gravity.TOP ? bounds.top + offsetY
                    : vertical == Gravity.BOTTOM ? bounds.bottom - offsetY - height
                    : bounds.centerY() - height / 2 + offsetY;
            RectF box = new RectF(left, top, left + width, top + height);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(box, height / 2, height / 2, paint);
            if (!TextUtils.isEmpty(badgeText)) {
                paint.setColor(textColor);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(badgeText, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
