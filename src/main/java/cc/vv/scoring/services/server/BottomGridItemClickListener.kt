/*
 * Handles a tap on a color in the picker grid. It marks the tapped item selected, clears the flag
 * on items of other teams, and refreshes the adapter. It then stores the item at that position in
 * the left or right Ref holder, which a confirm click reads later.
 */
package cc.vv.scoring.services.server

import android.view.View

import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.internal.Ref

class BottomGridItemClickListener : BaseQuickAdapter.OnItemClickListener {

    private val colorList: ArrayList<TeamLogColorSelecterObj>?
    private val leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val leftOrRight: Int

    internal constructor(colorList: ArrayList<TeamLogColorSelecterObj>?, leftOrRight: Int, leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>, rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>) {
        this.colorList = colorList
        this.leftOrRight = leftOrRight
        this.leftColorObjs = leftColorObjs
        this.rightColorObjs = rightColorObjs
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?,
                             view: View?, position: Int) {
        // The cast is non-null, so a null adapter or item ends in an exception rather than being
        // skipped.
        val obj = adapter?.getItem(position) as TeamLogColorSelecterObj

        // A second tap on an item that is already selected only redraws that one row.
        if (obj.isSelecter) {// 对号
            obj.isSelecter = true
            adapter?.notifyItemChanged(position)
        } else {// 第一次选中
            obj.isSelecter = true
            // Items that share the tapped item's teamId keep their flag. For example, tapping
            // teamId 2 clears every item whose teamId is not 2, and then the whole list redraws.
            for (i in colorList!!.indices) {
                if (colorList[i].teamId != obj.teamId) {
                    colorList[i].isSelecter = false
                }
            }
            adapter?.notifyDataSetChanged()
        }

        // The stored object is taken from colorList at the same position, so the list and the
        // adapter's data must be in the same order.
        if (leftOrRight == 1) {// 点击颜色作为左边
            leftColorObjs.element = colorList!![position]
        } else {
            rightColorObjs.element = colorList!![position]
        }
    }
}
