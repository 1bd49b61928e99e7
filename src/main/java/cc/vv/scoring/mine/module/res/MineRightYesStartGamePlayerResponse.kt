/*
 * Parameterizes BaseResponseObj with a list of MineGameFirstTeamPlayerObj, fixing the payload
 * type.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

class MineRightYesStartGamePlayerResponse : BaseResponseObj<List<MineGameFirstTeamPlayerObj>>()
