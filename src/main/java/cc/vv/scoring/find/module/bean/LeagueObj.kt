package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 赛事的bean*/
class LeagueObj : BaseEntityObj() {
    var id: String? = null   //或文章ID
    var eventName: String? = null //赛事名称
    /**
     * Start and end dates are nullable milliseconds, so check both before comparing them.
     */
    var matchStartDate: Long? = null  //比赛开始日期 毫秒
    var matchEndDate: Long? = null  //比赛结束日期 毫秒
    var area: String? = null //地区
    var eventLogo: String? = null//赛事logo
    var num: String? = null//参赛队
    var state: Int? = null// 是//比赛状态
    var parea: String? = null// 父级地区

}
