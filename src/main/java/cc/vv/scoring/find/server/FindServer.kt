/*
 * Builds the fixed option lists for the find screens' filters (cities under a province, years,
 * months, league and game states, positions, heights, point order and stat sort keys) and shows a
 * confirm or cancel dialog. Apart from the cities taken from the caller's list, every entry is
 * newly made on each call, so callers can change selection flags without affecting later calls.
 * Most lists begin with a 全部 entry whose id or type means no filter: -2 for cities, -1 for dates
 * and states, and 0 for positions, heights and sort keys. The dialog reports only a confirm, as a
 * message to the caller's Handler.
 */
package cc.vv.scoring.find.server

import android.app.Activity
import android.os.Handler

import cc.vv.baselibrary.R
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.scoring.find.module.bean.DateObj
import cc.vv.scoring.find.module.bean.HeightObj
import cc.vv.scoring.find.module.bean.PlayLocationObj
import cc.vv.scoring.find.module.bean.SortObj
import cc.vv.scoring.find.module.bean.StatusObj

import java.util.ArrayList

/**
 * Holds no state; every method builds its result from its arguments or from constants.
 */
object FindServer {

    /**
     * 当前市
     * @param id
     * @param shiList
     */

    fun currentShiList(id: Long, shiList: ArrayList<ShiObj>?): ArrayList<ShiObj> {
        // The result is 全部 first, then, in input order, every city whose parent_id equals id. For
        // example, id 5 with parent_ids [5, 6, 5] gives [全部, first, third]. A null list, an empty
        // list or no match still yields the single 全部 entry.
        val shiList1 = ArrayList<ShiObj>()
        if (shiList != null) {

            val allObj = ShiObj()
            allObj.id = -2
            allObj.name = "全部"
            shiList1.add(allObj)
            for (i in 0 until shiList.size) {
                if (id == shiList[i].parent_id) {
                    // The caller's own objects are added rather than copies, so a change to one
                    // shows in both lists.
                    shiList1.add(shiList.get(i))
                }
            }

        }else{
            //没有就给个全部
            val allObj = ShiObj()
            allObj.id = -2
            allObj.name = "全部"
            shiList1.add(allObj)
        }

        return shiList1
    }

    /**
     * 获取年份数据
     */
    fun getYearList(): ArrayList<DateObj> {
        // The entries are 全部 with id -1, then 2019 down to 2016. The years are constants and do
        // not follow the current date.
        val data = ArrayList<DateObj>()
        val dateObj1 = DateObj()
        dateObj1.id = -1
        dateObj1.name = "全部"
        dateObj1.isSelected = false
        data.add(dateObj1)
        for (i in 0..3) {
            val dateObj = DateObj()
            // i runs over 0..3, giving four years, and id and name carry the same year. For
            // example, i = 2 gives id 2017 and name "2017".
            dateObj.id = 2019 - i
            dateObj.name = (2019 - i).toString() + ""
            dateObj.isSelected = false
            data.add(dateObj)
        }
        return data
    }

    /**
     * 获取月份数据
     */
    fun getMonthList(): ArrayList<DateObj> {
        val data = ArrayList<DateObj>()
        val dateObj1 = DateObj()
        dateObj1.id = -1
        dateObj1.name = "全部"
        dateObj1.isSelected = false
        data.add(dateObj1)
        for (i in 1..12) {
            val dateObj = DateObj()
            // id is zero-based while name is one-based, so the entry shown as "3" has id 2. 全部
            // keeps id -1.
            dateObj.id = i - 1
            dateObj.name = i.toString() + ""
            dateObj.isSelected = false
            data.add(dateObj)
        }
        return data
    }

