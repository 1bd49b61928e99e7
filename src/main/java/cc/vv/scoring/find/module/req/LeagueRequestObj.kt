/*
 * Holds nullable page, size, area, state, time and keyword values for a league query, all null
 * until set.
 */
package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 联赛  策略：综合赛事
 */
class LeagueRequestObj : BaseRequestObj() {
    //分页参数
    var page:Int?=null
    var size:Int?=null

    var areaId:Long?=null//城市
    var pareaId:Long?=null//省份
    var state:Int?=null//状态
    var time:String?=null//时间
    var key:String?=null//联赛关键字


    /**
     * Includes all seven fields in the text.
     */
    override fun toString(): String {
        return "LeagueRequestObj(page=$page, size=$size, areaId=$areaId, pareaId=$pareaId, state=$state, time=$time, key=$key)"
    }

}
