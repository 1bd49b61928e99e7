/*
 * Binds each ShengObj to a row by putting its name into tv_region_name and making image_point
 * visible on every bind. RegionShiRecyclerViewAdapter uses the same view ids but hides that image.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.scoring.mine.R

class RegionRecyclerViewAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<ShengObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: ShengObj, position: Int) {
        val holder_name = helper.getView<TextView>(R.id.tv_region_name)
        holder_name.text = item.name
        val image_point = helper.getView<ImageView>(R.id.image_point)
        image_point.visibility = View.VISIBLE
    }
}
