/*
 * Builds H5 page URLs; callers append a game id to gameResultH5Url.
 */
package cc.vv.baselibrary.api

object BaseApi {
    private val H5IP = BaseUrl.getBaseH5Url()
    private val IP = BaseUrl.getBaseUrl()

    /**
     * 根据id获取比赛结果h5页面
     */
    val gameResultH5Url = "$H5IP/#/gameResult?id="
}
