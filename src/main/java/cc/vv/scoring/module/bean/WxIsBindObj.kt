/*
 * Entity pairing a PhoneUserAllObj with an isband flag, both null by default.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj

class WxIsBindObj : BaseEntityObj() {
    var clientVo: PhoneUserAllObj? = null
    var isband: Boolean? = null
}
