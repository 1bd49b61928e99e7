/*
 * Supplies only the activity_trimmer_video_player layout to the base delegate; initWidget sets up
 * no widgets.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class TrimmerVideoPlayDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_trimmer_video_player
    }

    override fun initWidget() {
    }
}
