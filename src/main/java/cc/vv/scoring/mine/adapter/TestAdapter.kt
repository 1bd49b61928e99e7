/*
 * Binds each TestBean to a row: listPlayer goes into the testName text, and listData is handed to
 * the row's scroll view through addTabText.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.TestBean

import view.TestRecyclerViewHorizontalScrollView

class TestAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<TestBean>(layoutResId) {

    var rhs: TestRecyclerViewHorizontalScrollView? = null

    override fun convert(helper: ExtendViewHolder, item: TestBean, position: Int) {
        val view = helper.getView<TextView>(R.id.testName)
        rhs = helper.getView<TestRecyclerViewHorizontalScrollView>(R.id.item_hs)
        view.text = item.listPlayer
        // Copied into a local val because Kotlin cannot smart-cast a mutable property after a null
        // check.
        val rhs = this.rhs
        if (rhs != null) {
            rhs.addTabText(item.listData!!)
        }
    }
}
