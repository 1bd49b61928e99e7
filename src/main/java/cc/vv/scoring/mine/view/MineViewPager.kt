package cc.vv.scoring.mine.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The ViewPager of the mine screens' tabs. Its page listener type is the ViewPager's own, under
 * this class's name.
 */
class MineViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener
}
