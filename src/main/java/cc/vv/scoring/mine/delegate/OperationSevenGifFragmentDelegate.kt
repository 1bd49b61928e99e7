/*
 * Supplies the fragment_operation_seven layout; setPic starts the layout's GIF and stops it after
 * five loops.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class OperationSevenGifFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_operation_seven
    }

    override fun initWidget() {
    }


    fun setPic() {
        val gifFromAssets = getView<GifImageView>(R.id.iv_foo_imageGif_seven);
        // This works only when the layout supplies a GIF drawable for this view; otherwise the
        // cast throws.
        val gifDrawable = gifFromAssets.drawable as GifDrawable;
        gifDrawable.start();
        gifDrawable.loopCount = 5;//循环播放次数
    }
}
