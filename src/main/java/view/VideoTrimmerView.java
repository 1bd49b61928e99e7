/*
 * Builds, in code, a vertical editor with a video player on top, a horizontal strip of frames, a
 * start–end time label, two seek bars and a cancel/finish row. initVideoByURI is called first: it
 * sets the file path, the length in whole seconds that both bars use as their range, and the
 * frames the adapter shows. The bars' shared listener keeps the start below the end and seeks the
 * player to the start. The finish button runs trim, which pauses the player and reports
 * onStartTrim, then onFinishTrim or onFailure. The host drives pausing, resuming once the view is
 * visible again, and onDestroy, which frees the frame bitmaps.
 */
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import interfaces.VideoTrimListener;

/**
 * The trimmer screen's editor: plays the video, shows a strip of its frames and two bars that
 * choose where the clip starts and ends. "完成" cuts that span into a new file beside the video with
 * ffmpeg (FFmpegAndroid) and reports it to the VideoTrimListener; "取消" asks the screen to leave.
 */
public class VideoTrimmerView extends LinearLayout {
    /**
     * Number of frames taken for the strip, spaced evenly from the start of the video.
     */
    private static final int FRAMES = 8;
    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView rangeText;
    /**
     * The adapter reads this list and initVideoByURI fills it; only setAdapterBitmapRelce empties
     * it, so a second initVideoByURI adds to the frames already there.
     */
    private final List<Bitmap> frames = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private VideoTrimListener listener;
    private String sourcePath;
    /**
     * Video length in whole seconds; both bars use it as their maximum, so bar progress is in
     * seconds.
     */
    private int durationSec;
    private boolean addToAdapter = true;
    private boolean restoreState;
    private int pausedAt;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        FrameLayout videoBox = new FrameLayout(context);
        videoView = new VideoView(context);
        videoBox.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        // Width MATCH_PARENT, height 0 with weight 1, so the player takes whatever height the
        // fixed-size rows below leave.
        addView(videoBox, new LayoutParams(-1, 0, 1));
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(dp(40), dp(56)));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
            }

            @Override
            public int getItemCount() {
                return frames.size();
            }
        };
        strip.setAdapter(adapter);
        addView(strip, new LayoutParams(-1, dp(56)));
        rangeText = text("", Color.WHITE);
        addView(rangeText, new LayoutParams(-1, -2));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        SeekBar.OnSeekBarChangeListener onRange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The start stays before the end: moving one past the other pushes it along.
                if (bar == startBar && progress >= endBar.getProgress()) {
                    // Example: with a 60 s video and the end at 30, dragging the start to 30
                    // pushes the end to 31, and min keeps the end within the length. setProgress
                    // calls this listener again with fromUser false, so a pushed bar causes no
                    // seek.
                    endBar.setProgress(Math.min(durationSec, progress + 1));
                } else if (bar == endBar && progress <= startBar.getProgress()) {
                    // Example: with the start at 20, dragging the end to 20 pulls the start to 19,
                    // and max keeps the start at 0 or more.
                    startBar.setProgress(Math.max(0, progress - 1));
                }
                // Only a drag of the start bar moves the player, so the preview shows where the
                // clip begins; progress is in seconds and seekTo takes milliseconds.
                if (fromUser && bar == startBar) {
                    videoView.seekTo(progress * 1000);
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(onRange);
        endBar.setOnSeekBarChangeListener(onRange);
        addView(startBar, new LayoutParams(-1, dp(40)));
        addView(endBar, new LayoutParams(-1, dp(40)));
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text("取消", Color.WHITE);
        TextView finish = text("完成", Color.parseColor("#FB5C5F"));
        buttons.addView(cancel, new LayoutParams(0, dp(48), 1));
        buttons.addView(finish, new LayoutParams(0, dp(48), 1));
        addView(buttons, new LayoutParams(-1, -2));
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        finish.setOnClickListener(v -> trim());
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int dp) {
        // Converts dp to pixels with rounding; e.g. 56dp at density 2.625 gives 147.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    /** Plays the video at this address, reads its length and takes a strip of frames from it. */
    public void initVideoByURI(Uri uri) {
        // The URI's path serves as a file path for the metadata read here and as ffmpeg's input in
        // trim, while the player gets the URI itself.
        sourcePath = uri.getPath();
        videoView.setVideoURI(uri);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is cut down to whole seconds: 65,400 ms
            // gives 65. A missing value gives 0, which skips the frame loop and leaves both bars
            // at 0.
            durationSec = duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
            for (int i = 0; i < FRAMES && durationSec > 0; i++) {
                // getFrameAtTime takes microseconds. For a 65 s video, frame 1 is at 65,000,000 ×
                // 1 / 8 = 8,125,000 µs, and the last frame is at 7/8 of the length. The long
                // literal keeps the product from overflowing int.
                Bitmap frame = retriever.getFrameAtTime(durationSec * 1000000L * i / FRAMES);
                // A null frame is skipped, so the strip can hold fewer than eight frames; while
                // addToAdapter is false, no frame is kept.
                if (frame != null && addToAdapter) {
                    frames.add(frame);
                }
            }
        } catch (RuntimeException e) {
            // If the source cannot be read or its duration cannot be parsed, the range collapses
            // to zero instead of failing the view.
            durationSec = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        adapter.notifyDataSetChanged();
        // The maximums are set before the progress because SeekBar clamps progress to its maximum;
        // the whole video starts out selected.
        startBar.setMax(durationSec);
        endBar.setMax(durationSec);
        endBar.setProgress(durationSec);
        startBar.setProgress(0);
        showRange();
        videoView.start();
    }

    private void showRange() {
        rangeText.setText(String.format(Locale.CHINA, "%s - %s", clock(startBar.getProgress()), clock(endBar.getProgress())));
    }

    private static String clock(int seconds) {
        // Minutes do not roll over into hours: 125 s gives "02:05" and 3725 s gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Cuts the chosen span with ffmpeg into clip_TIME.mp4 beside the video. */
    private void trim() {
        // Without a listener or a loaded video, nothing happens, not even a pause.
        if (listener == null || sourcePath == null) {
            return;
        }
        int start = startBar.getProgress();
        // At least one second is cut: with the start and end both at 10, the length is 1.
        int length = Math.max(1, endBar.getProgress() - start);
        // The output goes into the source's folder, with the current time in milliseconds in its
        // name, so repeated cuts get different files.
        final String out = new File(new File(sourcePath).getParentFile(), "clip_" + System.currentTimeMillis() + ".mp4").getPath();
        onVideoPause();
        listener.onStartTrim();
        // -y overwrites an existing output, -ss before -i seeks the input to the start second, -t
        // limits the length in seconds, and -c copy copies the streams without re-encoding.
        String[] cmd = {"-y", "-ss", String.valueOf(start), "-t", String.valueOf(length), "-i", sourcePath, "-c", "copy", out};
        try {
            FFmpeg.getInstance(getContext()).execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    listener.onFinishTrim(out);
                }

                @Override
                public void onFailure(String message) {
                    listener.onFailure();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // A command that is already running counts as a failure, coming after onStartTrim has
            // already been sent.
            listener.onFailure();
        }
    }

    /** Whether frames still loading are added to the strip (the screen stops it while paused). */
    public void addAdapterList(boolean add) {
        // initVideoByURI checks this for each frame it takes; onWindowVisibilityChanged sets it
        // back to true.
        addToAdapter = add;
    }

    public void onVideoPause() {
        // The position is recorded only while playing, so pausing an already paused video keeps
        // the earlier pausedAt.
        if (videoView.isPlaying()) {
            pausedAt = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /** When set, the video goes on from where it was paused once the view shows again. */
    public void setRestoreState(boolean restore) {
        restoreState = restore;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && restoreState) {
            // The flag is cleared first, so the resume happens once per setRestoreState(true) and
            // not on every later visibility change.
            restoreState = false;
            addToAdapter = true;
            videoView.seekTo(pausedAt);
            videoView.start();
        }
    }

    /** Frees the frames of the strip. */
    public void setAdapterBitmapRelce() {
        for (Bitmap frame : frames) {
            // Each bitmap's pixels are freed, then the list is emptied and the adapter told, so
            // the strip binds no recycled bitmap.
            frame.recycle();
        }
        frames.clear();
        adapter.notifyDataSetChanged();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        setAdapterBitmapRelce();
    }
}
