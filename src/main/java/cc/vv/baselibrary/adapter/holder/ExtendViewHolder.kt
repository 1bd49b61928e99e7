/*
 * Extends the quick-adapter view holder with chainable helpers that load an image URL into a view
 * found by id, toggle a view's enabled state and attach a red badge. The image helpers skip
 * quietly when getView yields null, but they cast the view to the expected type, so a view of the
 * wrong type throws. Each helper except the badge one returns the holder, so calls can be chained.
 */
package cc.vv.baselibrary.adapter.holder

import android.graphics.Color
import android.support.annotation.IdRes
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.view.LKAvatarView
import cc.vv.baselibrary.view.OvalImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode

import com.chad.library.adapter.base.BaseViewHolder

import q.rorbin.badgeview.QBadgeView

class ExtendViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * One badge per holder; each setBageViewNumber call binds it again to the given view.
     */
    var bageview: QBadgeView = QBadgeView(view.context)


    /**
     * The view must be an LKAvatarView, and the default user avatar is passed as the fallback
     * image.
     */
    fun setImage(@IdRes viewId: Int, imgUrl: String?): ExtendViewHolder {
        getView<View>(viewId)?.let {
            (it as LKAvatarView).initAvatar("", imgUrl, R.mipmap.default_user_avatar)
        }
        return this
    }
    fun setImage(@IdRes viewId: Int, imgUrl: String?, defResId: Int): ExtendViewHolder {
        getView<View>(viewId)?.let {
            // Requests a thumbnail at a 0.3 multiplier and shows defResId if loading fails.
            LKImage.load().load(imgUrl).thumbnail(0.3f).error(defResId).into(it as ImageView)
        }
        return this
    }
    fun loadImage(@IdRes viewId: Int, imgUrl: String?): ExtendViewHolder {
        getView<View>(viewId)?.let {
            LKImage.load().load(imgUrl).scale(ScaleMode.CENTER_CROP).thumbnail(0.3f).error(R.mipmap.icon_def_image).into(it as ImageView)
        }
        return this
    }

    fun loadImageRadius(@IdRes viewId: Int, imgUrl: String?): ExtendViewHolder {
        getView<View>(viewId)?.let {
            // Same as loadImage but the view must be an OvalImageView.
            LKImage.load().load(imgUrl).scale(ScaleMode.CENTER_CROP).thumbnail(0.3f).error(R.mipmap.icon_def_image).into(it as OvalImageView)
        }
        return this
    }

    fun setEnabled(@IdRes viewId: Int, isEnabled: Boolean = true): ExtendViewHolder {
        // Unlike the image helpers, there is no null check on the view here.
        getView<View>(viewId).isEnabled = isEnabled
        return this
    }

    /**
     * Not chainable; offsets are zero, so the badge sits at the view's top-end corner.
     */
    fun setBageViewNumber(view: View, number: String?) {
        bageview.bindTarget(view)
                .setBadgeText(number)
                .setBadgeTextSize(10f, true)
                .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                .setBadgeGravity(Gravity.END or Gravity.TOP)
                .setGravityOffset(0f, 0f, true)
    }
}
