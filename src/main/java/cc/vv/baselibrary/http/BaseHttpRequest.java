/*
 * Static helpers that start GET, POST and upload calls through LKHttp, each passing a new
 * BaseHttpCallBack and a flag for showing progress. The BaseRequestObj overloads of get and post
 * turn the object into a JSON string and that string into a map, so its fields go out as
 * parameters. The Object overloads, getRequestOther and postFileRequest hand their argument to
 * LKHttp unchanged. Every helper catches any exception thrown while building or starting the call
 * and only logs it, so callers never see an exception.
 */
package cc.vv.baselibrary.http;

import cc.vv.baselibrary.bean.base.BaseRequestObj;
import cc.vv.baselibrary.util.LKJsonUtil;
import cc.vv.lkbasecomponent.http.LKHttp;
import cc.vv.lkbasecomponent.http.lib.setting.Settings;
import cc.vv.lklibrary.log.LogOperate;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class BaseHttpRequest implements Serializable {

    /**
     * The two-step conversion means the parameter keys are the field names as LKJsonUtil writes
     * them to JSON, not Java getters or annotations on the request class.
     */
    public static void getRequest(String url, BaseRequestObj requestObj, Class ct, boolean isProgress) {
        try {
            LKHttp.get(url, LKJsonUtil.parseJsonToMap(LKJsonUtil.objConversionJsonString(requestObj)), ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * Same call as getRequest, but requestObj goes to LKHttp as-is with no JSON-to-map step.
     */
    public static void getRequestOther(String url, BaseRequestObj requestObj, Class ct, boolean isProgress) {
        try {
            LKHttp.get(url, requestObj, ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * Called with no Settings, Java picks the four-argument overload instead, because non-varargs
     * methods are matched first.
     */
    public static void getRequest(String url, BaseRequestObj requestObj, Class ct, boolean isProgress, Settings... settings) {
        try {
            LKHttp.get(url, LKJsonUtil.parseJsonToMap(LKJsonUtil.objConversionJsonString(requestObj)), ct, new BaseHttpCallBack<>(), isProgress,settings);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * An argument whose static type is BaseRequestObj picks the more specific overload above, so
     * only other types, or a BaseRequestObj held in an Object variable, arrive here unconverted.
     */
    public static void getRequest(String url, Object params, Class ct, boolean isProgress) {
        try {
            LKHttp.get(url, params, ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    public static void getRequest(String url, Object params, Class ct, boolean isProgress,Settings... settings) {
        try {
            LKHttp.get(url, params, ct, new BaseHttpCallBack<>(), isProgress,settings);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * POST counterpart of the first getRequest: requestObj is flattened through JSON into a map
     * before sending.
     */
    public static void postRequest(String url, BaseRequestObj requestObj, Class ct, boolean isProgress) {
        try {
            LKHttp.post(url, LKJsonUtil.parseJsonToMap(LKJsonUtil.objConversionJsonString(requestObj)), ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    public static void postRequest(String url, BaseRequestObj requestObj, Class ct, boolean isProgress,Settings... settings) {
        try {
            LKHttp.post(url, LKJsonUtil.parseJsonToMap(LKJsonUtil.objConversionJsonString(requestObj)), ct, new BaseHttpCallBack<>(), isProgress,settings);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * As with getRequest, a BaseRequestObj typed as such never reaches this overload; it goes to
     * the converting one.
     */
    public static void postRequest(String url, Object params, Class ct, boolean isProgress) {
        try {
            LKHttp.post(url, params, ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    public static void postRequest(String url, Object params, Class ct, boolean isProgress,Settings... settings) {
        try {
            LKHttp.post(url, params, ct, new BaseHttpCallBack<>(), isProgress,settings);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * Uploads pass requestObj to LKHttp.upLoad without the JSON conversion, and there is no
     * Settings overload for them.
     */
    public static void postFileRequest(String url, BaseRequestObj requestObj, Class ct, boolean isProgress) {
        try {
            LKHttp.upLoad(url, requestObj, ct, new BaseHttpCallBack<>(), isProgress);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }
}
