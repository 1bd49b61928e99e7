/*
 * Adds no fields to BaseRequestObj, so an instance carries only what the base class has.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineZFBPrepayIdRequestObj : BaseRequestObj()
