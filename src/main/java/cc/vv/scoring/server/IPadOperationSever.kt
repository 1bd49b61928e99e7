/*
 * Holds stateless scoring-screen helpers: a hit test in screen coordinates for a view, and a
 * lookup from a section number to a countdown length.
 */
package cc.vv.scoring.server

import android.view.View

object IPadOperationSever{
    /**
     * 检测触点是否在contentView内
     */
    fun isTouchPointInView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // All four edges are inclusive and use the measured size, so x and y must be screen
        // coordinates; an unmeasured view matches only its top-left point.
        return if (y in top.toFloat()..bottom.toFloat() && x >= left && x <= right) {
            true
        } else false
    }

    /**
     * 设置节次对应倒计时时间
     */

    fun setSectionDownTime(sectionTime: Int):Long{
        // Inputs 1–6 step by 120 (1 → 600, 6 → 1200) and 7–26 step by 300 (7 → 1500, 26 → 7200);
        // any other input returns 0.
        return  when(sectionTime)
        {
            1->{600}
            2->{720}
            3->{840}
            4->{960}
            5->{1080}
            6->{1200}
            7->{1500}
            8->{1800}
            9->{2100}
            10->{2400}
            11->{2700}
            12->{3000}
            13->{3300}
            14->{3600}
            15->{3900}
            16->{4200}
            17->{4500}
            18->{4800}
            19->{5100}
            20->{5400}
            21->{5700}
            22->{6000}
            23->{6300}
            24->{6600}
            25->{6900}
            26->{7200}
            else->{0L}
        }
    }
}
