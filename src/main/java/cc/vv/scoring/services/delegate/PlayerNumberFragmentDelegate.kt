/*
 * Exposes the two RecyclerViews of the four-player rule layout so that the owning fragment can
 * attach its own adapters; the delegate sets nothing up itself.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.RecyclerView

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class PlayerNumberFragmentDelegate:BaseAppDelegate() {


    override fun initWidget() {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_rule_player_four
    }

    fun leftRecyclerView(): RecyclerView {
        return getView(R.id.left_recyclerView)
    }

    fun rightRecyclerView(): RecyclerView {
        return getView(R.id.right_recyclerView)
    }

}
