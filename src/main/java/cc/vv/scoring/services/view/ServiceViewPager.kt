/*
 * Its setOnPageChangeListener clears every page listener first, so listeners added earlier through
 * addOnPageChangeListener are dropped too and only the new one remains.
 */
package cc.vv.scoring.services.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * 入场购票的分页容器（散客 / 包场）：回调接口沿用 ViewPager 的形式，设置一个监听即替换之前的
 */
class ServiceViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        clearOnPageChangeListeners()
        addOnPageChangeListener(listener)
    }
}
