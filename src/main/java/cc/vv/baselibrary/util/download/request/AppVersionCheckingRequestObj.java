package cc.vv.baselibrary.util.download.request;

import cc.vv.baselibrary.bean.base.BaseRequestObj;

/**
 * The version check's request; its parameters travel in the address.
 */
public class AppVersionCheckingRequestObj extends BaseRequestObj {
}
