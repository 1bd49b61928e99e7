/*
 * Builds request objects from the caller's arguments and sends them to AppMainApi endpoints
 * through BaseHttpRequest. Every method returns Unit, so a response can only reach a caller
 * through whatever BaseHttpRequest does with the response class it is given. Pairs such as
 * getMemberAListYes/No, addPersonA/B, addTvData/addDJSTvData and the two section helpers each hit
 * the same URL with the same request type. They differ only in that response class, which is what
 * tells their results apart. POSTs send a raw JSON body through
 * Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON), while GETs pass the request object without that
 * setting.
 */
package cc.vv.scoring.server

import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.module.req.AddGameRecordRequestObj
import cc.vv.scoring.module.req.AddPersonRequestObj
import cc.vv.scoring.module.req.BeaniGameRequestObj
import cc.vv.scoring.module.req.ChangePeopleRequestObj
import cc.vv.scoring.module.req.DeleteRecordRequestObj
import cc.vv.scoring.module.req.EndGameRequestObj
import cc.vv.scoring.module.req.EndSectionRequestObj
import cc.vv.scoring.module.req.GameRestRequestObj
import cc.vv.scoring.module.req.GetMemberRequestObj
import cc.vv.scoring.module.req.LoginRequestObj
import cc.vv.scoring.module.req.StartSectionRequestObj
import cc.vv.scoring.module.req.StopWatchRequestObj
import cc.vv.scoring.module.req.SynachTvRequestObj
import cc.vv.scoring.module.resp.AddGameRecordResponseObj
import cc.vv.scoring.module.resp.AddPersonAResponseObj
import cc.vv.scoring.module.resp.AddPersonBResponseObj
import cc.vv.scoring.module.resp.BeginGameResponseObj
import cc.vv.scoring.module.resp.ChoosePeopleResponseObj
import cc.vv.scoring.module.resp.DeleteRecordResponseObj
import cc.vv.scoring.module.resp.EndGameResponseObj
import cc.vv.scoring.module.resp.EndSectionResponseObj
import cc.vv.scoring.module.resp.EndSectionTwoResponseObj
import cc.vv.scoring.module.resp.GameResetResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObjNo
import cc.vv.scoring.module.resp.GetMemberBResponseObj
import cc.vv.scoring.module.resp.GetMemberBResponseObjNo
import cc.vv.scoring.module.resp.JiaShiSaiStartSectionResponseObj
import cc.vv.scoring.module.resp.LoginResponseObj
import cc.vv.scoring.module.resp.StartSectionResponseObj
import cc.vv.scoring.module.resp.StopResponseObj
import cc.vv.scoring.module.resp.SynachDjsTvResponseObj
import cc.vv.scoring.module.resp.SynachTvResponseObj

object AppHomeServer {

    /**
     * Sends nothing when either mobile or code is empty. Otherwise mobile becomes the account
     * field and code the password field, and the loading flag follows isShowLoading, which
     * defaults to false.
     */
    fun login(mobile: String, code: String,isShowLoading:Boolean = false) {
        if (mobile.isNotEmpty() && code.isNotEmpty()){
            LoginRequestObj().let {
                it.account = mobile
                it.password = code
                BaseHttpRequest.postRequest(AppMainApi.LoginInterface, it, LoginResponseObj::class.java, isShowLoading,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
            }
        }
    }

    /**
     * Uses GET with the loading flag set to true, unlike the member-list fetches below.
     */
    fun startGame(matchId: String?) {
        BeaniGameRequestObj().let {
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.startGameUrl, it, BeginGameResponseObj::class.java,true)
        }
    }

