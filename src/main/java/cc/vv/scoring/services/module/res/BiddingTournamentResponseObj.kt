/*
 * A response whose payload type is Any, so its data has no typed shape.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class BiddingTournamentResponseObj : BaseResponseObj<Any>()
