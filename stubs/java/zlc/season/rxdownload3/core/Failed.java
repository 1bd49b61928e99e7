// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Failed): the status of a download that stopped
// on an error.
package zlc.season.rxdownload3.core;

public class Failed extends Status {
    public final Throwable throwable;

    public Failed(Status last, Throwable throwable) {
        super(last.downloadSize, last.totalSize);
        this.throwable = throwable;
    }
}
