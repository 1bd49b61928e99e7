package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGetEditPlayerTeamDataObj : BaseEntityObj() {

    /**
     * createDate (long, optional): 创建时间1513759338344 ,
     * id (string, optional): 球队id20171220171533124vpm ,
     * teamName (string, optional): 球队名称48平米平平无奇的球队 ,
     * sponsor (string, optional): 教练1 ,
     * state (integer, optional, ): 状态
     * 1 可用
     * -1 禁用
     */

    var id: String? = null              //": "20171220171533124vpm", //球队id
    var teamName: String? = null        //": "平平无奇的球队", //球队名称
    var sponsor: String? = null         //": "教练1", //教练
    var state: Int? = null           //":1,  状态  1 可用 -1 禁用
    /**
     * areaID and pareaId are Int, unlike the String ids elsewhere. The sample area id 110107 fits
     * within Int.
     */
    var areaID: Int? = null               //": 110107, //区域id
    var areaName: String? = null          //": "北京市昌平区", //区域名称,区域全名称
    var logo: String? = null            //": null, //LOGO
    var managerId: String? = null          //": "20180312225323705qlx", //管理员ID
    var pareaId: Int? = null

    /**
     * 省份名称
     */
    var pareaName: String? = null

    /**
     * 已发布招募球队1/0 是否已招募
     */
    var hasRecruit: Int? = null

    /**
     * coach is kept apart from sponsor and sponsorId. The sample leaves coach null while sponsor
     * holds a name.
     */
    var coach: String? = null           //": null, //主教练
    /**
     * matchNum may be null or 0, and the sample gives 0.
     */
    var matchNum: Int? = null           //": 0, //比赛总场次
    var createDate: Long? = null
    var sponsorId: String? = null        //": "20180313011340754oap", //教练ID
}
