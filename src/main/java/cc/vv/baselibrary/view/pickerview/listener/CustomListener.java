/*
 * Declares a single callback method that receives a View argument.
 */
package cc.vv.baselibrary.view.pickerview.listener;

import android.view.View;

/**
 * Description：自定义选择器布局加载后回调，用来找控件、设置点击
 */
public interface CustomListener {
    void customLayout(View v);
}
