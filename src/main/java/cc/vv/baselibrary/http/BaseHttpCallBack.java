/*
 * Turns the HTTP library's callback into EventBus posts. Each of start, success, failure and
 * finish becomes one BaseHttpResponseObj tagged with a response-type string and the request URL.
 * Listeners must match that URL to tell concurrent requests apart.
 */
package cc.vv.baselibrary.http;

import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.lkbasecomponent.http.lib.CallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's request callback: posts each step on EventBus as a BaseHttpResponseObj, which the
 * screen on top hands to getData, getBadCode or onHttpFailure.
 */
public class BaseHttpCallBack<T> extends CallBack<T> {

    @Override
    public void onStart(String url, boolean isShowLoading) {
        EventBus.getDefault().post(new BaseHttpResponseObj("RESPONSE_TYPE_START", url, isShowLoading, null, null));
    }

    @Override
    public void onSuccess(String url, T obj) {
        // A reply that is not a BaseResponseObj is posted with null data rather than failing the
        // cast.
        BaseResponseObj data = obj instanceof BaseResponseObj ? (BaseResponseObj) obj : null;
        // Success always posts loading as false, whatever was requested at start.
        EventBus.getDefault().post(new BaseHttpResponseObj("RESPONSE_TYPE_SUCCESS", url, false, data, null));
    }

    @Override
    public void onFailure(String url, boolean isLoading, String exceptionStr) {
        EventBus.getDefault().post(new BaseHttpResponseObj("RESPONSE_TYPE_FAILURE", url, isLoading, null, exceptionStr));
    }

    @Override
    public void onFinish(String url, int state, boolean isLoading) {
        EventBus.getDefault().post(new BaseHttpResponseObj("RESPONSE_TYPE_FINISH", url, isLoading, null, null));
    }
}
