// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Mission): what to download (url) and where to
// (savePath/saveName).
package zlc.season.rxdownload3.core;

public class Mission {
    public final String url;
    public final String saveName;
    public final String savePath;

    public Mission(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }
}
