package cc.vv.baselibrary.util.router;

/**
 * Activity对应的Intent启动相关的key
 */
public class RouterActivityIntentResourceKey {

    //启动AppMainActivity
    public static final String KEY_MODULE_APP_MAIN = "cc.vv.scoring.activity.AppMainActivity";
    //启动登录Activity
    public static final String KEY_MODULE_LOGIN = "cc.vv.scoring.activity.LoginActivity";
    //启动手机号登录Activity
    public static final String KEY_MODULE_LOGIN_PHONE = "cc.vv.scoring.activity.PhoneLoginActivity";
    //启动用户帮助
    public static final String KEY_MODULE_USER_HELP = "cc.vv.scoring.mine.activity.UserHelpActivity";
    //启动大图模式
    public static final String KEY_BT_IMAGE_WATCHER_ACTIVITY = "cc.vv.baselibrary.activity.components.watcherImage.ImageWatcherActivity";
    // 启动人脸比对
    public static final String KEY_FACELIVENESS = "cc.vv.scoring.activity.FaceAppLivenessActivity";
    // 启动支付订单Activity
    public static final String KEY_PYORDEROTHER = "cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity";
    // 启动系统消息页面
    public static final String KEY_SYSTEMMSG = "cc.vv.scoring.mine.activity.MineWebDetailActivity";
    // 启动战队详情
    public static final String KEY_TEAMDETAILS = "cc.vv.scoring.mine.activity.MineTeamDetailsActivity";
    // 启动我的订单
    public static final String KEY_ORDER = "cc.vv.scoring.mine.activity.MineOrderActivity";
    //启动优惠卷
    public static final String KEY_COUPON = "cc.vv.scoring.mine.activity.MineCouponActivity";
    // 启动修改密码
    public static final String KEY_CHANGE_PASSWORD = "cc.vv.scoring.activity.ChangePsdActivity";
    // 启动修改手机号
    public static final String KEY_REVISEPHONENUM = "cc.vv.scoring.activity.RevisePhoneNumActivity";
    // 启动发现webDetails
    public static final String KEY_FINDWEBVIEW = "cc.vv.scoring.find.activity.FindWebDetailActivity";
    // 启动VIP中心
    public static final String KEY_VIPCENTERT = "cc.vv.scoring.mine.activity.VipCenterActivity";
    // 启动我的积分
    public static final String KEY_MYPOINT = "cc.vv.scoring.mine.activity.MineMyPointsActivity";
    // 启动编辑战队页面
    public static final String KEY_EDITORIALTEAM = "cc.vv.scoring.mine.activity.MineEditorialTeamActivity";
    // 启动推送详情
    public static final String KEY_PUSHWEBDETAILS = "cc.vv.scoring.activity.WebPushDetailActivity";
    //启动约场
    public static final String KEY_VENUERESERVATION = "cc.vv.scoring.services.activity.VenueReservationActivity";
    //启动选择区域
    public static final String KEY_SELETERLOCATION = "cc.vv.scoring.services.activity.ServiceRegionActivity";
    //启动联赛打分操作
    public static final String KEY_LEAGUEGAME_SCORING = "cc.vv.scoring.services.activity.LeagueGameOperationActivity";
    //启动约赛打分记录
    public static final String KEY_SCRINGHISTORY = "cc.vv.scoring.services.activity.ScoringHistoryActivity";

}
