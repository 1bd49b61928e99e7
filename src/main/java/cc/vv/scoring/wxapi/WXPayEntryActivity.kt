package cc.vv.scoring.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cc.vv.baselibrary.view.share.WeiXinConstants

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调: WeChat starts this screen with the answer to the pay request that the payment screens
 * (MinePaymentOrderActivity, MinePaymentOrderOtherActivity) send. A paid order is handed on as the
 * "WIXIN_PAY_SUCCESS" broadcast, a cancelled one as "WIXIN_PAY_CANCE"; then the screen closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeiXinConstants.WECHAT_APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        val action = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> "WIXIN_PAY_SUCCESS"
            BaseResp.ErrCode.ERR_USER_CANCEL -> "WIXIN_PAY_CANCE"
            else -> return
        }
        val intent = Intent(action)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }
}