    /**
     * The four member-list functions share getMemberListUrl and the same three fields, and all run
     * with the loading flag off. Which function is called only decides the response class: A or B,
     * Yes or No.
     */
    fun getMemberAListYes(isPlay: Boolean, teamId: String?,matchId: String?) {
        GetMemberRequestObj().let {
            it.isPlay = isPlay
            it.teamId = teamId
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.getMemberListUrl, it, GetMemberAResponseObj::class.java, false)
        }
    }
    fun getMemberAListNo(isPlay: Boolean, teamId: String?,matchId: String?) {
        GetMemberRequestObj().let {
            it.isPlay = isPlay
            it.teamId = teamId
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.getMemberListUrl, it, GetMemberAResponseObjNo::class.java, false)
        }
    }

    fun getMemberBListYes(isPlay: Boolean, teamId: String?,matchId: String?) {
        GetMemberRequestObj().let {
            it.isPlay = isPlay
            it.teamId = teamId
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.getMemberListUrl, it, GetMemberBResponseObj::class.java, false)
        }
    }

    fun getMemberBListNo(isPlay: Boolean, teamId: String?,matchId: String?) {
        GetMemberRequestObj().let {
            it.isPlay = isPlay
            it.teamId = teamId
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.getMemberListUrl, it, GetMemberBResponseObjNo::class.java, false)
        }
    }

    /**
     * The caller builds the whole record body, which is posted as it is, as raw JSON with the
     * loading flag off.
     */
    fun addGameRecord(request: AddGameRecordRequestObj) {
        BaseHttpRequest.postRequest(AppMainApi.addGameRecordUrl, request, AddGameRecordResponseObj::class.java, false,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    /**
     * The id is appended after a slash, so it becomes the last path segment of addTvDataUrl.
     */
    fun addDJSTvData(request: SynachTvRequestObj, id: String?) {
        BaseHttpRequest.postRequest(AppMainApi.addTvDataUrl+"/"+id, request, SynachDjsTvResponseObj::class.java, false,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    /**
     * Sends the same URL and body as addDJSTvData; only the response class, SynachTvResponseObj,
     * differs.
     */
    fun addTvData(request: SynachTvRequestObj, id: String?) {
        BaseHttpRequest.postRequest(AppMainApi.addTvDataUrl+"/"+id, request, SynachTvResponseObj::class.java, false,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    /**
     * Posts the matchId and the number of the section being ended, with the loading flag on.
     * endCurrentSectionHttpTwo sends the identical body and differs only in its response class.
     */
    fun endCurrentSectionHttp(matchId: String?,section:Int) {
        EndSectionRequestObj().let {
            it.matchId = matchId
            it.section = section
            BaseHttpRequest.postRequest(AppMainApi.endCurrentSectionUrl, it, EndSectionResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    fun endCurrentSectionHttpTwo(matchId: String?,section:Int) {
        EndSectionRequestObj().let {
            it.matchId = matchId
            it.section = section
            BaseHttpRequest.postRequest(AppMainApi.endCurrentSectionUrl, it, EndSectionTwoResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    /**
     * Ends the match with a GET that carries only matchId, with the loading flag on.
     */
    fun endGameHttp(matchId: String?) {
        EndGameRequestObj().let {
            it.matchId = matchId
            BaseHttpRequest.getRequest(AppMainApi.endGameUrl, it, EndGameResponseObj::class.java, true)
        }
    }

    /**
     * Posts the matchId and the section to start. startNextSectionJiaShiSai uses the same endpoint
     * and body, and differs only in JiaShiSaiStartSectionResponseObj.
     */
    fun startNextSection(matchId: String?,section:Int) {
        StartSectionRequestObj().let {
            it.matchId = matchId
            it.section = section
            BaseHttpRequest.postRequest(AppMainApi.startNexSection, it, StartSectionResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    fun startNextSectionJiaShiSai(matchId: String?,section:Int) {
        StartSectionRequestObj().let {
            it.matchId = matchId
            it.section = section
            BaseHttpRequest.postRequest(AppMainApi.startNexSection, it, JiaShiSaiStartSectionResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    /**
     * matchId is written to the body's id field and isPause to ispause. Both nullable values,
     * along with pauseTime, are passed through unchanged, and the request runs with the loading
     * flag off.
     */
    fun stopOrStartWatch(matchId: String?,isPause:Boolean?,pauseTime:Int?) {
        StopWatchRequestObj().let {
            it.id = matchId
            it.ispause = isPause
            it.pauseTime = pauseTime
            BaseHttpRequest.postRequest(AppMainApi.stopWatchUrl, it, StopResponseObj::class.java, false,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    /**
     * Copies each argument one-to-one onto ChangePeopleRequestObj, including upplayerId and
     * downplayerId as given, and posts it with the loading flag on.
     */
    fun choosePeopleHttp(counterId: String?,matchId: String?,upplayerId: String?,downplayerId: String?,
                                isEnd:Boolean? , teamId:String? ,isrest:Boolean?) {
        ChangePeopleRequestObj().let {
            it.counterId = counterId
            it.matchId = matchId
            it.upplayerId = upplayerId
            it.downplayerId = downplayerId
            it.isEnd = isEnd
            it.teamId = teamId
            it.isrest = isrest
            BaseHttpRequest.postRequest(AppMainApi.changePeople, it, ChoosePeopleResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    /**
     * Sends a GET to gameXiuXi with isReset written to the request's isrest field; the loading
     * flag is off.
     */
    fun gameResetHttp(id:String?,isReset:Boolean) {
        GameRestRequestObj().let {
            it.id = id
            it.isrest = isReset
            BaseHttpRequest.getRequest(AppMainApi.gameXiuXi, it, GameResetResponseObj::class.java, false)
        }
    }

    /**
     * Deletes by recordId through a GET, with the loading flag on.
     */
    fun deleteRecord(recordId:String?) {
        DeleteRecordRequestObj().let {
            it.recordId = recordId
            BaseHttpRequest.getRequest(AppMainApi.deleteRecordUrl, it, DeleteRecordResponseObj::class.java, true)
        }
    }

    /**
     * matchId and teamId go to the lowercase matchid and teamid fields of AddPersonRequestObj.
     * addPersonB posts the same body to the same URL and differs only in AddPersonBResponseObj.
     */
    fun addPersonA(matchId:String?,name:String?,number:String?,teamId:String?) {
        AddPersonRequestObj().let {
            it.matchid = matchId
            it.name = name
            it.number = number
            it.teamid = teamId
            BaseHttpRequest.postRequest(AppMainApi.addPersonUrl, it, AddPersonAResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }

    fun addPersonB(matchId:String?,name:String?,number:String?,teamId:String?) {
        AddPersonRequestObj().let {
            it.matchid = matchId
            it.name = name
            it.number = number
            it.teamid = teamId
            BaseHttpRequest.postRequest(AppMainApi.addPersonUrl, it, AddPersonBResponseObj::class.java, true,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
        }
    }
}
