/*
 * Adds no properties; every member comes from BaseRequestObj.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineScoringLeagueRequestObj : BaseRequestObj() {

}
