/*
 * Plays one url through a MediaPlayer drawn on the layout's TextureView, with a start/pause
 * button, a 0–100 seek bar and elapsed and total time labels. The subclass supplies the layout,
 * which must contain the jz_ ids looked up in the constructor. Every state change goes through
 * onStateChanged, which updates the button icon and starts or stops a 300 ms progress refresh. A
 * static currentPlayer tracks the one active player, so starting another player releases the
 * previous one, and the static pause, resume and release methods act on that player only. The
 * surface and the MediaPlayer can appear in either order; whichever comes second attaches the
 * surface.
 */
package cc.vv.baselibrary.view.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import cc.vv.baselibrary.R;

/**
 * Description：视频播放控件（MediaPlayer + TextureView）：播放/暂停、进度条、时间；
 * 同一时间只有一个在播放，由静态方法随页面生命周期暂停、继续和释放
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {

    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 3,
            STATE_COMPLETE = 4, STATE_ERROR = 5;
    /**
     * Shared by all instances; set in startVideo and cleared by releaseAllVideos.
     */
    private static JZVideoPlayer currentPlayer;

    public ImageView startButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView, totalTimeTextView;
    public ImageView fullscreenButton;
    public int currentState = STATE_NORMAL;
    protected String url;
    private MediaPlayer mediaPlayer;
    private Surface surface;

    /**
     * Reschedules itself every 300 ms only while playing; in any other state the chain ends, and
     * onStateChanged also removes pending runs.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == STATE_PLAYING) {
                int duration = mediaPlayer.getDuration();
                int position = mediaPlayer.getCurrentPosition();
                // Uses a long product so large positions don't overflow; for example, 30000 ms of
                // 120000 ms gives 25. A duration of 0 or below shows 0.
                progressBar.setProgress(duration > 0 ? (int) (100L * position / duration) : 0);
                currentTimeTextView.setText(stringForTime(position));
                totalTimeTextView.setText(stringForTime(duration));
                postDelayed(this, 300);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs during this constructor, before a subclass's own fields are set, so it
        // must not depend on them.
        View.inflate(context, getLayoutId(), this);
        TextureView textureView = findViewById(R.id.jz_surface);
        textureView.setSurfaceTextureListener(this);
        startButton = findViewById(R.id.jz_start);
        progressBar = findViewById(R.id.jz_progress);
        currentTimeTextView = findViewById(R.id.jz_current);
        totalTimeTextView = findViewById(R.id.jz_total);
        fullscreenButton = findViewById(R.id.jz_fullscreen);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public abstract int getLayoutId();

    /**
     * Works in whole seconds, with negatives clamped to zero; minutes are not wrapped into hours.
     * For example, 125000 ms gives "02:05" and 3700000 ms gives "61:40".
     */
    static String stringForTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * @param url     视频地址或本地文件路径
     * @param screen  显示方式（调用方传 2）
     * @param objects 调用方附带的数据
     */
    public void setUp(String url, int screen, Object... objects) {
        // screen and objects are not used; releasing here drops any player built for a previous
        // url.
        this.url = url;
        release();
        onStateChanged(STATE_NORMAL);
    }

    /**
     * 从头准备并播放 url；其他正在播放的视频先释放
     */
    public void startVideo() {
        // Keeps at most one MediaPlayer alive across all instances.
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.release();
        }
        currentPlayer = this;
        release();
        mediaPlayer = new MediaPlayer();
        // While preparing, onClick ignores the start button, so repeated taps don't restart
        // preparation.
        onStateChanged(STATE_PREPARING);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                onStateChanged(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onStateChanged(STATE_COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onStateChanged(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // If the texture isn't ready yet, onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Reached when setDataSource or prepareAsync throws, for example for a url that cannot
            // be opened.
            onStateChanged(STATE_ERROR);
        }
    }

    /**
     * 状态改变：刷新播放按钮和进度更新
     */
    protected void onStateChanged(int state) {
        currentState = state;
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first keeps at most one pending progress run.
        removeCallbacks(progressTask);
        if (state == STATE_PLAYING) {
            post(progressTask);
        }
    }

    /**
     * 停止进度更新任务
     */
    public void setTask() {
        removeCallbacks(progressTask);
    }

    private void release() {
        setTask();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Leaves ERROR in place after a release, so the error state stays visible; NORMAL is
        // skipped to avoid a redundant update.
        if (currentState != STATE_NORMAL && currentState != STATE_ERROR) {
            onStateChanged(STATE_NORMAL);
        }
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * Pauses only a video in the PLAYING state; one still preparing starts playing once prepared.
     */
    public static void goOnPlayOnPause() {
        if (currentPlayer != null && currentPlayer.currentState == STATE_PLAYING) {
            currentPlayer.mediaPlayer.pause();
            currentPlayer.onStateChanged(STATE_PAUSE);
        }
    }

    /**
     * Resumes only from PAUSE, so a video that never started or has completed stays as it is.
     */
    public static void goOnPlayOnResume() {
        if (currentPlayer != null && currentPlayer.currentState == STATE_PAUSE) {
            currentPlayer.mediaPlayer.start();
            currentPlayer.onStateChanged(STATE_PLAYING);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (currentState == STATE_PLAYING) {
                goOnPlayOnPause();
            } else if (currentState == STATE_PAUSE && currentPlayer == this) {
                goOnPlayOnResume();
            } else if (currentState != STATE_PREPARING) {
                startVideo();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check ignores the progress updates made by progressTask. Percent maps to
        // time, so progress 25 of a 120000 ms video seeks to 30000 ms.
        if (fromUser && mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaches the player before releasing the Surface it is drawing to.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
