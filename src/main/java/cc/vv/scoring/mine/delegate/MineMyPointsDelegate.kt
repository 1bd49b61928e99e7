/*
 * Exposes the points screen from activity_points_layout: the top-bar title and events, plus two
 * TextViews that the caller fills with the points values. No text is set here.
 */
package cc.vv.scoring.mine.delegate

import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineMyPointsDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_points_layout
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle: String) {

        val mBaseTopBarView = getView(R.id.point_TopBar) as BaseTopBarView?
        mBaseTopBarView?.setTitle(topBarTitle)

    }

    fun setTitleBackBtnOnClick(event : BaseTopBarView.EventInterface) {

        val mBaseTopBarView = getView(R.id.point_TopBar) as BaseTopBarView?
        mBaseTopBarView?.setEventInterface(event)

    }

    fun getMyPointsNumBer() : TextView {

        return getView(R.id.textview_points_number)

    }

    /**
     * Returns the text_point_add view, which is a different view from the textview_points_number
     * returned by getMyPointsNumBer.
     */
    fun getMyPointsNumberTextView() : TextView {

        return getView(R.id.text_point_add)

    }

}
