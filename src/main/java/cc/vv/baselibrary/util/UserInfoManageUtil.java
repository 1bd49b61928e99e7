/*
 * Static helpers that keep the user's session data in LKPrefUtil under keys from
 * UserInfoSharePreKey, and read device and app details from Android. Each saveUserInfo overload
 * stores the whole bean under USERINFO_DATA and then copies chosen fields (avatar, id, phone,
 * nickname, token) into separate keys, so the single-value getters reflect the latest save.
 * getUserInfoPad and getPhoneUserInfo read that same key, so which bean type it holds depends on
 * which overload wrote it last. Login is tracked two ways: the LOGIN_INFO flag written by
 * saveLogin, and getUserIsLogin, which checks for a stored user id. getIMEI, getVersionName and
 * getVersionCode query the system and return fallback values when they fail.
 */
package cc.vv.baselibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cc.vv.BaseNewApplication;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.bean.info.UserAllObj;
import cc.vv.baselibrary.global.UserInfoSharePreKey;
import cc.vv.lklibrary.log.LogOperate;

/**
 * 用户信息管理
 *
 */
public class UserInfoManageUtil {

    /**
     * 获取启动界面的广告图片地址
     *
     * @return
     */
    public static String getAdImagerPath() {
        return LKPrefUtil.getString(UserInfoSharePreKey.ADIMAGE_PATH, "");
    }

    /**
     * 获取闪屏点击跳转的网页地址
     *
     * @return
     */
    public static String getAdImagerUrl() {
        return LKPrefUtil.getString(UserInfoSharePreKey.ADIMAGE_URL, "");
    }

    /**
     * Returns false until the agreement flag has been stored; no method in this class writes it.
     */
    public static boolean getAgreement() {
        return LKPrefUtil.getBoolean(UserInfoSharePreKey.USER_AGREEMENT, false);
    }

    public static String getUserId() {
        return LKPrefUtil.getString(UserInfoSharePreKey.USER_ID, "");
    }

    /**
     * Reads only the flag set by saveLogin; getUserIsLogin checks the stored user id instead, so
     * the two answers can differ.
     */
    public static boolean isLogin() {
        return LKPrefUtil.getBoolean(UserInfoSharePreKey.LOGIN_INFO, false);
    }

    public static void saveLogin(boolean isLogin) {
        LKPrefUtil.putBoolean(UserInfoSharePreKey.LOGIN_INFO, isLogin);
    }

    /**
     * 保存token
     *
     * @param token
     */
    public static void saveToken(String token) {
        // The literal key "TOKEN" is shared with getToken and both saveUserInfo overloads, so
        // whichever of them wrote last decides the value.
        LKPrefUtil.putString("TOKEN", token);
    }

    public static String getToken() {
        return LKPrefUtil.getString("TOKEN", "");
    }

    public static void saveSessionId(String session) {
        LKPrefUtil.putString(UserInfoSharePreKey.SESSIONID, session);
    }

    public static String getSessionId() {
        return LKPrefUtil.getString(UserInfoSharePreKey.SESSIONID, "");
    }

    public static void savePhone(String phone) {
        LKPrefUtil.putString(UserInfoSharePreKey.USER_TEL_PHONE, phone);
    }

    public static String getPhone() {
        return LKPrefUtil.getString(UserInfoSharePreKey.USER_TEL_PHONE, "");
    }


    // 存储微信名字
    private static void saveWeiXinNick(String weiXinNick) {
        // Private helper, called only from the saveUserInfo overloads; it logs the nickname at
        // error level before storing it.
        Log.e("user_info", "result==" + weiXinNick);
        LKPrefUtil.putString(UserInfoSharePreKey.USER_WEIXIN_NICK, weiXinNick);
    }

    // 获取微信名字
    public static String getWeiXinNick() {
        return LKPrefUtil.getString(UserInfoSharePreKey.USER_WEIXIN_NICK,
                "");
    }

    public static void savePassword(String password) {
        LKPrefUtil.putString(UserInfoSharePreKey.TEL_PASSWORD, password);
    }

    public static String getPassWord() {
        return LKPrefUtil.getString(UserInfoSharePreKey.TEL_PASSWORD, "");
    }

