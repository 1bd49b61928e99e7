/*
 * Full-screen image pager: the URL list from the intent feeds a PagerAdapter that builds one
 * ImageView per page. Each page loads with LKImage at fit-centre and sends its clicks to this
 * activity. BaseActivity.initView sets the layout, so the pager can be looked up only after the
 * super call. A tap on any page reaches baseOnClick, which finishes the screen.
 */
package cc.vv.baselibrary.activity.components.watcherImage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.activity.BaseActivity;
import cc.vv.baselibrary.bean.PublicViewHolder;
import cc.vv.lkimagecomponent2.LKImage;
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode;

import java.util.ArrayList;

/**
 * Shows images full screen, one page each (extras INTENT_IMGS_URLS, from INTENT_IMGS_POSITION);
 * a tap closes it.
 */
public class ImageWatcherActivity extends BaseActivity {

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_image_watcher;
    }

    @Override
    protected PublicViewHolder initViewHolderObject() {
        // No view holder is kept; the pager is looked up directly in initView instead.
        return null;
    }

    @Override
    protected void baseOnClick(int viewId) {
        finish();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must come first: the super call runs setContentView, and without it findViewById returns
        // null.
        super.initView(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("INTENT_IMGS_URLS");
        ViewPager pager = findViewById(R.id.vp_aiw_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages rather than a crash.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImageWatcherActivity.this);
                // Routes taps through onClick to baseOnClick, which closes the screen.
                image.setOnClickListener(ImageWatcherActivity.this);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LKImage.load().load(urls.get(position)).scale(ScaleMode.FIT_CENTER).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Each page is a plain ImageView returned as its own key object, which is what
                // isViewFromObject compares against.
                container.removeView((View) object);
            }
        });
        // Starts on the first page when the extra is absent.
        pager.setCurrentItem(getIntent().getIntExtra("INTENT_IMGS_POSITION", 0));
    }
}
