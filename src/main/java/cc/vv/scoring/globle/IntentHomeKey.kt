/*
 * Groups key string constants, each valued as its own name; the advertisement URL key equals
 * IntentFindKey's, so both address one entry.
 */
package cc.vv.scoring.globle

object IntentHomeKey {
    const val INTENT_KEY_BROADCAST_INTER_LOGIN = "INTENT_KEY_BROADCAST_INTER_LOGIN"
    const val INTENT_KEY_BROADCAST_SHORNUMBER = "INTENT_KEY_BROADCAST_SHORNUMBER"
    const val INTENT_KEY_TEAM_OBJ = "INTENT_KEY_TEAM_OBJ"

    const val INTENT_ADVERTISEMENT_KEY_WEB_URL = "INTENT_ADVERTISEMENT_KEY_WEB_URL"
}
