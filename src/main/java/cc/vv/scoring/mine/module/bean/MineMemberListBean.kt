/*
 * Describes one member entry with a selection flag and account fields.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineMemberListBean : BaseEntityObj(){
    /**
     * Starts false rather than null, so an entry that was never set reads as not selected.
     */
    var isSelect:Boolean? = false
    var userId:String? = null
    var userName:String? = null
    var account:String? = null
    var asManager:Int? = null
}
