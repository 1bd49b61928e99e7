/*
 * Holds the nullable paging and filter values for a combined-event match query; every field stays
 * null until a caller sets it.
 */
package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * Description：比赛 策略：综合赛事
 */
class ComGameRequestObj : BaseRequestObj() {
    //分页参数
    var pageNo:Int?=null
    var pageSize:Int?=null

    var areaId:Long?=null//城市
    var pareaId:Long?=null//省份
    var month:String?=null//月份
    var select:Int?=null//选择
    var state:Int?=null//状态
    var year:String?=null//年份
    var search:String?=null//搜索关键字

    /**
     * Builds its text from every field except search.
     */
    override fun toString(): String {
        return "ComGameRequestObj(pageNo=$pageNo, pageSize=$pageSize, areaId=$areaId, pareaId=$pareaId, month=$month, select=$select, state=$state, year=$year)"
    }


}
