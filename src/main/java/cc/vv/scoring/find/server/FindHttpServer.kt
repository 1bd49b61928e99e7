/*
 * Builds request objects for the find screens and hands each to BaseHttpRequest: as a POST of the
 * object, or as a GET for global search and shortcut keys. Every call passes a URL from FindApi, a
 * response class, a loading flag and Settings with the raw JSON media type. None of the methods
 * returns anything. Several pairs share one URL and one request type and differ only in the
 * response class: league and league search, game and game search, and player and player search.
 * Picking the wrong method of a pair sends the same request but names the other response class.
 */
package cc.vv.scoring.find.server

import android.net.Uri
import android.util.Log

import cc.vv.baselibrary.bean.request.AdvertismentRequestObj
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.module.req.ComGameRequestObj
import cc.vv.scoring.find.module.req.FindTeamPersionRequestObj
import cc.vv.scoring.find.module.req.FindTeamRequestObj
import cc.vv.scoring.find.module.req.GlobalSearchRequestObj
import cc.vv.scoring.find.module.req.LeagueRequestObj
import cc.vv.scoring.find.module.req.PlayerRequestObj
import cc.vv.scoring.find.module.req.ShortCutKeySetRequestObj
import cc.vv.scoring.find.module.req.TeamRequestObj
import cc.vv.scoring.find.module.res.ComGameResponseObj
import cc.vv.scoring.find.module.res.FindAdvertismentResponseObj
import cc.vv.scoring.find.module.res.FindTeamResponseObj
import cc.vv.scoring.find.module.res.GlobalSearchResponseObj
import cc.vv.scoring.find.module.res.LeagueResponseObj
import cc.vv.scoring.find.module.res.PlayerResponseObj
import cc.vv.scoring.find.module.res.SearchLeagueResponseObj
import cc.vv.scoring.find.module.res.SerachComGameResponseObj
import cc.vv.scoring.find.module.res.SerachFindTeamResponseObj
import cc.vv.scoring.find.module.res.SerachPlayerResponseObj
import cc.vv.scoring.find.module.res.ShortCutKeySetResponseObj
import cc.vv.scoring.find.module.res.TeamResponseObj
import cc.vv.scoring.mine.module.res.FindTeamPersionResponseObj

/**
 * Holds no fields, so the methods share no state and can be called in any order.
 */
object FindHttpServer {

