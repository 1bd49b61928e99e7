/*
 * Binds BaseResponseObj's type parameter to a List of MineGameFirstTeamPlayerObj, a plain list
 * rather than a paging wrapper.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

class MineLeftYesStartGamePlayerResponse : BaseResponseObj<List<MineGameFirstTeamPlayerObj>>() {
}
