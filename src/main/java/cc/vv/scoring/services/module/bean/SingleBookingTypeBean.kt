package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class SingleBookingTypeBean : BaseEntityObj(){
    /**
     * Only 1, 2 and 3 are described; nothing here checks the value.
     */
    var scheduledType: Int? = null// scheduledType	Int	带payType时必填, 票类型 1大众 2仅次会员 3会员
    var scheduledTypeName: String? = null// 票类型名
}
