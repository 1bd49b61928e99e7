package cc.vv.lkbasecomponent.http.lib.setting;

import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap;

/**
 * Per-request settings: the media type of the body.
 */
public class Settings {
    private final MediaTypeWrap mediaType;

    public Settings(MediaTypeWrap mediaType) {
        this.mediaType = mediaType;
    }

    public MediaTypeWrap getMediaType() {
        return mediaType;
    }
}
