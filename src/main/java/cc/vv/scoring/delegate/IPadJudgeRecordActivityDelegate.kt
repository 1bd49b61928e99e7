/*
 * Switches the judge-record screen between two tab labels. Passing true to setRecore selects the
 * record tab and deselects the result tab, and false does the reverse.
 */
package cc.vv.scoring.delegate

import android.widget.TextView

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class IPadJudgeRecordActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int  = R.layout.activity_record_all

    /**
     * 显示记录
     */
    fun setRecore(isShow: Boolean) {
        val tv_recore = this.getView(R.id.tv_ajR_cpjl) as TextView
        val tv_result = this.getView(R.id.tv_ajR_jstj) as TextView
        // Both views are always set, so exactly one tab is selected after each call.
        if (isShow) {
            tv_recore.isSelected = true
            tv_result?.isSelected = false
        } else {
            tv_recore.isSelected = false
            tv_result?.isSelected = true
        }
    }
}
