/*
 * Supplies the layout for a team-count page and exposes its list, looked up by id on each access,
 * for the caller to fill.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.RecyclerView

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class TeamNumberFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int = R.layout.fragment_rule_team_three

    override fun initWidget() {
    }

    val recyclerView: RecyclerView get() {
        return getView(R.id.recyclerView)
    }

}