    /**
     * 获取赛事的数据
     * @param page
     * @param size
     * @param areaId
     * @param state
     */
    fun leagueDataHttp(page: Int, size: Int, areaId: Long?,parentId:Long?, state: Int?, time: String?,isShow:Boolean=true,search:String?=null) {
        // The arguments are copied field for field. parentId goes to pareaId and search goes to
        // key, and search defaults to null, so a plain list call leaves key null.
        val leagueRequestObj = LeagueRequestObj()
        leagueRequestObj.page = page
        leagueRequestObj.size = size
        leagueRequestObj.areaId = areaId
        leagueRequestObj.pareaId=parentId
        leagueRequestObj.state = state
        leagueRequestObj.time = time
        leagueRequestObj.key=search

        // Logs the request's string form at error level under the lk_chen tag before sending.
        Log.e("lk_chen", "result==$leagueRequestObj")

        // isShow defaults to true, so the loading flag is on unless the caller passes false.
        BaseHttpRequest.postRequest(
            FindApi.leagueUrl, leagueRequestObj, LeagueResponseObj::class.java, isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * 获搜索赛事的数据
     * @param page
     * @param size
     * @param areaId
     * @param state
     */
    fun searchLeagueDataHttp(page: Int, size: Int, areaId: Long?,parentId:Long?, state: Int?, time: String?,isShow:Boolean=true,search:String?=null) {
        // This builds the same request as leagueDataHttp and sends it to the same leagueUrl. Only
        // SearchLeagueResponseObj differs.
        val leagueRequestObj = LeagueRequestObj()
        leagueRequestObj.page = page
        leagueRequestObj.size = size
        leagueRequestObj.areaId = areaId
        leagueRequestObj.pareaId=parentId
        leagueRequestObj.state = state
        leagueRequestObj.time = time
        leagueRequestObj.key=search

        Log.e("lk_chen", "result==$leagueRequestObj")

        BaseHttpRequest.postRequest(
            FindApi.leagueUrl, leagueRequestObj, SearchLeagueResponseObj::class.java, isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * 获取赛事的数据
     * @param pageNo
     * @param pageSize
     * @param areaId
     * @param pareaId
     * @param year
     * @param month
     * @param select
     * @param state
     * @param isShow
     * @param search
     */
    fun getGameDataHttp(pageNo: Int, pageSize: Int, areaId: Long?, pareaId: Long?, year: String?, month: String?, select: Int?, state: Int?
    ,isShow:Boolean=true,search:String?=null) {
        // This request uses pageNo and pageSize, not the page and size names of the league
        // request, and it carries year and month as strings.
        val comGameRequestObj = ComGameRequestObj()
        comGameRequestObj.pageNo = pageNo
        comGameRequestObj.pageSize = pageSize
        comGameRequestObj.areaId = areaId
        comGameRequestObj.pareaId = pareaId
        comGameRequestObj.year = year
        comGameRequestObj.month = month
        comGameRequestObj.select = select
        comGameRequestObj.state = state
        comGameRequestObj.search=search

        Log.e("lk_chen", "result==$comGameRequestObj")

        BaseHttpRequest.postRequest(
            FindApi.gameUrl,
            comGameRequestObj,
            ComGameResponseObj::class.java,isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * 获取搜索赛事的数据
     * @param pageNo
     * @param pageSize
     * @param areaId
     * @param pareaId
     * @param year
     * @param month
     * @param select
     * @param state
     * @param isShow
     * @param search
     */
    fun getSearchGameDataHttp(pageNo: Int, pageSize: Int, areaId: Long?, pareaId: Long?, year: String?, month: String?, select: Int?, state: Int?
    ,isShow:Boolean=true,search:String?=null) {
        // Identical to getGameDataHttp, gameUrl included, except that SerachComGameResponseObj is
        // passed.
        val comGameRequestObj = ComGameRequestObj()
        comGameRequestObj.pageNo = pageNo
        comGameRequestObj.pageSize = pageSize
        comGameRequestObj.areaId = areaId
        comGameRequestObj.pareaId = pareaId
        comGameRequestObj.year = year
        comGameRequestObj.month = month
        comGameRequestObj.select = select
        comGameRequestObj.state = state
        comGameRequestObj.search=search

        Log.e("lk_chen", "result==$comGameRequestObj")

        BaseHttpRequest.postRequest(
            FindApi.gameUrl,
            comGameRequestObj,
            SerachComGameResponseObj::class.java,isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * 获取战队的数据
     * @param pageNo
     * @param pageSize
     * @param searchKey
     */
    fun getTeamDataHttp(pageNo: Int, pageSize: Int, searchKey: String?,isShow:Boolean=true) {
        // searchKey may be null and is copied to search unchanged. Nothing is logged here.
        val teamRequestObj = TeamRequestObj()
        teamRequestObj.pageNo = pageNo
        teamRequestObj.pageSize = pageSize
        teamRequestObj.search = searchKey

        BaseHttpRequest.postRequest(
            FindApi.teamUrl,
            teamRequestObj,
            TeamResponseObj::class.java,isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * 获取搜索球员的数据
     * @param pageNo
     * @param pageSize
     * @param searchKey
     */
    fun getSerachPlayerDataHttp(pageNo: Int, pageSize: Int, searchKey: String?,isShow:Boolean=true) {
        // Same request type and playerUrl as getPlayerDataHttp; only the response class differs.
        val playerRequestObj = PlayerRequestObj()
        playerRequestObj.pageNo = pageNo
        playerRequestObj.pageSize = pageSize
        playerRequestObj.search = searchKey

        BaseHttpRequest.postRequest(
            FindApi.playerUrl,
            playerRequestObj,
            SerachPlayerResponseObj::class.java,isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * 获取球员的数据
     * @param pageNo
     * @param pageSize
     * @param searchKey
     */
    fun getPlayerDataHttp(pageNo: Int, pageSize: Int, searchKey: String?,isShow:Boolean=true) {
        val playerRequestObj = PlayerRequestObj()
        playerRequestObj.pageNo = pageNo
        playerRequestObj.pageSize = pageSize
        playerRequestObj.search = searchKey

        BaseHttpRequest.postRequest(
            FindApi.playerUrl,
            playerRequestObj,
            PlayerResponseObj::class.java,isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    fun getAllTeamPersionDataHttp(request: FindTeamPersionRequestObj,isShowLoading:Boolean) {
        // The caller builds the whole request, and it is passed through unchanged. The response
        // class comes from the mine module's package.
        BaseHttpRequest.postRequest(
            FindApi.getAllFindTeamPersion,
            request, FindTeamPersionResponseObj::class.java,isShowLoading, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * 获取所有得战队的数据
     * @param pageNo
     * @param pageSize
     * @param points
     * @param areaId
     * @param pareaId
     * @param search
     */
    fun getFindAllTema(pageNo: Int, pageSize: Int, points: Int, areaId: Int?,pareaId: Int?, search: String,isShowLoading:Boolean) {
        val findTeamRequestObj = FindTeamRequestObj()
        findTeamRequestObj.pageNo = pageNo
        findTeamRequestObj.pageSize = pageSize

        // Only 0 and 1 are copied, which matches the ids in FindServer.getSortStatusObj (1 for
        // ascending, 0 for descending). Any other value, such as -1, leaves points at whatever
        // FindTeamRequestObj starts with.
        if(points==1||points==0){
        //最终只有正序和降序两种状态
            findTeamRequestObj.points=points
        }
        // areaId and pareaId are Int? here, not Long? as in the league and game requests.
        findTeamRequestObj.areaId = areaId
        findTeamRequestObj.pareaId = pareaId
        findTeamRequestObj.search = search

    	BaseHttpRequest.postRequest(
        FindApi.getFindAllTema, findTeamRequestObj,
        FindTeamResponseObj::class.java,isShowLoading, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * 获取搜索所有得战队的数据
     * @param pageNo
     * @param pageSize
     * @param points
     * @param search
     */
    fun getSerachFindAllTema(pageNo: Int, pageSize: Int, points: Int, search: String) {
        val findTeamRequestObj = FindTeamRequestObj()
        findTeamRequestObj.pageNo = pageNo
        findTeamRequestObj.pageSize = pageSize
        // Unlike getFindAllTema, points is copied without the 0 or 1 check, area fields stay
        // unset, and the loading flag is always true.
        findTeamRequestObj.points = points
        findTeamRequestObj.search = search

        BaseHttpRequest.postRequest(
            FindApi.getFindAllTema, findTeamRequestObj,
            SerachFindTeamResponseObj::class.java,true, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }


    /**
     * 全局搜索
     * @param key
     */
    fun getGlobalSearch(key: String) {
        val globalSearchRequestObj = GlobalSearchRequestObj()

        // The key is URL-encoded with Uri.encode before it is appended to the query, so a key of
        // "a b" is sent as a%20b. The request object has nothing set on it here, and loading is
        // off.
        BaseHttpRequest.getRequest(FindApi.globalSearch + "?&key=" + Uri.encode(key), globalSearchRequestObj,
            GlobalSearchResponseObj::class.java, false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    /**
     * 获取广告列表
     * @param request
     */
    fun getAdVertimentList(request: AdvertismentRequestObj) {
        // Sent exactly as the caller built it, with the loading flag off.
        BaseHttpRequest.postRequest(
            FindApi.getListAdvertiment,
            request, FindAdvertismentResponseObj::class.java,false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    fun getShortCutKeySet() {
        // A GET with a fresh, unfilled request object and the loading flag off.
        BaseHttpRequest.getRequest(
            FindApi.shortcutkeyset,
            ShortCutKeySetRequestObj(), ShortCutKeySetResponseObj::class.java,false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )

    }
}
