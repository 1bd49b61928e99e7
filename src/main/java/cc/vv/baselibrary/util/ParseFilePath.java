package cc.vv.baselibrary.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * File addresses other apps (the cropper) may open.
 */
public class ParseFilePath {

    /** A file:// address as the app's FileProvider content:// address; others unchanged. */
    public static Uri getUri(Context context, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        return uri;
    }
}
