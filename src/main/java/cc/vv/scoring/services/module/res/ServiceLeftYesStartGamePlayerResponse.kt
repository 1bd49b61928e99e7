/*
 * A response carrying a list of GameFirstTeamPlayerObj entries as its payload.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

class ServiceLeftYesStartGamePlayerResponse : BaseResponseObj<List<GameFirstTeamPlayerObj>>()