    /**
     * 获取PAD专用用户信息（javabean）
     *
     * @return
     */
    public static UserAllObj getUserInfoPad() {
        UserAllObj userinfo = null;
        try {
            // Any exception while reading is logged and swallowed, and the method then returns
            // null.
            userinfo = LKPrefUtil.getObject(UserInfoSharePreKey.USERINFO_DATA,
                    new UserAllObj());
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
        return userinfo;
    }

    /**
     * 获取手机专用用户信息（javabean）
     *
     * @return
     */
    public static PhoneUserAllObj getPhoneUserInfo() {
        PhoneUserAllObj userinfo = null;
        try {
            // Reads the same USERINFO_DATA key as getUserInfoPad; it also returns null if the read
            // throws.
            userinfo = LKPrefUtil.getObject(UserInfoSharePreKey.USERINFO_DATA,
                    new PhoneUserAllObj());
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
        return userinfo;
    }


    /***
     * 保存PAD专用用户信息，并解析了用户信息
     *
     * @param userInfo
     *            Pad专用用户信息对象
     */
    public static void saveUserInfo(UserAllObj userInfo) {
        // A null bean writes nothing, so all previously stored values stay as they were.
        if (userInfo != null) {
            LKPrefUtil.putObject(UserInfoSharePreKey.USERINFO_DATA, userInfo);
            // Without a counter only the bean is stored; the avatar, id, phone and nickname keys
            // keep whatever an earlier save left there.
            if (userInfo.getCounter() != null) {
                LKPrefUtil.putString(UserInfoSharePreKey.USER_HEAD_IMG,
                        userInfo.getCounter().getFaceUrl());// 用户头像
                LKPrefUtil
                        .putString(UserInfoSharePreKey.USER_ID, userInfo.getCounter().getId());
                savePhone(userInfo.getCounter().getAccount());// 手机号
                saveWeiXinNick(userInfo.getCounter()
                        .getNickName());// 微信昵称
            }
            // The token is replaced only when an mvpToken is present; otherwise the old token
            // stays.
            if (userInfo.getMvpToken() != null) {
                LKPrefUtil.putString("TOKEN", userInfo.getMvpToken()
                        .getAccesstoken());// token
            }

        }
    }

    /***
     * 保存手机专用用户信息，并解析了用户信息
     *
     * @param userInfo
     *            手机专用用户信息对象
     */
    public static void saveUserInfo(PhoneUserAllObj userInfo) {
        if (userInfo != null) {
            LKPrefUtil.putObject(UserInfoSharePreKey.USERINFO_DATA, userInfo);
            // Unlike the pad overload, this path also stores USER_NAME from the client.
            if (userInfo.getClient() != null) {
                LKPrefUtil.putString(UserInfoSharePreKey.USER_HEAD_IMG,
                        userInfo.getClient().getFaceUrl());// 用户头像
                LKPrefUtil.putString(UserInfoSharePreKey.USER_NAME,
                        userInfo.getClient().getName());// 用户名称
                LKPrefUtil.putString(UserInfoSharePreKey.USER_ID, userInfo
                        .getClient().getId());// 用户id
                savePhone(userInfo.getClient().getAccount());// 保存手机号
                saveWeiXinNick(userInfo.getClient()
                        .getNickName());// 微信昵称
            }
            if (userInfo.getMvpToken() != null) {
                LKPrefUtil.putString("TOKEN", userInfo.getMvpToken()
                        .getAccesstoken());// token
            }
        }
    }

    /**
     * 获取设备号（MD5）
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        // Without an application there is no Context for the system service, so it returns "" at
        // once.
        if (null == BaseNewApplication.getApplication()) {
            return "";
        }
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) BaseNewApplication.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // If READ_PHONE_STATE is not granted it returns "" before getDeviceId is called.
            if (ActivityCompat.checkSelfPermission(BaseNewApplication.getApplication(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            imei = tm.getDeviceId();
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
        // The raw device id is never returned: a non-empty id is hashed with MD5.md5, while null,
        // empty, or an id lost to an exception gives "".
        if (!TextUtils.isEmpty(imei)) {
            return MD5.md5(imei);
        }

        return "";
    }


    /**
     * 获取app版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // A null context yields "1.0.0", the same default that is kept when the package lookup
        // fails.
        if (null == context) {
            return "1.0.0";
        }
        String versionName = "1.0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    getPackageName(context), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LKLogUtil.e(e.getMessage(), e);
        }
        LKLogUtil.e("VersionName：" + versionName);
        return versionName;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    private static String getPackageName(Context context) {
        // Fallback package name, used when the context is null or getPackageName throws.
        String applionId = "cc.vv.scoring";
        if (null != context) {
            try {
                applionId = context.getApplicationContext().getPackageName();
            } catch (Exception e) {
                LKLogUtil.e(e.getMessage(), e);
            }
        }
        LKLogUtil.e("PackageName：" + applionId);
        return applionId;
    }

    /**
     * 判断是否登录
     *
     * @return true：登录
     */
    public static boolean getUserIsLogin() {

        // Logged in here means a non-empty USER_ID, which the saveUserInfo overloads set from the
        // counter or client id.
        if (TextUtils.isEmpty(getUserId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static int getVersionCode(Context context) {
        // 0 is returned both for a null context and when the package cannot be found.
        int versionCode = 0;

        if (null == context) {
            return versionCode;
        }

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    getPackageName(context), 0);
            if (pinfo != null) {
                versionCode = pinfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LKLogUtil.e(e.getMessage(), e);
        }
        return versionCode;
    }


}
