// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Status): how far a download is; this class
// itself is the status of a mission not started yet.
package zlc.season.rxdownload3.core;

import java.util.Locale;

public class Status {
    public final long downloadSize;
    public final long totalSize;

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** The share downloaded, such as "42.50%" ("0.00%" while the size is unknown). */
    public String percent() {
        double percent = totalSize > 0 ? downloadSize * 100.0 / totalSize : 0;
        return String.format(Locale.ROOT, "%.2f%%", percent);
    }
}
