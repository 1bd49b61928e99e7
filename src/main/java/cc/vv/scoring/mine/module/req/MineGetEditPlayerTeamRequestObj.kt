/*
 * Declares an empty body, so only BaseRequestObj's own members are carried.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetEditPlayerTeamRequestObj : BaseRequestObj() {
}
