// Part of the RxDownload3 stand-in (zlc.season.rxdownload3): one mission's download, over OkHttp on an
// RxJava io thread, writing url to savePath/saveName and publishing its Status as it goes.
package zlc.season.rxdownload3.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MissionBox {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Mission mission;
    /** Every status so far, so that a subscriber coming after an auto-started mission sees its progress too. */
    private final ReplayProcessor<Status> status = ReplayProcessor.create();
    private volatile boolean running;
    private volatile Call call;

    public MissionBox(Mission mission) {
        this.mission = mission;
        status.onNext(new Status(0, 0));
        if (DownloadConfig.autoStart) start();
    }

    public Flowable<Status> status() {
        return status.onBackpressureLatest();
    }

    /** Starts the download unless it is running or has finished. */
    public synchronized void start() {
        if (running || status.getValue() instanceof Succeed) return;
        running = true;
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void stop() {
        running = false;
        Call current = call;
        if (current != null) current.cancel();
    }

    private void download() {
        File dir = new File(mission.savePath);
        File file = new File(dir, mission.saveName);
        long done = 0;
        long total = 0;
        try {
            call = CLIENT.newCall(new Request.Builder().url(mission.url).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + mission.url);
                total = body.contentLength();
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
                status.onNext(new Downloading(0, total));
                byte[] buffer = new byte[64 * 1024];
                long reported = 0;
                // Each start requests the whole file again and `new FileOutputStream` empties any
                // earlier part, so a stopped mission restarts from byte zero in this stub, unlike
                // RxDownload3, which resumes a partial download.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (!running) throw new IOException("stopped");
                        out.write(buffer, 0, n);
                        done += n;
                        if (total <= 0 || (done - reported) * 100 >= total) {
                            reported = done;
                            status.onNext(new Downloading(done, total));
                        }
                    }
                }
            }
            running = false;
            status.onNext(new Succeed(done, total > 0 ? total : done));
        } catch (IOException | RuntimeException e) {
            running = false;
            status.onNext(new Failed(new Status(done, total), e));
        }
    }
}
