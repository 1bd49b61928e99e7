/*
 * Declared without a body, so it holds only BaseRequestObj's members.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineLeagueRequestObj : BaseRequestObj()
