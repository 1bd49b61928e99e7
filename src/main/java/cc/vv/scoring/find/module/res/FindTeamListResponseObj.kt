/*
 * Holds one team's summary values, such as counts, points, names and logo; numbers default to zero
 * and strings to empty, though every type stays nullable, so null is still possible.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

class FindTeamListResponseObj : BaseEntityObj() {
    var areaID: Int?=0
    var areaName: String?=""
    var coach: String?=""  //教练名字
    var eventCount: Int?=0 //参赛数
    var failureCount: Int?=0 //失利数
    var group: String?=""
    var groupNum: Int?=0
    var id: String?=""  //球队Id
    var kingCount: Int?=0 //得分王次数
    var logo: String?=""  //球队图标
    var manageName: String?=""
    var matchNum: Int?=0
    var memberCount: Int?=0 //球员人数
    var pareaName: String?=""
    var points: Int?=0  //积分
    var teamName: String?=""
    var victoryCount: Int?=0 //胜利数
}
