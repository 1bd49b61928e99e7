/*
 * Holds per-match display flags, all starting false, plus numberRule and isfullGame, both starting
 * at 1.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MatchObj : BaseEntityObj {
    constructor() : super(){}

    var isshowAST : Boolean? = false

    var isshowSTL : Boolean? = false

    var isshowBLK : Boolean? = false

    var isshowMistake : Boolean?=false

    var iscountA : Boolean?=false

    var iscountB : Boolean?=false

    var numberRule : Int? = 1

    var isfullGame : Int?=1
}
