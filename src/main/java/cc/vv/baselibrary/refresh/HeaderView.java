/*
 * Refresh header that shows a still image while the user pulls or passes the release point, and
 * swaps in an animated GIF while refreshing. Every constructor ends in the three-argument one,
 * which inflates refresh_header_layout into this view and keeps its image view. onStateChanged
 * sets the image from the refresh layout's new state, and onFinish holds the header on screen
 * briefly before it springs back.
 */
package cc.vv.baselibrary.refresh;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cc.vv.baselibrary.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("ALL")
public class HeaderView extends InternalAbstract {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private Context mContext;
    private GifDrawable gifDrawable;
    private GifImageView gifSplash;

    private Handler handler = new Handler();

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    public HeaderView(Context context) {
        this(context, null);
        mContext = context;
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Inflating with this as the root attaches the layout directly, so header is this view and
     * findViewById searches the newly added children.
     */
    public HeaderView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        View header = LayoutInflater.from(mContext).inflate(R.layout.refresh_header_layout, this);
        gifSplash = header.findViewById(R.id.refresh_image);

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here, such as RefreshFinish or None, leave whichever image was last
        // set.
        switch (newState) {
            case PullDownToRefresh:
                // Pulling and ReleaseToRefresh both show the same static background.
                gifSplash.setImageResource(R.drawable.icon_refresh_bg);
                break;
            case ReleaseToRefresh:
                gifSplash.setImageResource(R.drawable.icon_refresh_bg);
                break;
            case Refreshing:
                gifSplash.setImageResource(R.drawable.icon_refresh_animation);
                // The cast relies on GifImageView having loaded icon_refresh_animation as a
                // GifDrawable; any other drawable type would throw ClassCastException here.
                gifDrawable = (GifDrawable) gifSplash.getDrawable();
                break;
        }
    }
}
