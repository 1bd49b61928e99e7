/*
 * Wraps each user-facing server endpoint of the "mine" area in a single call: profile, feedback,
 * teams and players, leagues, membership cards and orders, points, payments, coupons, scoring
 * games, video and version checks. Each method fills a request object or builds a URL from its
 * arguments, then hands the endpoint, the request, a response class and a flag to BaseHttpRequest.
 * No method returns a value, so a result reaches callers only through whatever BaseHttpRequest
 * does with the response class. The object keeps no fields, and nothing in it ties one call to
 * another or requires an order of calls.
 */
package cc.vv.scoring.mine.server

import android.util.Log

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.download.request.AppVersionCheckingRequestObj
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.module.bean.LoginRequestObj
import cc.vv.scoring.mine.module.bean.MineAddMemberListBean
import cc.vv.scoring.mine.module.req.ChangeNickRequestObj
import cc.vv.scoring.mine.module.req.EditUserInfoRequestObj
import cc.vv.scoring.mine.module.req.FeedbackRequestObj
import cc.vv.scoring.mine.module.req.GetUserInfoRequestObj
import cc.vv.scoring.mine.module.req.HeadUploadRequestObj
import cc.vv.scoring.mine.module.req.MineAddCardMemberListRequestObj
import cc.vv.scoring.mine.module.req.MineAddFaceDataRequestObj
import cc.vv.scoring.mine.module.req.MineAddPlayerTeamRequestObj
import cc.vv.scoring.mine.module.req.MineComGameRequestObj
import cc.vv.scoring.mine.module.req.MineCouponListRequestObj
import cc.vv.scoring.mine.module.req.MineCreateGameRequestObj
import cc.vv.scoring.mine.module.req.MineCreateRuleRequstObj
import cc.vv.scoring.mine.module.req.MineDefaultBookingVoRequestObj
import cc.vv.scoring.mine.module.req.MineDeletePlayerTeamRequestObj
import cc.vv.scoring.mine.module.req.MineDeleterCardMemberRequestObj
import cc.vv.scoring.mine.module.req.MineFacePayDataRequestObj
import cc.vv.scoring.mine.module.req.MineFirstPlayConfirmRequestObj
import cc.vv.scoring.mine.module.req.MineGetCouponRequestObj
import cc.vv.scoring.mine.module.req.MineGetEditPlayerTeamRequestObj
import cc.vv.scoring.mine.module.req.MineGetFirstPlayRequestObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderDetailsRequestObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderRequestObj
import cc.vv.scoring.mine.module.req.MineGetMyPointsRequestObj
import cc.vv.scoring.mine.module.req.MineGetPackageListRequestObj
import cc.vv.scoring.mine.module.req.MineGetVenueFeeInfoRequestObj
import cc.vv.scoring.mine.module.req.MineGetVipDetailsRequestObj
import cc.vv.scoring.mine.module.req.MineJoinTeamRequestObj
import cc.vv.scoring.mine.module.req.MineLeagueRequestObj
import cc.vv.scoring.mine.module.req.MineMemberCardListRequestObj
import cc.vv.scoring.mine.module.req.MineMemberListRequestObj
import cc.vv.scoring.mine.module.req.MineMemberOrderRequestObj
import cc.vv.scoring.mine.module.req.MineMyDeletePlayerRequestObj
import cc.vv.scoring.mine.module.req.MineMyReviewRequestObj
import cc.vv.scoring.mine.module.req.MineOpenVipRequestObj
import cc.vv.scoring.mine.module.req.MinePayCouponRequestObj
import cc.vv.scoring.mine.module.req.MineRuleRequstObj
import cc.vv.scoring.mine.module.req.MineScoringLeagueRequestObj
import cc.vv.scoring.mine.module.req.MineSearchCardMemberRequestObj
import cc.vv.scoring.mine.module.req.MineSetMealListRequestobj
import cc.vv.scoring.mine.module.req.MineSponsorRequstObj
import cc.vv.scoring.mine.module.req.MineStartGamePlayerDataHttp
import cc.vv.scoring.mine.module.req.MineStartGameRequestObj
import cc.vv.scoring.mine.module.req.MineStartGameResponse
import cc.vv.scoring.mine.module.req.MineTeamEditRequestObj
import cc.vv.scoring.mine.module.req.MineTeamPersionRequestObj
import cc.vv.scoring.mine.module.req.MineTeamRequestObj
import cc.vv.scoring.mine.module.req.MineTotalApplyCountRequestObj
import cc.vv.scoring.mine.module.req.MineVenueChangGuanRequestObj
import cc.vv.scoring.mine.module.req.MineVideoCourtRequestObj
import cc.vv.scoring.mine.module.req.MineVideoPlayCountObj
import cc.vv.scoring.mine.module.req.MineVideoVenueRequestObj
import cc.vv.scoring.mine.module.req.MineVipRechargeRequestObj
import cc.vv.scoring.mine.module.req.MineWeiXinPrepayIdRequestObj
import cc.vv.scoring.mine.module.req.MineZFBPrepayIdRequestObj
import cc.vv.scoring.mine.module.req.PlayerInfoDetailRequestObj
import cc.vv.scoring.mine.module.req.PlayerInfoRequestObj
import cc.vv.scoring.mine.module.req.PostFeedbackRequsetObj
import cc.vv.scoring.mine.module.res.ChangeNickResponseObj
import cc.vv.scoring.mine.module.res.EditUserInfoResponseObj
import cc.vv.scoring.mine.module.res.FeedbackResponseObj
import cc.vv.scoring.mine.module.res.GetUserInfoResponseObj
import cc.vv.scoring.mine.module.res.HeadUploadResponseObj
import cc.vv.scoring.mine.module.res.MineAddMemberListResponseObj
import cc.vv.scoring.mine.module.res.MineAddPlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineAppMainResponseObj
import cc.vv.scoring.mine.module.res.MineComGameResponseObj
import cc.vv.scoring.mine.module.res.MineCouponListResponseObj
import cc.vv.scoring.mine.module.res.MineCreateGameResponseObj
import cc.vv.scoring.mine.module.res.MineCreateRuleResponseObj
import cc.vv.scoring.mine.module.res.MineDefaultBookingVoResponseObj
import cc.vv.scoring.mine.module.res.MineDeletePlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineDeleterCardMemberResponse
import cc.vv.scoring.mine.module.res.MineEventComGameResponseObj
import cc.vv.scoring.mine.module.res.MineFacePayDataResponseObj
import cc.vv.scoring.mine.module.res.MineFirstPlayConfirmResponseObj
import cc.vv.scoring.mine.module.res.MineGetCouponResponseObj
import cc.vv.scoring.mine.module.res.MineGetEditPlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineGetFirstPlayResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderDetailsResponsetObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderOverResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderRefundResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderSucceseResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyPointsResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyRecordsHistoryResponseObj
import cc.vv.scoring.mine.module.res.MineGetPackageListResponseObj
import cc.vv.scoring.mine.module.res.MineGetVenueFeeInfoResponseObj
import cc.vv.scoring.mine.module.res.MineHasPointsResponseObj
import cc.vv.scoring.mine.module.res.MineJoinTeamResponseObj
import cc.vv.scoring.mine.module.res.MineLeagueResponseObj
import cc.vv.scoring.mine.module.res.MineLeftYesStartGamePlayerResponse
import cc.vv.scoring.mine.module.res.MineMemberCardListResponseObj
import cc.vv.scoring.mine.module.res.MineMemberListResponseObj
import cc.vv.scoring.mine.module.res.MineMyDeletePlayerResponseObj
import cc.vv.scoring.mine.module.res.MineMyReviewResponseObj
import cc.vv.scoring.mine.module.res.MineOpenVipOrderDetailsResponsetObj
import cc.vv.scoring.mine.module.res.MineOpenVipReponseObj
import cc.vv.scoring.mine.module.res.MinePayCouponResponseObj
import cc.vv.scoring.mine.module.res.MineRightYesStartGamePlayerResponse
import cc.vv.scoring.mine.module.res.MineRuleResponsObj
import cc.vv.scoring.mine.module.res.MineScoringComGameResponseObj
import cc.vv.scoring.mine.module.res.MineScoringLeagueResponseObj
import cc.vv.scoring.mine.module.res.MineSetMealListResponseobj
import cc.vv.scoring.mine.module.res.MineSetOpenFacePayReponseObj
import cc.vv.scoring.mine.module.res.MineSponsorResponseObj
import cc.vv.scoring.mine.module.res.MineTeamEditResponseObj
import cc.vv.scoring.mine.module.res.MineTeamPersionResponseObj
import cc.vv.scoring.mine.module.res.MineTeamResponseObj
import cc.vv.scoring.mine.module.res.MineTotalApplyCountResponseObj
import cc.vv.scoring.mine.module.res.MineUpDataMyPointsResponseObj
import cc.vv.scoring.mine.module.res.MineVenueChangGuanResponseObj
import cc.vv.scoring.mine.module.res.MineVersionCheckingResponseObj
import cc.vv.scoring.mine.module.res.MineVideoCourtResponseObj
import cc.vv.scoring.mine.module.res.MineVideoVenueResponseObj
import cc.vv.scoring.mine.module.res.MineVipObjectResponsetObj
import cc.vv.scoring.mine.module.res.MineVipRechargeResponseObj
import cc.vv.scoring.mine.module.res.MineWeiXinPrepayIdResponseObj
import cc.vv.scoring.mine.module.res.MineZFBPrepayIdResponseObj
import cc.vv.scoring.mine.module.res.PlayerInfoDetailResponseObj
import cc.vv.scoring.mine.module.res.PlayerInfoResponseObj
import cc.vv.scoring.mine.module.res.PostFeedbackResponseObj
import cc.vv.scoring.mine.module.res.VideoPlayCountResponseObj

