/*
 * Defines public static string constants that each name a stored value; every constant except
 * USER_AGREEMENT holds its own field name as its value.
 */
package cc.vv.baselibrary.global;

@SuppressWarnings("ALL")
public class UserInfoSharePreKey {
    /**
     * These keys are not final, so they are not compile-time constants: callers read the current
     * field value each time and any code can reassign it.
     */
    public static String USER_ID = "USER_ID";

    public static String SESSIONID = "SESSIONID";
    public static String ADIMAGE_URL = "ADIMAGE_URL";
    public static String ADIMAGE_PATH = "ADIMAGE_PATH";

    public static String LOGIN_INFO = "LOGIN_INFO";
    public static String YUE_PAIMING_TOP = "YUE_PAIMING_TOP";
    public static String YUE_PAIMING_BOTTOM = "YUE_PAIMING_BOTTOM";
    public static String TOTAL_PAIMING_TOP = "TOTAL_PAIMING_TOP";//总排名top
    public static String TOTAL_PAIMING_BOTTOM = "TOTAL_PAIMING_BOTTOM";
    public static String TEL_PASSWORD = "TEL_PASSWORD";

    public static String USERINFO_DATA = "USERINFO_DATA";
    public static String GE_REN_DATA = "GE_REN_DATA";
    public static String GE_REN_CHENG_NUO_DATA = "GE_REN_CHENG_NUO_DATA";
    /**
     * Unlike the other keys, this value is lower case rather than a copy of the field name.
     */
    public static String USER_AGREEMENT = "user_agreement";
    //保存用户登陆的手机号码
    public static String USER_TEL_PHONE = "USER_TEL_PHONE";

    public static String USER_NAME = "USER_NAME";
    public static String USER_HEAD_IMG = "USER_HEAD_IMG";

    public static String PARTY_IS_REPORT = "PARTY_IS_REPORT";
    public static String USER_WEIXIN_NICK = "USER_WEIXIN_NICK";

    /**
     * Only TOKEN and SP_HTTP_LIB_NAME are final; as compile-time constants their values are copied
     * into the calling code, so changing one means rebuilding those callers.
     */
    public static final String TOKEN = "TOKEN";
    public static final String SP_HTTP_LIB_NAME = "SP_HTTP_LIB_NAME";
}
