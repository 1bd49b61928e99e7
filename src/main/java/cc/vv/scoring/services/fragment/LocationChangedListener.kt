/*
 * Handles a single location result: it stops the client held in the Ref, then, for a fix with
 * error code 0, passes the coordinates to ServicesHttpServer.getDefaultBookingVo and saves the
 * city code, city and province into BaseNewApplication's static fields. A failed fix shows a
 * toast.
 */
package cc.vv.scoring.services.fragment

import android.util.Log

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.scoring.services.server.ServicesHttpServer

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener

import kotlin.jvm.internal.Ref

internal class LocationChangedListener(private val clientRef: Ref.ObjectRef<*>) : AMapLocationListener {

    override fun onLocationChanged(location: AMapLocation?) {
        (clientRef.element as AMapLocationClient).stopLocation()
        if (null != location) {
            if (location.errorCode == 0) {
                Log.d("zgc2Location", "latitude===" + location.latitude)
                Log.d("zgc2Location", "longitude===" + location.longitude)
                ServicesHttpServer
                        ?.getDefaultBookingVo(location.latitude, location.longitude)
                // A fix without a numeric city code (none, as from GPS alone) leaves the city unknown (0).
                BaseNewApplication.LOCATION_CITY_ID = location.cityCode.toIntOrNull() ?: 0
                BaseNewApplication.LOCATION_CITY = location.city
                BaseNewApplication.LOCATION_PARNCITY = location.province
            } else {
                LKToastUtil.showToastShort("定位失败，请检查权限")
            }
        }
    }
}
