package cc.vv.scoring.services.globle

/**
 * Overview：儲存服務用的Key
 */
object ServerPreKey {
    //預備比賽() 儲存資訊了～
    const val START_GAME_SAVE_OBJ = "START_GAME_SAVE_OBJ"

    //預備比賽() 是否之前有比賽
    const val START_GAME_FIRST = "START_GAME_FIRST"

    /**
     * 進入自己的主頁面
     */
    //進入WebView加載的webURL
    const val INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL"
    //進入WebView加載的webTitle
    const val INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE"
    //進入WebView加載的shareTitie分享標題
    const val INTENT_KEY_SHARETITLE = "shareTitle"
    //進入Bag加載的index
    const val INTENT_KEY_BAGENUMBER = "INTENT_KEY_BAGENUMBER"
    //當前隊伍的ID
    const val INTENT_KEY_TEAM_ID = "INTENT_KEY_TEAM_ID"
    //當前是否正常顯示的key
    const val INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW"
}
