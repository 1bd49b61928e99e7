/*
 * A ViewPager with its own listener type. setOnPageChangeListener first removes every page
 * listener already added, including ones added through addOnPageChangeListener, and then adds the
 * given one.
 */
package cc.vv.scoring.services.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * 计分历史的分页容器：页面在被选中（或预加载）时才创建，回调接口沿用 ViewPager 的形式
 */
class LazyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        clearOnPageChangeListeners()
        addOnPageChangeListener(listener)
    }
}
