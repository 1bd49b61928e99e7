/*
 * Base activity that ties each screen into the application's activity list, an EventBus
 * subscription and a shared handler for HTTP responses. initView caches the application and adds
 * the activity to its list, and onResume registers with EventBus. onStop closes loading,
 * unregisters and stops voice playback, and onDestroy dismisses the login dialog and removes the
 * activity from the list. Broadcast responses reach onEvent and, only for the activity on top,
 * drive the loading indicator, the getData or getBadCode hooks, onHttpFailure, or a login-expired
 * dialog. When isPad reports true, the status bar colour and icon mode are set in onCreate.
 */
package cc.vv.baselibrary.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cc.vv.BaseNewApplication;
import cc.vv.baselibrary.R;
import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.baselibrary.global.UserInfoSharePreKey;
import cc.vv.baselibrary.http.BaseHttpResponseObj;
import cc.vv.baselibrary.util.ColorUtil;
import cc.vv.baselibrary.util.LKAppUtil;
import cc.vv.baselibrary.util.LKLogUtil;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil;
import cc.vv.baselibrary.util.voice.IMVoicePlayer;
import cc.vv.baselibrary.view.BCSingleButtonDialog;
import cc.vv.lkbasecomponent.base.ui.LKBaseActivity;
import cc.vv.lklibrary.log.LogOperate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UtimingBaseActivity extends LKBaseActivity {
    /**
     * Cached in initView; every app-list method checks it for null, so calls made before initView
     * do nothing.
     */
    private BaseNewApplication application;
    /**
     * Set to this in initView; closeInput and the login redirect read it, so they depend on
     * initView having run.
     */
    protected Context mContext;
    /**
     * Single login-expired dialog, created lazily by showDistanceLoginDialog and reused, so
     * repeated expiry events update one dialog instead of stacking new ones.
     */
    private BCSingleButtonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling runs only when isPad reports true, after super.onCreate has set up
        // the window.
        if (LKAppUtil.getInstance().isPad(UtimingBaseActivity.this)) {
            initStatusBarColor();
        }
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Only the first call looks up the application; later calls reuse the cached cast.
        if (application == null) {
            application = (BaseNewApplication) getApplication();
        }
        // Adds this activity to the application's list, which exitApp, exit and
        // finishActivityAndRemove act on; onDestroy removes it again.
        addActivity();
    }

    /**
     * 添加到app缓存列表
     */
    public void addActivity() {
        if (application != null) {
            application.addActivity(this);
        }
    }

    /**
     * 从app删除该Activity
     */
    public void removeActivity() {
        if (application != null) {
            application.removeActivity(this);
        }
    }

    /**
     * 从app删除该Activity
     */
    public void removeActivity(Activity activity) {
        if (application != null) {
            application.removeActivity(activity);
        }
    }

    /**
     * App退出
     */
    public void exitApp() {
        if (application != null) {
            application.exitApp();
        }
    }

    /**
     * 按类型退出
     *
     * @param type
     */
    public void exit(int type) {
        if (application != null) {
            application.exit(type);
        }
    }

    /**
     * 关闭所有已开启的页面
     */
    public void finishActivityAndRemove() {
        if (application != null) {
            application.finishActivityAndRemove();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume pairs with the unregister in onStop; EventBus throws when
        // the same subscriber registers twice, for example when onResume follows onPause without
        // onStop, and the catch in registerActionObject absorbs that.
        registerActionObject();
    }

    /**
     * 注册监听对象
     */
    private void registerActionObject() {
        try {
            //基类EventBus注册
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen moves out of the foreground.
        closeInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any loading indicator still up from a request is closed, so it is not left over when the
        // screen returns.
        getLoading().closeLoading();
        // Sticky events are removed from the default bus as a whole, not only those for this
        // activity; after that, this activity receives no events until its next onResume.
        try {
            //移除所有粘性事件
            EventBus.getDefault().removeAllStickyEvents();

            //注销该界面的eventBus注册事件
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Voice playback is stopped here and again in onDestroy, and each call is wrapped so
            // that a player failure cannot abort the lifecycle callback.
            IMVoicePlayer.getInstance().stop();
        } catch (Exception e) {
            LKLogUtil.e(e.getMessage(), e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The dialog is dismissed only if it is showing, then cleared so that
            // showDistanceLoginDialog would build a new one.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes this activity from the application's list, matching addActivity in initView.
        removeActivity();
        try {
            IMVoicePlayer.getInstance().stop();
        } catch (Exception e) {
            LKLogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * EventBus监听回调
     *
     * @param event
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseHttpResponseObj event) {
        // Priority 100 runs these handlers before default-priority subscribers for the same event
        // type, and MAIN delivery lets them touch views directly.
        setRequestResultData(event);
    }

    /**
     * EventBus监听回调
     *
     * @param tag
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // Every other string event is ignored; only this tag opens the login-expired dialog with
        // the expiry message.
        if ("OTHER_DEVICE_LOGIN".equals(tag)) {
            showDistanceLoginDialog("您的登录信息已过期，请重新登录");
        }
    }

    /**
     * 设置请求结果
     *
     * @param httpObj
     */
    private void setRequestResultData(BaseHttpResponseObj httpObj) {
        if (httpObj == null) {
            return;
        }

        // All registered activities receive the same broadcast, so only the one on top handles it;
        // background screens never show loading or dialogs for it.
        if (!isTopOfStack()) {
            return;
        }

        // The response type picks the branch. START shows loading only if the request asked for
        // it, SUCCESS routes by statusCode, FINISH and FAILURE close loading, and an unknown type
        // does nothing.
        if ("RESPONSE_TYPE_START".equals(httpObj.getResponseType())) {
            //开始请求
            if (httpObj.isLoading()) {
                getLoading().showLoading();
            }
        } else if ("RESPONSE_TYPE_SUCCESS".equals(httpObj.getResponseType())) {
            //请求成功
            BaseResponseObj response = httpObj.getData();
            // A SUCCESS with null data is dropped. 200 goes to getData, 998 and 10003 open the
            // login dialog with the expiry or other-device message, and any other code, for
            // example 500, goes to getBadCode.
            if (response != null) {
                if (response.statusCode == 200) {
                    getData(response);
                } else if (response.statusCode == 998) {
                    //登录过期处理
                    showDistanceLoginDialog("您的登录信息已过期，请重新登录");
                } else if (response.statusCode == 10003) {
                    //被挤用户处理
                    showDistanceLoginDialog("您的账号已在其他设备登录，请重新登录");
                } else {
                    getBadCode(response);
                }
            }
        } else if ("RESPONSE_TYPE_FINISH".equals(httpObj.getResponseType())) {
            //请求结束
            getLoading().closeLoading();
        } else if ("RESPONSE_TYPE_FAILURE".equals(httpObj.getResponseType())) {
            //请求失败
            getLoading().closeLoading();
            // After loading is closed, the request URL and the exception text go to onHttpFailure.
            onHttpFailure(httpObj.getUrl(), httpObj.getExceptionStr());
        }
    }

    private void showDistanceLoginDialog(String content) {
        // Built only once; if construction throws, dialog stays null and the null checks below
        // skip showing it.
        if (dialog == null) {
            try {
                dialog = new BCSingleButtonDialog(UtimingBaseActivity.this);
                dialog.setTitle("登录过期");
                dialog.setContent(content);
                dialog.setConfirmBtnText("重新登录");
                dialog.setEventInterface(new BCSingleButtonDialog.EventInterface() {
                    @Override
                    public void confirmOnClick() {
                        // Exits the tracked activities first, then clears the stored user info,
                        // token, login info and session id before opening the next screen.
                        exitApp();
                        dialog.dismiss();
                        // On a pad the login screen opens with CLEAR_TOP and SINGLE_TOP and the
                        // OUT_LINE extra; otherwise the main activity opens with type 65535.
                        if (LKAppUtil.getInstance().isPad(UtimingBaseActivity.this)) {
                            LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA
                                    , "TOKEN"
                                    , UserInfoSharePreKey.LOGIN_INFO
                                    , UserInfoSharePreKey.SESSIONID);

                            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(mContext, "cc.vv.scoring.activity.LoginActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("OUT_LINE", true);
                            startActivity(intent);
                        } else {
                            LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA
                                    , "TOKEN"
                                    , UserInfoSharePreKey.LOGIN_INFO
                                    , UserInfoSharePreKey.SESSIONID);

                            Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(mContext, "cc.vv.scoring.activity.AppMainActivity");
                            intent.putExtra("type", 65535);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                LogOperate.e(e.getMessage(), e);
            }
        }
        // Content is reset on every call, so a reused dialog shows the latest message.
        if (dialog != null) {
            dialog.setContent(content);
        }
        // show is called only when the dialog is not already visible, so repeated expiry events
        // leave one visible dialog.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 请求异常,子类可重写
     *
     * @param url
     * @param exception
     */
    protected void onHttpFailure(String url, String exception) {
        // By default the failure is only logged as url:exception; subclasses override this to
        // react.
        LKLogUtil.e(url + ":" + exception);
    }

    /**
     * 当前页面是否在栈顶
     *
     * @return true: 在栈顶
     */
    protected Boolean isTopOfStack() {
        String topActivity = getTopActivity(this);
        // When no top activity can be read, the activity counts as on top, so responses are still
        // handled.
        if (topActivity == null) {
            return true;
        }
        // getLocalClassName gives the class name with the app package stripped, and
        // ComponentName.toString gives ComponentInfo{package/class}, so a substring match finds
        // this screen; e.g. "activity.LoginActivity" is found in
        // "ComponentInfo{cc.vv.scoring/cc.vv.scoring.activity.LoginActivity}".
        if (topActivity.contains(this.getLocalClassName())) {
            return true;
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getTopActivity(Context context) {
        //获取android当前-也就是最前一个启动的activity包名+类名
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, and the string form of its top activity's ComponentName is
        // returned.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            return cn.toString();
        }
        return null;
    }

    /**
     * 关闭软键盘
     */
    public void closeInput() {
        try {
            LKAppUtil.getInstance().closeInput(mContext, getWindow().getDecorView());
        } catch (Exception e) {
            LKLogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 初始化状态栏颜色
     */
    private void initStatusBarColor() {
        try {
            // The status bar colour and the light-status-bar flag need API 23, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            // The MIUI call runs on every version.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ColorUtil.setBCColor(R.color.color_333333));
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            setMiuiStatusBarDarkMode(this, true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            LKLogUtil.e(e.toString(), e);
        }
    }

    private boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The flag value is read by reflection from a class present only on MIUI builds;
            // elsewhere Class.forName throws, the catch logs it and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: darkmode true sets the flag bit, false
            // clears it, and other extra flags are untouched.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The constant is static, so getInt(null) reads it; the current meizuFlags come
                // from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);

                // Dark sets the bit and light clears it: with value 0b0100 and bit 0b0001, dark
                // gives 0b0101 and light gives 0b0100.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes are written back so the window applies them; any
                // reflection failure leaves result false.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 子类重写--请求成功处理结果
     *
     * @param responseObj
     */
    protected void getData(BaseResponseObj responseObj) {

    }

    /**
     * 子类重写 -- 请求失败,不做处理默认得到失败结果
     *
     * @param responseObj
     */
    protected void getBadCode(BaseResponseObj responseObj) {

    }

}
