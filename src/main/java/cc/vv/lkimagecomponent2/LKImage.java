/*
 * Entry points for showing images through Glide and for saving images to files through a
 * DownLoadPlugin. load() returns a fresh Builder that gathers a source and display options. Its
 * into() turns these into Glide RequestOptions and starts the request on the view.
 */
package cc.vv.lkimagecomponent2;

import android.widget.ImageView;

import cc.vv.lkbasecomponent.base.app.LKBaseApplication;
import cc.vv.lkimagecomponent2.downloadplugin.DownLoadPlugin;
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Images into views and files (Glide): LKImage.load().load(url).scale(..).error(..).into(view).
 */
public class LKImage {

    public static Builder load() {
        return new Builder();
    }

    public static DownLoadPlugin downLoad() {
        // Each call makes a new plugin bound to the application.
        return new DownLoadPlugin(LKBaseApplication.getApplication());
    }

    /**
     * One image request: its source (address, file path or asset) and how it shows.
     */
    public static class Builder {
        /**
         * The address or path text, passed to Glide as it is; null until load or loadAsserts is
         * called.
         */
        private Object source;
        private ScaleMode scaleMode;
        /**
         * 0 means no placeholder is set; error follows the same rule.
         */
        private int placeHolder;
        private int error;
        private float thumbnail;

        /** An address or a local file path. */
        public Builder load(String url) {
            source = url;
            return this;
        }

        /** A file of the app's assets. */
        public Builder loadAsserts(String assetName) {
            source = "file:///android_asset/" + assetName;
            return this;
        }

        public Builder scale(ScaleMode mode) {
            scaleMode = mode;
            return this;
        }

        public Builder placeHolder(int resId) {
            placeHolder = resId;
            return this;
        }

        public Builder error(int resId) {
            error = resId;
            return this;
        }

        /** Shows a copy of this size (0-1) first. */
        public Builder thumbnail(float sizeMultiplier) {
            thumbnail = sizeMultiplier;
            return this;
        }

        public void into(ImageView view) {
            // A null view starts no request.
            if (view == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            // With no scale mode set, no scale transformation is requested.
            if (scaleMode == ScaleMode.CENTER_CROP) {
                options = options.centerCrop();
            } else if (scaleMode == ScaleMode.FIT_CENTER) {
                options = options.fitCenter();
            }
            if (placeHolder != 0) {
                options = options.placeholder(placeHolder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(source).apply(options);
            // Only a positive multiplier requests a thumbnail, e.g. 0.1 first shows the image at a
            // tenth of its size.
            if (thumbnail > 0) {
                request = request.thumbnail(thumbnail);
            }
            request.into(view);
        }
    }
}
