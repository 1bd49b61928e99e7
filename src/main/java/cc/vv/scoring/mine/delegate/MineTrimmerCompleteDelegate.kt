/*
 * Binds the activity_trimmer_share layout to a screen that sets up no widgets of its own.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineTrimmerCompleteDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_trimmer_share
    }

    override fun initWidget() {

    }

}
