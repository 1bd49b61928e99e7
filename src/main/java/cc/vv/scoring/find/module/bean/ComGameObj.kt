package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 即将开始比赛的bean*/
class ComGameObj : BaseEntityObj() {
    var counter: String? = null  //倒计时
    var id: String? = null //文章ID

    var teamAId: String? = null  //A队ID
    var teamAName: String? = null //A队名
    var teamALogo: String? = null //A队logo
    /**
     * Scores are kept as nullable text, so parse them before comparing or summing, and allow for
     * null.
     */
    var teamAScore: String? = null //A队比分
    var teamASponsor: String? = null //球队发起人
    var teamASponsorId: String?=null //球队发起人ID
    var teamASponsorLogo:String?=null//球队发起人头像

    var teamBId: String? = null  //B队ID
    var teamBName: String? = null //B队名
    var teamBLogo: String? = null //B队logo
    var teamBScore: String? = null //B队比分
    var teamBSponsor: String? = null //球队发起人
    var teamBSponsorId:String?=null //球队发起人ID
    var teamBSponsorLogo:String?=null//球队发起人头像

    /**
     * matchDate is a nullable Long, so check it for null before formatting it.
     */
    var matchDate: Long? = null //比赛时间
    var matchSponsor: String? = null //赛事主办人
    var matchSponsorId:String?=null
    var matchSponsorLogo:String?=null //赛事主办人头像
    var matchPlace: String? = null  //比赛地点
    var numberRule: String? = null // 行进
    var matchState: Int? = null // 赛事阶段
}
