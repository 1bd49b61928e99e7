/*
 * Describes one membership card as nullable fields that start as null; the order bean holds a list
 * of these.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineMemberCardListBean : BaseEntityObj() {

    var accountBalance:Double? = null
    var asManager:Int? = null
    var cardName:String? = null
    var id:String? = null
    var memberShipState:Int? = null
    var memberType:Int? = null
    var packageType:Int? = null//套餐类型
}
