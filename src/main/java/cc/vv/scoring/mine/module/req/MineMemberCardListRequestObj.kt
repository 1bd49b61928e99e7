/*
 * Carries just a userId, a nullable String that defaults to null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineMemberCardListRequestObj : BaseRequestObj(){
    var userId : String? = null
}
