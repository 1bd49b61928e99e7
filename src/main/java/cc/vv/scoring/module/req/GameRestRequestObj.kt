/*
 * Request body with an id and an isrest flag, both null by default.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class GameRestRequestObj:BaseRequestObj(){
    var id :String? = null
    var isrest : Boolean? = null
}
