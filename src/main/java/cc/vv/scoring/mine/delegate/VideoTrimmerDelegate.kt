/*
 * Binds the activity_video_trim layout to the base delegate and sets up no widgets of its own.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class VideoTrimmerDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_video_trim
    }

    override fun initWidget() {
    }
}
