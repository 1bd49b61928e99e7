/*
 * Lets the user pick a province from a list parsed from a bundled JSON asset, then either returns
 * that choice at once or opens a city picker and passes on its answer. The tapped province's name
 * and id are kept in fields between the click and the city picker's reply, so the final result
 * carries both levels. Either way the caller gets result code 99 with the same four "regin"
 * extras.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.view.View

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.RegionRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineRegionActivityDelegate

import com.chad.library.adapter.base.BaseQuickAdapter

class MineRegionActivity : BaseActivityMVP<MineRegionActivityDelegate>(),BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in initData with the provinces parsed from the asset.
     */
    private var mDataList: ArrayList<ShengObj> ?=null

    /**
     * Set on every item click and read again in onActivityResult, so they hold the last tapped
     * province when the city picker returns.
     */
    private var shengName :String ?=null
    private var shengId:String ?=null

    private var mAdapter:RegionRecyclerViewAdapter?=null
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The cast depends on initData filling the adapter with ShengObj items.
        val obj:ShengObj = adapter!!.getItem(position) as ShengObj

        shengName=obj.name
        shengId = obj.id.toString()+""

        // These provinces have no city level, so the selection is returned directly
        if("710000"==obj.id.toString()||"810000"==obj.id.toString()||"820000"==obj.id.toString()){
            val intent =Intent()
            intent.putExtra("reginShengName",shengName)
            intent.putExtra("reginShengId",obj.id.toString()+"")
            // City extras are empty strings so the caller reads the same keys in both branches.
            intent.putExtra("reginShiName","")
            intent.putExtra("reginShiId","")

            setResult(99,intent)
            finish()
        }else{
            var intent =Intent()

            // Request code 100 must match the check in onActivityResult, or the city choice is
            // never relayed.
            intent.setClass(this,MineReginShiActivity::class.java)
            intent.putExtra("id",obj.id.toString()+"")
            intent.putExtra("currentloaction",getIntent().getStringExtra("currentloaction"))
            startActivityForResult(intent,100)
        }


    }


    override fun bindEvenListener() {
    }

    override fun initData() {

        viewDelegate?.setTopBarTitle("请选择省")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }

        })
        // The current location is shown only when the caller passed it in.
        if(getIntent().getStringExtra("currentloaction")!=null){
            viewDelegate?.setCurrentLocation(getIntent().getStringExtra("currentloaction"))
        }
        // This empty list is replaced at once by the parsed one.
        mDataList =ArrayList()
        mDataList = LKJsonUtil.jsonToArrayList<ShengObj>(JsonFileReader.getJson(BaseNewApplication.getApplication(),"shengch.json"),ShengObj::class.java)
        mAdapter = RegionRecyclerViewAdapter(R.layout.region_item_layout)
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        viewDelegate?.setnAdapterData(mAdapter,mDataList)


        // Taps now route to onItemClick.
        mAdapter!!.setOnItemClickListener(this)
    }

    override fun getDelegateClass(): Class<MineRegionActivityDelegate> {
        return MineRegionActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 101 with data counts; any other return leaves this screen open for another
        // choice.
        if(requestCode==100&&resultCode==101&&data!=null){
           val intent =Intent()
            intent.putExtra("reginShengName",shengName)
            // City name and id come from the child's "reginName" and "shiId" extras, while the
            // province comes from the fields saved at click time.
            intent.putExtra("reginShiName",data.getStringExtra("reginName"))
            intent.putExtra("reginShengId",shengId)
            intent.putExtra("reginShiId",data.getStringExtra("shiId"))
            setResult(99,intent)
            finish()
        }
    }
}
