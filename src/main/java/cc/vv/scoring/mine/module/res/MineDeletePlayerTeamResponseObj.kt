/*
 * Binds BaseResponseObj's type parameter to Any, leaving the payload shape undeclared here.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineDeletePlayerTeamResponseObj : BaseResponseObj<Any>() {
}