    /**
     * 赛事状态
     */
    fun getStatusList(): ArrayList<StatusObj> {

        val data = ArrayList<StatusObj>()

        val statusObj = StatusObj()
        statusObj.id = -1
        statusObj.name = "全部"
        statusObj.isSelected = false
        data.add(statusObj)

        val statusObj1 = StatusObj()
        // League states use ids 1 to 5, while getOtherStatusList uses 0 to 2 for game states. 比赛中
        // is therefore 4 here but 1 there, and the two lists cannot be swapped.
        statusObj1.id = 1
        statusObj1.name = "准备中"
        statusObj1.isSelected = false
        data.add(statusObj1)

        val statusObj2 = StatusObj()
        statusObj2.id = 2
        statusObj2.name = "报名中"
        statusObj2.isSelected = false
        data.add(statusObj2)

        val statusObj3 = StatusObj()
        statusObj3.id = 3
        statusObj3.name = "编排中"
        statusObj3.isSelected = false
        data.add(statusObj3)

        val statusObj4 = StatusObj()
        statusObj4.id = 4
        statusObj4.name = "比赛中"
        statusObj4.isSelected = false
        data.add(statusObj4)

        val statusObj5 = StatusObj()
        statusObj5.id = 5
        statusObj5.name = "已结束"
        statusObj5.isSelected = false
        data.add(statusObj5)

        return data
    }

    /**
     * 比赛状态
     */
    fun getOtherStatusList():ArrayList<StatusObj>{
        val data = ArrayList<StatusObj>()
        val statusObj = StatusObj()
        statusObj.id = -1
        statusObj.name = "全部"
        statusObj.isSelected = false
        data.add(statusObj)

        val statusObj1 = StatusObj()
        // Game states start at 0, so 0 is a real filter in this list and only -1 means all.
        statusObj1.id = 0
        statusObj1.name = "未开始"
        statusObj1.isSelected = false
        data.add(statusObj1)

        val statusObj2 = StatusObj()
        statusObj2.id = 1
        statusObj2.name = "比赛中"
        statusObj2.isSelected = false
        data.add(statusObj2)

        val statusObj3 = StatusObj()
        statusObj3.id = 2
        statusObj3.name = "已结束"
        statusObj3.isSelected = false
        data.add(statusObj3)
        return data
    }

    /**
     * 获取位置
     */
    fun getPlayLocation(): ArrayList<PlayLocationObj> {

        val data = ArrayList<PlayLocationObj>()
        //0全部 1大前锋 2小前锋 3中锋 4控球后卫 5得分后卫
        for (i in 0..5) {
            val playLocationObj = PlayLocationObj()

            when (i) {
                0 -> {
                    playLocationObj.name = "全部"
                }
                1 -> {
                    playLocationObj.name = "大前锋"
                }
                2 -> {
                    playLocationObj.name = "小前锋"
                }
                3 -> {
                    playLocationObj.name = "中锋"
                }
                4 -> {
                    playLocationObj.name = "控球后卫"
                }
                5 -> {
                    playLocationObj.name = "得分后卫"
                }
            }
            // type equals the loop index, so the table in the comment above is the id mapping,
            // from 0 for 全部 to 5 for 得分后卫.
            playLocationObj.type = i
            data.add(playLocationObj)
        }
        return data
    }

    /**
     * 排名
     */
    fun getSortStatusObj(): ArrayList<StatusObj> {

        val list=ArrayList<StatusObj>()
        val obj1=StatusObj()
        obj1.name="积分升序"
        // Ascending has id 1 and descending has id 0, the only two values getFindAllTema copies
        // into points. This list has no 全部 entry, and isSelected is left at its default.
        obj1.id=1

        val obj2=StatusObj()
        obj2.name="积分降序"
        obj2.id=0

        list.add(obj1)
        list.add(obj2)
        return list

    }

