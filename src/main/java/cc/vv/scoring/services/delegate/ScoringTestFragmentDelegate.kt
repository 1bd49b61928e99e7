/*
 * Supplies the test fragment's layout to the base delegate and sets up no widgets.
 */
package cc.vv.scoring.services.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class ScoringTestFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_scoring_test
    }

    override fun initWidget() {

    }
}
