package cc.vv.baselibrary.http;

import cc.vv.baselibrary.bean.base.BaseResponseObj;

/**
 * EventBus message for one step of a request: RESPONSE_TYPE_START, _SUCCESS (with the parsed
 * reply), _FINISH or _FAILURE (with the error).
 */
public class BaseHttpResponseObj {
    private String responseType;
    private boolean loading;
    private BaseResponseObj data;
    private String url;
    private String exceptionStr;

    public BaseHttpResponseObj() {
    }

    public BaseHttpResponseObj(String responseType, String url, boolean loading, BaseResponseObj data, String exceptionStr) {
        this.responseType = responseType;
        this.url = url;
        this.loading = loading;
        this.data = data;
        this.exceptionStr = exceptionStr;
    }

    public String getResponseType() {
        return responseType;
    }

    public boolean isLoading() {
        return loading;
    }

    public BaseResponseObj getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getExceptionStr() {
        return exceptionStr;
    }
}
