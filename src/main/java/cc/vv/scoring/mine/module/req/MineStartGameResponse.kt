/*
 * Binds BaseResponseObj's type parameter to BaseStartGameBean and adds no members of its own.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineStartGameResponse : BaseResponseObj<BaseStartGameBean>()
