/*
 * Exposes the top bar and four SwitchButtons of activity_game_setting to its caller, which sets
 * the title, wires events and reads or listens to each switch itself; this delegate holds no state
 * and adds no listeners.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineGameSettingDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_game_setting
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle: String) {

        val mBaseTopBarView = getView(R.id.game_setting_TopBar) as BaseTopBarView?
        mBaseTopBarView?.setTitle(topBarTitle)

    }

    /**
     * The event interface reaches the top bar only if the view is found; otherwise the call
     * silently does nothing.
     */
    fun setTitleBackBtnOnClick(event : BaseTopBarView.EventInterface) {

        val mBaseTopBarView = getView(R.id.game_setting_TopBar) as BaseTopBarView?
        mBaseTopBarView?.setEventInterface(event)

    }

    fun assistsSwitchButton() : SwitchButton {

        return getView(R.id.assists_switch)

    }

    fun stealsSwitchButton() : SwitchButton {

        return getView(R.id.steals_switch)

    }

    fun blockShotSwitchButton() : SwitchButton {

        return getView(R.id.block_Shot_switch)

    }

    fun anErrorSwitchButton() : SwitchButton {

        return getView(R.id.anError_switch)

    }

}
