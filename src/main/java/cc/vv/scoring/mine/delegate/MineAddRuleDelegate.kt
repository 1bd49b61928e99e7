/*
 * Binds the add-rule screen's top bar: setTopBarTitle and setTitleBackBtnOnClick both look up
 * add_rule_TopBar and do nothing when it is absent. No other widgets are set up.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineAddRuleDelegate:BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return  R.layout.activity_add_game_ruel
    }

    /**
     * 设置标题
     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        // The bar is looked up again on each call rather than kept in a field.
        val v = getView<BaseTopBarView>(R.id.add_rule_TopBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }


    /**
     * 设置标题返回事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.add_rule_TopBar)
        if (null != v) {
            v.setEventInterface(event)
        }
    }


    override fun initWidget() {

    }
}
