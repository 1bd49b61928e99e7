package cc.vv.baselibrary.global;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class BCFileBasePath {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/scoring";
    /** The start-up advertisement's image. */
    public static final String ADVER_PATH_LOAD = ROOT + "/advertisement";
    public static final String PATH_CACHE_IMG = ROOT + "/cache/img";
    /** File name of a cropped head picture, under PATH_CACHE_IMG. */
    public static final String PATH_HEADIMG = "headimg.jpg";
    public static final String DOWNLOAD_VIDEO_PATH = ROOT + "/video";
}
