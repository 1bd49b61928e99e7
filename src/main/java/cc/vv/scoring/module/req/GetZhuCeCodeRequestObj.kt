/*
 * Request body holding an account and a token, both null by default.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class GetZhuCeCodeRequestObj:BaseRequestObj(){
    var account : String? = null
    var token : String? = null
}
