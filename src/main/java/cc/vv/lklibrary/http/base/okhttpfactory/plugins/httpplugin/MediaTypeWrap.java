package cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin;

import okhttp3.MediaType;

/**
 * How a request's parameters are sent when not as a form (LKHttp's default): as a raw JSON body.
 */
public enum MediaTypeWrap {
    MEDIA_TYPE_RAW_JSON("application/json; charset=utf-8");

    private final String type;

    MediaTypeWrap(String type) {
        this.type = type;
    }

    public MediaType getMediaType() {
        return MediaType.parse(type);
    }
}
