/*
 * Another request type that declares nothing beyond its BaseRequestObj parent class.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class PlayerInfoDetailRequestObj : BaseRequestObj()
