package cc.vv.scoring.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cc.vv.baselibrary.view.share.WeiXinConstants

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调: WeChat starts this screen with the answer to the SendAuth request that PhoneLoginFragment sends.
 * A granted sign-in hands its code on as the "SHARE_LINK_SUCCESS" broadcast (extra "code") that
 * PhoneLoginFragment listens for; then the screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeiXinConstants.WECHAT_APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val intent = Intent("SHARE_LINK_SUCCESS")
            intent.setPackage(packageName)
            intent.putExtra("code", resp.code)
            sendBroadcast(intent)
        }
    }
}