    /**
     * 身高
     */
    fun getHeightObj(): ArrayList<HeightObj> {

        val data = ArrayList<HeightObj>()
        //0是全部
        for (i in 0..6) {
            val playLocationObj = HeightObj()

            when (i) {
                0 -> {
                    playLocationObj.heightName = "全部"
                }
                1 -> {
                    playLocationObj.heightName = "161-170"
                }
                2 -> {
                    playLocationObj.heightName = "171-180"
                }
                3 -> {
                    playLocationObj.heightName = "181-190"
                }
                4 -> {
                    playLocationObj.heightName = "191-200"
                }
                5 -> {
                    playLocationObj.heightName = "201-210"
                }
                6 -> {
                    playLocationObj.heightName = "211-220"
                }
            }
            // typeHeight equals the index: 0 means all, and 1 to 6 are the ranges 161-170 through
            // 211-220 in steps of ten.
            playLocationObj.typeHeight = i
            data.add(playLocationObj)
        }
        return data
    }

    /**
     * 具体排名
     */
    fun getSortObj(): ArrayList<SortObj> {
        val data = ArrayList<SortObj>()

        // There are 19 keys, with typeSort equal to the index: 0 is all, 1 is 出场次数 and 18 is 犯规.
        for (i in 0..18) {
            val sortObj = SortObj()

            when (i) {
                0 -> {
                    sortObj.sortName = "全部"
                }
                1 -> {
                    sortObj.sortName = "出场次数"
                }
                2 -> {
                    sortObj.sortName = "首发次数"
                }
                3 -> {
                    sortObj.sortName = "总出场时间"
                }
                4 -> {
                    sortObj.sortName = "得分"
                }
                5 -> {
                    sortObj.sortName = "2分投"
                }
                6 -> {
                    sortObj.sortName = "2分命中率"
                }
                7 -> {
                    sortObj.sortName = "3分投"
                }
                8 -> {
                    sortObj.sortName = "3分命中率"
                }
                9 -> {
                    sortObj.sortName = "罚球"
                }
                10 -> {
                    sortObj.sortName = "罚球命中率"
                }
                11 -> {
                    sortObj.sortName = "助攻"
                }
                12 -> {
                    sortObj.sortName = "篮板"
                }
                13 -> {
                    sortObj.sortName = "前板"
                }
                14 -> {
                    sortObj.sortName = "后板"
                }
                15 -> {
                    sortObj.sortName = "盖帽"
                }
                16 -> {
                    sortObj.sortName = "抢断"
                }
                17 -> {
                    sortObj.sortName = "失误"
                }
                18 -> {
                    sortObj.sortName = "犯规"
                }
            }
            sortObj.typeSort = i
            data.add(sortObj)
        }
        return data
    }

    /**
     * 确定或取消弹框
     */
    fun operationDialog(activity: Activity, handler: Handler, what: Int, title: String, content: String) {
        // A new dialog is built on each call. Its title, content and button colors come from
        // baselibrary color resources through ColorUtil.setBCColor.
        val jniDialog = JniCancelAndConfirmDialog(activity)
        jniDialog.title = title
        jniDialog.titleColor = ColorUtil.setBCColor(R.color.color_484A4D)
        jniDialog.titleSize = 16
        jniDialog.content = content
        jniDialog.contentColor = ColorUtil.setBCColor(R.color.color_9C9EA3)
        jniDialog.contextSize = 14f
        jniDialog.confirmBtnText = "确定"
        jniDialog.cancelBtnText = "取消"
        jniDialog.cancelBtnColor = ColorUtil.setBCColor(R.color.color_133375)
        jniDialog.confirmBtnColor = ColorUtil.setBCColor(R.color.color_133375)
        jniDialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface{
            override fun confirmOnClick() {
                // Confirm sends an empty message whose what is the caller's code, so one Handler
                // can tell several dialogs apart by that code.
                handler.sendEmptyMessage(what)
            }

            // Cancel sends nothing, so the handler hears only about confirmations.
            override fun cancelOnClick() {

            }
        })
        if (!jniDialog.isShowing) {
            jniDialog.show()
        }
    }
}
