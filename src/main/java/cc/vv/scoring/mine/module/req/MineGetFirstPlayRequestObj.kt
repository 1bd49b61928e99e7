/*
 * Subclasses BaseRequestObj without adding any fields of its own.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetFirstPlayRequestObj : BaseRequestObj()
