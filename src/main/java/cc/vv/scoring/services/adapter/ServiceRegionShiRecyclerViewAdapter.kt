/*
 * Shows one city entry from a ShiObj using the same row ids as the province adapter. Here the
 * point image is set to GONE, so city rows show no marker and leave no space for it.
 */
package cc.vv.scoring.services.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.scoring.services.R

/**
 * 市
 */
class ServiceRegionShiRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<ShiObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: ShiObj, position: Int) {
        val cityName = helper.getView<TextView>(R.id.tv_region_name)
        cityName.text = item.name

        val imagePoint = helper.getView<ImageView>(R.id.image_point)
        imagePoint.visibility  = View.GONE
    }

}
