/*
 * Shows each hot-city entry, writing the string straight into the row's text view. No mapping is
 * needed because the list holds the city names themselves.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R

/**
 * 热门城市
 */
class ServiceRemenCityRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<String>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: String, position: Int) {
        val cityName = helper.getView<TextView>(R.id.remen_city_name)
        cityName.text =item
    }

}
