/*
 * Shows a dialog with no window title that holds a title, a progress bar and a percentage label,
 * all inflated once in the constructor. setProgressBar updates the bar and the label in one call.
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.vv.baselibrary.R;

/**
 * Description：下载进度弹窗：标题、进度条和百分比
 */
public class JniDownloadProgressBarDialog extends Dialog {

    private TextView tv_jdpbd_title, tv_jdpbd_percent;
    private ProgressBar pb_jdpbd_progress;

    public JniDownloadProgressBarDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jni_download_progress_bar, null);
        tv_jdpbd_title = view.findViewById(R.id.tv_jdpbd_title);
        tv_jdpbd_percent = view.findViewById(R.id.tv_jdpbd_percent);
        pb_jdpbd_progress = view.findViewById(R.id.pb_jdpbd_progress);
        // Passing explicit params gives full width and wrapped height, because the inflated root
        // had no parent to take its layout attributes from.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        tv_jdpbd_title.setText(title);
    }

    /**
     * @param progress 0-100
     */
    public void setProgressBar(int progress) {
        pb_jdpbd_progress.setProgress(progress);
        // ProgressBar clamps the bar to its own maximum, while the label shows the value as
        // passed, e.g. 42 gives "42%".
        tv_jdpbd_percent.setText(progress + "%");
    }
}
