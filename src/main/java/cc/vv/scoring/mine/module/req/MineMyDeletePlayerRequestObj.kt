/*
 * Has an empty body, adding no fields beyond those of BaseRequestObj.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineMyDeletePlayerRequestObj : BaseRequestObj() {

}
