/*
 * A response typed as BaseResponseObj holding a list of GameFirstTeamPlayerObj entries.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

class ServiceRightYesStartGamePlayerResponse : BaseResponseObj<List<GameFirstTeamPlayerObj>>()
