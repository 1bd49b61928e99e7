/*
 * Adds a top bar (back, title, battery, clock) and a cover image to the base player, using its own
 * layout. The cover is hidden once playback starts, and each entry into the error state is
 * forwarded to the callback registered through getVideoState.
 */
package cc.vv.baselibrary.view.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import cc.vv.baselibrary.R;

/**
 * Description：带顶部栏（返回、标题、电量、时间）和封面图的视频播放控件；播放出错时回调 VideoPlayState
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView backButton, thumbImageView, batteryLevel;
    public TextView titleTextView, videoCurrentTime;
    private VideoPlayState videoPlayState;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    /**
     * The base constructor has already inflated jz_layout_standard, so these views can be looked
     * up here.
     */
    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = findViewById(R.id.jz_back);
        thumbImageView = findViewById(R.id.jz_thumb);
        batteryLevel = findViewById(R.id.jz_battery);
        titleTextView = findViewById(R.id.jz_title);
        videoCurrentTime = findViewById(R.id.jz_clock);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    public void getVideoState(VideoPlayState videoPlayState) {
        this.videoPlayState = videoPlayState;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // Nothing in this class shows the cover again once it is hidden.
        if (thumbImageView != null && state == STATE_PLAYING) {
            thumbImageView.setVisibility(GONE);
        }
        // Also fires when startVideo fails before preparing, since that path sets STATE_ERROR too.
        if (state == STATE_ERROR && videoPlayState != null) {
            videoPlayState.onVideoErrorState();
        }
    }

    public interface VideoPlayState {
        void onVideoErrorState();
    }
}
