/*
 * Empty body: it contributes nothing beyond BaseRequestObj's own members.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineRuleRequstObj : BaseRequestObj() {

}
