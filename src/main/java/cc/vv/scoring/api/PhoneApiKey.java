/*
 * Builds the addresses of the privacy-terms and service-terms web pages from the base H5 address,
 * which is read once when the class loads.
 */
package cc.vv.scoring.api;

import cc.vv.baselibrary.api.BaseUrl;

/**
 * @des:  接口
 */

public class PhoneApiKey {
    public static String H5IP = BaseUrl.getBaseH5Url();

    /**
     * Both constants are fixed at class load, so a later assignment to H5IP does not change them.
     */
    public static final String privacyClause = H5IP+"/#/privacyClause";  //隐私条款
    public static final String severClause = H5IP+"/#/severClause";
}
