/*
 * Lists location names and highlights every row whose item.type equals the type passed to the
 * constructor.
 */
package cc.vv.scoring.find.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.PlayLocationObj

class PlayLocationAdapter(layoutResId: Int, type: Int) : SimpleCommonAdapter<PlayLocationObj>(layoutResId) {
    /**
     * Copied from the constructor argument in init, and each row's type is compared against it in
     * convert.
     */
    private var type = 0
    private var defaultTextColors: ColorStateList? = null

    init {
        this.type = type
    }

    override fun convert(helper: ExtendViewHolder, item: PlayLocationObj, position: Int) {
        val location_tv = helper.getView(R.id.location_tv) as TextView
        location_tv.text = item.name
        // The text colors of the first view that gets bound are cached before any color is set.
        // Recycled rows that were highlighted can then be restored to the layout's own colors.
        val defaults = defaultTextColors ?: location_tv.textColors.also { defaultTextColors = it }
        // Matching rows are drawn in #ED1740; other rows get the layout's original text color.
        if (this.type == item.type) {
            location_tv.setTextColor(Color.parseColor("#ED1740"))
        } else {
            location_tv.setTextColor(defaults)
        }
    }


}
