/*
 * Wraps each scoring-service endpoint in one call. Each call fills a request object, builds the
 * URL from a ServicesApi constant and hands both to BaseHttpRequest with the response class to
 * parse into. No method returns a value or keeps state. When two methods hit the same URL, the
 * response class they pass is what tells their results apart. getRequest and postRequest also get
 * a Settings for raw JSON, while getRequestOther gets only the URL, object, class and flag. Every
 * request object is cast to BaseRequestObj, which throws ClassCastException at runtime for a type
 * that does not extend it.
 */
package cc.vv.scoring.services.server

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.baselibrary.bean.request.AdvertismentRequestObj
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.module.bean.ServiceBaoChangOrSanKeDataObj
import cc.vv.scoring.services.module.bean.SynachTvRequestObj
import cc.vv.scoring.services.module.req.BiddingTournamentRequestObj
import cc.vv.scoring.services.module.req.CollectRecordRequestObj
import cc.vv.scoring.services.module.req.DelMatchRecordRequestObj
import cc.vv.scoring.services.module.req.GetMatchInfoRequestObj
import cc.vv.scoring.services.module.req.MatchInfoRequestObj
import cc.vv.scoring.services.module.req.RemenCityRequestObj
import cc.vv.scoring.services.module.req.ServiceAddJoinTeamPlayerRequestObj
import cc.vv.scoring.services.module.req.ServiceAddPlayerRequestObj
import cc.vv.scoring.services.module.req.ServiceBaoChangOrSanKeRequestObj
import cc.vv.scoring.services.module.req.ServiceChangePlayerRequestObj
import cc.vv.scoring.services.module.req.ServiceDefaultBookingVoRequestObj
import cc.vv.scoring.services.module.req.ServiceDeleterRecordRequestObj
import cc.vv.scoring.services.module.req.ServiceEndMatchRequestObj
import cc.vv.scoring.services.module.req.ServiceMatchRecordRequestObj
import cc.vv.scoring.services.module.req.ServicePlayersTimeParamRequestObj
import cc.vv.scoring.services.module.req.ServiceScanTeamRequestObj
import cc.vv.scoring.services.module.req.ServiceStagePlayerRequestObj
import cc.vv.scoring.services.module.req.ServiceStartEverySectionRequestObj
import cc.vv.scoring.services.module.req.ServiceStartGamePlayerDataHttp
import cc.vv.scoring.services.module.req.ServiceUpDataPointRequestObj
import cc.vv.scoring.services.module.req.SysTeamMessageRequestObj
import cc.vv.scoring.services.module.req.SysTemMsgListRequestObj
import cc.vv.scoring.services.module.req.VenueChangDiRequestObj
import cc.vv.scoring.services.module.req.VenueChangGuanRequestObj
import cc.vv.scoring.services.module.res.BiddingTournamentResponseObj
import cc.vv.scoring.services.module.res.CollectRecordResponseObj
import cc.vv.scoring.services.module.res.DelMatchRecordResponseObj
import cc.vv.scoring.services.module.res.GetMatchInfoResponseObj
import cc.vv.scoring.services.module.res.GetScoreMatchInfoResponseObj
import cc.vv.scoring.services.module.res.GetTimerMatchInfoResponseObj
import cc.vv.scoring.services.module.res.MatchInfoResponseObj
import cc.vv.scoring.services.module.res.RemenCityResponseObj
import cc.vv.scoring.services.module.res.ServiceAddJoinTeamPlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceAddPlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceAdvertismentResponseObj
import cc.vv.scoring.services.module.res.ServiceChangePlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceDefaultBookingVoResponseObj
import cc.vv.scoring.services.module.res.ServiceDeleterRecordResponseObj
import cc.vv.scoring.services.module.res.ServiceEndMatchResponseObj
import cc.vv.scoring.services.module.res.ServiceLeftNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceLeftYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceMatchRecordResponseObj
import cc.vv.scoring.services.module.res.ServicePlayersTimeParamResponseObj
import cc.vv.scoring.services.module.res.ServiceRightNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceRightYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceScanTeamResponseObj
import cc.vv.scoring.services.module.res.ServiceStagePlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceUpDataPointResponseObj
import cc.vv.scoring.services.module.res.SynachTvResponseObj
import cc.vv.scoring.services.module.res.SysTeamMessageResponsObj
import cc.vv.scoring.services.module.res.SysTemMsgListResponsObj
import cc.vv.scoring.services.module.res.VenueChangDiResponseObj
import cc.vv.scoring.services.module.res.VenueChangGuanResponseObj

