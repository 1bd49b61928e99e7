/*
 * Starts app screens by asking RouterTransferCenterUtil for an Intent keyed by a class-name string
 * from RouterActivityIntentResourceKey, then adding flags or extras before launching it. The class
 * is a lazily created singleton, so callers reach these methods through getInstance. Each launch
 * method does nothing if the context is null or the router returns no Intent. The main, login and
 * phone-login screens are started directly with context.startActivity, while the image viewer goes
 * through the router's own start method.
 */
package cc.vv.baselibrary.util.router;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Intent
 * 管理类
 */
public class RouterIntentUtil {
    //创建该类句柄
    private static RouterIntentUtil mInstance;


    /**
     * 单例创建
     *
     * @return
     */
    public static RouterIntentUtil getInstance() {
        // Checks once without the lock for the common case, then again inside it, so two threads
        // that both pass the first check still create only one instance.
        if (mInstance == null) {
            synchronized (RouterIntentUtil.class) {
                if (mInstance == null) {
                    mInstance = new RouterIntentUtil();
                }
            }
        }
        return mInstance;
    }


    /**
     * 启动AppMainActivity，并清空其上的页面
     *
     * @param context
     */
    public void intentAppMainActivity(Context context) {
        if (context != null) {
            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(context, RouterActivityIntentResourceKey.KEY_MODULE_APP_MAIN);
            if (intent != null) {
                //清除其上的页面，复用已存在的实例，防止应用中出现多个首页
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With CLEAR_TOP alone, an existing instance would be destroyed and recreated;
                // adding SINGLE_TOP lets that instance receive the Intent through onNewIntent
                // instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 启动登录页面，并清空其上的页面
     *
     * @param context
     */
    public void intentLoginActivity(Context context) {
        if (context != null) {
            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(context, RouterActivityIntentResourceKey.KEY_MODULE_LOGIN);
            if (intent != null) {
                //清除其上的页面，复用已存在的实例
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 启动手机号登录页面，并清空其上的页面
     *
     * @param context
     */
    public void intentLoginActivityPhone(Context context) {
        if (context != null) {
            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(context, RouterActivityIntentResourceKey.KEY_MODULE_LOGIN_PHONE);
            if (intent != null) {
                //清除其上的页面，复用已存在的实例
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("typeTable", 0);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 彻底显示大图
     *
     * @param context          上下文
     * @param imageUrlsMutable 显示的图片地址
     * @param selectedPosition 开始查看的图片位置
     */
    public void intentImageWatcherActivity(Context context, ArrayList<String> imageUrlsMutable, int selectedPosition) {
        // A null or empty list starts nothing, so the viewer is never opened without images;
        // selectedPosition is not range-checked here.
        if (context != null && imageUrlsMutable != null && imageUrlsMutable.size() > 0) {
            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(context, RouterActivityIntentResourceKey.KEY_BT_IMAGE_WATCHER_ACTIVITY);
            if (intent != null) {
                intent.putExtra("INTENT_IMGS_URLS", imageUrlsMutable);
                intent.putExtra("INTENT_IMGS_POSITION", selectedPosition);
                // Unlike the other launchers, this one adds no flags and is started through
                // routerStartActivity rather than context.startActivity.
                RouterTransferCenterUtil.getInstance().routerStartActivity(context, intent);
            }
        }
    }

}
