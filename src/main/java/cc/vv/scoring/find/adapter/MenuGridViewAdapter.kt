/*
 * Binds each shortcut menu cell: a caption in menu_text and an icon in menu_icon. The caption is
 * the item's iconName when that is non-empty; otherwise a fixed label is picked from iconType 1 to
 * 7. The icon is loaded from iconImage by LKImage, center-cropped, with the default menu drawable
 * as both placeholder and error image.
 */
package cc.vv.scoring.find.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.ShortCutKeySetObj

class MenuGridViewAdapter(layoutResId: Int) : SimpleCommonAdapter<ShortCutKeySetObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: ShortCutKeySetObj, position: Int) {
        var menu_text: TextView = helper.getView(R.id.menu_text)
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty iconName replaces the
        // built-in label. An iconType outside 1..7 leaves the text view's current text unchanged.
        if (TextUtils.isEmpty(item.iconName)) {
            when(item.iconType) {
                1 -> {
                    menu_text.text="入场购票"
                }
                2 ->
                {
                    menu_text.text="个人计分"
                }
                3 -> {
                    menu_text.text="开通会员"
                }
                4 ->
                {
                    menu_text.text="我的积分"
                }
                5 -> {
                    menu_text.text="优惠券"
                }
                6 ->
                {
                    menu_text.text="我的订单"
                }
                7 -> {
                    menu_text.text="会员充值"
                }

                else -> {

                }
            }

        } else {
            menu_text.text = item.iconName
        }

        var menu_icon: ImageView = helper.getView(R.id.menu_icon)
        setHead(item.iconImage, menu_icon)

    }

    /**
     * Loads the cell icon; the nullable URL is passed to LKImage as it is.
     */
    fun setHead(headUrl: String?, temaHead: ImageView) {
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_menu)
                .error(R.drawable.icon_default_menu)
                .load(headUrl)
                .into(temaHead)
    }
}
