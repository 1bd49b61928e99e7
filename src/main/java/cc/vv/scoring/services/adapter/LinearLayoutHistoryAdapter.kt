/*
 * Binds one history row per HistoryDataObj: both team names, both total scores, a start clock time
 * and a formatted total duration, with the divider hidden on the first row. convert fetches every
 * view from the holder and applies a fallback for each null field. It gives the score label and
 * both scores a font loaded from the app assets through setTextViewTTF. Only the
 * left_zanzhuShang_layout child is registered for clicks, so the host's child-click handling is
 * what makes a row react.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.services.module.bean.HistoryDataObj

/**
 * @description: 历史录像adapter
 *
 */
class LinearLayoutHistoryAdapter(layoutResId: Int) : SimpleCommonAdapter<HistoryDataObj>(layoutResId) {

    /**
     * Delegates straight to the base adapter and keeps its nullable result, so callers must handle
     * a missing item.
     */
    override fun getItem(position: Int): HistoryDataObj? {
        return super.getItem(position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: HistoryDataObj, position: Int) {
        //获取view
        val vwLine = helper.getView<View>(R.id.vw_lgi_line)
        val scoreTextView = helper.getView<TextView>(R.id.socre_textView)
        setTextViewTTF(scoreTextView)

        val tvRedScore = helper.getView<TextView>(R.id.tv_lgi_twoTeamRedScore)
        val tvYellowScore = helper.getView<TextView>(R.id.tv_lgi_twoTeamYellowScore)

        val tvStartTime = helper.getView<TextView?>(R.id.tv_lgi_startTime)
        val tvStatus = helper.getView<TextView>(R.id.tv_lgi_status)

        val tvLeftTeamName = helper.getView<TextView>(R.id.tv_lgi_leftTeamName)
        val tvRightTeamName = helper.getView<TextView>(R.id.tv_lgi_rightTeamName)


        //头部的时间分割线不显示
        if (position == 0) {
            vwLine.visibility = View.GONE
        } else if (position == itemCount) {
            vwLine.visibility = View.GONE
        } else {
            vwLine.visibility = View.VISIBLE
        }

        //红队得分
        if (item.redTotalScore != null) {
            tvRedScore?.text = item.redTotalScore.toString()
        } else {
            tvRedScore?.text = "0"
        }

        setTextViewTTF(tvRedScore)

        //黄队得分
        if (item.yellowTotalScore != null) {
            tvYellowScore?.text = item.yellowTotalScore.toString()
        } else {
            tvYellowScore?.text = "0"
        }

        setTextViewTTF(tvYellowScore)

        //开始时间
        if (tvStartTime != null) {
            // startTime must be non-null and numeric whenever the layout has this view, because it
            // is forced and parsed to a Long before being formatted as hours and minutes.
            tvStartTime.text = LKTimeUtil.getInstance().formatTime("HH:mm", item.startTime!!.toLong())
        }

        // totalTime is read as a Long only after isNumeric accepts it. Anything isNumeric rejects
        // shows 0秒 instead.
        if (LKAppUtil.getInstance().isNumeric(item.totalTime)) {
            var parseLong = item.totalTime!!.toLong()

            // 总时长超过10小时时减去结束时间
            if (item.totalTime!!.toLong() > 10 * 60 * 60 * 1000) {
                parseLong = item.totalTime!!.toLong() - item.endTime!!.toLong()
            }
            tvStatus.text = LKTimeUtil.getInstance().getTimeMills(parseLong)
        } else {
            tvStatus.text = "0秒"
        }

        // Missing names fall back to the red and yellow team labels, matching the two score
        // columns.
        if (item.teamAName != null) {
            tvLeftTeamName.text = item.teamAName
        } else {
            tvLeftTeamName.text = "红队"
        }

        if (item.teamBName != null) {
            tvRightTeamName.text = item.teamBName
        } else {
            tvRightTeamName.text = "黄队"
        }

        helper.addOnClickListener(R.id.left_zanzhuShang_layout)
    }

    /**
     * 数据修改为TTF字体
     */
    fun setTextViewTTF(textView: TextView) {
        // Creates a new Typeface from the asset font file on each call and applies it. The file
        // must exist in the app assets, or createFromAsset throws.
        val typeface = Typeface.createFromAsset(mContext.assets, "rubik_regular_webfont.ttf")
        textView.typeface = typeface
    }

    /**
     * 设置图標
     */
    fun setImageLogo(teamALogo: String, logoView: LKCircleImageView) {
        // Loads the given image source into the circle view with center-crop scaling. The same
        // default drawable shows while loading and on error.
        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(teamALogo).into(logoView as ImageView)
    }
}
