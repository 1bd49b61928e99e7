/*
 * Binds one match row per ComGameObj: team logos, names and scores, the start time, a coloured
 * status badge and up to three sponsor logos. convert looks up each child view by id on the
 * holder. It sets sponsor visibility from which sponsor fields are non-null, and loads images and
 * the score font through the two helper methods. Clicks on both team-sponsor layouts and on the
 * whole item are registered on the holder for the caller to handle.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.module.bean.ComGameObj

/**
 * layoutResId must contain every view id that convert looks up, since most lookups are
 * force-unwrapped.
 */
class LinearLayoutComGameAdapter(layoutResId: Int) : SimpleCommonAdapter<ComGameObj>(layoutResId) {

    /**
     * Lint is suppressed because literal text such as "0" and the status labels is set directly.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComGameObj, position: Int) {

        val vwLgiLine: View? = helper.getView<View>(R.id.vw_lgi_line)
        val rightZanzhuShangLayout: LinearLayout? = helper.getView<LinearLayout>(R.id.right_zanzhuShang_layout)
        val leftZanzhuShangLayout: LinearLayout? = helper.getView<LinearLayout>(R.id.left_zanzhuShang_layout)
        val socreTextView: TextView? = helper.getView<TextView>(R.id.socre_textView)

        // The socre_textView gets the Rubik font here; the two team score views get it further
        // down.
        setTextViewTTF(socreTextView!!)

        val livLgiLeftPic: LKCircleImageView? = helper.getView<LKCircleImageView>(R.id.liv_lgi_leftPic)
        val tvLgiLeftTeamName: TextView? = helper.getView<TextView>(R.id.tv_lgi_leftTeamName)
        val tvLgiTwoTeamRedScore: TextView? = helper.getView<TextView>(R.id.tv_lgi_twoTeamRedScore)
        val livLgiRightPic: LKCircleImageView? = helper.getView<LKCircleImageView>(R.id.liv_lgi_rightPic)
        val tvLgiRightTeamName: TextView? = helper.getView<TextView>(R.id.tv_lgi_rightTeamName)
        val tvLgiTwoTeamYellowScore: TextView? = helper.getView<TextView>(R.id.tv_lgi_twoTeamYellowScore)
        val tvLgiStartTime: TextView? = helper.getView<TextView>(R.id.tv_lgi_startTime)
        val tvLgiStatus: TextView? = helper.getView<TextView>(R.id.tv_lgi_status)

        val bAvator: LKCircleImageView? = helper.getView<LKCircleImageView>(R.id.iv_zanzhushang_leftlogo)
        val cAvator: LKCircleImageView? = helper.getView<LKCircleImageView>(R.id.iv_zanzhushang_rightlogo)
        val aLayout = helper.getView<View>(R.id.center_lear) as LinearLayout
        val dAvator: LKCircleImageView? = helper.getView<LKCircleImageView>(R.id.iv_zanzhushang_centerlogo)

        // Hides the divider under the last row only; with 5 items, the row at position 4 gets
        // GONE.
        if (position + 1 == itemCount) {
            vwLgiLine!!.visibility = View.GONE
        } else {
            vwLgiLine!!.visibility = View.VISIBLE
        }

        // Team sponsor logos can show only when at least one team has a sponsor id. Each side then
        // shows only if its own logo is non-null, so a sponsor id without a logo still hides that
        // side.
        if (item.teamASponsorId != null || item.teamBSponsorId != null) {
            aLayout.visibility = View.GONE
            if (item.teamASponsorLogo != null) {
                bAvator?.visibility = View.VISIBLE
                leftZanzhuShangLayout?.visibility = View.VISIBLE
                setImageLogo(item.teamASponsorLogo!!, bAvator!!)
            } else {
                bAvator?.visibility = View.GONE
                leftZanzhuShangLayout?.visibility = View.GONE
            }
            if (item.teamBSponsorLogo != null) {
                rightZanzhuShangLayout?.visibility = View.VISIBLE
                cAvator?.visibility = View.VISIBLE
                setImageLogo(item.teamBSponsorLogo!!, cAvator!!)
            } else {
                cAvator?.visibility = View.GONE
                rightZanzhuShangLayout?.visibility = View.GONE
            }
        } else {
            bAvator?.visibility = View.GONE
            leftZanzhuShangLayout?.visibility = View.GONE
            cAvator?.visibility = View.GONE
            rightZanzhuShangLayout?.visibility = View.GONE
        }
        // Runs after the team-sponsor block, so the match sponsor alone decides whether the centre
        // layout ends visible.
        if (item.matchSponsorId != null) {
            aLayout.visibility = View.VISIBLE
            if (item.matchSponsorLogo != null) {
                dAvator?.visibility = View.VISIBLE
                setImageLogo(item.matchSponsorLogo!!, dAvator!!)
            } else {
                // With a match sponsor but no logo, the centre layout stays visible while its logo
                // view is hidden.
                dAvator!!.visibility = View.GONE

            }
        } else {
            aLayout.visibility = View.GONE
        }


        // Team logos are required here; a null teamALogo or teamBLogo throws.
        setImageLogo(item.teamALogo!!, livLgiLeftPic!!)
        tvLgiLeftTeamName?.text = item.teamAName

        // An empty or null score shows as "0", so a match with no scores reads 0 against 0.
        if (!TextUtils.isEmpty(item.teamAScore)) {
            tvLgiTwoTeamRedScore!!.text = item.teamAScore
        } else {
            tvLgiTwoTeamRedScore!!.text = "0"
        }
        setTextViewTTF(tvLgiTwoTeamRedScore)

        setImageLogo(item.teamBLogo!!, livLgiRightPic!!)
        tvLgiRightTeamName?.text = item.teamBName
        if (!TextUtils.isEmpty(item.teamBScore)) {
            tvLgiTwoTeamYellowScore!!.text = item.teamBScore
        } else {
            tvLgiTwoTeamYellowScore!!.text = "0"
        }
        setTextViewTTF(tvLgiTwoTeamYellowScore!!)

        // matchDate is converted to a Long timestamp and shown as hours and minutes only, e.g.
        // 19:30.
        tvLgiStartTime?.text = LKTimeUtil.getInstance().formatTime("HH:mm", item.matchDate!!.toLong())

        val matchState = item.matchState
        // States 0, 1 and 2 map to not started (blue), in progress (red) and finished (grey)
        // badges. Any other value leaves the badge text, background and colour unchanged.
        when (matchState) {
            0 -> {
                tvLgiStatus?.text = "未开始"
                tvLgiStatus?.background = mContext.resources.getDrawable(R.drawable.shap_10_edf8ff)
                tvLgiStatus?.setTextColor(ColorUtil.setBCColor(R.color.color_4CB8FE))
            }
            1 -> {
                tvLgiStatus?.text = "比赛中"
                tvLgiStatus?.background = mContext.resources.getDrawable(R.drawable.shap_10_fdedf2)
                tvLgiStatus?.setTextColor(ColorUtil.setBCColor(R.color.color_ED1740))
            }
            2 -> {
                tvLgiStatus?.text = "已结束"
                tvLgiStatus?.background = mContext.resources.getDrawable(R.drawable.shap_10_f6f6f7)
                tvLgiStatus?.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
            }
        }


        // Each call returns the holder, so the three child-click registrations chain.
        helper.addOnClickListener(R.id.left_zanzhuShang_layout)
                .addOnClickListener(R.id.right_zanzhuShang_layout)
                .addOnClickListener(R.id.item_layout)
    }

    /**
     * Only delegates to the base class, but callers receive a nullable ComGameObj.
     */
    override fun getItem(position: Int): ComGameObj? {
        return super.getItem(position)
    }

    /**
     * 设置textview rubik_regular_webfont字体
     */
    fun setTextViewTTF(textView: TextView) {
        // A new Typeface is created from the asset on each call, which happens three times per
        // bound row.
        val mtypeFace = Typeface.createFromAsset(mContext.getAssets(), "rubik_regular_webfont.ttf")//字体文件放在assets目录下
        textView.setTypeface(mtypeFace)
    }

    /**
     * Loads the given logo with centre-crop scaling and shows the default recycler icon both while
     * loading and on failure. Despite the parameter name, it is used for every logo in the row.
     */
    fun setImageLogo(teamALogo: String, logoView: LKCircleImageView) {
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(teamALogo)
                .into(logoView)
    }
}
