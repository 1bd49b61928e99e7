/*
 * Groups key string constants, each valued exactly as its own name: one for a countdown start and
 * five named with Num.
 */
package cc.vv.scoring.globle

object ShareHomeKey {
    const val COUNTDOWN_TIME_START = "COUNTDOWN_TIME_START"


    const val xbcztNum = "xbcztNum"

    const val sbcztNum = "sbcztNum"

    const val jssztNum = "jssztNum"

    const val geRenFanGuiNum = "geRenFanGuiNum"

    const val qiuduidanjieFanguiNum = "qiuduidanjieFanguiNum"


}
