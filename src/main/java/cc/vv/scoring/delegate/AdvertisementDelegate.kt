/*
 * Drives the advertisement screen: it names the layout, loads an ad image from a URL, and exposes
 * the countdown view so the caller can run the timer.
 */
package cc.vv.scoring.delegate

import android.widget.ImageView
import cc.vv.baselibrary.view.webview.AdvertisementCountdownView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class AdvertisementDelegate : BaseAppDelegate() {
    fun setAdImager(url : String){
        val iv_image : ImageView = getView(R.id.advertisement_image)
        // With no disk or memory cache, every call fetches the image again, so a new ad served at
        // the same URL is not shown stale.
        val options  = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        Glide.with(getContext()).load(url).apply(options).into(iv_image)
    }
    fun getAdvertismentView(): AdvertisementCountdownView {
        return getView(R.id.advertisement_tv)
    }
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_advertisement_layout
    }
}
