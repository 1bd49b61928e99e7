/*
 * Binds the profile screen from fragment_mine_info: the top-bar title and events, the circular
 * avatar and the nickname text. The avatar is filled either from a picker result through setImage
 * or from a URL through setHead. Both calls target the same image view, so whichever runs later
 * decides what is shown.
 */
package cc.vv.scoring.mine.delegate

import android.content.Intent
import android.widget.TextView

import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineInfoActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine_info

    }

    override fun initWidget() {

    }

    /**设置顶部标题*/
    fun setTopBarTitle(topBarTitle: String) {

        val mBaseTopBarView = getView(R.id.btv_info_topBar) as BaseTopBarView?
        mBaseTopBarView?.setTitle(topBarTitle)

    }

    /**设置顶部标题按钮点击事件*/
    fun setTitleBackBtnOnClick(event : BaseTopBarView.EventInterface) {

        val mBaseTopBarView = getView(R.id.btv_info_topBar) as BaseTopBarView?
        mBaseTopBarView?.setEventInterface(event)

    }

    /**
     * Hands the result and the avatar view to the chooser, which does the handling; a null chooser
     * means nothing happens.
     */
    fun setImage(chooserHeadImg: ChooserHeadImg?, requestCode: Int, resultCode: Int, data: Intent) {

        chooserHeadImg?.onActivityResult(requestCode, resultCode, data, getView(R.id.image_user_icon) as LKCircleImageView?)

    }

    /**
     * Loads the URL center-cropped and sets the default person drawable as both the placeholder
     * and the error image.
     */
    fun setHead(headUrl: String?) {

        val view = getView(R.id.image_user_icon) as LKCircleImageView?

        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_people)
                .error(R.drawable.icon_default_people)
                .load(headUrl)
                .into(view)

    }

    /**
     * A null nickname leaves the text view empty.
     */
    fun setNickName(nickname: String?) {

       val view = getView(R.id.tv_nickName) as TextView?

        view?.text = nickname

    }

}
