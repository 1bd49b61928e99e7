package cc.vv;

import android.app.Activity;

import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.lkbasecomponent.base.app.LKBaseApplication;
import cc.vv.lkbasecomponent.http.LKHttp;
import cc.vv.scoring.fragment.HttpHeadInterceptor;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application (named in the manifest): keeps the list of open activities that the base
 * activity joins and leaves, the app-wide values other screens share, and the start-up set-up.
 */
public class BaseNewApplication extends LKBaseApplication {
    /** Push device token, sent with login and registration. */
    public static String DEVICETOKEN = "";
    /** The name of the channel the app was published on (LKAppUtil.getChannelType). */
    public static String ChANNELTYPE = "";
    /** Set while a push notification's page is open. */
    public static boolean isPush = false;
    public static int LOCATION_CITY_ID = 0;
    public static String LOCATION_CITY = "";
    public static String LOCATION_PARNCITY = "";

    private static BaseNewApplication sInstance;
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtils.init(this);
        // A saved login goes on sending its token, as after the login screen.
        if (UserInfoManageUtil.isLogin()) {
            LKHttp.init().addIntercepter(new HttpHeadInterceptor(), true);
        }
    }

    public static BaseNewApplication getApplication() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Closes every open screen.
     */
    public void exitApp() {
        finishActivityAndRemove();
    }

    /**
     * Closes the last {@code type} screens opened, e.g. exit(2) closes this screen and the one
     * below it.
     */
    public void exit(int type) {
        for (int i = 0; i < type && !activityList.isEmpty(); i++) {
            Activity activity = activityList.remove(activityList.size() - 1);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有已开启的页面
     */
    public void finishActivityAndRemove() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
