/*
 * Groups constant key strings; each value equals its constant's name except the share-title key,
 * and the advertisement URL key matches the one in IntentHomeKey.
 */
package cc.vv.scoring.globle

object IntentFindKey {
    const val INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE"
    const val INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW"
    const val INTENT_KEY_SHARETITLE = "shareTitle"
    const val INTENT_KEY_TEAM_ID = "INTENT_KEY_TEAM_ID"

    const val INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL"
    const val INTENT_KEY_NULLDATA = "INTENT_KEY_NULLDATA"
    const val INTENT_ADVERTISEMENT_KEY_WEB_URL = "INTENT_ADVERTISEMENT_KEY_WEB_URL"
}
