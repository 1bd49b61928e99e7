/*
 * Holds one game's summary, with per-colour total scores, start, end and total times, match ID and
 * team names, and orders records by endTime, newest first.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import cc.vv.baselibrary.util.LKAppUtil

class HistoryDataObj : BaseEntityObj(), Comparable<HistoryDataObj> {

    var teamType: Int? = null
    var blueTotalScore: Int? = null
    var redTotalScore: Int? = null
    var yellowTotalScore: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var totalTime: String? = null
    var matchId: String? = null
    var teamAName: String? = null
    var teamBName: String? = null

    var gameType: Int? = null

    // 依結束時間由新到舊排序
    override fun compareTo(other: HistoryDataObj): Int {
        var num = 0
        // If either endTime fails LKAppUtil's numeric check, num stays 0 and the two records count
        // as equal.
        if (LKAppUtil.getInstance().isNumeric(endTime) && LKAppUtil.getInstance().isNumeric(other.endTime)) {
            // A larger value sorts first. For example, endTime 200 against 100 gives -1, which
            // puts the 200 record ahead.
            num = if (java.lang.Long.parseLong(endTime!!) > java.lang.Long.parseLong(other.endTime!!)) {
                -1
            } else if (java.lang.Long.parseLong(endTime!!) < java.lang.Long.parseLong(other.endTime!!)) {
                1
            } else
                0
        }
        return num
    }

    override fun toString(): String {
        // teamAName, teamBName and gameType are not included in this text.
        return "HistoryDataObj(teamType=$teamType, blueTotalScore=$blueTotalScore, " +
                "redTotalScore=$redTotalScore, yellowTotalScore=$yellowTotalScore, " +
                "startTime=$startTime, endTime=$endTime, totalTime=$totalTime, matchId=$matchId)"
    }
}
