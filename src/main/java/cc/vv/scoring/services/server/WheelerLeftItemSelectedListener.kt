/*
 * Links the two wheels of a picker. When the left wheel settles on an item, its index is saved
 * into an IntRef. The right wheel is then rebuilt with the list that
 * GameOperationActivityServer.getRightWheelListData returns for that index.
 */
package cc.vv.scoring.services.server

import android.app.Activity

import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener

import kotlin.jvm.internal.Ref

class WheelerLeftItemSelectedListener : OnItemSelectedListener {

    private val activity: Activity
    private val leftPos: Ref.IntRef
    private val wvrightWheel: WheelView
    private val fontSize: Float
    private val lineSpacing: Float
    private val itemVisibleCount: Int
    private val rightCurrentItem: Int

    internal constructor(activity: Activity, leftPos: Ref.IntRef, wvrightWheel: WheelView, fontSize: Float, lineSpacing: Float, itemVisibleCount: Int, rightCurrentItem: Int) {
        this.activity = activity
        this.leftPos = leftPos
        this.wvrightWheel = wvrightWheel
        this.fontSize = fontSize
        this.lineSpacing = lineSpacing
        this.itemVisibleCount = itemVisibleCount
        this.rightCurrentItem = rightCurrentItem
    }

    override fun onItemSelected(index: Int) {
        // The work is posted to the UI thread because the right WheelView is rebuilt here.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                leftPos.element = index
                // Every rebuild gets the styling values and the rightCurrentItem captured at
                // construction, not the right wheel's latest choice.
                GameOperationActivityServer.getRightWheel(wvrightWheel, fontSize, false,
                        lineSpacing,
                        itemVisibleCount,
                        GameOperationActivityServer.getRightWheelListData(leftPos.element),
                        rightCurrentItem)
            }
        })

    }
}
