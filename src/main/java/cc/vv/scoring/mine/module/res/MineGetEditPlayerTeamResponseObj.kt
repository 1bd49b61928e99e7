/*
 * Binds BaseResponseObj's type parameter to MineGetEditPlayerTeamDataObj and declares no members
 * of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGetEditPlayerTeamDataObj

class MineGetEditPlayerTeamResponseObj : BaseResponseObj<MineGetEditPlayerTeamDataObj>() {
}
