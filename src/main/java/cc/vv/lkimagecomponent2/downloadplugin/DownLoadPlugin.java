/*
 * Saves the image at an address to a chosen file. Glide fetches it into its cache on a new worker
 * thread, and the cached file is copied byte for byte to filePath. onStart runs on the calling
 * thread first; onSuccess or onFail follows later on the main thread, posted through a Handler.
 */
package cc.vv.lkimagecomponent2.downloadplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.vv.lklibrary.log.LogOperate;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads an image (Glide) and copies it to a file, off the main thread; the callback runs on
 * the main thread.
 */
public class DownLoadPlugin {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownLoadPlugin(Context context) {
        // Keeping only the application context means the worker thread holds no Activity.
        this.context = context.getApplicationContext();
    }

    public void downLoad(final String url, final String filePath, final DownLoadCallback callback) {
        callback.onStart(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // submit().get() blocks this worker thread until Glide has the file on disk.
                    File cached = Glide.with(context).downloadOnly().load(url).submit().get();
                    // FileOutputStream creates or overwrites the file but not its parent
                    // directories, so a missing directory ends in onFail.
                    try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(filePath)) {
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the file, which ends the loop.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    ok = true;
                } catch (Exception e) {
                    LogOperate.e(e.getMessage(), e);
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(filePath);
                        } else {
                            callback.onFail(filePath);
                        }
                    }
                });
            }
        }).start();
    }
}
