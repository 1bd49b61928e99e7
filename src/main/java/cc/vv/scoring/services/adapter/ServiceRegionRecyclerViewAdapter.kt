/*
 * Shows one province entry from a ShengObj: its name goes into the region text view and the point
 * image is made visible. It uses the same row ids as the city adapter, but there the point is
 * hidden.
 */
package cc.vv.scoring.services.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.scoring.services.R

/**
 * 省
 */
class ServiceRegionRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<ShengObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: ShengObj, position: Int) {
        val cityName = helper.getView<TextView>(R.id.tv_region_name)
        cityName.text = item.name

        val imagePoint = helper.getView<ImageView>(R.id.image_point)
        imagePoint.visibility  = View.VISIBLE
    }

}
