/*
 * Shows toast messages 60 dp above the bottom of the screen, centred horizontally. showToastLong
 * builds one custom-layout toast on first use, then reuses it and its cached text view for later
 * messages, posting all of this work to the application handler. showToastShort instead hands the
 * text to the ToastUtils library with a QQ-style look.
 */
package cc.vv.baselibrary.util;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.vv.baselibrary.R;
import cc.vv.lkbasecomponent.base.app.LKBaseApplication;
import cc.vv.lkbasecomponent.util.LKScreenUtil;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastQQStyle;

public class LKToastUtil {

    public static Toast mToast;
    private static float bottomHeight = 60;

    @SuppressLint("StaticFieldLeak")
    private static TextView tv_toastMsg;

    public static void showToastLong(final String msg){
        // msg must not be null; an empty message shows nothing.
        if(msg.equals("")){
            return;
        }
        LKBaseApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The toast and its text view are recreated together whenever either cached field
                // is missing.
                if(mToast == null || tv_toastMsg == null){
                    mToast = Toast.makeText(LKBaseApplication.getApplication(),"", Toast.LENGTH_LONG);
                    View mView = LayoutInflater.from(LKBaseApplication.getApplication()).inflate(R.layout.view_toast,null);
                    tv_toastMsg = mView.findViewById(R.id.tv_toastMsg);
                    mToast.setView(mView);
                    mToast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0, LKScreenUtil.dp2px(bottomHeight));
                }
                tv_toastMsg.setText(msg);
                mToast.show();
            }
        });
    }

    public static void showToastShort(String msg){
        if(msg.equals("")){
            return;
        }
        // Nothing is shown unless ToastUtils already holds a toast. Style and gravity are
        // reapplied on every call.
        if(ToastUtils.getToast() != null){
            ToastUtils.initStyle(new ToastQQStyle(LKBaseApplication.getApplication()));
            ToastUtils.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0, LKScreenUtil.dp2px(bottomHeight));
            ToastUtils.show(msg);
        }
    }
}
