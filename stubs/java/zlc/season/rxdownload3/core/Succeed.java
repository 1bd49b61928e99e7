// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Succeed): the status of a download that has finished; the file is complete at its path.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {
    public Succeed(long downloadSize, long totalSize) {
        super(downloadSize, totalSize);
    }
}
