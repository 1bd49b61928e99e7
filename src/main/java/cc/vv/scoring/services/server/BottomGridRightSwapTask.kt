/*
 * Rebuilds the shared color list after the right side's choice. The right color is written over
 * its own slot, the left color's slot is removed, and every other entry loses its selection flag.
 * Slots are found as teamId minus one, so teamIds must be 1-based list positions.
 */
package cc.vv.scoring.services.server

import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

import kotlin.jvm.internal.Ref

/**
 * 用右侧选中颜色替换列表对应位置，移除左侧颜色对应项，并只保留右侧颜色的选中状态
 */
class BottomGridRightSwapTask : Runnable {
    private val colorList: ArrayList<TeamLogColorSelecterObj>?
    private val rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val adapter: ScoringSelecterColorAdapter?

    internal constructor(colorList: ArrayList<TeamLogColorSelecterObj>?, obj: Ref.ObjectRef<TeamLogColorSelecterObj>, left: Ref.ObjectRef<TeamLogColorSelecterObj>, adapter: ScoringSelecterColorAdapter?) {
        this.colorList = colorList
        this.rightColorObjs = obj
        this.leftColorObjs = left
        this.adapter = adapter
    }

    override fun run() {
        if (colorList != null) {
            // For example, a right teamId of 4 replaces index 3. A null teamId throws here.
            val obj1 = colorList.set(rightColorObjs.element.teamId!! - 1, rightColorObjs.element)
        }
        if (colorList != null) {
            // This runs after the set. With a left teamId of 2, index 1 is removed, the right
            // entry moves from index 3 to index 2, and the list becomes one shorter.
            val obj = colorList.removeAt(leftColorObjs.element.teamId!! - 1)
        }
        // Entries whose teamId equals the right color's are replaced by the right object itself,
        // which keeps its flag. All others are marked unselected in place.
        for (i in colorList!!.indices) {
            val obj: TeamLogColorSelecterObj = colorList[i]
            if (colorList[i].teamId == rightColorObjs.element.teamId) {
                colorList[i] = rightColorObjs.element
            } else {
                obj.isSelecter = false
                colorList[i] = obj
            }
        }
        // A full refresh is needed because the list shrank and several rows changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }
}
