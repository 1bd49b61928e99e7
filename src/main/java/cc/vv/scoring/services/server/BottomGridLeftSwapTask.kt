/*
 * Rebuilds the shared color list after the left side's choice. The left color is written over its
 * own slot, the right color's slot is removed, and every other entry loses its selection flag.
 * Slots are found as teamId minus one, so teamIds must be 1-based list positions.
 */
package cc.vv.scoring.services.server

import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

import kotlin.jvm.internal.Ref

/**
 * 用左侧选中颜色替换列表对应位置，移除右侧颜色对应项，并只保留左侧颜色的选中状态
 */
class BottomGridLeftSwapTask : Runnable {
    private val colorList: ArrayList<TeamLogColorSelecterObj>?
    private val leftColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val rightColorObjs: Ref.ObjectRef<TeamLogColorSelecterObj>
    private val adapter: ScoringSelecterColorAdapter?

    internal constructor(colorList: ArrayList<TeamLogColorSelecterObj>?, left: Ref.ObjectRef<TeamLogColorSelecterObj>, right: Ref.ObjectRef<TeamLogColorSelecterObj>, adapter: ScoringSelecterColorAdapter?) {
        this.colorList = colorList
        this.leftColorObjs = left
        this.rightColorObjs = right
        this.adapter = adapter
    }

    override fun run() {
        if (colorList != null) {
            // For example, a left teamId of 3 replaces index 2. A null teamId throws here.
            val obj1 = colorList.set(leftColorObjs.element.teamId!! - 1, leftColorObjs.element)
        }
        if (colorList != null) {
            // This runs after the set. With a right teamId of 5, index 4 is removed and the list
            // becomes one shorter. If the right teamId is the lower one, the left entry shifts
            // down by one.
            val obj = colorList.removeAt(rightColorObjs.element.teamId!! - 1)
        }
        // Entries whose teamId equals the left color's are replaced by the left object itself,
        // which keeps its flag. All others are marked unselected in place.
        for (i in colorList!!.indices) {
            val obj: TeamLogColorSelecterObj = colorList[i]
            if (colorList[i].teamId == leftColorObjs.element.teamId) {
                colorList[i] = leftColorObjs.element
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
