/*
 * Exposes the views of a venue-booking form so the fragment can read or fill them: location, hall,
 * court, date, time slot, headcount, unit price, total and phone. It also builds values for the
 * pickers. Most methods whose names start with "set" only return the looked-up TextView. Nothing
 * is cached, and each call does a fresh lookup by id.
 */
package cc.vv.scoring.services.delegate

import android.widget.TextView
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import java.util.ArrayList
import java.util.Calendar

class ServiceBaoChangFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_baochang_layout
    }

    override fun initWidget() {

    }

    //获取地点
    val locationText: TextView get() {
        return getView(R.id.location_tv)
    }

    //获取馆
    fun setChangGuanText(): TextView {
        return getView(R.id.changguan_tv)
    }

    //获取场地校区
    fun setChangDiText(): TextView {
        return getView(R.id.changdi_tv)
    }

    //获取选择日期
    fun setSelecterTime(): TextView {
        return getView(R.id.time_tv)
    }

    //选择时间段
    fun setSelecterBaoChangTime(): TextView {
        return getView(R.id.baochang_time_tv)
    }

    //获取手输人数
    fun getPersionEditText(): String {
        // Reads number_tv, the same view that setScheduledNumber returns, so the result is
        // whatever headcount the picker last wrote there.
        var et_player_phone_number: TextView = getView(R.id.number_tv);
        return et_player_phone_number.text.toString()
    }

    //设置单价
    fun setDanJiaText(danjia: String) {
        var tv: TextView = getView(R.id.danjia_tv);
        tv.text = danjia
    }

    //获取人数控件
    fun setScheduledNumber(): TextView {
        return getView(R.id.number_tv)
    }

    //获取预约人数
    fun getScheduledNumberList(maxNumber: Int): ArrayList<String> {
        // Builds the strings "1" to maxNumber for a picker. For example, 3 gives ["1","2","3"],
        // and 0 or less gives an empty list.
        var mScheduledNumberList: ArrayList<String> = ArrayList();
        for (i in 1 until (maxNumber + 1)) {
            mScheduledNumberList.add(i.toString())
        }
        return mScheduledNumberList
    }

    //显示当前时间点
    fun setCurrentTime(): String {
        var mCalendar: Calendar = Calendar.getInstance();
        var minute: Int = mCalendar.get(Calendar.MINUTE);

        var currentTimeLong: Long = System.currentTimeMillis();
        var valuesTime: Long = 0;

        // Rounds up to the next half hour. Minute 10 adds 20 minutes, giving :30. Minute 45 adds
        // 15, giving the next hour at :00. Minute 30 adds nothing, and minute 0 adds 30. Seconds
        // are not cleared, but the pattern stops at minutes, so they do not show.
        if (minute > 30) {
            valuesTime = currentTimeLong + (60 - minute) * 60 * 1000;
        } else {
            valuesTime = currentTimeLong + (30 - minute) * 60 * 1000;
        }
        return LKDateTimeUtil.getStrTime((valuesTime), "yyyy-MM-dd HH:mm")
    }

    //设置合计
    fun setHejiText(heji: String) {
        var tv: TextView = getView(R.id.heji_tv);
        tv.text = heji
    }

    val venuePhone: TextView get() {
        return getView(R.id.text_phone)
    }
}
