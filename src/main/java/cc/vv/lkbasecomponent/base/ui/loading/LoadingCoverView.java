/*
 * Transparent layer that, while shown, consumes every touch gesture except those starting inside
 * registered pierce rectangles; with canPierce set, all touches pass to its children. Pierce views
 * are measured 200 ms after they are added, and their rectangles are stored as fixed snapshots
 * that only clearAllPierceViews removes.
 */
package cc.vv.lkbasecomponent.base.ui.loading;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class LoadingCoverView extends RelativeLayout {
    private ArrayList<Rect> mPierceLocations = new ArrayList<>();
    private boolean mCanPierce = false;
    /**
     * Remembers that the current gesture began in a pierce area, so its later events are forwarded
     * too.
     */
    private boolean isDownInPierce = false;

    public LoadingCoverView(Context context) {
        super(context);
        init();
    }

    public LoadingCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(null);
        } else {
            setBackgroundDrawable(null);
        }
    }


    public void setCanPierce(boolean canPierce) {
        mCanPierce = canPierce;
    }

    public void clearAllPierceViews() {
        mPierceLocations.clear();
    }

    public void addCanPierceViews(final View[] views) {
        if (views == null) return;
        // The delay gives the views time to be laid out and attached before their rectangles are
        // read.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    Rect rect = getViewLocation(view);
                    if (rect != null) {
                        mPierceLocations.add(rect);
                    }
                }
            }
        }, 200);
    }

    private Rect getViewLocation(View view) {
        // Hidden or detached views are skipped; the attached check exists only on API 19 and
        // above.
        if (view == null) return null;
        else if (view.getVisibility() != VISIBLE) return null;
        else if (Build.VERSION.SDK_INT >= 19 && !view.isAttachedToWindow())
            return null;
        Rect rect = new Rect();
        // Returns false when the view is fully clipped, and the view is then skipped; the rect is
        // compared with getRawX and getRawY in isInPierceLocation.
        boolean b = view.getGlobalVisibleRect(rect);
        return b ? rect : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCanPierce) return super.dispatchTouchEvent(ev);
        else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isInPierceLocation(ev.getRawX(), ev.getRawY())) {
                isDownInPierce = true;
                return super.dispatchTouchEvent(ev);
            } else {
                return true;
            }
        } else {
            if (isDownInPierce) {
                if (ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    isDownInPierce = false;
                }
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }
    }

    private boolean isInPierceLocation(float x, float y) {
        for (Rect rect : mPierceLocations) {
            if (rect == null) return false;
            else if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom)
                return true;
        }
        return false;
    }
}
