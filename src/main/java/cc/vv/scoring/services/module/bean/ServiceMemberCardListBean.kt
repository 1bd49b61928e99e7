/*
 * Entity with four nullable fields (balance, id, member type and package type), all unset
 * initially.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ServiceMemberCardListBean : BaseEntityObj(){
    var accountBalance: Double? = null
    var id: String? = null
    var memberType: Int? = null
    var packageType: Int? = null
}
