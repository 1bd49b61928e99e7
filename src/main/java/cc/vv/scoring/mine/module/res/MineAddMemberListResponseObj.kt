/*
 * Binds BaseResponseObj's type parameter to Any, so no payload shape is declared.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineAddMemberListResponseObj : BaseResponseObj<Any>() {
}
