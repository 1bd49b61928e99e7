/*
 * Runs an in-app update: showUpdateDialog lists the release notes and routes its buttons to
 * OnButtonClick, and downLoad fetches the APK through DownloadManager while a progress dialog
 * shows the percentage. On success the dialog closes and the downloaded file path is posted to the
 * caller's Handler. On failure or error the negative callback fires and the dialog closes. The
 * listener is looked up when each event happens, so one set after starting still receives it; with
 * none set, a failure only dismisses the dialog.
 */
package cc.vv.baselibrary.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.JniDownloadProgressBarDialog;
import cc.vv.baselibrary.view.VersionUpDateInfoDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

/**
 * 自动更新
 */

public class DownloadApkUtil {
    private Context mContext;
    private JniDownloadProgressBarDialog jniDownloadProgressBarDialog;
    private ApkScoringDownloadInfo mAppVersion;//跟新版本信息
    private Handler handler;
    public static final String UpdateMarkYes = "Yes";


    private VersionUpDateInfoDialog versionUpDateInfoDialog;

    private OnButtonClick onButtonClick;

    /**
     * The progress dialog is built here, so downLoad can show it without further setup.
     */
    public DownloadApkUtil(Context context, ApkScoringDownloadInfo mAppVersion, Handler handler) {
        this.mAppVersion = mAppVersion;
        this.mContext = context;
        this.handler = handler;
        initDownloagDialog();
    }


    public void initDownloagDialog() {

        // Calling this again reuses the existing dialog and only resets its title and cancelable
        // flag.
        if (jniDownloadProgressBarDialog == null) {
            jniDownloadProgressBarDialog = new JniDownloadProgressBarDialog(mContext);
        }
        jniDownloadProgressBarDialog.setTitle("正在下载");
        // Not cancelable, so it closes only through the success, failure or error paths in
        // downLoad.
        jniDownloadProgressBarDialog.setCancelable(false);

    }

    /**
     * 下载软件
     */
    public void downLoad() {
        // With no version info or an empty URL it returns silently: no dialog is shown and no
        // callback fires.
        if (mAppVersion == null || TextUtils.isEmpty(mAppVersion.getUrl())) {
            return;
        }
        jniDownloadProgressBarDialog.show();

        DownloadManager.INSTANCE.downloadApk(mAppVersion.getUrl(), mContext, new DownloadManager.DownLoadInterface() {
            @Override
            public void downLoadStatus(@NotNull Status it, @NotNull String path) {
                if (it instanceof Succeed) {
                    // Progress is forced to 100 before closing, in case the last progress status
                    // reported less.
                    jniDownloadProgressBarDialog.setProgressBar(100);
                    jniDownloadProgressBarDialog.dismiss();
                    Log.d("zgcupdata", "准备安装");
                    // The caller's Handler gets a message with what 200 and the local file path as
                    // obj; installing the file is left to that handler.
                    Message message = new Message();
                    message.what = 200;
                    message.obj = path;
                    handler.sendMessage(message);
                    Log.d("zgcupdata","完成100");
                } else if (it instanceof Failed) {
                    if (onButtonClick != null) {
                        onButtonClick.negativeClick();
                    }
                    jniDownloadProgressBarDialog.dismiss();
                    Log.d("zgcupdata", "下载失败");
                } else {
                    // Any other status is treated as progress: for example "42.5%" becomes "42.5",
                    // then 42.5, then is cast to 42 for the bar.
                    String downloadFlag = it.percent().replace("%", "");
                    double d = Double.parseDouble(downloadFlag);
                    jniDownloadProgressBarDialog.setProgressBar((int) d);
                }
            }

            // Errors reported here take the same path as a Failed status: the negative callback
            // fires, then the dialog is dismissed.
            @Override
            public void downLoadError(@NotNull Object t) {
                if (onButtonClick != null) {
                    onButtonClick.negativeClick();
                }
                jniDownloadProgressBarDialog.dismiss();
            }
        });
    }

    public void showUpdateDialog() {
        if (versionUpDateInfoDialog == null) {
            versionUpDateInfoDialog = new VersionUpDateInfoDialog(mContext, R.style.Theme_dialog);
        }
        // getInfo is parsed as a JSON array of objects, and each object's "info" string becomes
        // one line; a null array gives an empty list.
        JSONArray array = JSONObject.parseArray(mAppVersion.getInfo());
        List<String> dataList = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            dataList.add(object.getString("info"));
        }
        versionUpDateInfoDialog.setDataList(dataList);
        // getState is passed through as the force-update setting of the dialog.
        versionUpDateInfoDialog.setForceUpdate(mAppVersion.getState());
        versionUpDateInfoDialog.setEventInterface(new VersionUpDateInfoDialog.EventInterface() {
            @Override
            public void cancelOnClick() {
                if (onButtonClick != null) {
                    onButtonClick.negativeClick();
                }
                if (versionUpDateInfoDialog != null) {
                    versionUpDateInfoDialog.dismiss();
                }
            }

            @Override
            public void confirmOnClick() {
                if (onButtonClick != null) {
                    onButtonClick.positiveClick();
                }
                if (versionUpDateInfoDialog != null) {
                    versionUpDateInfoDialog.dismiss();
                }
            }
        });
        versionUpDateInfoDialog.show();
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * 自定义按钮点击回调接口
     */
    public interface OnButtonClick {
        /**
         * 确定
         */
        public void positiveClick();

        /**
         * 取消
         */
        public void negativeClick();
    }
}
