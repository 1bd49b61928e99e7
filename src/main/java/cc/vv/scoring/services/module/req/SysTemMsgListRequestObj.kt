/*
 * An empty BaseRequestObj subtype that adds no fields, only a distinct class type.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class SysTemMsgListRequestObj : BaseRequestObj() {
}
