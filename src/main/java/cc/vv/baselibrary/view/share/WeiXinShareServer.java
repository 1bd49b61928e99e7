/*
 * Starts a WeChat Pay request. Each getInstance call builds a new instance whose API object is
 * created and registered with the given appId. getWeiXinOrderMoney copies the server-issued order
 * fields into a PayReq and sends it.
 */
package cc.vv.baselibrary.view.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description：调起微信支付；结果由 wxapi.WXPayEntryActivity 收到
 */
public class WeiXinShareServer {

    private final IWXAPI api;
    private final String appId;

    private WeiXinShareServer(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static WeiXinShareServer getInstance(Context context, String appId) {
        return new WeiXinShareServer(context, appId);
    }

    /**
     * 用服务端下单返回的参数发起支付
     *
     * @return 请求是否已交给微信
     */
    public boolean getWeiXinOrderMoney(String mchId, String prepayId, String nonceStr, String sign, String timeStamp) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        // The package value is a fixed literal; every other field comes unchanged from the caller
        // or the constructor.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return api.sendReq(req);
    }
}
