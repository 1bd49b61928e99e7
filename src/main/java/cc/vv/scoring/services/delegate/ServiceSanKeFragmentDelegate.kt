/*
 * Exposes the TextViews of a single-booking form and builds its default values. These are a start
 * time rounded up to the next half hour, a fixed list of three booking types parsed from inline
 * JSON, and the quantities 1 to 20. The methods named set… only return views, and callers write
 * the text themselves. Each list getter builds a new list on every read.
 */
package cc.vv.scoring.services.delegate

import android.widget.TextView

import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.SingleBookingTypeBean

import java.util.ArrayList
import java.util.Calendar

class ServiceSanKeFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_sanke_layout
    }

    override fun initWidget() {
    }

    val locationText: TextView get() {
        return getView(R.id.location_sanke_tv)
    }

    fun setChangGuanText(): TextView {
        return getView(R.id.changguan_sanke_tv)
    }

    fun setSelecterTime(): TextView {
        return getView(R.id.time_sanke_tv)
    }
    fun setDanJiaText(): TextView {
        return getView(R.id.sanke_danjia_tv)
    }

    val venuePhone: TextView get() {
        return getView(R.id.text_phone)
    }
    fun setHeJiText(): TextView {
        return getView(R.id.sanke_heji_tv)
    }

    fun setScheduledType(): TextView {
        return getView(R.id.text_scheduled_type)
    }

    fun setScheduledNumber(): TextView {
        return getView(R.id.text_scheduled_Number)
    }


    /**
     * 得到当前时间然后计算出向上取30分钟的时间
     */
    fun setCurrentTime():String {
        //当前分钟
        val calendar = Calendar.getInstance()
        val currentMinute = calendar?.get(Calendar.MINUTE)
        //当前时间
        val currentTimeMillis = System.currentTimeMillis()
        // Rounds up to the next :00 or :30 while keeping the current seconds, and the minute-level
        // format drops those seconds. At 14:10 it adds 20 minutes, giving 14:30. At 14:31:20 it
        // adds 29, giving 15:00:20, shown as 15:00. At exactly minute 30 nothing is added, so
        // 14:30 stays 14:30.
        val minuteTime:Long = if(currentMinute!! > 30){
             currentTimeMillis+((60 - currentMinute)*60*1000)
        }else{
            currentTimeMillis+((30 - currentMinute)*60*1000)
        }
        return LKDateTimeUtil.getStrTime(minuteTime,"yyyy-MM-dd HH:mm")
    }

    //购票类型list
    val scheduledTypelist: ArrayList<SingleBookingTypeBean> get() {
        // The JSON is parsed on every access and yields three entries with scheduledType 1, 2 and
        // 3, each with its display name.
        val list = LKJsonUtil.jsonToArrayList("[{\"scheduledTypeName\":\"给自己购票\",\"scheduledType\":1},{\"scheduledTypeName\":\"给自己和朋友购票\",\"scheduledType\":2},{\"scheduledTypeName\":\"给朋友购票\",\"scheduledType\":3}]", SingleBookingTypeBean::class.java)

        return list
    }
    //购票数量
    val scheduledNumberList:ArrayList<String> get() {
        val list = ArrayList<String>()
        // The range is inclusive, so the list holds the strings "1" through "20".
        for( i in 1..20){
            list.add(i.toString())
        }
        return list
    }

}
