/*
 * Serves fragments to a ViewPager by position from the list given at construction, with optional
 * page titles from a second list. The fragment list is always set by a constructor before the
 * pager asks for items.
 */
package cc.vv.baselibrary.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import java.util.ArrayList

class JniViewPageAdapter : FragmentPagerAdapter {
    constructor(fm: FragmentManager, mFragments: ArrayList<Fragment>) : super(fm) {
        this.mFragments = mFragments
    }

    /**
     * Titles are looked up by the same index as fragments.
     */
    constructor(fm: FragmentManager, mFragments: ArrayList<Fragment>, mTitles: ArrayList<String>) : this(fm, mFragments) {
        this.mTitles = mTitles
    }

    private var mFragments: ArrayList<Fragment>? = null

    private var mTitles: ArrayList<String>? = null

    override fun getItem(position: Int): Fragment {
        return mFragments!![position]
    }

    override fun getCount(): Int {
        return mFragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles list every page title is null, and an index past the end of the titles
        // list throws.
        return mTitles?.get(position)
    }

    override fun finishUpdate(container: ViewGroup?) {
        // The container is asserted non-null and invalidated before the base class finishes the
        // update, so the pager is marked for redraw after pages change.
        container!!.invalidate()
        super.finishUpdate(container)
    }
}
