/*
 * Lets the user pick a city in the province whose id arrives as the "id" extra, and hands the
 * choice back to the caller as an activity result. initView reads the id; initData loads the
 * bundled city JSON, narrows it with AvatarOperationServer.currentShiList and shows the rows. A
 * tap returns the chosen row and closes the screen.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.RegionShiRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineReginShiActivityDelegate
import cc.vv.scoring.mine.server.AvatarOperationServer

import com.chad.library.adapter.base.BaseQuickAdapter

class MineReginShiActivity : BaseActivityMVP<MineReginShiActivityDelegate>(),BaseQuickAdapter.OnItemClickListener {



    private var mDataList: ArrayList<ShiObj>? = null
    private var mAdapter: RegionShiRecyclerViewAdapter? = null
    private var id :String? =null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The cast holds because the adapter is given only the filtered list of ShiObj.
        val dataObj = adapter!!.getItem(position) as ShiObj

        val  intent = Intent()
        intent.putExtra("reginName",dataObj.name)
        intent.putExtra("shiId",dataObj.id.toString())


        // Result code 101 carries reginName and shiId, with the id as a string; the caller must
        // read these exact keys.
        setResult(101,intent)
        finish()
    }

    override fun bindEvenListener() {

    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        // The id must be a numeric string, because initData converts it with toLong, which throws
        // if it is missing or not a number.
        id = intent.getStringExtra("id")
    }

    override fun initData() {

        viewDelegate?.setTopBarTitle("请选择市")
        // The "currentloaction" extra, spelled as it stands, is optional and shown only when present.
        intent.getStringExtra("currentloaction")?.let { viewDelegate?.setCurrentLocation(it) }
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        mDataList = ArrayList()

        // The file is read and parsed each time the screen opens, and mDataList keeps every city;
        // only datalist is limited to this province.
        mDataList = LKJsonUtil.jsonToArrayList(
            JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"),
            ShiObj::class.java
        )

        // Keep only the cities of the province passed in as "id"
        var datalist =AvatarOperationServer.currentShiList(id!!.toLong(),mDataList)
        mAdapter = RegionShiRecyclerViewAdapter(R.layout.region_item_layout)
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        viewDelegate?.setnAdapterData(mAdapter, datalist)
        // The click listener is attached here, after the data, because bindEvenListener does
        // nothing.
        mAdapter!!.setOnItemClickListener(this)
    }

    override fun getDelegateClass(): Class<MineReginShiActivityDelegate> {
        return MineReginShiActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


}
