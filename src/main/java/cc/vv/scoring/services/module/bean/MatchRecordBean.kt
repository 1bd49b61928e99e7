package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 记录结果 bean
 */
class MatchRecordBean : BaseEntityObj() {

    var counterID: String? = null //计时器id
    var hasScore: Boolean? = null //是否有得分权限
    var matchID: String? = null //赛事id
    var playerID: String? = null //球员id
    var recordItem: String? = null//结果
    /**
     * Nullable, unlike LeagueScoringMatchObj.score, so an unset value stays null rather than zero.
     */
    var score: Int? = null//积分
    var section: Int? = null //第几节
    var teamID: String? = null//队伍id
}
