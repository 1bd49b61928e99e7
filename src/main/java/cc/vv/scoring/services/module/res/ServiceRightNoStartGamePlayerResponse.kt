/*
 * A response whose payload is a list of GameFirstTeamPlayerObj items.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

class ServiceRightNoStartGamePlayerResponse : BaseResponseObj<List<GameFirstTeamPlayerObj>>()
