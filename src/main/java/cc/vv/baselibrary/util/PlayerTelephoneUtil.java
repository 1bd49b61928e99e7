/*
 * Plays short bundled sound files as call-style audio, with optional vibration, through one shared
 * MediaPlayer and AudioManager. Each play entry point first calls stop, which releases the player,
 * drops the audio reference and cancels vibration; initPlayer then rebuilds both before an asset
 * is loaded and prepared synchronously. startMp3 plays end.mp3 only when the ringer is in normal
 * mode or isVip is set, while endMp3 plays playend.mp3 without that check. play then starts the
 * prepared player. release resets device audio routing separately and leaves the player alone.
 */
package cc.vv.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import cc.vv.lklibrary.log.LogOperate;

public class PlayerTelephoneUtil implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener {

    private static PlayerTelephoneUtil mInstance;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Vibrator vibrator;

    public static PlayerTelephoneUtil getInstance(){
        if(mInstance == null){
            synchronized (PlayerTelephoneUtil.class){
                if(mInstance == null){
                    mInstance = new PlayerTelephoneUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Puts device audio into communication mode and registers this object for the prepared,
     * completion and error callbacks. Any failure is only logged.
     */
    public void initPlayer(Context context,final boolean isVip) {
        try {
            mMediaPlayer = new MediaPlayer();
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if(mAudioManager != null){
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(),e);
        }
    }

    public void playUrl(Activity context,String url,boolean isVip) {
        // Clears earlier playback and vibration first, so the new one-shot vibration is not
        // cancelled by that reset.
        stop();

        // 震动一次
        startViberate(context,1);

        // stop has just cleared both fields in the normal case, so the player and audio manager
        // are rebuilt here.
        if(mMediaPlayer == null || mAudioManager == null){
            initPlayer(context,isVip);
        }

        try {
            // Routes playback to the voice-call stream and turns the loudspeaker off for isVip, on
            // otherwise.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

            mAudioManager.setMicrophoneMute(false);
            if(isVip){
                mAudioManager.setSpeakerphoneOn(false);
            }else{
                mAudioManager.setSpeakerphoneOn(true);
            }
            // url names a file in the app's assets, not a network address. The descriptor is
            // closed once its offset and length have been handed to the player.
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(url);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength() );
            assetFileDescriptor.close();
            mMediaPlayer.setLooping(false);
            // prepare blocks until the file is ready, so play can start the player as soon as this
            // method returns.
            mMediaPlayer.prepare();
        } catch (Exception e) {
            LogOperate.e(e.getMessage(),e);
        }
    }

    /**
     * Uses the same loading steps as playUrl but adds no vibration and no stream or speaker
     * change, so routing stays as initPlayer and earlier calls left it.
     */
    public void playUrlEnd(Context context, String url, boolean isVip) {
        stop();

        if(mMediaPlayer == null || mAudioManager == null){
            initPlayer(context,isVip);
        }

        try {
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(url);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength() );
            assetFileDescriptor.close();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            LogOperate.e(e.getMessage(),e);
        }
    }


    public void pause(){
        try {
            if(mMediaPlayer != null){
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            LogOperate.e(e);
        }
    }
    private void play(){
        try {
            if(mMediaPlayer != null){
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            LogOperate.e(e);
        }
    }
    /**
     * The null checks let this run when nothing is playing. The audio mode is left in
     * communication rather than restored, and vibration is cancelled even if releasing the player
     * throws.
     */
    public void stop(){
        try {
            if(mMediaPlayer != null){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if(mAudioManager != null){
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager = null;
            }
        } catch (Exception e) {
            LogOperate.e(e);
        }finally {
            // 结束震动
            endViberate();

        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Treats an error like completion: the empty hook runs, then stop releases the player.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onCompletion(mp);
        stop();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public PlayerTelephoneUtil() {

    }

    public void startMp3(Activity activity, boolean isVip) {
        stop();

        // stop has just dropped the audio reference, so it is fetched again here only to read the
        // ringer mode.
        if(mAudioManager == null){
            mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        boolean isMusic;
        // Silent and vibrate modes suppress the sound unless isVip is set.
        switch (mAudioManager.getRingerMode()) {//获取手机模式
            case AudioManager.RINGER_MODE_SILENT://静音模式
            case AudioManager.RINGER_MODE_VIBRATE://震动模式
                isMusic = false;
                break;
            default:
                isMusic = true;
        }
        if (isMusic || isVip) {
            playUrl(activity,"end.mp3",isVip);
            play();
        }
    }

    public void endMp3(Context context,boolean isVip){
        stop();
        playUrlEnd(context,"playend.mp3",isVip);
        play();
    }

    /**
     * Returns device audio to normal mode with the loudspeaker off, using a freshly fetched
     * AudioManager. The shared player is not touched.
     */
    public void release(Context context) {
        AudioManager am = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        if (am != null){
            am.setSpeakerphoneOn(false);
            am.setMode(AudioManager.MODE_NORMAL);

        }


    }

    public boolean isWiredHeadsetOn(Context context){
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)) ;
        if (audioManager != null)
            return audioManager.isWiredHeadsetOn();
        return false;
    }


    /**
     * @param type 0:按波形震动，1:单次震动
     */
    private void startViberate(Context context,int type){
        try {
            // Stored in the field so that endViberate, called from stop, can cancel it.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null)
                return;


            // Type 1 vibrates once for 1000 ms at amplitude 125 of 255 on API 26 and later. Type 0
            // uses a pattern whose first entry is the wait before vibrating, with -1 meaning no
            // repeat: it waits 2000 ms, then vibrates 3000 ms on API 26+ or 2000 ms before that.
            // Any other type does nothing.
            if (type == 1){
                if(Build.VERSION.SDK_INT>=26){
                    vibrator.vibrate(VibrationEffect.createOneShot(1000, 125));
                }else{
                    vibrator.vibrate(1000);
                }
            }else if (type == 0){
                if(Build.VERSION.SDK_INT>=26){
                    vibrator.vibrate(VibrationEffect .createWaveform(new long[]{2000,3000}, -1));
                }else{
                    vibrator.vibrate(new long[]{2000,2000}, -1);
                }
            }
        }catch (Exception e){
            LogOperate.e(e);
        }

    }
    private void endViberate(){
        try {
            if (vibrator != null)
                vibrator.cancel();
        }catch (Exception e){
            LogOperate.e(e);
        }

    }



}
