/*
 * Binds date-grouped games to list rows. Each row shows a date header with the weekday and passes
 * the group's games to a ComGameLinearLayout. The last row also shows a bottom background view.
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

class ComGameAdapter(layoutResId: Int) : SimpleCommonAdapter<ComListGameObj>(layoutResId) {
    override fun getItem(position: Int): ComListGameObj? {
        return super.getItem(position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComListGameObj, position: Int) {
        val mTextTime: TextView
        var rlTimeLayout: RelativeLayout
        var mComGameLinearLayout: ComGameLinearLayout
        var rlBgView: LinearLayout
        mTextTime = helper.getView(R.id.tv_lgi_recordTime) as TextView
        rlTimeLayout = helper.getView(R.id.rl_lgi_time) as RelativeLayout
        mComGameLinearLayout = helper.getView(R.id.comGame_layout) as ComGameLinearLayout
        rlBgView = helper.getView(R.id.rl_bg) as LinearLayout
        // rl_bg is shown only at the final position. Views are recycled, so the GONE branch must
        // hide it again on reused rows.
        if ((position + 1) == itemCount) {
            rlBgView.visibility = View.VISIBLE
        } else {
            rlBgView.visibility = View.GONE
        }
        // comeGameObjList must not be null, because !! throws if it is. An empty group hides the
        // header and the game layout completely.
        if (!item.comeGameObjList!!.isEmpty()) {
            mComGameLinearLayout.visibility = View.VISIBLE
            mTextTime.visibility = View.VISIBLE
            rlTimeLayout.visibility = View.VISIBLE
            // The weekday comes from the first game's matchDate, and the header text is timerStr,
            // a space, then that weekday.
            var week = BaseTimeUtil.getWeek(item.comeGameObjList!![0].matchDate!!)
            mTextTime.text = item.timerStr + " " + week
            mComGameLinearLayout.initView(item.comeGameObjList!!)
        } else {
            mComGameLinearLayout.visibility = View.GONE
            mTextTime.visibility = View.GONE
            rlTimeLayout.visibility = View.GONE
        }

    }


}
