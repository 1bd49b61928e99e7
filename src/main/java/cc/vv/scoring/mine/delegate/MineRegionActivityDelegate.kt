/*
 * Wires a region list screen of ShengObj rows onto activity_region_layout, the same layout that
 * MineReginShiActivityDelegate uses with ShiObj rows. The caller sets the top bar and the
 * current-location text, then installs a RegionRecyclerViewAdapter and feeds it rows. The delegate
 * holds no state and fetches each view again by id on every call.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.RegionRecyclerViewAdapter

class MineRegionActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_region_layout
    }

    override fun initWidget() {
    }

    /**
     * Description 设置title
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_regin_topBar)
        topBarView?.setTitle(topBarTitle)
    }

    /**
     * Description 设置Title监听
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_regin_topBar)
        topBarView?.setEventInterface(event)
    }

    /**
     * Description 设置当前定位
     */
    fun setCurrentLocation(currentLocation: String) {
        val currentLo = getView<TextView>(R.id.tv_current_location)
        currentLo.text = currentLocation
    }

    /**
     * Description 设置适配器
     */
    fun setRecyclerViewAdapter(mAdapter: RegionRecyclerViewAdapter?) {
        if (null != getView<RecyclerView>(R.id.region_recyclerView)) {
            // The layout manager goes on first and the adapter second, each behind its own lookup
            // of region_recyclerView.
            getView<RecyclerView>(R.id.region_recyclerView).layoutManager = LinearLayoutManager(context)
        }
        if (null != getView<RecyclerView>(R.id.region_recyclerView)) {
            getView<RecyclerView>(R.id.region_recyclerView).adapter = mAdapter
        }
    }

    /**
     * Description 设置适配数据
     */
    fun setnAdapterData(mAdapter: RegionRecyclerViewAdapter?, list: List<ShengObj>?) {
        // The list is passed on unchecked, so null or empty input reaches setNewData as it is.
        // There is no empty-state view here, unlike on the history screen.
        if (null != mAdapter) {
            mAdapter.setNewData(list)
        }
    }
}
