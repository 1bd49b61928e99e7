/*
 * An empty BaseRequestObj subtype whose only distinction is its class type.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceUpDataPointRequestObj : BaseRequestObj() {
}