/**
 * A stateless singleton: every method makes a fresh request object per call, so concurrent calls
 * share nothing here. Parameters reach the server in one of three ways. Some are set as fields on
 * the request object. Some are appended as path segments. Some are appended as a query string that
 * starts with "?&". Most calls pass one Settings built from MediaTypeWrap.MEDIA_TYPE_RAW_JSON as
 * the trailing vararg.
 */
object MineHttpServer {
    //获取登录后的主页信息
    fun loginUserInfoResponse()
    {
        // The request object gets no fields here, so the call sends only what LoginRequestObj
        // carries when it is created.
        val httpDataObj = LoginRequestObj()
        // Spreading a one-element array into the vararg is the same as passing the single Settings
        // directly, which later methods such as getCretaeGame do.
        BaseHttpRequest.getRequest(
            MineApi.userInfo,
            httpDataObj,
            MineAppMainResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }

    //修改头像
    fun uploadHead(account:String?,faceUrl:String?)
    {
        // Both arguments are nullable and are copied onto the request as they are; nothing here
        // checks them.
        val httpDataObj = HeadUploadRequestObj()
        httpDataObj.account = account
        httpDataObj.faceUrl = faceUrl

        // Posts to changeHeadPath with HeadUploadResponseObj as the expected response type.
        BaseHttpRequest.postRequest(
            MineApi.changeHeadPath,
            httpDataObj,
            HeadUploadResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }

    //修改昵称
    fun changeNick(account: String?, nick: String?)
    {

        // The nick argument is stored in the request's newName field, not in a field named nick.
        val httpDataObj = ChangeNickRequestObj()
        httpDataObj.account = account
        httpDataObj.newName = nick

        BaseHttpRequest.postRequest(
            MineApi.changeNickUrl,
            httpDataObj,
            ChangeNickResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }


    //查询反馈列表
    fun feedback(account: String?, page: Int,size: Int)
    {
        // Only the account goes into the request object; paging travels in the URL path.
        val httpDataObj = FeedbackRequestObj()
        httpDataObj.account = account

        // Page and size are joined as path segments. For example, feedback(a, 2, 10) requests
        // getFeedbacklist + "/2/10".
        BaseHttpRequest.getRequest(
           MineApi.getFeedbacklist+"/"+page+"/"+size,
            httpDataObj,
            FeedbackResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )


    }
    //用户填写反馈
    fun postFeedback(feedbackAccount: String,feedbackContent: String,linkWay: String)
    {
        // Unlike most setters here, all three parameters are non-null Strings, so callers must
        // supply a value for each.
        val httpDataObj = PostFeedbackRequsetObj()
        httpDataObj.feedbackAccount = feedbackAccount
        httpDataObj.feedbackContent = feedbackContent
        httpDataObj.linkWay = linkWay
        BaseHttpRequest.postRequest(
           MineApi.postFeedbackUrl,
            httpDataObj,
           PostFeedbackResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }

    //更新用户信息
    fun editUserInfo(request: EditUserInfoRequestObj)
    {
        // The caller builds the whole EditUserInfoRequestObj, and it is posted unchanged.
        BaseHttpRequest.postRequest(
            MineApi.editUserInfo,
            request,
            EditUserInfoResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }

    //获取用户信息
    fun getUserInfo(id:String)
    {
        // The id is the only field set before the GET is issued.
        val httpDataObj = GetUserInfoRequestObj()
        httpDataObj.id = id

        BaseHttpRequest.getRequest(
            MineApi.getUserInfo,
            httpDataObj,
            GetUserInfoResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }
    //我得球队

    fun getMineTema(pageNo:Int,pageSize:Int,playerId:String)
    {
        // Fills playerId and paging on MineTeamRequestObj. getSearchTeamList reuses the same
        // request and response classes but sets search instead of playerId.
        val httpDataObj = MineTeamRequestObj()
        httpDataObj.playerId = playerId
        httpDataObj.pageNo = pageNo
        httpDataObj.pageSize = pageSize
        BaseHttpRequest.postRequest(
            MineApi.getMineTema,
            httpDataObj,
            MineTeamResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }
    //球员详情加入球队的球队

    fun getAddPlayerTema(id: String,userId: String)
    {
        // The request object stays empty because id and userId are carried only in the query
        // string.
        val httpDataObj = MineAddPlayerTeamRequestObj()
        // For id "7" and userId "u1", the URL becomes getAddPlayerTema + "?&id=7&userId=u1". The
        // values are concatenated as they are, with no encoding applied in this method.
        BaseHttpRequest.getRequest(MineApi.getAddPlayerTema+"?&id="+id+"&userId="+userId,
            httpDataObj,
            MineAddPlayerTeamResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //我的球队编辑
    fun getMyTeamdetail(id: String)
    {
        // Same shape as getAddPlayerTema: an empty request object, and the team id passed as the
        // "id" query parameter.
        val httpDataObj =MineGetEditPlayerTeamRequestObj()
        BaseHttpRequest.getRequest(MineApi.getMyTeamdetail+"?&id="+id,
            httpDataObj,
            MineGetEditPlayerTeamResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //解散球队
    fun getTeamDelete( id: String)
    {
        // Despite the "get" prefix, this method targets the team-disband endpoint through a GET,
        // with only the id in the query.
        val httpDataObj = MineDeletePlayerTeamRequestObj()

        BaseHttpRequest.getRequest(MineApi.getTeamDelete+"?&id="+id,
            httpDataObj,
            MineDeletePlayerTeamResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    // 球队赛程
    fun getGameDataHttp(pageNo:Int,pageSize:Int,playerId: String?,teamId:String?,select:String?)
    {
        // Every paging and filter value is set on the request body. The nullable playerId, teamId
        // and select are passed on as they are.
        val httpDataObj = MineComGameRequestObj()
        httpDataObj.pageNo = pageNo
        httpDataObj.pageSize = pageSize
        httpDataObj.playerId = playerId
        httpDataObj.teamId = teamId
        httpDataObj.select = select
        // Writes the request's toString() to the error log under the tag "mine_http" before
        // sending; the output depends on how MineComGameRequestObj defines toString.
        Log.e("mine_http", "result=="+httpDataObj.toString() )

        BaseHttpRequest.postRequest(
            MineApi.getMineGame,
            httpDataObj,
            MineComGameResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }
    //查询球队成员列表
    fun getTeamPersionDataHttp(pageNo:Int,pageSize:Int,id: String?,asmanageId:Int)
    {
        // The id parameter is stored as teamId, and asmanageId is passed through unchanged.
        val httpDataObj = MineTeamPersionRequestObj()
        httpDataObj.pageNo = pageNo
        httpDataObj.pageSize = pageSize
        httpDataObj.teamId = id
        httpDataObj.asmanageId = asmanageId
        Log.e("mine_http", "result=="+httpDataObj.toString() )

        BaseHttpRequest.postRequest(
            MineApi.getMinePersion,
            httpDataObj,
            MineTeamPersionResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }
    //查询球队球员列表
    fun getTeamPlayerList(pageNo:Int,pageSize:Int,id: String?,asmanageId:Int){
        // Builds exactly the same request as getTeamPersionDataHttp. The two methods differ only
        // in the endpoint, getTeamPlayerList instead of getMinePersion; both expect
        // MineTeamPersionResponseObj.
        val httpDataObj = MineTeamPersionRequestObj()
        httpDataObj.pageNo = pageNo
        httpDataObj.pageSize = pageSize
        httpDataObj.teamId = id
        httpDataObj.asmanageId = asmanageId
        Log.e("mine_http", "result=="+httpDataObj.toString() )

        // Because the response class matches getTeamPersionDataHttp, the endpoint is the only
        // thing in this object that separates the two calls.
        BaseHttpRequest.postRequest(
            MineApi.getTeamPlayerList,
            httpDataObj,
            MineTeamPersionResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }


    //我的联盟
    fun leagueDataHttp(page:Int,size:Int,userId :String)
    {
        // The request object is left empty; it is logged and sent only to fill the request
        // parameter.
        val httpDataObj = MineLeagueRequestObj()
        Log.e("mine_http", "result=="+httpDataObj.toString() )
        // Path order is userId, then page, then size. For example, leagueDataHttp(1, 20, "u")
        // requests getMienleagueUrl + "/u/1/20".
        BaseHttpRequest.getRequest(
            MineApi.getMienleagueUrl+"/"+userId+"/"+page+"/"+size,
            httpDataObj,
            MineLeagueResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }
    //更新球员信息
    fun upDatePlayer(request : PlayerInfoRequestObj)
    {
        // Posts the caller-built PlayerInfoRequestObj to updatePlayer as it is.
        BaseHttpRequest.postRequest(
            MineApi.updatePlayer,
            request,
            PlayerInfoResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }

    //获取球员详情信息
    fun getPlayerDetail(id:String){
        val httpDataObj = PlayerInfoDetailRequestObj()
        // The player id goes only in the query, as "?&id=" + id; the request object stays empty.
        BaseHttpRequest.getRequest(MineApi.getPlayerDetail+"?&id="+id,
            httpDataObj,
            PlayerInfoDetailResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //编辑创建球队

    fun getTeamCreatEdit( request : MineTeamEditRequestObj) {
        // One call serves both creating and editing a team; what the server does is decided by the
        // contents of the caller's MineTeamEditRequestObj.
        BaseHttpRequest.postRequest(
            MineApi.getTeamCreatEdit,
            request,
            MineTeamEditResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )

    }
    //获取球队申请列表数量 红点

    fun getTotalApplyCount(playerId: String){
        // Passes false as the fourth argument to BaseHttpRequest, unlike the team calls around it,
        // which pass true.
        val httpDataObj = MineTotalApplyCountRequestObj()
        BaseHttpRequest.getRequest(MineApi.getTotalApplyCount+"?&playerId="+playerId,
            httpDataObj,
            MineTotalApplyCountResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //审核人员
    fun getReviewPersion(id: String,result: Int,teamId: String){
        val httpDataObj = MineMyReviewRequestObj()
        // All three values ride in the query. Int result is rendered as decimal, so result 1 with
        // ids "p" and "t" gives "?&playerId=p&result=1&teamId=t".
        BaseHttpRequest.getRequest(MineApi.getReviewPersion+"?&playerId="+id+"&result="+result+"&teamId="+teamId,
            httpDataObj,
            MineMyReviewResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    //删除成员
    fun getDeletePlayerPersion(playerId: String,teamId: String){
        val httpDataObj = MineMyDeletePlayerRequestObj()
        // Removal is requested with a GET whose query holds playerId and teamId; the request body
        // object has no fields set.
        BaseHttpRequest.getRequest(MineApi.getDeletePlayerPersion+"?&playerId="+playerId+"&teamId="+teamId,
            httpDataObj,
            MineMyDeletePlayerResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //开通会员
    fun openVipMember(request: MineOpenVipRequestObj){
        // Posts the caller's MineOpenVipRequestObj to openVipMember, with MineOpenVipReponseObj as
        // the response type.
        BaseHttpRequest.postRequest(
            MineApi.openVipMember,
            request,
            MineOpenVipReponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }
//过往会场
    fun getVenueChangGuanList(cityId: String?,name:String?) {
        // cityId and name are both nullable and are set on the request without checks.
        val httpDataObj = MineVenueChangGuanRequestObj()
        httpDataObj.cityId=cityId
        httpDataObj.name = name
        // This is the only call that goes through getRequestOther. It passes no Settings vararg,
        // so it does not use the raw-JSON media setting the other calls pass.
        BaseHttpRequest.getRequestOther(MineApi.venueChangGuan, httpDataObj,
            MineVenueChangGuanResponseObj::class.java, false)
    }
//套餐列表
    fun getTaoCanList(cityId: String,venueId:String,ascompanyCard:Int){
        // Copies the three arguments onto MineSetMealListRequestobj. The ascompanyCard Int is sent
        // as it is.
        val requestobj= MineSetMealListRequestobj()
        requestobj.cityId=cityId
        requestobj.venueId=venueId
        requestobj.ascompanyCard=ascompanyCard
        // Posts with false as the fourth argument and the raw-JSON Settings.
        BaseHttpRequest.postRequest(MineApi.taoCanList, requestobj,
            MineSetMealListResponseobj::class.java,false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //开通刷脸
    fun setOpenFacePay(hasFacePay: Int){
        // The body object is created but left empty; the only data is the hasFacePay value in the
        // query.
        val   httpDataObj = MineAddFaceDataRequestObj()
        // For example, hasFacePay 1 produces setFacePay + "?&hasFacePay=1". Note that this method
        // posts to MineApi.setFacePay, while the method named setFacePay below posts to
        // MineApi.getfacePay.
        BaseHttpRequest.postRequest(MineApi.setFacePay+"?&hasFacePay="+hasFacePay,
            httpDataObj,
            MineSetOpenFacePayReponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    //创建练习的刷脸数据
    fun setFacePay(request: MineFacePayDataRequestObj){
        // Uses postFileRequest instead of postRequest, with no Settings argument; the caller's
        // MineFacePayDataRequestObj is passed straight through.
        BaseHttpRequest.postFileRequest(
            MineApi.getfacePay,
            request,
            MineFacePayDataResponseObj::class.java,
            true
        )
    }

    //查询我的积分
    fun getMyPoints(userId: String){
        // getMyPoints, updateMyPoints and hasPoints all send a MineGetMyPointsRequestObj holding
        // only userId. They differ in endpoint and in response class.
        val requestobj= MineGetMyPointsRequestObj()
        requestobj.userId=userId
        BaseHttpRequest.getRequest(MineApi.getMyPoints, requestobj,
            MineGetMyPointsResponseObj::class.java,false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //复制时更新积分
    fun updateMyPoints(userId: String){
        // Same request as getMyPoints, but sent to updateMyPoints and parsed as
        // MineUpDataMyPointsResponseObj.
        val requestobj= MineGetMyPointsRequestObj()
        requestobj.userId=userId
        // Although named as an update, this is issued with getRequest, like the query calls beside
        // it.
        BaseHttpRequest.getRequest(MineApi.updateMyPoints, requestobj,
            MineUpDataMyPointsResponseObj::class.java,false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //查询当前用户是否存在积分
    fun hasPoints(userId: String){
        // Asks the hasPoints endpoint about the same userId payload, and expects
        // MineHasPointsResponseObj.
        val requestobj= MineGetMyPointsRequestObj()
        requestobj.userId=userId
        BaseHttpRequest.getRequest(MineApi.hasPoints, requestobj,
            MineHasPointsResponseObj::class.java,false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    //获取微信支付的预付款Id
    fun getWeiXinPrepayId(request : MineWeiXinPrepayIdRequestObj){
        // Posts the caller's MineWeiXinPrepayIdRequestObj to MineApi.topay. Unlike the Alipay call
        // below, this method adds no query parameters.
        BaseHttpRequest.postRequest(MineApi.topay,
                                     request,
                                   MineWeiXinPrepayIdResponseObj::class.java,
                                  true,
                                             *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取支付宝的预付款Id
    fun getZFBPrepayId( requests: String? ) {
        // The body object stays empty; the order id travels only in the query string.
        val httpDataObj = MineZFBPrepayIdRequestObj()
        // The nullable order id is concatenated into the query, so a null argument yields
        // "?&orderId=null".
        BaseHttpRequest.postRequest(MineApi.zfbpay+"?&orderId="+requests,
                                   httpDataObj,
                                 MineZFBPrepayIdResponseObj::class.java,
                               true,
                                           *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)
                )
            )
    }

    //获取订单列表
    fun getOrderList(request : MineGetMyOrderRequestObj){
        // getOrderList, getOrderSucceseList, getOrderOverList and getOrderRefundList all post the
        // same request type to the same MineApi.getOrderList endpoint. Which orders come back is
        // up to the caller's request fields. The four methods differ only in the response class.
        BaseHttpRequest.postRequest(MineApi.getOrderList,
            request,
            MineGetMyOrderResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取订单列表---成功订单
    fun getOrderSucceseList(request : MineGetMyOrderRequestObj){
        // Identical call to getOrderList except for MineGetMyOrderSucceseResponseObj, so keep the
        // response class distinct if this method is changed.
        BaseHttpRequest.postRequest(MineApi.getOrderList,
            request,
            MineGetMyOrderSucceseResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取订单列表  --结束订单
    fun getOrderOverList(request : MineGetMyOrderRequestObj){
        // Identical to getOrderList except that the response is parsed as
        // MineGetMyOrderOverResponseObj.
        BaseHttpRequest.postRequest(MineApi.getOrderList,
            request,
            MineGetMyOrderOverResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    //获取订单列表  --退款订单
    fun getOrderRefundList(request : MineGetMyOrderRequestObj){
        // Identical to getOrderList except that the response is parsed as
        // MineGetMyOrderRefundResponseObj.
        BaseHttpRequest.postRequest(MineApi.getOrderList,
            request,
            MineGetMyOrderRefundResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //根据订单Id获取开通交付订金的订单详情
    fun getMemberOrderDetail(request: MineGetMyOrderDetailsRequestObj){
        // getMemberOrderDetail and getOrderDetail take the same MineGetMyOrderDetailsRequestObj.
        // This one hits getMemberOrderDetail and expects MineOpenVipOrderDetailsResponsetObj.
        BaseHttpRequest.getRequest(MineApi.getMemberOrderDetail,
            request,
            MineOpenVipOrderDetailsResponsetObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //根据订单Id获取续费订单详情
    fun getOrderDetail(request: MineGetMyOrderDetailsRequestObj){
        // Same request type as getMemberOrderDetail, but sent to getOrderDetail and parsed as
        // MineGetMyOrderDetailsResponsetObj.
        BaseHttpRequest.getRequest(MineApi.getOrderDetail,
            request,
            MineGetMyOrderDetailsResponsetObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //查询当前用户卡片信息
    fun getMemberDetail(){
        // Takes no arguments and sets no fields, so the call sends only what
        // MineGetVipDetailsRequestObj carries when it is created.
        val httpDataObj = MineGetVipDetailsRequestObj()
        BaseHttpRequest.getRequest(MineApi.getMemberDetail,
            httpDataObj,
            MineVipObjectResponsetObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //查询获取当前账号购卡记录
    fun getRecordsHistoy(request : MineMemberOrderRequestObj){
        // Posts the caller's MineMemberOrderRequestObj to getCardOrderList, with the history
        // response type.
        BaseHttpRequest.postRequest(MineApi.getCardOrderList,
            request,
            MineGetMyRecordsHistoryResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取套餐列表
    fun getMyPackageList(memberType : Int?,userId : String?){
        // memberType and userId are both nullable and are copied onto the request without checks.
        val requestobj= MineGetPackageListRequestObj()
        requestobj.memberType=memberType
        requestobj.userId=userId
        BaseHttpRequest.getRequest(MineApi.getMyPackageList, requestobj,
            MineGetPackageListResponseObj::class.java,false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    //套餐续费
    fun getTopupMember(request : MineVipRechargeRequestObj){
        // Posts the caller-built recharge request as it is.
        BaseHttpRequest.postRequest(MineApi.topupMember,
            request,
            MineVipRechargeResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    //获取某一个会场下面最近赛事活动
    fun getGameScoringEventList(page:Int,pageSize:Int,counterId: String){
        // The request object is empty; paging goes in the path and counterId in the query.
        val httpDataObj = MineScoringLeagueRequestObj()
        // For example, page 1, pageSize 10 and counterId "c" give gameScoringEvent +
        // "/1/10?&counterId=c".
        BaseHttpRequest.getRequest(MineApi.gameScoringEvent +"/"+page+"/"+pageSize+"?&counterId="+counterId,
            httpDataObj,
            MineScoringLeagueResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //对阵列表---赛事下的赛程
    fun getGameScoringEventCounterIdList(page:Int,pageSize:Int,counterId: String,eventId:String?){
        // Shares the gameScoringCounter base and the path paging with getGameScoringCounterIdList.
        // It also appends eventId, and it parses into MineEventComGameResponseObj instead of
        // MineScoringComGameResponseObj.
        val httpDataObj = MineComGameRequestObj()
        // eventId is nullable; a null value is concatenated as the text "null" in "&eventId=".
        BaseHttpRequest.postRequest(MineApi.gameScoringCounter+"/"+page+"/"+pageSize+"?&counterId="+counterId+"&eventId="+eventId,
            httpDataObj,
            MineEventComGameResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //赛程列表
    fun getGameScoringCounterIdList(page:Int,pageSize:Int,counterId: String){
        // The MineComGameRequestObj is left empty here, whereas getGameDataHttp fills the same
        // type. This call relies only on its URL.
        val httpDataObj = MineComGameRequestObj()
        BaseHttpRequest.postRequest(MineApi.gameScoringCounter+"/"+page+"/"+pageSize+"?&counterId="+counterId,
            httpDataObj,
            MineScoringComGameResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //搜索球队列表
    fun getSearchTeamList(pageNo:Int,pageSize:Int,searchKey: String){
        // Reuses MineTeamRequestObj from getMineTema with search set in place of playerId. The
        // expected response class, MineTeamResponseObj, is the same for both.
        val httpDataObj = MineTeamRequestObj()
        httpDataObj.pageNo = pageNo
        httpDataObj.pageSize = pageSize
        httpDataObj.search = searchKey
        BaseHttpRequest.postRequest(MineApi.getSearchTeamList,
            httpDataObj,
            MineTeamResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //创建记分比赛
    fun getCretaeGame(request:MineCreateGameRequestObj){
        // Passes Settings directly rather than through *arrayOf; for a vararg parameter, the two
        // forms pass the same single element.
        BaseHttpRequest.postRequest(MineApi.setCreateGame, request,
            MineCreateGameResponseObj::class.java,true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    //赞助列表
    fun getSponSorList(sponsor:String){
        // The sponsor value goes only in the query string; the body object is sent empty.
        val httpDataObj = MineSponsorRequstObj()
        BaseHttpRequest.postRequest(MineApi.getSponSorList+"?&sponsor="+sponsor,
            httpDataObj,
            MineSponsorResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    // 规则列表

    fun getRuleList() {
        // Takes no parameters and sends an empty MineRuleRequstObj with a GET to getRuleList.
        val httpDataObj = MineRuleRequstObj()
        BaseHttpRequest.getRequest(MineApi.getRuleList,
            httpDataObj,
            MineRuleResponsObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //保存规则
    fun setSaveRule(request:MineCreateRuleRequstObj){
        // Posts the caller's MineCreateRuleRequstObj to setSaveRule as it is.
        BaseHttpRequest.postRequest(MineApi.setSaveRule,
           request,
            MineCreateRuleResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //开始记分
    fun startGame(matchId: String,asclient: Boolean){
        // Request object unused beyond being passed; matchId and asclient go in the query.
        val httpDataObj = MineStartGameRequestObj()
        // The Boolean is concatenated as its text form. For example, matchId "m" with asclient
        // true gives "?&matchId=m&asclient=true".
        BaseHttpRequest.getRequest(MineApi.startGame+"?&matchId="+matchId+"&asclient="+asclient,
            httpDataObj,
            MineStartGameResponse::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取先发
    fun getFirstPlay(matchId: String){
        // Sends matchId only in the query; the request object stays empty.
        val httpDataObj = MineGetFirstPlayRequestObj()
        BaseHttpRequest.getRequest(MineApi.getFirstPlay+"?&matchId="+matchId,
            httpDataObj,
            MineGetFirstPlayResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //先发确认
    fun firstPlayConfirm(request: MineFirstPlayConfirmRequestObj){
        // Posts the caller's confirmation request unchanged to firstPlayConfirm.
        BaseHttpRequest.postRequest(
            MineApi.firstPlayConfirm,
            request,
            MineFirstPlayConfirmResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        )
    }

    //左侧上场球员
    fun getLeftYesStartGamePlayer(matchId:String,teamId: String){
        // The URL always includes isPlay=true, followed by the matchId and teamId parameters.
        val http = MineStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(MineApi.getPlayers+"?&isPlay=true&matchId="+matchId+"&teamId="+teamId,
            http,
            MineLeftYesStartGamePlayerResponse::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //右侧上场球员
    fun getRightYesStartGamePlayer(matchId:String,teamId: String){
        // Builds the same URL as getLeftYesStartGamePlayer. It differs only in the response class,
        // MineRightYesStartGamePlayerResponse, and in passing false where the left call passes
        // true.
        val http = MineStartGamePlayerDataHttp()
        BaseHttpRequest.getRequest(MineApi.getPlayers+"?&isPlay=true&matchId="+matchId+"&teamId="+teamId,
            http,
            MineRightYesStartGamePlayerResponse::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    //判断用户是否在球队里 否---进入详情
    fun getJoinTeam(teamId:String, userId:String){
        // Fills teamId and userId on the request through also, and keeps both out of the URL.
        val httpDataObj = MineJoinTeamRequestObj().also {
            it.teamId=teamId
            it.userId=userId
        }
        BaseHttpRequest.getRequest(
            MineApi.hasJoinTeam,
            httpDataObj,
            MineJoinTeamResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取会员卡旗下的成员
    fun getMemberList(cardId:String?){
        // cardId is nullable and is set on the request as it is.
        val httpDataObj = MineMemberListRequestObj().also {
            it.cardId=cardId
        }
        BaseHttpRequest.getRequest(
            MineApi.getMemberList,
            httpDataObj,
            MineMemberListResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //查询我的卡片列表
    fun getMemberCardList(userId: String){
        // Sets only userId before the GET to getMemberCardList.
        val httpDataObj = MineMemberCardListRequestObj().also {
            it.userId=userId
        }
        BaseHttpRequest.getRequest(
            MineApi.getMemberCardList,
            httpDataObj,
            MineMemberCardListResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    //删除卡片成员
    fun delCardMember(cardId:String?, userId: String?){
        // Both ids are nullable and are set on the request, which is posted rather than put in a
        // query like the team deletions above.
        val httpDataObj = MineDeleterCardMemberRequestObj().also {
            it.userId=userId
            it.cardId=cardId
        }
        // Sent with false as the fourth argument, as are the other card-member calls that follow.
        BaseHttpRequest.postRequest(
            MineApi.delCardMember,
            httpDataObj,
            MineDeleterCardMemberResponse::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    //搜索卡片成员
    fun searchCardMember(cardId:String?, search:String?){
        // Sets cardId and search on the request, both nullable.
        val httpDataObj = MineSearchCardMemberRequestObj().also {
            it.cardId=cardId
            it.search=search
        }
        // Parses into MineMemberListResponseObj, the same response class as getMemberList.
        BaseHttpRequest.postRequest(
            MineApi.searchCardMember,
            httpDataObj,
            MineMemberListResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //批量添加成员
    fun addCardMember(memberList: List<MineAddMemberListBean>){
        // The caller's list is assigned to the request as it is, so one post carries every member
        // in it.
        val httpDataObj = MineAddCardMemberListRequestObj().also {
            it.memberList=memberList
        }
        BaseHttpRequest.postRequest(MineApi.addCardMember,
            httpDataObj,
            MineAddMemberListResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取我的优惠券列表
    fun getMyCouponList(userId: String?){
        // Only userId is set; the GET goes to getMyCouponList.
        val httpDataObj = MineCouponListRequestObj().also {
            it.userId=userId
        }
        BaseHttpRequest.getRequest(MineApi.getMyCouponList,
            httpDataObj,
            MineCouponListResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //领取优惠券
    fun getCoupon(couponId: String?){
        // The couponId argument is stored in the request's myCouponId field.
        val httpDataObj = MineGetCouponRequestObj().also {
            it.myCouponId=couponId
        }
        BaseHttpRequest.getRequest(MineApi.getCoupon,
            httpDataObj,
            MineGetCouponResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    ////查成开通摄像服务
    fun getVideoCourtList(userId: String? , pageNo:Int?, pageSize:Int?){
        // Only userId is set on the body. pageNo and pageSize are Int?, and they are concatenated
        // into the path.
        val httpDataObj = MineVideoVenueRequestObj().also {
            it.userId=userId
        }
        // For example, page 1 and size 20 give videoCourtList + "/1/20"; a null page or size
        // appears as "null" in the path.
        BaseHttpRequest.getRequest(MineApi.videoCourtList+"/"+pageNo+"/"+pageSize,
            httpDataObj,
            MineVideoVenueResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    ////查成开通摄像服务---带分页
    fun getVideoVenueList(request : MineVideoCourtRequestObj){
        // Pairs MineVideoCourtRequestObj with MineVideoCourtResponseObj on videoVenueList, the
        // reverse naming of getVideoCourtList, which pairs the Venue types with videoCourtList.
        BaseHttpRequest.getRequest(MineApi.videoVenueList,
            request,
            MineVideoCourtResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //获取当前优惠券列表
   fun getOrderCoupon(memberType:Int?,orderId:String?){
        // memberType and orderId are nullable and are copied onto the request without checks.
        val httpDataObj = MinePayCouponRequestObj().also {
            it.memberType=memberType
            it.orderId=orderId
        }
        BaseHttpRequest.postRequest(MineApi.getOrderCoupon,
            httpDataObj,
            MinePayCouponResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //首页开通带机和套餐默认参数
    fun getDefaultBookingVo(latitude: Double?,longitude:Double?){
        // Latitude and longitude are Double? and are set on the request body as they are.
        val httpDataObj = MineDefaultBookingVoRequestObj().also {
            it.latitude=latitude
            it.longitude=longitude
        }
        BaseHttpRequest.postRequest(MineApi.getDefaultBookingVo,
            httpDataObj,
            MineDefaultBookingVoResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

//获取会场开通费用介绍
    fun getVenueFeeInfo(orderId:String?){
        // Sets only the nullable orderId before the GET to getVenueFeeInfo.
        val httpDataObj = MineGetVenueFeeInfoRequestObj().also {
            it.orderId=orderId
        }
        BaseHttpRequest.getRequest(MineApi.getVenueFeeInfo,
            httpDataObj,
            MineGetVenueFeeInfoResponseObj::class.java,
            true,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }
    //检查版本更新
   fun checkVersionCodeUpData(channelType:Int,systemType:Int,mobile:String?){
        // Uses AppVersionCheckingRequestObj from the base library but parses the reply as
        // MineVersionCheckingResponseObj. The two Ints and the nullable mobile are copied across
        // as they are.
        val httpDataObj = AppVersionCheckingRequestObj().also {
            it.channelType=channelType
            it.systemType=systemType
            it.mobile=mobile
        }
        BaseHttpRequest.getRequest(MineApi.checkUpdata,
            httpDataObj,
            MineVersionCheckingResponseObj::class.java,
            false,
            *arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    //视频回放地址
    fun videoPathDownLoad(videoId:String){
        // The videoId argument is stored in the request's id field.
        val httpDataObj = MineVideoPlayCountObj().also {
            it.id=videoId

        }
        // Passes the Settings directly instead of spreading an array, and passes false as the
        // fourth argument.
        BaseHttpRequest.getRequest(MineApi.videoPlayCount,
            httpDataObj,
            VideoPlayCountResponseObj::class.java,
            false,
            Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }
}
