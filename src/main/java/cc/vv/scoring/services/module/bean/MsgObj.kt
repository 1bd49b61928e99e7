/*
 * Holds one message record with its text, logo, link, read and state flags; the create and sent
 * times are kept as Long values.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MsgObj :BaseEntityObj() {

    var content: String? = null
    var createTime: Long? = null
    var extra: String? = null
    var h5Url: String? = null
    var id: String? = null
    var logo: String? = null
    var mainContent: String? = null
    var read: Int? = null
    var sentTime: Long? = null
    var sentType: Int? = null
    var state: Int? = null
    var title: String? = null
    var type: Int? = null
}
