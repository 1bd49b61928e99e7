/*
 * Shows a list of cities or districts and returns the one the user taps to the caller. initView
 * stores the parent id from the "id" extra. initData then parses the bundled shich.json into
 * ShiObj items and narrows them with GameOperationActivityServer.currentShiList for that id. It
 * shows the result in a RecyclerView under a header with the current location. A tap puts the
 * item's name and id in an Intent, sets result code 101 and finishes, so the caller should start
 * this screen for a result.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceRegionShiRecyclerViewAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceReginShiActivityDelegate
import cc.vv.scoring.services.server.GameOperationActivityServer

import com.chad.library.adapter.base.BaseQuickAdapter

class ServiceReginShiActivity : BaseActivityMVP<ServiceReginShiActivityDelegate>(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Header TextView that shows the "currentloaction" extra when the caller supplies one.
     */
    var lcationtext: TextView? = null
    var setlcation: TextView? = null
    private var mAdapter: ServiceRegionShiRecyclerViewAdapter? = null
    /**
     * 集合
     */
    private var mDataList = ArrayList<ShiObj>()
    override fun getDelegateClass(): Class<ServiceReginShiActivityDelegate> {
        return ServiceReginShiActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun bindEvenListener() {

    }

    /**
     * Holds the "id" extra. It is null when the extra is missing, and then id_2!!.toLong() in
     * initData throws. A non-numeric id throws NumberFormatException there as well.
     */
    private var id_2: String? = null
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        id_2 = intent.getStringExtra("id")
    }

    /**
     * Rebuilds the result from the tapped adapter item. The cast throws if that item is not a
     * ShiObj.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var regionShiItem =adapter!!.getItem(position) as ShiObj
        var mintent = Intent()
        mintent.putExtra("reginName", regionShiItem.name)
        // The id is sent as a String, so the caller must read it with getStringExtra rather than
        // as a number.
        mintent.putExtra("shiId", regionShiItem.id.toString())
        setResult(101, mintent)
        finish()
    }
    override fun initData() {

        viewDelegate?.setTopBarTitle("请选择市/区")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        mDataList = ArrayList()
        // Parses the bundled shich.json text into the full ShiObj list, which is then narrowed by
        // the parent id below.
        mDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
        var data = GameOperationActivityServer.currentShiList(id_2!!.toLong(), mDataList)

        mAdapter = ServiceRegionShiRecyclerViewAdapter(R.layout.service_shiregion_item_layout)
        // The header is inflated with no parent, so it sits in the adapter as a header view rather
        // than in a container.
        var headView = LayoutInflater.from(this).inflate(R.layout.serviceshiregion_headview,null)
        lcationtext = headView.findViewById<TextView>(R.id.lcation_tv)
        setlcation =  headView.findViewById<TextView>(R.id.tv_setlocation)

        // With no "currentloaction" extra, the header keeps the text from its layout.
        if (intent.getStringExtra("currentloaction") != null) {
            lcationtext?.setText(intent.getStringExtra("currentloaction"))
        }
        // The header and the adapter are set up before the data is passed in, and the click
        // listener is attached last.
        mAdapter!!.addHeaderView(headView)
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        viewDelegate?.setnAdapterData(mAdapter, data)
        mAdapter!!.setOnItemClickListener(this)
    }


}
