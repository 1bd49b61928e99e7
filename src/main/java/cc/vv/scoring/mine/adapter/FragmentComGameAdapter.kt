/*
 * Binds one group of games per row: a date header made of the group's timerStr and the weekday of
 * its first game, plus a ComGameLinearLayout that draws the group's games using the activityType
 * given to the constructor. Rows whose game list is empty hide the header and the game layout, so
 * only the background strip can remain, and only on the last row.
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

/**
 * activityType is fixed for the adapter's lifetime and passed unchanged to every row's
 * ComGameLinearLayout.initView.
 */
class FragmentComGameAdapter(layoutResId: Int, private var activityType: Int) : SimpleCommonAdapter<ComListGameObj>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComListGameObj, position: Int) {
        val recordTime = helper.getView<TextView>(R.id.tv_lgi_recordTime)//显示日期
        val iv_time = helper.getView<View>(R.id.rl_lgi_time) as RelativeLayout

        val comeGameLayout = helper.getView<View>(R.id.comGame_layout) as ComGameLinearLayout//动态显示数据
        val linBg = helper.getView<View>(R.id.rl_bg) as LinearLayout

        // Only the last item shows the background
        if (position + 1 == itemCount) {
            linBg.visibility = View.VISIBLE
        } else {
            linBg.visibility = View.GONE
        }


        // comeGameObjList must not be null; the !! throws on a null list.
        if (item.comeGameObjList!!.isNotEmpty()) {
            comeGameLayout.visibility = View.VISIBLE//动态显示数据
            recordTime.visibility = View.VISIBLE
            iv_time.visibility = View.VISIBLE

            // The weekday comes from the first game only, and that game's matchDate must be
            // non-null.
            val week = BaseTimeUtil.getWeek(item.comeGameObjList!![0].matchDate!!)
            recordTime.text = item.timerStr + " " + week//显示日期

            comeGameLayout.initView(activityType, item.comeGameObjList!!)
        } else {
            comeGameLayout.visibility = View.GONE
            recordTime.visibility = View.GONE
            iv_time.visibility = View.GONE
        }

    }
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


}
