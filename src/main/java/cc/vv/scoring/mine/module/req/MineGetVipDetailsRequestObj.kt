/*
 * Adds nothing to BaseRequestObj; it has no body at all.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetVipDetailsRequestObj : BaseRequestObj()
