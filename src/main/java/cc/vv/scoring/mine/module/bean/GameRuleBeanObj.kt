/*
 * Pairs a nullable integer id with a nullable name string.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class GameRuleBeanObj : BaseEntityObj() {

    var id: Int? = null
    var name: String? = null
}
