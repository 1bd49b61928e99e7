/*
 * Builds bottom-sheet pickers and hands the user's choice back to a caller-supplied Handler as a
 * Message whose what is the caller's code. The one- and three-column pickers inflate a layout and
 * set up WheelViews. Each wheel listener keeps the latest selected index in a captured local
 * variable. The confirm button packs those indices into the message, while cancel only dismisses.
 * The date picker seeds a date dialog with the current year, month, day, hour and minute, and
 * forwards the picked Date as a formatted string.
 */
package cc.vv.scoring.server

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.TextView
import cc.vv.baselibrary.activity.UtimingBaseActivity
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter
import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener
import cc.vv.baselibrary.view.util.BrithDateChoseInter
import cc.vv.baselibrary.view.util.DateChoseDialog
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.lklibrary.log.LogOperate
import cc.vv.scoring.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ResourceChooseServer {

    //单列滚轮选择器,确认时把选中下标发给mHandler
    fun getWheelerWayDialog(activity: Activity, title: String,
                            mHandler: Handler?, what: Int, strList: MutableList<String>, currentItem: Int = 0) {
        // Hides the keyboard only when the activity is a UtimingBaseActivity; for any other
        // activity the cast throws, the exception is ignored, and the picker still opens.
        try {
            (activity as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {

        }

        val inflate = activity.layoutInflater.inflate(R.layout.layout_select_cancel_reason_dialog, null)
        val dialog = LKDialogUtil.getBottomDialog(activity, inflate)
        val textView = inflate.findViewById(R.id.tv_lscrd_cancel) as TextView
        val commint_tv = inflate.findViewById(R.id.tv_lscrd_commit) as TextView
        val tv_title = inflate.findViewById(R.id.tv_lscrd_title) as TextView

        tv_title.text = title

        val wv_left = inflate.findViewById(R.id.wv_left) as WheelView
        // Starts at currentItem, so confirming without scrolling reports the initial index; the
        // wheel listener overwrites it on each selection.
        var st = currentItem
        wv_left.setTextSize(16f)
        wv_left.setCyclic(false)
        wv_left.setLineSpacingMultiplier(2.5f)
        wv_left.setItemsVisible(7)
        wv_left.setAdapter(ArrayWheelAdapter(strList, strList.size))
        wv_left.setCurrentItem(currentItem)
        wv_left.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                st = index
            }
        })

        // Cancel closes the dialog without sending anything, so the handler hears nothing.
        textView.setOnClickListener {
            dialog.dismiss()
        }

        // The message carries the selected index as a boxed Int in obj; with a null handler the
        // index is dropped but the dialog still closes.
        commint_tv.setOnClickListener {

            val message = Message()
            message.what = what
            message.obj = st
            if (mHandler != null) {
                mHandler?.sendMessage(message)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    //三列滚轮选择器,确认时把三个下标以#连接发给mHandler
    fun getWheelerWayDialogOther(activity: Activity, title: String,
                                 mHandler: Handler?, what: Int,
                                 strListOne: MutableList<String>,
                                 strListTwo: MutableList<String>,
                                 strListThree: MutableList<String>,
                                 currentItemOne: Int, currItemTwo: Int, currentItemThree: Int) {
        try {
            (activity as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {

        }

        // Each index is written by its own wheel's listener and read together on confirm, so each
        // starts at the caller's initial position for that column.
        var spo: Int = currentItemOne
        var spt: Int = currItemTwo
        var spth: Int = currentItemThree

        val inflate = activity.layoutInflater.inflate(R.layout.layout_select_time_other, null)
        val dialog = LKDialogUtil.getBottomDialog(activity, inflate)
        val textView = inflate.findViewById(R.id.tv_lscrd_cancel_other) as TextView
        val commint_tv = inflate.findViewById(R.id.tv_lscrd_commit_other) as TextView
        val tv_title = inflate.findViewById(R.id.tv_lscrd_title_other) as TextView

        tv_title.text = title

        val wv_one = inflate.findViewById(R.id.wv_lscrd_select_time_one) as WheelView
        val wv_two = inflate.findViewById(R.id.wv_lscrd_select_time_two) as WheelView
        val wv_three = inflate.findViewById(R.id.wv_lscrd_select_time_three) as WheelView

        wv_one.setTextSize(16f)
        wv_one.setCyclic(false)
        wv_one.setLineSpacingMultiplier(2.5f)
        wv_one.setItemsVisible(7)
        wv_one.setAdapter(ArrayWheelAdapter(strListOne, strListOne.size))
        wv_one.setCurrentItem(currentItemOne)
        wv_one.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                spo = index
            }
        })

        wv_two.setTextSize(16f)
        wv_two.setCyclic(false)
        wv_two.setLineSpacingMultiplier(2.5f)
        wv_two.setItemsVisible(7)
        wv_two.setAdapter(ArrayWheelAdapter(strListTwo, strListTwo.size))
        wv_two.setCurrentItem(currItemTwo)
        wv_two.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                spt = index
            }
        })

        wv_three.setTextSize(16f)
        wv_three.setCyclic(false)
        wv_three.setLineSpacingMultiplier(2.5f)
        wv_three.setItemsVisible(7)
        wv_three.setAdapter(ArrayWheelAdapter(strListThree, strListThree.size))
        wv_three.setCurrentItem(currentItemThree)
        wv_three.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                spth = index
            }
        })

        textView.setOnClickListener {
            dialog.dismiss()
        }

        // The three indices are joined in column order with '#', so positions 2, 0 and 5 give
        // "2#0#5"; the receiver must split on '#' to recover them.
        commint_tv.setOnClickListener {

            val message = Message()
            message.what = what
            message.obj = "${spo}#${spt}#$spth"
            if (mHandler != null) {
                mHandler?.sendMessage(message)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens a date and time picker and, on confirmation, sends the chosen moment to mHandler as a
     * "yyyy-MM-dd HH:mm" string under the given what code; dataType is passed unchanged to the
     * dialog.
     */
    fun chooseData(context: Context, mHandler: Handler, what: Int
                   , dataType: Int = 3) {
        try {
            (context as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {

        }
        val defStr = ""
        var selectYear: Int
        var selectMon: Int
        var selectDay: Int
        val datas = defStr.split("-".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        selectYear = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is why the parsed month below has 1 subtracted,
        // keeping both sources in the same range.
        selectMon = Calendar.getInstance().get(Calendar.MONTH)
        selectDay = Calendar.getInstance().get(Calendar.DATE)
        val timeM =
                LKDateTimeUtil.formatDateTimeHour(System.currentTimeMillis()).split(":")
        // The formatted time is split on ':' and its first two parts are parsed as hour and
        // minute; this parse is outside any try, so a non-numeric part throws
        // NumberFormatException.
        val sellHour = Integer.parseInt(timeM[0]) //时
        val sellMinute = Integer.parseInt(timeM[1]) //分
        // Only a value split into exactly three parts overrides today's date. On a parse failure
        // the error is logged, fields parsed before the failure keep their new values, and the
        // rest keep today's.
        if (datas.size == 3) {
            try {
                selectYear = Integer.parseInt(datas[0]) //年
                selectMon = Integer.parseInt(datas[1]) - 1 //月
                selectDay = Integer.parseInt(datas[2]) //日
            } catch (e: Exception) {
                LogOperate.e(e.message)
            }

        }
        // The dialog is initialized, then given its result callback, then shown, so the callback
        // is in place before the user can confirm.
        DateChoseDialog.getInstance().initBirthDatePicker(context,
                selectYear, selectMon, selectDay, sellHour, sellMinute, dataType)
        DateChoseDialog.getInstance().setBrithDatenterface(object : BrithDateChoseInter {

            override fun resultData(date: Date) {
                // HH is a 24-hour field, so 9:05 in the evening ends the string as "21:05".
                val s = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                val message = Message()
                message.what = what
                message.obj = s
                mHandler?.sendMessage(message)
            }
        })
        DateChoseDialog.getInstance().showBirthDateDialog()
    }


}
