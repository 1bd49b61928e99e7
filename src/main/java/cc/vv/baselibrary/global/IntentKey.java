/*
 * Each key string equals its constant's name, so an extra put with one constant is read back with
 * the same constant.
 */
package cc.vv.baselibrary.global;

/**
 * Intent传值用 KEY
 */
public class IntentKey {

    public static final String INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL";

    public final static String INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE";

    public static final String INTENT_KEY_TEAM_ID = "INTENT_KEY_TEAM_ID";

    public static final String INTENT_KEY_NULLDATA = "INTENT_KEY_NULLDATA";

    public static final String INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW";

}
