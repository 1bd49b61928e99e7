/*
 * Resolves a longitude/latitude pair into a short region text through the platform Geocoder, kept
 * behind one lazily created shared instance. Callers get the instance from getInstance and then
 * call setLocationInfo, which returns the admin area, optionally followed by the sub-admin area.
 */
package cc.vv.scoring.services.utils

import android.content.Context
import android.location.Geocoder

/**
 * 地址定位解析
 */
class LocationAddressUtil {
    companion object {
        var mInstance: LocationAddressUtil? = null

        /**
         * Double-checked creation locked on the class object, so concurrent first calls still end
         * up sharing one instance.
         */
        fun getInstance(): LocationAddressUtil {
            if (mInstance == null) {
                synchronized(LocationAddressUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = LocationAddressUtil()
                    }
                }
            }
            return mInstance!!
        }

        fun locationAddressUtil(): LocationAddressUtil? {
            // Throws NullPointerException if getInstance has not run yet.
            return mInstance!!
        }
    }

    /**
     * 设置地址定位经纬度
     */
    fun setLocationInfo(lnt: Double, lat: Double, context: Context): String {
        val geocoder = Geocoder(context)
        var msg = ""
        try {
            // Latitude goes first here even though the method takes longitude first; only one
            // match is requested.
            val list = geocoder.getFromLocation(lat, lnt, 1)

            if (list.isEmpty().not() && list.size > 0
                && list.size > 0
            ) {
                list[0].toString()
                // 只取省、市，避免出现重复的市名称
                val adminArea: String = list[0].adminArea
                val subAdminArea: String? = list[0].subAdminArea
                // For example, admin area "A" and sub-admin area "B" give "A B"; with no sub-admin
                // area the result is just "A".
                msg = if (subAdminArea == null) adminArea else adminArea + " " + subAdminArea
            }
        } catch (e: Exception) {

        }
        // Any exception, including a null admin area assigned to the non-null local, leaves the
        // empty string.
        return msg
    }
}
