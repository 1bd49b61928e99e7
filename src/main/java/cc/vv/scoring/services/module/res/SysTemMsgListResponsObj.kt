/*
 * A paged response whose entries are MsgObj items, typed through BasePagingResponseObj.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.services.module.bean.MsgObj

class SysTemMsgListResponsObj : BasePagingResponseObj<MsgObj>()
