/*
 * Binds each ShiObj to a row by putting its name into tv_region_name and hiding image_point on
 * every bind. RegionRecyclerViewAdapter uses the same ids but shows the image.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.scoring.mine.R

class RegionShiRecyclerViewAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<ShiObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: ShiObj, position: Int) {
        val holder_name = helper.getView<TextView>(R.id.tv_region_name)
        holder_name.text = item.name
        val image_point = helper.getView<ImageView>(R.id.image_point)
        image_point.visibility = View.GONE

    }
}
