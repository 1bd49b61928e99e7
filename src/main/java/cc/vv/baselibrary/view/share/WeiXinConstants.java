package cc.vv.baselibrary.view.share;

/**
 * Description：微信开放平台常量
 */
public class WeiXinConstants {
    /**
     * 微信开放平台的 AppID；本仓库不带正式值，用系统属性 wechat.app.id 给出
     */
    public static final String WECHAT_APP_ID = System.getProperty("wechat.app.id", "wx0000000000000000");
}
