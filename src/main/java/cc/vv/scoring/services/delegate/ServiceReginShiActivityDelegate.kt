/*
 * Wires a screen that shows a top bar and a list of ShiObj rows. The caller sets the title and
 * back-button handler, then attaches a ServiceRegionShiRecyclerViewAdapter with a vertical layout,
 * and only after that feeds it rows through setnAdapterData. Each view lookup is null-tolerant, so
 * a missing view or a null adapter turns the call into a no-op.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceRegionShiRecyclerViewAdapter

class ServiceReginShiActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_serviceshi_layout
    }

    override fun initWidget() {
    }
    /**
     * 标题
     */
    fun setTopBarTitle(topBarTitle:String){
        val topBar:BaseTopBarView? = this.getView(R.id.btv_seviceshi_topBar)
        topBar?.setTitle(topBarTitle)
    }
    /**
     *
     * 标题按钮点击
     */
    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val topBar:BaseTopBarView? = this.getView(R.id.btv_seviceshi_topBar)
        topBar?.setEventInterface(event)
    }

    fun setRecyclerViewAdapter(mAdapter: ServiceRegionShiRecyclerViewAdapter?){
        val recyclerView: RecyclerView? = this.getView(R.id.region_recyclerView)
        // A new LinearLayoutManager is created on every call, so calling this again replaces the
        // previous one.
        recyclerView?.layoutManager = LinearLayoutManager(getContext())
        recyclerView?.adapter = mAdapter
    }

    fun setnAdapterData(mAdapter: ServiceRegionShiRecyclerViewAdapter?,list: List<ShiObj>?){
        // The list, null included, goes straight to setNewData; rows appear only if this same
        // adapter was attached by setRecyclerViewAdapter.
        mAdapter?.setNewData(list)

    }
}
