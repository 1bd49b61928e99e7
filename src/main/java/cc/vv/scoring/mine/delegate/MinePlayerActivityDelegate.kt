/*
 * Inflates activity_player and exposes as TextViews the sex, name, height, weight, birthday,
 * number, position and location views plus tv_post_ok. Nothing is written here. The caller reads
 * or fills each field through the returned reference, and every call repeats the id lookup.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MinePlayerActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_player
    }

    override fun initWidget() {
    }

    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        // The nullable cast makes a missing top bar a no-op instead of a crash.
        val btvUser = getView<View>(R.id.btv_player_topBar) as BaseTopBarView?
        btvUser?.title = topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.btv_player_topBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }

    /**
     * Despite the set prefix, these return the views, as TextViews, for the caller to read or
     * fill.
     */
    fun setSex(): TextView {
        return getView(R.id.sex_tv)
    }

    fun setName(): TextView {
        return getView(R.id.name_tv)
    }

    fun setHeight(): TextView {
        return getView(R.id.height_tv)
    }

    fun setWeight(): TextView {
        return getView(R.id.weight_tv)
    }

    fun setBirthday(): TextView {
        // Returns time_tv, the view that holds the birthday.
        return getView(R.id.time_tv)
    }

    fun setNumber(): TextView {
        return getView(R.id.number_tv)
    }

    fun setPosition(): TextView {
        return getView(R.id.position_tv)
    }

    fun setLocation(): TextView {
        return getView(R.id.location_tv)
    }

    /**
     * Returns tv_post_ok so the caller can change that view's background or text itself.
     */
    fun setPostTextBg(): TextView {
        return getView(R.id.tv_post_ok)
    }
}
