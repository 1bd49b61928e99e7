/*
 * Binds one date group of game search results: a header with the group's time text plus weekday,
 * and a ComGameLinearLayout that builds its own rows from the group's game list. A group with an
 * empty list hides its header and its list.
 */
package cc.vv.scoring.find.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.ComListGameObj
import cc.vv.scoring.find.view.ComGameLinearLayout

class SearchComGameAdapter(layoutResId: Int) : SimpleCommonAdapter<ComListGameObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComListGameObj, position: Int) {


        val tv_lgi_recordTime = helper.getView(R.id.tv_lgi_recordTime) as TextView
        val rl_lgi_time = helper.getView(R.id.rl_lgi_time) as RelativeLayout
        val comGame_layout = helper.getView(R.id.comGame_layout) as ComGameLinearLayout
        val rl_bg = helper.getView(R.id.rl_bg) as LinearLayout

        // rl_bg is shown only on the final row, found by comparing the 1-based position with
        // itemCount.
        if ((position + 1) == itemCount) {
            rl_bg.visibility = View.VISIBLE
        } else {
            rl_bg.visibility = View.GONE
        }

        // comeGameObjList must be non-null. For a non-empty list, the first game's matchDate must
        // also be non-null, because the weekday comes from that date alone.
        if (!item.comeGameObjList!!.isEmpty()) {
            comGame_layout.visibility = View.VISIBLE
            tv_lgi_recordTime.visibility = View.VISIBLE
            rl_lgi_time.visibility = View.VISIBLE
            val week = BaseTimeUtil.getWeek(item.comeGameObjList!![0].matchDate!!)
            tv_lgi_recordTime.text = item.timerStr + " " + week
            comGame_layout.initView(item.comeGameObjList!!)
        } else {
            comGame_layout.visibility = View.GONE
            tv_lgi_recordTime.visibility = View.GONE
            rl_lgi_time.visibility = View.GONE
        }


    }

    override fun getItem(position: Int): ComListGameObj? {
        return super.getItem(position)
    }
}
