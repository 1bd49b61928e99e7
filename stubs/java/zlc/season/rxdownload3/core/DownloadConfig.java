// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.DownloadConfig): the download settings. Only
// autoStart changes what happens here (a created mission starts at once); downloads run whole, one
// request each, so the range, database, service, notification and extension settings are only kept.
package zlc.season.rxdownload3.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.extension.Extension;

public class DownloadConfig {
    static boolean autoStart;

    /**
     * Each call replaces autoStart with the given Builder's value and reads no other Builder
     * field, whereas RxDownload3's init applies all the settings (ranges, database, service,
     * notification, extensions) to its downloads.
     */
    public static void init(Builder builder) {
        autoStart = builder.autoStart;
    }

    public static class Builder {
        final Context context;
        boolean autoStart;
        boolean useHeadMethod;
        int maxRange;
        long rangeDownloadSize;
        int maxMission;
        boolean enableDb;
        boolean enableService;
        boolean enableNotification;
        final List<Class<? extends Extension>> extensions = new ArrayList<>();

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder enableAutoStart(boolean enable) { autoStart = enable; return this; }

        public Builder useHeadMethod(boolean use) { useHeadMethod = use; return this; }

        public Builder setMaxRange(int max) { maxRange = max; return this; }

        public Builder setRangeDownloadSize(long size) { rangeDownloadSize = size; return this; }

        public Builder setMaxMission(int max) { maxMission = max; return this; }

        public Builder enableDb(boolean enable) { enableDb = enable; return this; }

        public Builder enableService(boolean enable) { enableService = enable; return this; }

        public Builder enableNotification(boolean enable) { enableNotification = enable; return this; }

        public Builder addExtension(Class<? extends Extension> extension) { extensions.add(extension); return this; }
    }
}
