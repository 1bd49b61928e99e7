/*
 * Binds one referee scoring record to each list row. The record appears on the left or right side
 * according to its direction, with the member number, the description and the row's time. A
 * section heading shows on the first row and on any row whose section differs from the row before
 * it. The list therefore reads as groups by section when the data is ordered by section.
 */
package cc.vv.scoring.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.R
import cc.vv.scoring.module.bean.OperaScoringObj

/**
 * 裁判员的记分记录
 */
class JudgeRecordAdapter(layoutResId: Int) : SimpleCommonAdapter<OperaScoringObj>(layoutResId) {

    /**
     * The row texts are built by concatenating Chinese prefixes and suffixes onto values, which is
     * what this lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: OperaScoringObj, position: Int) {
        // Each lookup is cast to a nullable type and later used with safe calls, so a null view is
        // simply skipped.
        val currentSectionLayout = helper.getView(R.id.ll_ijR_currentSection) as LinearLayout?  //节数的layout
        val leftLayout = helper.getView(R.id.rl_ijR_leftLayout) as RelativeLayout?  //左边的layout
        val rightLayout = helper.getView(R.id.rl_ijR_rightLayout) as RelativeLayout? //右边的layout
        val leftFenValue = helper.getView(R.id.tv_aiJ_leftFenValue) as TextView?//左边的分数
        val leftMemberNum = helper.getView(R.id.tv_ijr_leftMemberNum) as TextView?//左边的队员号码
        val rightMemberNum = helper.getView(R.id.tv_ijr_rightMemberNum) as TextView?//右边的队员号码
        val rightFenValue = helper.getView(R.id.tv_aiJ_rightFenValue) as TextView?//右边的分数
        val currentSectionText = helper.getView(R.id.tv_ijR_currentSection) as TextView?//第几节

        val middleTimeText = helper.getView(R.id.tv_ijR_middleTimeStr) as TextView?//时间

        val itemCurrentSection = item.section

        // Rows are recycled, so every branch sets the heading visibility explicitly, and the first
        // row always gets a heading.
        if (position == 0) {
            currentSectionLayout?.visibility = View.VISIBLE
        } else {
            // Compares with the previous item in the adapter's data; sections 1, 1, 2 give
            // headings on rows 0 and 2 only.
            val previousCurrentSection = mData!![position - 1].section

            if (itemCurrentSection == previousCurrentSection) {
                currentSectionLayout?.visibility = View.GONE
            } else {
                currentSectionLayout?.visibility = View.VISIBLE
            }

        }

        // The unused side is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if ("left" == item.operaDirection) {
            leftLayout?.visibility = View.VISIBLE
            rightLayout?.visibility = View.INVISIBLE

            // A null or empty member number clears the text, so a recycled row shows no stale
            // number; "7" is shown as 7号.
            if (!TextUtils.isEmpty(item.memberNum)) {

                leftMemberNum?.text = item.memberNum + "号"
            } else {
                leftMemberNum?.text = ""
            }
            leftFenValue?.text = item.operaDesc
        } else if ("right" == item.operaDirection) {
            leftLayout?.visibility = View.INVISIBLE
            rightLayout?.visibility = View.VISIBLE

            if (!TextUtils.isEmpty(item.memberNum)) {
                rightMemberNum?.text = item.memberNum + "号"
            } else {
                rightMemberNum?.text = ""
            }
            rightFenValue?.text = item.operaDesc
        } else {
            // Any other direction, including null, hides both sides.
            leftLayout?.visibility = View.INVISIBLE
            rightLayout?.visibility = View.INVISIBLE

        }
        // The heading text is set on every row even when its layout is hidden; section 2 gives
        // 第2节.
        if (currentSectionText != null) {
            currentSectionText.text = "第" + item.section + "节"//写的是比赛的第几节
        }
        if (middleTimeText != null) {
            middleTimeText.text = item.timeStr
        }

    }

}
