package listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that tells one tap from two: a second tap within the double-tap timeout calls
 * doubleClick, otherwise oneClick is called once the timeout has passed.
 */
public class DoubleClickListener implements View.OnTouchListener {

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count = 0;

    public DoubleClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            count++;
            if (count == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 1) {
                            callBack.oneClick();
                        }
                        count = 0;
                    }
                }, ViewConfiguration.getDoubleTapTimeout());
            } else if (count == 2) {
                callBack.doubleClick();
            }
        }
        return true;
    }
}
