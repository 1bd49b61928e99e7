/*
 * Request type with no fields beyond whatever BaseRequestObj itself provides.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineTotalApplyCountRequestObj : BaseRequestObj()
