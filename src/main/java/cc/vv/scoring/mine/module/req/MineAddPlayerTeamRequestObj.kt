/*
 * Request type with no fields of its own; everything it carries comes from BaseRequestObj.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineAddPlayerTeamRequestObj : BaseRequestObj() {

}
