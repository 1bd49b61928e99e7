package cc.vv.lkbasecomponent.http.lib;

/**
 * Receives the steps of one request; override the ones wanted. States given to onFinish:
 * STATE_SUCCESS, STATE_FAILURE or STATE_CANCEL.
 */
public abstract class CallBack<T> {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_CANCEL = 2;

    public void onStart(String tag, boolean isShowLoading) {
    }

    public void onSuccess(String url, T t) {
    }

    /**
     * Gets the reply's text along with the object parsed from it.
     */
    public void onSuccess(String url, String resultText, T obj) {
        onSuccess(url, obj);
    }

    public void onFailure(String url, boolean isLoading, String error) {
    }

    public void onCancel(String tag, boolean isShowLoading) {
    }

    public void onFinish(String url, int state, boolean isLoading) {
    }

    public void onDownLoadFailure(String url, String error) {
    }

    public void onDownLoadProgress(String networkUrl, String localViewUrl, int progress) {
    }

    public void onDownLoadSuccess(String url, String localNaturalUrl) {
    }

    public void onUpLoadProgress(String uploadUrl, int progress) {
    }
}
