/*
 * Declares no members of its own beyond what BaseRequestObj provides.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineMyReviewRequestObj : BaseRequestObj() {

}
