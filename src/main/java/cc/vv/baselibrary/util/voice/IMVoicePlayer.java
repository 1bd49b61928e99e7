package cc.vv.baselibrary.util.voice;

import android.media.MediaPlayer;

/**
 * The one player of voice clips; screens stop it when they leave.
 */
public class IMVoicePlayer {
    private static IMVoicePlayer mInstance;
    private MediaPlayer mediaPlayer;

    public static synchronized IMVoicePlayer getInstance() {
        if (mInstance == null) {
            mInstance = new IMVoicePlayer();
        }
        return mInstance;
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
