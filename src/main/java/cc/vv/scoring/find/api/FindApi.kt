/*
 * Collects the request URLs for the find feature as strings built from BaseUrl's API and H5 bases.
 * Kotlin computes them once, on first access to the object, in declaration order, so H5IP and IP
 * must stay above the URLs that use them. Constants ending in "id=" expect the caller to append an
 * id.
 */
package cc.vv.scoring.find.api

import cc.vv.baselibrary.api.BaseUrl

/**
 * Two pairs share a path: teamUrl with getFindAllTema, and playerUrl with getAllFindTeamPersion.
 */
object FindApi {
    /**
     * Base for in-app web pages, whose URLs use hash routes ("/#/...").
     */
    private val H5IP = BaseUrl.getBaseH5Url()
    /**
     * Base for the /client/ endpoints.
     */
    private val IP = BaseUrl.getBaseUrl()
    /**
     * h5详情
     */
    val findWebDetailUrl = "$H5IP/#/integral/list"
    /**
     * 赛事
     */
    val leagueUrl = IP + "/client/event/page-list"
    /**
     * 赛程
     */
    val gameUrl = IP + "/client/match/getPageListByClient"

    /**
     * 团队
     */
    val teamUrl = IP + "/client/team/getPageListByClient"

    /**
     * 成员
     */
    val playerUrl = IP + "/client/player/getPageListByClient"

    /**
     * 活动h5详情
     */
    val leagueH5DetailUrl = "$H5IP/#/leagueData?id="

    /**
     * 活动h5预赛详情
     */
    val preLeagueH5DetailUrl = "$H5IP/#/preLeague?id="

    /**
     * 活动h5招募详情
     */
    val applyLeagueH5DetailUrl = "$H5IP/#/applyLeague?id="

    /**
     * 赛事结果详情
     */
    val gameResultH5Url = "$H5IP/#/gameResult?id="

    /**
     * 获取发现团队人员信息
     */
    val getAllFindTeamPersion = IP + "/client/player/getPageListByClient"
    /**
     * 获取发现团队信息
     */
    val getFindAllTema = IP + "/client/team/getPageListByClient"
    /**
     * 成员详情
     */
    val playerData = H5IP + "/#/playerData?id="

    /**
     * 查询搜索热词
     */
    val searchKeyHistory = IP + "/client/search/key-search"

    /**
     * 查询搜索结果
     */
    val globalSearch = IP + "/client/search/key-global-search"

    /**
     * 系统广告
     */
    val getListAdvertiment = IP + "/client/advertisment/getList"

    /**
     * 首页快捷键
     */
    val shortcutkeyset = IP + "/client/shortcutkeyset/getList"
}
