package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 报名联赛 队员 条件查询
 */
class FindTeamPersionRequestObj : BaseRequestObj() {
    var pageNo: Int? = null
    var pageSize: Int? = null
    var areaId: Int? = null//区Id | 市Id
    var height: Int? = null//身高  单位 cm
    var pareaId: Int? = null//省份Id | 市Id
    var position: Int? = null// 后 | 前
    /**
     * sort picks the key (1 age, 2 height); sortType picks the direction (1 ascending, 2
     * descending).
     */
    var sort: Int? = null//排序方式  1：年龄2：身高
    var eventId: String? = null//联赛id
    var id: String? = null//球员id
    var search: String? = null//搜索 昵称
    var sortType: Int? = null//正序 | 逆序  1：正序2：逆序
    var teamId: String? = null//球队Id

}
