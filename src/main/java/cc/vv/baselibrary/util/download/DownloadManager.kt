/*
 * Downloads an APK or a video through RxDownload and reports each status change to a
 * caller-supplied listener on the main thread. Both download methods rebuild the global download
 * config, build a Mission from the URL's last path segment and a target directory, subscribe to
 * its status stream, and then start it. DownLoadInterface is the callback contract the caller
 * implements.
 */
package cc.vv.baselibrary.util.download

import android.content.Context
import android.os.Environment

import cc.vv.baselibrary.global.BCFileBasePath
import cc.vv.baselibrary.util.UserInfoManageUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.DownloadConfig
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.extension.ApkInstallExtension

object DownloadManager {

    //初始化下载框架
    fun initDownload(context: Context) {
        // Allows auto start, a HEAD request first, one range of 4000000 bytes, up to five
        // missions, database persistence, a background service, no notification, and the APK
        // install extension.
        val builder =
            DownloadConfig.Builder.create(context)
                .enableAutoStart(true)
                .useHeadMethod(true)
                .setMaxRange(1)
                .setRangeDownloadSize(4000000L)
                .setMaxMission(5)
                .enableDb(true)
                .enableService(true)
                .enableNotification(false)
                .addExtension(ApkInstallExtension::class.java)
        DownloadConfig.init(builder)
    }

    /**
     * 下载apk
     * @param [apkUrl]apk下载地址
     * @param [context]上下文
     * @param [dInterface]下载结果监听
     */
    fun downloadApk(
        apkUrl: String,
        context: Context,
        dInterface: DownLoadInterface
    ) {
        // Runs on every call, so the config is rebuilt before each download.
        initDownload(context)
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val apkPath = externalStorageDirectory.absolutePath + "/cc.vv.scoring/files/apk"
        val apkName = apkUrl.substring(apkUrl.lastIndexOf("/"), apkUrl.length)
        RxDownload
            .create(Mission(apkUrl, apkName, apkPath))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError({
                dInterface.downLoadError(it)
            })
            .subscribe(Consumer {
                if (it is Succeed) {
                    // Both branches pass the same status and path.
                    dInterface.downLoadStatus(it, apkPath + "/" + apkName)
                } else {
                    dInterface.downLoadStatus(it, apkPath + "/" + apkName)
                }
            }, Consumer<Throwable> { })

        // Started only after subscribing, so the listener sees the mission's statuses from the
        // start.
        RxDownload.start(apkUrl).subscribe()
    }

    /**
     * 下载视频
     * @param [videoUrl]视频地址
     * @param [context]上下文
     * @param [dInterface]下载结果监听
     */
    fun downloadVideo(
        videoUrl: String,
        context: Context,
        dInterface: DownLoadInterface
    ) {
        // Drops existing missions before this one is created.
        RxDownload.clearAll()
        initDownload(context)
        // Each account gets its own subfolder.
        val videoPath =
            BCFileBasePath.DOWNLOAD_VIDEO_PATH + "/" + UserInfoManageUtil.getPhoneUserInfo().client.account
        val videoName = videoUrl.substring(videoUrl.lastIndexOf("/"), videoUrl.length)
        RxDownload
            .create(Mission(videoUrl, videoName, videoPath))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError({
                dInterface.downLoadError(it)
            })
            .subscribe(Consumer {
                if (it is Succeed) {
                    // The file name begins with "/", so the path here becomes
                    // "<dir>/<account>/v.mp4".
                    dInterface.downLoadStatus(it, videoPath + videoName)
                } else {
                    dInterface.downLoadStatus(it, videoPath + videoName)
                }
            }, Consumer<Throwable> { })
        RxDownload.start(videoUrl).subscribe()
    }

    interface DownLoadInterface {
        fun downLoadStatus(status: Status, filePath: String)
        /**
         * Receives the error passed on by doOnError.
         */
        fun downLoadError(error: Any)
    }
}
