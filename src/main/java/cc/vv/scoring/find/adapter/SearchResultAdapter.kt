/*
 * Shows search-history entries and narrows them by a typed query through Android's Filter.
 * mSourceList keeps the full set and mFilterList holds what is shown. performFiltering builds a
 * subset, then publishResults swaps it into mFilterList and refreshes, so getItemCount, getItem
 * and convert all read the latest result.
 */
package cc.vv.scoring.find.adapter

import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.SearchHistData

class SearchResultAdapter(layoutResId: Int,
                          filterList: MutableList<SearchHistData>)
    : SimpleCommonAdapter<SearchHistData>(layoutResId), Filterable {

    /**
     * Rows currently displayed. This starts as the same list object that was passed in and is
     * replaced after each filter pass.
     */
    private var mFilterList: MutableList<SearchHistData>? = filterList

    /**
     * The full set that every query is matched against; it is never reassigned here.
     */
    private var mSourceList: MutableList<SearchHistData>? = filterList

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this off the UI thread, and its result is handed to publishResults.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val s = charSequence.toString()
                var filtered: MutableList<SearchHistData>? = mSourceList
                // An empty query yields the whole source list, so clearing the text restores every
                // row.
                if (s.length == 0) {
                    filtered = mSourceList
                } else {
                    val list = ArrayList<SearchHistData>()
                    for (data in mSourceList!!) {
                        // The match is a case-sensitive substring test: query "ab" keeps "abc" and
                        // "xab" but not "Abc".
                        if (data.searchName!!.contains(s)) {
                            list.add(data)
                        }
                    }
                    filtered = list//mFilterList是列表需要展示的数据集合
                }
                val results = Filter.FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Android calls this on the UI thread after filtering, and the new subset becomes
                // the shown list before the refresh.
                mFilterList = filterResults.values as ArrayList<SearchHistData>
                notifyDataSetChanged()// 刷新
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilterList!!.size
    }

    /**
     * Rows are bound from the filtered list, the one getItemCount counts.
     */
    override fun getItem(position: Int): SearchHistData? {
        return mFilterList?.getOrNull(position)
    }

    override fun convert(helper: ExtendViewHolder, item: SearchHistData, position: Int) {
        val tv_lrs_name = helper.getView<TextView>(R.id.tv_lsr_name)
        tv_lrs_name?.text = item.searchName
    }
}
