package cc.vv.lkimagecomponent2.downloadplugin;

/**
 * The steps of an image download, each with the file's path; override the ones wanted.
 */
public class DownLoadCallback {

    public void onStart(String filePath) {
    }

    public void onSuccess(String filePath) {
    }

    public void onFail(String filePath) {
    }
}
