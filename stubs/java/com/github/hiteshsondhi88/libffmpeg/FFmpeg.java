// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.FFmpeg, whose served 0.3.2 class lacks
// isSupported(): this class takes the served one's place with the two members the code calls; the rest
// of the package (its CPU check included) is the served library's.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();

    public static FFmpeg getInstance(Context context) {
        return INSTANCE;
    }

    /** Whether the library ships an ffmpeg binary for this device's CPU. */
    public boolean isSupported() {
        return CpuArchHelper.getCpuArch() != CpuArch.NONE;
    }
}
