/*
 * Record linking an id and a game ID to JSON content text.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class HistoryServerObj : BaseEntityObj() {

    var id: String? = null
    var gameId: String? = null
    var contentJson: String? = null

}
