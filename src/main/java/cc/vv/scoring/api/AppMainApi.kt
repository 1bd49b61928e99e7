/*
 * Holds the pad-side server endpoints and H5 page addresses, each formed by appending a path to a
 * base address read from BaseUrl when this object is first initialized.
 */
package cc.vv.scoring.api

import cc.vv.baselibrary.api.BaseUrl

object AppMainApi {

    /**
     * Read once, so later changes to BaseUrl do not reach the URLs built below.
     */
    private val IP = BaseUrl.getBaseUrl() //接口ip
    private val H5IP = BaseUrl.getBasePadH5Url()

    //登录
    val LoginInterface = IP + "/pad/scorepad/login"
    val padH5Url = H5IP + "/#/IPAD/home"//电脑端的跳转页面
    /**
     * The two record pages end in id= and need a match id appended by the caller.
     */
    val gameResultH5Url = H5IP + "/#/IPAD/competitionInfo?id="//比赛结果记录
    val gameRecordH5Url = H5IP + "/#/IPAD/competitionRecord?id="//比赛得分记录

    //开始比赛
    var startGameUrl = IP + "/pad/scorepad/beginMatch"
    //获取队员名单
    var getMemberListUrl = IP + "/pad/scorepad/getPlayers"
    //添加比赛记录
    var addGameRecordUrl = IP + "/pad/scorepad/createRecord"
    //添加大电视数据
    var addTvDataUrl = IP + "/pad/scorepad/postTVData"

    ///结束当前节
    var endCurrentSectionUrl = IP + "/pad/scorepad/endSection"

    ///结束比赛
    var endGameUrl = IP + "/pad/scorepad/endMatch"
    //开始下一节
    var startNexSection = IP + "/pad/scorepad/startSection"
    //停止/开始走表
    val stopWatchUrl = IP + "/pad/scorepad/pauseMatch"
    //换人
    val changePeople = IP + "/pad/scorepad/changePlayer"
    //休息
    val gameXiuXi = IP + "/pad/scorepad/restMatch"
    //删除得分记录
    val deleteRecordUrl = IP + "/pad/scorepad/delRecord"
    //添加成员
    val addPersonUrl = IP + "/pad/scorepad/joinTeam"




}
