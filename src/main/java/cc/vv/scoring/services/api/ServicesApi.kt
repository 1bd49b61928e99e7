package cc.vv.scoring.services.api

import cc.vv.baselibrary.api.BaseUrl

/**
 * Endpoint strings are built once, when this object is first accessed. Changing the base URL later
 * does not update them.
 */
object ServicesApi {
    /**
     * The API base is read only once, so every "$IP" endpoint below keeps the base URL that was
     * current at that moment.
     */
    private val IP = BaseUrl.getBaseUrl()
    /**
     * The H5 page URLs below end in "?id=", so callers append the record id directly, with no
     * separator of their own.
     */
    private var H5IP = BaseUrl.getBaseH5Url()
    //数据收集
    /**
     * 上传个人比赛统计
     */
    val saveGameDataUrl = "$IP/client/personal-game/save"

    //获取个人比赛记录列表
    /**
     * 获取个人比赛记录列表
     */
    val getMatchInfoUrl = "$IP/client/personal-game/page-list"

    //比赛结果H5跳转地址
    /**
     * 比赛结果H5跳转地址
     */
    var getMatchResultH5Url = "${H5IP}/#/personage?id="

    //扫码分享比赛结果
    /**
     * 扫码分享比赛结果
     */
    var getMatchResultScanH5Url = "${H5IP}/#/personageShare?id="

    //删除个人比赛记录
    /**
     * 删除个人比赛记录
     */
    var delPersonRecordUrl = "$IP/client/personal-game/delete"

    //收藏个人比赛记录
    /**
     * 收藏个人比赛记录
     */
    var collectUrl = "$IP/client/personal-game/collection"

    //查询本地app信息
    /**
     * 查询本地app信息
     */
    var getSysteamMessage = "$IP/client/msg/last-message"

    //查询本地app信息列表
    /**
     * 查询本地app信息列表
     */
    var getSysteamMsgList = "$IP/client/msg/page-list"

    //查询广告通知
    /**
     * 查询广告通知
     */
    val getListAdvertiment = "$IP/client/advertisment/getList"

    //转发球队
    /**
     * 转发球队
     */
    val getWebTeamDetail = "$IP/client/team/h5-team-detail"

    //参与赛事——报名
    /**
     * 参与赛事——报名
     */
    val getbiddingTournament = "$IP/client/event/apply-event"

    //消息中心H5
    /**
     * 消息中心H5
     */
    val messgae = "$H5IP/#/messgae?id="

    //场馆列表获取
    /**
     * 场馆列表获取
     */
    val venueChangGuan = "$IP/client/venue/list-name-code"

    //查询所有场地
    /**
     * 查询所有场地
     */
    val venueChangdi = "$IP/client/court/list"

    //热门城市列表
    /**
     * 热门城市列表
     */
    val remenCity = "$IP/client/city/hot-city-list"

    //预订场馆
    /**
     * 预订场馆
     */
    val bookingChangGuan = "$IP/client/Membership/booking"

    //支付核销
    /**
     * 支付核销
     */
    val singlebooking = "$IP/client/Membership/singlebooking"

    //查个人积分
    /**
     * 查个人积分
     */
    val updateMyPoints = "$IP/client/Membership/updateMyPoints"

    //模糊搜索运动员
    val searchPlayerUrl = "$IP/client/personal-game/search-player"

    //获取手机上已登录的球员和比赛
    /**
     * 获取手机上已登录的球员和比赛
     */
    val getPlayers = "$IP/pad/scorepad/getPlayers"

    //通过球员登记比赛抽签状态
    /**
     * 通过球员登记比赛抽签状态
     */
    val joinTeam = "$IP/pad/scorepad/joinTeam"

    //更换球员
    /**
     * 更换球员
     */
    val changePlayer = "$IP/pad/scorepad/changePlayer"

    //比赛进行中
    /**
     * 比赛进行中
     */
    val matchPlaying = "$IP/pad/scorepad/match-playing"

    //比赛结束
    /**
     * 比赛结束
     */
    val matchPlayingEnd = "$IP/pad/scorepad/match-end"

    //球员上场时间
    /**
     * 球员上场时间
     */
    val upPlayerTime = "$IP/pad/scorepad/upplayerTime"

    //开始节次
    /**
     * 开始节次
     */
    val startSection = "$IP/pad/scorepad/startSection"

    //推送数据
    /**
     * 推送数据
     */
    val createRecords = "$IP/pad/scorepad/createRecord"

    //结束比赛
    /**
     * 结束比赛
     */
    val endMatch = "$IP/pad/scorepad/endMatch"

    //误删恢复
    /**
     * 误删恢复
     */
    val delRecord = "$IP/pad/scorepad/delRecord"

    //查看场馆详情
    /**
     * 查看场馆详情
     */
    val getDefaultBookingVo = "$IP/client/venue/getDefaultBookingVo"

    //比赛统计
    /**
     * 比赛统计
     */
    val gameResult = "$H5IP/#/gameResult?id="

    //投屏数据
    /**
     * 投屏数据
     */
    var addTvDataUrl = "$IP/pad/scorepad/postTVData"
}
