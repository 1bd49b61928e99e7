/*
 * Holds one sponsor record with its name, logo and delState, all nullable and starting null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineSponsorBean : BaseEntityObj() {
    var id: String? = null
    var createDate: Long? = null
    var sponsor: String? = null
    var logo: String? = null
    var delState: Int? = null
}
