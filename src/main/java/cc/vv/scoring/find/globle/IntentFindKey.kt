/*
 * Holds string key constants whose values equal their names, adding a team ID key beyond
 * FindPreKey's.
 */
package cc.vv.scoring.find.globle

object IntentFindKey {

    const val INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL" // 链接URL
    const val INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE"  // 标题
    const val INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW"
    const val INTENT_KEY_TEAM_ID = "INTENT_KEY_TEAM_ID"  // 球队ID
}
