/*
 * Binds BaseResponseObj's type parameter to MineAddFaceDataObj and declares no members of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineAddFaceDataObj

class MineAddFaceDataReponseObj : BaseResponseObj<MineAddFaceDataObj>() {
}
