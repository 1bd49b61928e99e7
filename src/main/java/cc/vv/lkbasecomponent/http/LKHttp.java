/*
 * Builds OkHttp requests from a Map or a parameter object and runs them on one shared, lazily
 * built client. get, post and upLoad each turn the parameters into a query, form, JSON or
 * multipart body, then hand the request to send. send enqueues it and returns an LKCall for
 * cancelling. Replies are read and parsed with Gson on OkHttp's thread, and the outcome is posted
 * to a main-thread Handler. The interceptor list and the client are shared state: adding an
 * interceptor drops the built client, so the next request rebuilds it with the current list.
 */
package cc.vv.lkbasecomponent.http;

import android.os.Handler;
import android.os.Looper;

import cc.vv.baselibrary.util.LKJsonUtil;
import cc.vv.lkbasecomponent.http.lib.CallBack;
import cc.vv.lkbasecomponent.http.lib.setting.Settings;
import cc.vv.lkbasecomponent.http.lib.wrap.InterceptorWrap;
import cc.vv.lkbasecomponent.http.lib.wrap.LKCall;
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client (OkHttp). A request's parameters are a Map or an object whose fields are
 * the parameters; GET sends them in the query, POST as a form or, with
 * Settings(MEDIA_TYPE_RAW_JSON), as a JSON body. The reply is parsed (Gson) into the class given,
 * and the callback runs on the main thread: onStart, then onSuccess or onFailure, then onFinish.
 */
public class LKHttp {
    /**
     * The one set-up used by the static request methods and returned by init(), so interceptors
     * added through init() apply to every request.
     */
    private static final LKHttp INSTANCE = new LKHttp();
    private static final Gson GSON = new Gson();
    /**
     * Posts the callback steps onto the main thread's looper, whatever thread OkHttp answers on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<InterceptorWrap> interceptors = new ArrayList<>();
    /**
     * Null until the first request or after an interceptor change; it is read and written only
     * under the instance's lock.
     */
    private OkHttpClient client;

    /**
     * The client's set-up, to which interceptors are added.
     */
    public static LKHttp init() {
        return INSTANCE;
    }

    /**
     * @param replace true: the interceptors added before are dropped, so this one stands alone
     */
    public synchronized LKHttp addIntercepter(InterceptorWrap interceptor, boolean replace) {
        if (replace) {
            interceptors.clear();
        }
        interceptors.add(interceptor);
        // Dropping the built client makes the next request rebuild it with the new interceptor
        // list; calls already enqueued keep the client they started on.
        client = null;
        return this;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            // Interceptors run in the order they were added.
            for (InterceptorWrap interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    public static LKCall get(String url, Object params, Class<?> resultClass, CallBack callBack, boolean isLoading, Settings... settings) {
        // HttpUrl.get throws IllegalArgumentException for a malformed address, before any callback
        // is called.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : toMap(params).entrySet()) {
            // Each value is sent as its String.valueOf text and encoded by OkHttp, so a map
            // {page=1} becomes ?page=1.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return INSTANCE.send(new Request.Builder().url(builder.build()).get().build(), resultClass, callBack, isLoading);
    }

    public static LKCall post(String url, Object params, Class<?> resultClass, CallBack callBack, boolean isLoading, Settings... settings) {
        Map<String, Object> map = toMap(params);
        RequestBody body;
        // Only a Settings with the raw JSON media type switches the body; without one the map goes
        // as an urlencoded form.
        if (isRawJson(settings)) {
            // Nested values keep their JSON structure here, while the form branch flattens each
            // value with String.valueOf.
            body = RequestBody.create(MediaTypeWrap.MEDIA_TYPE_RAW_JSON.getMediaType(), GSON.toJson(map));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        return INSTANCE.send(new Request.Builder().url(url).post(body).build(), resultClass, callBack, isLoading);
    }

    /**
     * Posts the request object's fields as multipart form data, its File fields as files.
     */
    public static LKCall upLoad(String url, Object requestObj, Class<?> resultClass, CallBack callBack, boolean isLoading) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Walks from the object's own class up through its superclasses, stopping before Object,
        // so inherited fields are sent too, subclass fields first.
        for (Class<?> cls = requestObj.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Static and transient fields are left out of the body.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(requestObj);
                    if (value instanceof File) {
                        File file = (File) value;
                        // A File goes as a file part named after the field, carrying the file's
                        // own name and a generic binary type; null fields are not sent at all.
                        multipart.addFormDataPart(field.getName(), file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    } else if (value != null) {
                        multipart.addFormDataPart(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // The field was made accessible just above, so this error is rethrown
                    // unchecked to the caller rather than passed to the callback.
                    throw new IllegalStateException(e);
                }
            }
        }
        return INSTANCE.send(new Request.Builder().url(url).post(multipart.build()).build(), resultClass, callBack, isLoading);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object params) {
        // No parameters give an empty map, so get sends the bare address and post an empty form.
        if (params == null) {
            return new java.util.LinkedHashMap<>();
        }
        // A Map is copied with its keys turned to text and its null-valued entries dropped,
        // keeping its iteration order.
        if (params instanceof Map) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return map;
        }
        // Any other object goes through a JSON round trip, so its fields become the keys.
        return LKJsonUtil.parseJsonToMap(LKJsonUtil.objConversionJsonString(params));
    }

    private static boolean isRawJson(Settings... settings) {
        if (settings != null) {
            for (Settings setting : settings) {
                // The first matching setting decides; a null array or a null entry counts as no
                // setting.
                if (setting != null && setting.getMediaType() == MediaTypeWrap.MEDIA_TYPE_RAW_JSON) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private LKCall send(final Request request, final Class<?> resultClass, final CallBack callBack, final boolean isLoading) {
        final String url = request.url().toString();
        // onStart runs on the calling thread, before the call is enqueued, not through the main
        // Handler.
        if (callBack != null) {
            callBack.onStart(url, isLoading);
        }
        Call call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        // A call cancelled through LKCall that ends here is told apart from a
                        // network failure, so the callback gets onCancel and STATE_CANCEL.
                        if (call.isCanceled()) {
                            callBack.onCancel(url, isLoading);
                            callBack.onFinish(url, CallBack.STATE_CANCEL, isLoading);
                        } else {
                            callBack.onFailure(url, isLoading, String.valueOf(e.getMessage()));
                            callBack.onFinish(url, CallBack.STATE_FAILURE, isLoading);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                Object obj = null;
                String error = null;
                try {
                    // The body is read whole on OkHttp's thread; a missing body is taken as empty
                    // text.
                    text = response.body() != null ? response.body().string() : "";
                    // A status outside 200-299 is a failure such as "HTTP 404", and its body is
                    // not parsed.
                    if (!response.isSuccessful()) {
                        error = "HTTP " + response.code();
                    } else if (resultClass != null) {
                        obj = GSON.fromJson(text, resultClass);
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    // Closing in finally releases the response on every path.
                    response.close();
                }
                final String resultText = text;
                final Object result = obj;
                final String failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        // Exactly one of onFailure and onSuccess runs, each followed by onFinish
                        // with the matching state.
                        if (failure != null) {
                            callBack.onFailure(url, isLoading, failure);
                            callBack.onFinish(url, CallBack.STATE_FAILURE, isLoading);
                        } else {
                            callBack.onSuccess(url, resultText, result);
                            callBack.onFinish(url, CallBack.STATE_SUCCESS, isLoading);
                        }
                    }
                });
            }
        });
        return new LKCall(call);
    }
}
