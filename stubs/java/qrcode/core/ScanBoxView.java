// Plain stand-in for the app's own QR scanner fork (qrcode.core.ScanBoxView): the scan frame drawn over
// the preview, with the torch hint under it ("tap to light" when it is dark, "tap to turn off" while the
// torch is on); tapping the hint calls the OpenLightInterface.
package qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import qrcode.OpenLightInterface;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRect;
    private String hint;
    private OpenLightInterface openLight;

    public ScanBoxView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hint != null && openLight != null) openLight.openLight();
            }
        });
    }

    void setShowRect(boolean show) {
        showRect = show;
        invalidate();
    }

    /** It is dark (or no longer): shows or hides the hint to turn the torch on. */
    public void setIsShouDian(boolean isDark, OpenLightInterface listener) {
        openLight = listener;
        hint = isDark ? "轻触照亮" : null;
        invalidate();
    }

    /** The torch is on (or off): the hint offers to turn it off while it is on. */
    public void setIsShouDianYes(boolean isOn, OpenLightInterface listener) {
        openLight = listener;
        hint = isOn ? "轻触关闭" : "轻触照亮";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + side, top + side, paint);
        if (hint != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(hint, getWidth() / 2f, top + side - paint.getTextSize(), paint);
        }
    }
}
