/*
 * Binds BaseResponseObj's type parameter to String and declares no members of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineCreateGameResponseObj : BaseResponseObj<String>() {
}
