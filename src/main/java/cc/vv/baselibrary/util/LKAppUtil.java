package cc.vv.baselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Facts about the device and the app.
 */
public class LKAppUtil {
    private static LKAppUtil mInstance;

    public static synchronized LKAppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new LKAppUtil();
        }
        return mInstance;
    }

    /**
     * A large or extra-large screen is the pad (the scorer's console); anything smaller a phone.
     */
    public boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public void closeInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
