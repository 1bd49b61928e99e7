/*
 * Binds BaseResponseObj's type parameter to PhoneUserAllObj from the base library's info package.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj

class MineAppMainResponseObj : BaseResponseObj<PhoneUserAllObj>() {
}
