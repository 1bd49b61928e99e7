/*
 * Holds string key constants, each equal to its own name; the three web keys repeat those in
 * IntentFindKey exactly.
 */
package cc.vv.scoring.find.globle

object FindPreKey {
    const val SAVE_SEARCH_HISTORY_VALUE = "SAVE_SEARCH_HISTORY_VALUE"
    const val SAVE_NEW_SEARCH_HISTORY_VALUE = "SAVE_NEW_SEARCH_HISTORY_VALUE"

    const val INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL" // 链接URL
    const val INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE"  // 标题
    const val INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW"
}
