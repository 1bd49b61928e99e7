/*
 * Subclasses BaseRequestObj with an empty body, declaring no fields.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineStartGamePlayerDataHttp : BaseRequestObj() {
}
