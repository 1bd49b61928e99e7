/*
 * Holds a MsgObj together with a count, and both start null.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class SysTeamMsgResponsObj : BaseEntityObj(){
   // 获取群聊消息数量响应值
    var msg: MsgObj? = null
    var count: Int? = null

}
