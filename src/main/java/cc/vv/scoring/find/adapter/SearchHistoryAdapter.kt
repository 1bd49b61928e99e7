/*
 * Shows saved search terms, each with a clean icon whose clicks are registered with the holder,
 * and hides the divider under the last entry.
 */
package cc.vv.scoring.find.adapter

import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.SearchHistData

class SearchHistoryAdapter(layoutResId: Int) : SimpleCommonAdapter<SearchHistData>(layoutResId) {


    override fun convert(helper: ExtendViewHolder, item: SearchHistData, position: Int) {

        val tvName = helper.getView(R.id.tv_lshT_name) as TextView?
        tvName?.text = item.searchName
        helper.addOnClickListener(R.id.iv_lshT_clean)
        // The divider is hidden when position is the last index of mData, so the list ends without
        // a trailing line.
        val view = helper.getView(R.id.vw_lshT_line) as View?
        if (position == mData.size - 1) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
        }
    }
}
