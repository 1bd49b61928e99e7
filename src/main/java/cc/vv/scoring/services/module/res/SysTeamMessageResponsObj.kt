/*
 * A response wrapping a single SysTeamMsgResponsObj as its payload.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.SysTeamMsgResponsObj

class SysTeamMessageResponsObj : BaseResponseObj<SysTeamMsgResponsObj>()
