/*
 * Binds one group of games per row in the same way as FragmentComGameAdapter, except that the game
 * layout always receives type 1 instead of a value chosen by the caller. The header shows the
 * group's timerStr with the weekday of its first game, and rows with an empty game list hide both
 * the header and the game layout.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.ComListGameObj
import cc.vv.scoring.mine.view.ComGameLinearLayout

class FragmentGameScoringAdapter(layoutResId: Int) : SimpleCommonAdapter<ComListGameObj>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComListGameObj, position: Int) {
        val recordTime = helper.getView<TextView>(R.id.tv_lgi_recordTime)
        val iv_time = helper.getView<View>(R.id.rl_lgi_time) as RelativeLayout
        val comeGameLayout = helper.getView<View>(R.id.comGame_layout) as ComGameLinearLayout
        val linBg = helper.getView<View>(R.id.rl_bg) as LinearLayout

        // Only the last item shows the background
        if (position + 1 == itemCount) {
            linBg.visibility = View.VISIBLE
        } else {
            linBg.visibility = View.GONE
        }


        // The group list must be non-null and, when it is non-empty, its first game needs a
        // matchDate, since both are read with !!.
        if (item.comeGameObjList!!.isNotEmpty()) {
            comeGameLayout.visibility = View.VISIBLE
            recordTime.visibility = View.VISIBLE
            iv_time.visibility = View.VISIBLE

            val week = BaseTimeUtil.getWeek(item.comeGameObjList!![0].matchDate!!)
            recordTime.text = item.timerStr + " " + week
            // The type passed to the game layout is always 1 here, independent of any constructor
            // argument.
            comeGameLayout.initView(1, item.comeGameObjList!!)
        } else {
            comeGameLayout.visibility = View.GONE
            recordTime.visibility = View.GONE
            iv_time.visibility = View.GONE
        }

    }

    /**
     * Returns the base adapter's id without change.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


}
