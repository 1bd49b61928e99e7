/*
 * Lets the user pick a region and returns it to the caller through setResult with code 99 and
 * extras such as "reginShiName" and "reginShiId". initData loads a province list from the bundled
 * "shengch.json" into a RecyclerView adapter. It also builds a header holding the located city, a
 * relocate button and a single-select tag list of popular cities, then requests that popular list
 * from the server. getData fills the tag list when a RemenCityResponseObj arrives. Tapping a
 * province either opens ServiceReginShiActivity for a city, whose reply onActivityResult
 * repackages with the saved province, or returns the province at once.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.location.LocationUtils
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceRegionRecyclerViewAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceRegionActivityDelegate
import cc.vv.scoring.services.module.bean.RemenCity
import cc.vv.scoring.services.module.res.RemenCityResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import android.support.v4.content.ContextCompat

class ServiceRegionActivity : BaseActivityMVP<ServiceRegionActivityDelegate>() , BaseQuickAdapter.OnItemClickListener {

    /**
     * City code from the last successful location fix; it is written only inside the location
     * listener.
     */
    var lcationtextCityId:String? = null
    /**
     * parentName and parentId hold the province last tapped in onItemClick, so onActivityResult
     * can add it to the city result.
     */
    private var parentName:String? = null
    private var parentId:String? = null
    private var mAdapter: ServiceRegionRecyclerViewAdapter? = null

    var lcationtext: TextView? = null
    var setlcation: TextView? = null
    var flowlayout: TagFlowLayout? = null
    private var mDataList: ArrayList<ShengObj>? = null
    /**
     * The TagAdapter is given this exact list instance, so getData must change it in place with
     * clear/addAll rather than assign a new list.
     */
    private var mReMenDataList: ArrayList<RemenCity>? = null

    override fun initData() {

        viewDelegate?.setTopBarTitle("所在城市")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                this@ServiceRegionActivity.finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })

        // This empty list is replaced a few lines below by the list parsed from the JSON file.
        mDataList = ArrayList<ShengObj>()
        mReMenDataList = ArrayList<RemenCity>()

        var contents = JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json")
        mDataList = LKJsonUtil.jsonToArrayList(contents, ShengObj::class.java)

        mAdapter = ServiceRegionRecyclerViewAdapter(R.layout.service_region_item_layout)

        var headview = LayoutInflater.from(this).inflate(R.layout.serviceregion_headview, null)

        lcationtext = headview.findViewById(R.id.lcation_tv)
        setlcation = headview.findViewById(R.id.tv_setlocation)
        flowlayout = headview.findViewById(R.id.id_flowlayout)
        var remen_llt = headview.findViewById<View>(R.id.remen_layouy)
        // The popular-city block is shown only when the "bidding" extra is missing or empty.
        if (TextUtils.isEmpty(intent.getStringExtra("bidding"))) {
            (remen_llt as LinearLayout).visibility = View.VISIBLE
        } else {
            (remen_llt as LinearLayout).visibility = View.GONE
        }
        // Limiting selection to one tag matches the click handler, which returns a single city and
        // finishes.
        flowlayout!!.setMaxSelectCount(1)
        flowlayout!!.setAdapter(object : TagAdapter<RemenCity>(mReMenDataList) {
            override fun getView(parent: FlowLayout?, position: Int, city: RemenCity?): View {
                var view = LayoutInflater.from(this@ServiceRegionActivity).inflate(R.layout.remen_city_layout_item, null, false)
                view?.findViewById<TextView>(R.id.remen_city_name)!!.text = city!!.name
                return view
            }

        })
        lcationtext!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps are ignored while the header has no text, for example before any location
                // fix; the city name goes out under two keys, with no id.
                if (!TextUtils.isEmpty(lcationtext!!.text)) {
                    var intent = Intent()
                    intent.putExtra("reginShiName", lcationtext!!.text)
                    intent.putExtra("locationText", lcationtext!!.text)
                    setResult(99, intent)
                    finish()
                }
            }

        })

        flowlayout!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The tapped position indexes mReMenDataList, which is the list the TagAdapter
                // draws from, so the name and id belong to the shown tag.
                if (mReMenDataList != null) {
                    var intent = Intent()
                    intent.putExtra("reginShiName", mReMenDataList?.get(position)?.name)
                    intent.putExtra("reginShiId", mReMenDataList?.get(position)?.id)
                    setResult(99, intent)
                    finish()
                }
                // Returning true reports the click as handled.
                return true
            }

        })

        // A location passed in by the caller is shown until the user relocates.
        if (intent.getStringExtra("currentloaction") != null) {
            lcationtext?.text = intent.getStringExtra("currentloaction")
        }

        if (mAdapter != null) {
            // The header is attached before the adapter is set and filled, so it stays above the
            // province rows.
            mAdapter!!.setHeaderView(headview)
        }
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        viewDelegate?.setnAdapterData(mAdapter, mDataList)

        mAdapter!!.setOnItemClickListener(this)
        // The reply is delivered later to getData, which fills the popular-city tags.
        ServicesHttpServer.getRemenCityList(100)

    }

    override fun bindEvenListener() {
        // setlcation is assigned only in initData, so the listener is attached only if initData
        // has already run.
        if (setlcation != null) {
            setlcation!!.setOnClickListener { v ->
                lcationtext?.text = ""
                var permission = android.Manifest.permission.ACCESS_COARSE_LOCATION
                if (ContextCompat.checkSelfPermission(this@ServiceRegionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Without permission this branch only asks for it and starts no location, so
                    // the user taps again once permission is granted.
                    LKPermissionUtil.getInstance().requestLocation(this@ServiceRegionActivity)
                } else {
                    if (LocationUtils.getInstance().getLocation(this@ServiceRegionActivity) != null) {
                        lcationtext?.hint = "正在定位..."
                        var location = LocationUtils.getInstance().getLocation(this@ServiceRegionActivity)
                        location.setLocationListener {
                            // Stopping in the first callback gives one fix per tap instead of
                            // continuous updates.
                            location.stopLocation()//关闭定位
                            if (it != null) {
                                // Only error code 0 is treated as success; any other code keeps
                                // the old fields and shows a failure hint and toast.
                                if (it.errorCode == 0) {
                                    lcationtext?.text = it.city
                                    lcationtextCityId = it.cityCode
                                    // A city code that is not a plain integer is stored as 0; a
                                    // code like "0571" parses to 571.
                                    BaseNewApplication.LOCATION_CITY_ID = it.cityCode.toIntOrNull() ?: 0
                                    BaseNewApplication.LOCATION_CITY = it.city
                                    BaseNewApplication.LOCATION_PARNCITY = it.province
                                } else {
                                    lcationtext?.hint = "定位失败"
                                    LKToastUtil.showToastShort("定位失败，请检查权限")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getDelegateClass(): Class<ServiceRegionActivityDelegate> {
        return ServiceRegionActivityDelegate::class.java
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the city screen started with request code 100 and answering 101 with data is
        // handled; other results leave this screen open.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            var intent = Intent()
            intent.putExtra("reginShiName", data?.getStringExtra("reginName"))
            intent.putExtra("reginShiId", data?.getStringExtra("shiId"))
            // The province id and name come from the fields saved in onItemClick, not from the
            // returned intent.
            intent.putExtra("shengId", parentId)
            intent.putExtra("shengName", parentName)
            setResult(99, intent)
            finish()
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is RemenCityResponseObj) {
            // A response without data leaves the current tags unchanged.
            if (obj.data != null) {
                if (mReMenDataList != null) {
                    mReMenDataList!!.clear()
                }
                if (mReMenDataList != null) {
                    mReMenDataList!!.addAll(obj.data)
                }
                // The TagFlowLayout redraws its tags only after this notification.
                flowlayout!!.adapter.notifyDataChanged()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is ServiceRegionRecyclerViewAdapter) {
            var obj = adapter?.getItem(position) as ShengObj

            // Ids are compared as strings. For the three listed ids the province itself is
            // returned at once, without the "shengId" and "shengName" extras. Any other id opens
            // the city screen with that id and the current location text, and its answer comes
            // back through onActivityResult.
            if ("710000" != obj?.id.toString() && "810000" != obj?.id.toString() && "820000" != obj?.id.toString()) {
                parentName = obj.name
                parentId = obj.id.toString()
                var intent = Intent()
                intent.setClass(this, ServiceReginShiActivity::class.java)
                intent.putExtra("id", obj?.id.toString())
                intent.putExtra("currentloaction", lcationtext?.text)
                startActivityForResult(intent, 100)
            } else {
                parentName = obj.name
                parentId = obj.id.toString()
                var intent = Intent()
                intent.putExtra("reginShiName", obj?.name)
                intent.putExtra("reginShiId", obj?.id.toString())
                setResult(99, intent)
                finish()
            }

        }
    }
}
