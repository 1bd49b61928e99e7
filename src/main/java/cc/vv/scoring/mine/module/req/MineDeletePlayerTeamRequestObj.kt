/*
 * Adds no fields; it carries only what BaseRequestObj itself defines.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineDeletePlayerTeamRequestObj : BaseRequestObj()
