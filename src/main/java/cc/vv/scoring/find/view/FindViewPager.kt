package cc.vv.scoring.find.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The pager of the find tabs and the search results. Its listener type is this class's own, handed to
 * ViewPager's setOnPageChangeListener.
 */
class FindViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener
}
