/*
 * Wraps a booking entity together with a list of member cards; both are nullable.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import cc.vv.scoring.services.module.bean.ServiceMemberCardListBean

class ServiceGetMyOrderDataObj: BaseEntityObj() {

    var booking: ServiceGetMyOrdeEntity? = null

    var cardList: List<ServiceMemberCardListBean>? = null
}