import java.net.URLEncoder
import java.util.ArrayList

/**
 * Holds no fields, and every method creates its own request objects per call, so calls share no
 * state through this object.
 */
object ServicesHttpServer {
    /**
     * The key is URL-encoded as UTF-8 before it is appended to the query. The request object is
     * sent empty.
     */
    fun getSerachPlayerDataHttp(key: String) {
        val obj=ServiceAddPlayerRequestObj()
        // The flag passed here is false, unlike the four player-list lookups below, which pass
        // true.
        BaseHttpRequest.getRequest(
            ServicesApi.searchPlayerUrl+"?&key="+URLEncoder.encode(key, "UTF-8"),
            obj as BaseRequestObj,
            ServiceAddPlayerResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Fetches one team's players with isPlay=true from the shared getPlayers endpoint. The four
     * player-list methods differ only in isPlay and in the response class. The left and right
     * variants build identical URLs, so the class alone keeps their results apart. matchId and
     * teamId are concatenated as given; for example, matchId m1 and teamId t2 give
     * getPlayers?&isPlay=true&matchId=m1&teamId=t2.
     */
    fun getLeftYesStartGamePlayer(matchId: String, teamId: String) {
        val http=ServiceStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(
            ServicesApi.getPlayers+"?&isPlay=true&matchId="+matchId+"&teamId="+teamId,
            http as BaseRequestObj,
            ServiceLeftYesStartGamePlayerResponse::class.java,
            true,
           Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Same URL shape as getLeftYesStartGamePlayer but with isPlay=false; the result is parsed into
     * ServiceLeftNoStartGamePlayerResponse.
     */
    fun getLeftNoStartGamePlayer(matchId: String, teamId: String) {
        val http=ServiceStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(
            ServicesApi.getPlayers+"?&isPlay=false&matchId="+matchId+"&teamId="+teamId,
            http as BaseRequestObj,
            ServiceLeftNoStartGamePlayerResponse::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * For the same arguments this builds exactly the URL that getLeftYesStartGamePlayer builds;
     * only the response class, ServiceRightYesStartGamePlayerResponse, differs.
     */
    fun getRightYesStartGamePlayer(matchId: String, teamId: String) {
        val http=ServiceStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(
            ServicesApi.getPlayers+"?&isPlay=true&matchId="+matchId+"&teamId="+teamId,
            http as BaseRequestObj,
            ServiceRightYesStartGamePlayerResponse::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * The isPlay=false counterpart of getRightYesStartGamePlayer; for the same arguments its URL
     * matches getLeftNoStartGamePlayer's.
     */
    fun getRightNoStartGamePlayer(matchId: String, teamId: String) {
        val http=ServiceStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(
            ServicesApi.getPlayers+"?&isPlay=false&matchId="+matchId+"&teamId="+teamId,
            http as BaseRequestObj,
            ServiceRightNoStartGamePlayerResponse::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Posts the caller's object unchanged as raw JSON; nothing is added to it here, so the caller
     * must fill every field it needs.
     */
    fun setJoinTeamPlayer(request: ServiceAddJoinTeamPlayerRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.joinTeam,
            request as BaseRequestObj,
            ServiceAddJoinTeamPlayerResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * As with setJoinTeamPlayer, the caller fills the object; this method only picks the
     * changePlayer endpoint and the response class.
     */
    fun setChangePlayer(request: ServiceChangePlayerRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.changePlayer,
            request as BaseRequestObj,
            ServiceChangePlayerResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Sends the three ids in the query of a GET with an empty ServiceStagePlayerRequestObj.
     * setMatchPlayingEnd takes the same arguments and uses the same response class, so only the
     * endpoint separates the two calls.
     */
    fun setMatchPlaying(matchId: String, playerId: String, teamId: String) {
        val obj=ServiceStagePlayerRequestObj()
        BaseHttpRequest.getRequest(
            ServicesApi.matchPlaying+"?&matchId="+matchId+"&playerId="+playerId+"&teamId="+teamId,
            obj as BaseRequestObj,
            ServiceStagePlayerResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Mirrors setMatchPlaying with matchPlayingEnd as the endpoint; its result arrives as the same
     * ServiceStagePlayerResponseObj type.
     */
    fun setMatchPlayingEnd(matchId: String, playerId: String, teamId: String) {
        val obj=ServiceStagePlayerRequestObj()
        BaseHttpRequest.getRequest(
            ServicesApi.matchPlayingEnd+"?&matchId="+matchId+"&playerId="+playerId+"&teamId="+teamId,
            obj as BaseRequestObj,
            ServiceStagePlayerResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Posts the caller's timing object to upPlayerTime and parses the reply into
     * ServicePlayersTimeParamResponseObj.
     */
    fun upPlayerTime(request: ServicePlayersTimeParamRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.upPlayerTime,
            request as BaseRequestObj,
            ServicePlayersTimeParamResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * The request is a ServiceStartEverySectionRequestObj, yet the reply is parsed into
     * ServicePlayersTimeParamResponseObj, the class upPlayerTime also uses. Results of both calls
     * therefore arrive as that one type.
     */
    fun getStartSection(request: ServiceStartEverySectionRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.startSection,
            request as BaseRequestObj,
            ServicePlayersTimeParamResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Passes false for the flag, while the neighbouring player and match calls pass true.
     */
    fun createRecords(request: ServiceMatchRecordRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.createRecords,
            request as BaseRequestObj,
            ServiceMatchRecordResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }

    /**
     * Ends a match with a GET whose query carries only matchId; the request object stays empty.
     */
    fun endMatch(matchId: String) {
        val obj=ServiceEndMatchRequestObj()
        BaseHttpRequest.getRequest(
            ServicesApi.endMatch+"?&matchId="+matchId,
            obj as BaseRequestObj,
            ServiceEndMatchResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Issues a GET to delRecord with recordId as the only query parameter and an empty request
     * object.
     */
    fun deleterString(recordId: String) {
        val obj=ServiceDeleterRecordRequestObj()
        BaseHttpRequest.getRequest(
            ServicesApi.delRecord+"?&recordId="+recordId,
            obj as BaseRequestObj,
            ServiceDeleterRecordResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Copies the coordinates onto the request object as given, null included, and posts them to
     * getDefaultBookingVo instead of putting them in the URL.
     */
    fun getDefaultBookingVo(latitude: Double?, longitude: Double?) {
        val obj=ServiceDefaultBookingVoRequestObj()
        obj.latitude=latitude
        obj.longitude=longitude
        BaseHttpRequest.postRequest(
            ServicesApi.getDefaultBookingVo,
            obj as BaseRequestObj,
            ServiceDefaultBookingVoResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Appends the id as a path segment after a slash. Kotlin string concatenation turns a null id
     * into the text null, giving addTvDataUrl/null.
     */
    fun addTvData(request: SynachTvRequestObj,id:String?) {
        BaseHttpRequest.postRequest(
            ServicesApi.addTvDataUrl+"/"+id,
            request as BaseRequestObj,
            SynachTvResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Packs match state into a MatchInfoRequestObj. matchId becomes gameId, both JSON arguments
     * are sent as already-serialised strings and type passes through unchanged. isShow defaults to
     * true and is the only dispatch flag a caller can choose; every other method fixes it.
     */
    fun pushDataToServerHttp(type:Int?,matchId: String?, contentJson: String?, gameDetailJson: String?, isShow:Boolean=true) {
        val obj=MatchInfoRequestObj()
        obj.contentJson=contentJson
        obj.gameDetail=gameDetailJson
        obj.gameId=matchId
        // memberList always holds exactly one entry, the phone number returned by
        // UserInfoManageUtil.getPhone() at call time; callers cannot add other members.
        val list=ArrayList<String>()
        list.add(UserInfoManageUtil.getPhone())
        obj.memberList=list
        obj.type=type
        BaseHttpRequest.postRequest(
            ServicesApi.saveGameDataUrl,
            obj as BaseRequestObj,
            MatchInfoResponseObj::class.java,
            isShow,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * page and size are set on the request object and also placed in the URL path, so page 2 with
     * size 20 gives getMatchInfoUrl/2/20. A type other than 0 or 1, including null, falls through
     * to GetMatchInfoResponseObj.
     */
    fun getMatchInfoHttp(mobile: String?, page: Int, size: Int, type: Int?) {
        val obj=GetMatchInfoRequestObj()
        obj.mobile=mobile
        obj.page=page
        obj.size=size
        obj.type=type
        val url=ServicesApi.getMatchInfoUrl+"/"+page+"/"+size
        // The record type selects the response class: 0 score records, 1 timer records
        when(type){
            0->
                BaseHttpRequest.getRequestOther(
                    url,
                    obj as BaseRequestObj,
                    GetScoreMatchInfoResponseObj::class.java,
                    false
                )
            1->
                BaseHttpRequest.getRequestOther(
                    url,
                    obj as BaseRequestObj,
                    GetTimerMatchInfoResponseObj::class.java,
                    false
                )
            else->
                BaseHttpRequest.getRequestOther(
                    url,
                    obj as BaseRequestObj,
                    GetMatchInfoResponseObj::class.java,
                    false
                )
        }
    }
    /**
     * Unlike collectRecordHttp, this method takes no mobile parameter; it reads the number from
     * UserInfoManageUtil.getPhone() when called. The URL carries no query, so gameId and mobile
     * sit only on the object handed to getRequestOther.
     */
    fun delMatchRecordHttp(gameId: String?) {
        val obj=DelMatchRecordRequestObj()
        obj.gameId=gameId
        obj.mobile=UserInfoManageUtil.getPhone()
        BaseHttpRequest.getRequestOther(
            ServicesApi.delPersonRecordUrl,
            obj as BaseRequestObj,
            DelMatchRecordResponseObj::class.java,
            false
        )
    }
    /**
     * Both values come from the caller and, as in delMatchRecordHttp, ride on the request object
     * rather than in the URL.
     */
    fun collectRecordHttp(gameId: String?, mobile: String?) {
        val obj=CollectRecordRequestObj()
        obj.gameId=gameId
        obj.mobile=mobile
        BaseHttpRequest.getRequestOther(
            ServicesApi.collectUrl,
            obj as BaseRequestObj,
            CollectRecordResponseObj::class.java,
            false
        )
    }
    /**
     * userId is set on the request object, whereas getSysteamMsgListHttp puts its userId in the
     * URL.
     */
    fun getSysteamMessageHttp(userId: String?) {
        val obj=SysTeamMessageRequestObj()
        obj.userId=userId
        BaseHttpRequest.getRequestOther(
            ServicesApi.getSysteamMessage,
            obj as BaseRequestObj,
            SysTeamMessageResponsObj::class.java,
            false
        )
    }
    /**
     * The request object stays empty. page and pageSize become path segments and userId a query
     * parameter, so 1, 10 and u give getSysteamMsgList/1/10?userId=u. A null argument appears in
     * the URL as the text null.
     */
    fun getSysteamMsgListHttp(page: Int?, pageSize: Int?, userId: String?) {
        val obj=SysTemMsgListRequestObj()
        BaseHttpRequest.getRequestOther(
            ServicesApi.getSysteamMsgList+"/"+page+"/"+pageSize+"?userId="+userId,
            obj as BaseRequestObj,
            SysTemMsgListResponsObj::class.java,
            false
        )
    }
    /**
     * cityId and name are non-null and are set only on the request object; the venueChangGuan URL
     * is used without a query.
     */
    fun getVenueChangGuanList( cityId: String,name:String) {
        val obj=VenueChangGuanRequestObj()
        obj.cityId=cityId
        obj.name=name
        BaseHttpRequest.getRequestOther(
            ServicesApi.venueChangGuan,
            obj as BaseRequestObj,
            VenueChangGuanResponseObj::class.java,
            false
        )
    }

    /**
     * Passes the caller's object through as it is to venueChangdi, read back as
     * VenueChangDiResponseObj.
     */
    fun getVenueChangDiList( request: VenueChangDiRequestObj) {
        BaseHttpRequest.getRequestOther(
            ServicesApi.venueChangdi,
            request as BaseRequestObj,
            VenueChangDiResponseObj::class.java,
            false
        )
    }
    /**
     * bookingChangGuan and singlebookingChangGuan share their request and response classes and
     * differ only in endpoint, so the same filled object can go to either.
     */
    fun bookingChangGuan(request: ServiceBaoChangOrSanKeRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.bookingChangGuan,
            request as BaseRequestObj,
            ServiceBaoChangOrSanKeDataObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Posts to singlebooking. Because the response class matches bookingChangGuan's, the two
     * replies arrive as the same ServiceBaoChangOrSanKeDataObj type.
     */
    fun singlebookingChangGuan(request: ServiceBaoChangOrSanKeRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.singlebooking,
            request as BaseRequestObj,
            ServiceBaoChangOrSanKeDataObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Sends userId in the query of a GET with an empty ServiceUpDataPointRequestObj, with the flag
     * set to false.
     */
    fun updateMyPoints( userId: String) {
        val obj=ServiceUpDataPointRequestObj()
        BaseHttpRequest.getRequest(
            ServicesApi.updateMyPoints+"?&userId="+userId,
            obj as BaseRequestObj,
            ServiceUpDataPointResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Stores the page size in the request object's size field; no page number is set here.
     */
    fun getRemenCityList( pageSize: Int) {
        val obj=RemenCityRequestObj()
        obj.size=pageSize
        BaseHttpRequest.getRequestOther(
            ServicesApi.remenCity,
            obj as BaseRequestObj,
            RemenCityResponseObj::class.java,
            false
        )
    }
    /**
     * Posts the base library's AdvertismentRequestObj unchanged, parsed back as
     * ServiceAdvertismentResponseObj.
     */
    fun getAdVertimentList( request: AdvertismentRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.getListAdvertiment,
            request as BaseRequestObj,
            ServiceAdvertismentResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
    /**
     * Puts id in the query of getWebTeamDetail; the ServiceScanTeamRequestObj stays empty.
     */
    fun getWebTeamDetail( id: String) {
        val obj=ServiceScanTeamRequestObj()
        BaseHttpRequest.getRequestOther(
            ServicesApi.getWebTeamDetail+"?&id="+id,
            obj as BaseRequestObj,
            ServiceScanTeamResponseObj::class.java,
            false
        )
    }
    /**
     * Posts the caller's object as raw JSON with the flag set to true, parsed into
     * BiddingTournamentResponseObj.
     */
    fun getBiddingTournament( request: BiddingTournamentRequestObj) {
        BaseHttpRequest.postRequest(
            ServicesApi.getbiddingTournament,
            request as BaseRequestObj,
            BiddingTournamentResponseObj::class.java,
            true,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
        )
    }
}
