/*
 * Adapts OkHttp's Interceptor so subclasses implement interceptWrap, to which intercept hands
 * every chain unchanged.
 */
package cc.vv.lkbasecomponent.http.lib.wrap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp interceptor the app adds through LKHttp.init().addIntercepter.
 */
public abstract class InterceptorWrap implements Interceptor {

    public abstract Response interceptWrap(Interceptor.Chain chain) throws IOException;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptWrap(chain);
    }
}
