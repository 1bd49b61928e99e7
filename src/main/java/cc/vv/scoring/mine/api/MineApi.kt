/*
 * Holds the request and page addresses as strings. Most are built by appending a fixed path to the
 * API base from BaseUrl, a few web page routes use the H5 base, and the team page address is
 * absolute. Kotlin runs the init block and the property initializers top to bottom when the object
 * is first touched, so both bases are set before any address is built. The values then stay fixed
 * for the life of the process. Addresses ending in "=" need a query value appended by the caller.
 */
package cc.vv.scoring.mine.api

import cc.vv.baselibrary.api.BaseUrl

/**
 * As a Kotlin object there is one instance, created on first access, and reading any property runs
 * the whole initialization, including both BaseUrl calls.
 */
object MineApi {
    /**
     * Has no initializer here because the init block below assigns it exactly once before any
     * read.
     */
    private val IP: String
    /**
     * Only the web page addresses near the end of the object are built on this base.
     */
    private val H5IP: String

    /**
     * This block must stay above every property that reads IP or H5IP. An initializer placed above
     * it that reads IP would not compile, since IP would not yet be assigned.
     */
    init {
        // Each path appended to IP begins with a slash, so a base B yields, for example,
        // B/client/score/login.
        IP = BaseUrl.getBaseUrl()
        H5IP = BaseUrl.getBaseH5Url()
    }

    //我的页用户信息
    val userInfo: String =IP +"/client/score/user-detail"
    //手机号密码登录
    val phoneLogin: String =IP +"/client/score/login"
    //上传附件
    val fileUpload: String =IP +"/common/file/upload"
    //修改头像
    val changeHeadPath: String =IP +"/client/score/setFaceUrl"
    //修改昵称
    val changeNickUrl: String =IP +"/client/score/setName"
    //获取反馈记录列表数据
    val getFeedbacklist: String =IP +"/client/feedback/my-page-list"
    //提交反馈信息
    val postFeedbackUrl: String =IP +"/client/feedback/save"

    //编辑用户信息
    val editUserInfo: String =IP +"/client/score/edit"
    //获取用户信息
    val getUserInfo: String =IP +"/client/score/detail"

    //获取我的球队
    val getMineTema: String =IP +"/client/team/getPageListByClient"
    //球队主页
    var playTeamDetails =
        "http://weixin.app.example/playTeamDetails?teamId="
        /**
         * Only code inside this object can reassign the value. It is not built from IP, so it does
         * not follow the base from BaseUrl. Callers append a team id after teamId=.
         */
        private set
    //申请加入球队
    val getAddPlayerTema: String =IP +"/client/team/apply-add-player"

    //获取我的某个球队详情
    val getMyTeamdetail: String =IP +"/client/team/team-detail"

    //删除某个球队
    val getTeamDelete: String =IP +"/client/team/delete"

    //获取积分赛事
    val getMineGame: String =IP +"/client/match/getPageListByClient"

    //获取我的球员
    val getMinePersion: String =IP +"/client/player/getPageListByClient"

    // 获取球队中的球员
    val getTeamPlayerList: String =IP +"/client/player/getTeamPlayerList"

    //获取待审核球员
    val getReviewPersion: String =IP +"/client/team/review"

    //删除待审核球员
    val getDeletePlayerPersion: String =IP +"/client/team/delete-team-playerId"

    //获取联赛与杯赛
    val getMienleagueUrl: String =IP +"/client/event/my-page-list"

    //球员编辑
    val updatePlayer: String =IP +"/client/player/edit"

    //球员信息
    val getPlayerDetail: String =IP +"/client/player/getDetail"

    //球队创建编辑
    val getTeamCreatEdit: String=IP +"/client/team/edit"

    //获取待审核球员
    val getTotalApplyCount: String =IP +"/client/team/getTotalApplyCount"

    //获取计分赛事比赛
    val gameScoringCounter: String =IP +"/client/match/counter-match-page-list"

    //获取计分赛事列表
    val gameScoringEvent: String=IP +"/client/event/counter-page-list"

    //比赛创建搜索球队
    val getSearchTeamList: String =IP +"/pad/scorepad/getTeamList"
    /*
    * 获取我得积分
    * */
    val getMyPoints: String =IP +"/client/score/getMyPoints"

    /*
    * 更新我的积分
    * */
    val updateMyPoints: String =IP +"/client/score/updateMyPoints"

    //判断是否有权限参加组织比赛
    val hasPoints: String =IP +"/client/score/hasPoints"

    //计分赛事创建
    val setCreateGame: String =IP +"/pad/scorepad/insertMatch"

    //创建比赛主办方
    val getSponSorList: String =IP +"/pad/scorepad/getList"

    //创建比赛规则列表
    val getRuleList: String =IP +"/pad/scorepad/getRuleList"

