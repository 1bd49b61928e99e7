// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.FFmpeg, whose served 0.3.2 class lacks
// isSupported(): this class takes the served one's place with the members the code calls; the rest
// of the package (its CPU check, binary path and command task included) is the served library's.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();
    private Context context;
    private FFmpegExecuteAsyncTask task;

    public static FFmpeg getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    /**
     * Whether the library ships an ffmpeg binary for this device's CPU; no when its CPU check cannot
     * run (its native helper is missing, as on a desktop JVM).
     */
    public boolean isSupported() {
        try {
            return CpuArchHelper.getCpuArch() != CpuArch.NONE;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * Runs the app's ffmpeg binary with these arguments in the library's background task, which
     * reports to the handler (onStart, onSuccess or onFailure with ffmpeg's output, onFinish); one
     * command runs at a time.
     */
    public void execute(String[] cmd, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            throw new FFmpegCommandAlreadyRunningException("an ffmpeg command is already running");
        }
        String[] command = new String[cmd.length + 1];
        command[0] = FileUtils.getFFmpeg(context);
        System.arraycopy(cmd, 0, command, 1, cmd.length);
        task = new FFmpegExecuteAsyncTask(command, Long.MAX_VALUE, handler);
        task.execute();
    }
}
