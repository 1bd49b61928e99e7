/*
 * Starts as the 现场设定 rule with isfullGame and number both 1 and all four stat toggles on.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class GameSettingRuleBean : BaseEntityObj() {
    var gameName: String = "现场设定"//比赛规则名称
    var isfullGame: Int = 1//比赛规则
    var number: Int? = 1//比赛规则对应的int值
    var isshowSTL: Boolean = true//抢断
    var isshowBLK: Boolean = true//盖帽
    var isshowAST: Boolean = true//助攻
    var isshowMistake: Boolean = true//失误
}