    //创建比赛保存规则
    val setSaveRule: String =IP +"/pad/scorepad/createRule"

    //开始比赛
    val startGame: String =IP +"/pad/scorepad/beginMatch"

    //首发
    val getFirstPlay: String =IP +"/pad/scorepad/getFirstPlay"

    //首发确认
    val firstPlayConfirm: String =IP +"/pad/scorepad/firstPlayConfirm"

    //获取队员信息
    val getPlayers: String =IP +"/pad/scorepad/getPlayers"

/*
* 获取我加入的所有球队
* */

    val hasJoinTeam: String =IP +"/client/team/hasJoinTeam"


    /**
     * 获取会员卡列表
     */
    val getMemberList: String =IP +"/client/cardMember/getMemberList"

    /**
     * 会员卡 查看会员卡列表
     */
    val getMemberCardList: String =IP +"/client/Membership/getMemberCardList"
    /**
     * 添加用户到会员卡
     */
    val addCardMember: String =IP +"/client/cardMember/addCardMember"
    //从会员卡移除用户
    val delCardMember: String =IP +"/client/cardMember/delCardMember"
    //搜索用户
    val searchCardMember: String =IP +"/client/cardMember/searchUser"

    /**
     * 获取默认预订信息
     */
    val getDefaultBookingVo: String =IP +"/client/venue/getDefaultBookingVo"

    /**
     * 获取我的优惠券列表
     */
    val getMyCouponList: String =IP +"/client/Membership/getMyCouponList"

    /**
     * App 领取优惠卷
     */
    val getCoupon: String =IP +"/client/Membership/getCoupon"

    /**
     * 开通会员记录
     */
    val getCardOrderList: String =IP +"/client/Membership/getCardOrderList"

    /**
     * 开通会员
     */
    val openVipMember: String =IP +"/client/Membership/openMember"

    //开通会员场馆
    val venueChangGuan: String =IP +"/client/venue/list-name-code"

    //基础套餐
    val taoCanList: String =IP +"/client/Membership/getPackageList"

    //获取我的套餐
    val getMyPackageList: String =IP +"/client/Membership/getMyPackageList"

    /**
     * 会员卡 查看会员卡详情
     */
    val getMemberDetail: String =IP +"/client/Membership/getMemberDetail"

    /**
     * 会员 充值卡片
     */
    val topupMember: String =IP +"/client/Membership/topupMember"

    /**
     * 获得套餐对应的优惠卷列表
     */
    val getOrderCoupon: String =IP +"/client/Membership/getOrderCoupon"

    /**
     * 订单页面使用订单列表数据
     */
    val getOrderList: String =IP +"/client/Membership/getOrderList"

    /**
     * 订单详情
     */
    val getOrderDetail: String =IP +"/client/Membership/getOrderDetail"

    /**
     * 会员订单详情
     */
    val getMemberOrderDetail: String =IP +"/client/Membership/getMemberOrderDetail"

    /**
     * 点击付款后的预付订单号
     * */
    val topay: String=IP +"/client/wxpay/topay"

    /**
     * 支付宝支付
     *
     */
    val zfbpay: String=IP +"/client/pay/app-pay"

    /* *
     * 人脸预支付
     * */
    val setFacePay: String=IP +"/client/facemachine/setFacePay"

    /**
     * 刷脸支付获取刷脸支付
     */
    val getfacePay: String =IP +"/client/face-pay/pay"

    /**
     * 结算中获取费用信息
     */
    val getVenueFeeInfo: String =IP +"/client/Membership/getVenueFeeInfo"

    /**
     * 是否跟新
     *
     */
    val checkUpdata: String=IP +"/client/version/new-first-verion"

    /**
     * 获取视屏场地位置
     */

    val videoCourtList: String =IP +"/client/video/video-court-page-list"

    /*
     * 获取分组的 场馆列表
     * */
    val videoVenueList: String =IP +"/client/video/court-video-list"

    /**
     * 获取剩余可看剩余次数
     *
     */
    val videoPlayCount: String=IP +"/client/video/pay-count"


    //联赛详情
    val leagueH5DetailUrl: String= "$H5IP/#/leagueData?id="

    /**
     * The pages on H5IP use "/#/" routes. This one and severClause take no query value.
     */
    val privacyClause: String= "$H5IP/#/privacyClause"

    /**
     * Joined with + rather than a template, which gives the same kind of string as the others.
     */
    val severClause: String =H5IP + "/#/severClause"

    /**
     * Ends with id=, and the caller appends the id, so 42 gives H5IP/#/personalData?id=42.
     */
    val personalData: String= "$H5IP/#/personalData?id="

    /**
     * Takes an id appended in the same way as personalData.
     */
    val gameResult: String= "$H5IP/#/gameResult?id="

    /**
     * Takes an id appended in the same way as personalData.
     */
    val playerData: String= "$H5IP/#/playerData?id="


}
