/*
 * Runs a QR scanner screen and routes each decoded text to one of three places. A match-result
 * link opens ScanResultDetailActivity with its game id and score. Text with a teamId starts a team
 * detail request. Its answer comes back through getData, which opens the team details screen
 * through the router. Any other text goes to ScanResultOtherActivity. The camera runs from onStart
 * to onStop, and isLight holds the flashlight state that openLight toggles and that gates the
 * darkness hint in onCameraAmbientBrightnessChanged.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ScanActivityDelegate
import cc.vv.scoring.services.module.res.ServiceScanTeamResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer

import qrcode.OpenLightInterface
import qrcode.core.QRCodeView

class ScanActivity : BaseActivityMVP<ScanActivityDelegate>(), QRCodeView.Delegate, OpenLightInterface {

    /**
     * True only while the flashlight is on through openLight; onStop clears it, so each onStart
     * begins with the light off.
     */
    private var isLight = false


    override fun initData() {
        viewDelegate?.setTopBarTitle("扫一扫")
    }

    override fun bindEvenListener() {
        viewDelegate?.zbScanView?.setDelegate(this)
        viewDelegate?.setTitleBackBtnOnClick(object  : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }
            override fun rightOnClick() {
            }
            override fun leftCloseClick() {
            }
        })
    }

    override fun getDelegateClass(): Class<ScanActivityDelegate> {
        return ScanActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }


    override fun onStart() {
        super.onStart()
        // Restarting here, paired with stopCamera in onStop, resumes scanning when the user
        // returns from a result screen.
        viewDelegate?.zbScanView?.startCamera()
        viewDelegate?.zbScanView?.startSpotAndShowRect()
    }


    override fun onStop() {
        // The flashlight and its indicator are reset before the camera stops, so isLight and the
        // scan box agree on the next start.
        viewDelegate?.zbScanView?.closeFlashlight()
        isLight = false
        viewDelegate?.zbScanView?.scanBoxView?.setIsShouDianYes(false,this)
        viewDelegate?.zbScanView?.stopCamera()
        super.onStop()
    }


    override fun onDestroy() {
        viewDelegate?.zbScanView?.onDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String) {
        Log.e("qr_trace", "扫描结果为==$result")
        var id = ""
        var score = ""
        // Match result links carry the game id and score; team codes carry a teamId
        if (result.startsWith("http") && !result.contains("teamId") && result.contains("#/personage")) {
            val idString = result.split("id=")
            val scoreString = result.split("&scoreStr=")
            if (idString.size > 1){
                id = idString[1].substringBefore("&")
            }
            if (scoreString.size > 1){
                score = scoreString[1]
            }
        }else {
            if (result.contains("teamId")) {
                // The 7 skips the characters of "teamId=". The end is the start of "&userId=", or
                // the end of the text if there is none, so "...teamId=17&userId=3" yields "17".
                val start = result.indexOf("teamId=") + 7
                val end = result.indexOf("&userId=", start).let { if (it < 0) result.length else it }
                val teamId = result.substring(start, end)
                // No screen opens here; the response is delivered later to getData.
                ServicesHttpServer.getWebTeamDetail(teamId)
            } else {
                // Neither a game link nor a team code: the text itself is shown
                val intent = Intent()
                intent.setClass(this, ScanResultOtherActivity::class.java)
                intent.putExtra("webUrl", result)
                startActivity(intent)
            }
        }
        // The phone vibrates for every scan result, whichever branch ran.
        vibrate()
        // Only a parsed match id opens the detail page. Its URL is the API base plus the id and
        // "&type=1", and the score and id also travel as extras.
        if (!TextUtils.isEmpty(id)){
            val intent = Intent()
            intent.setClass(this,ScanResultDetailActivity::class.java)
            intent.putExtra("webUrl",ServicesApi.getMatchResultScanH5Url + id +"&type=1")
            intent.putExtra("scoreStr",score)
            intent.putExtra("gameId",id)
            startActivity(intent)
        }

    }

    /**
     * The hint follows the ambient light only while the flashlight is off; once it is on, the scan
     * box keeps the state set through setIsShouDianYes.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        if (isDark && !isLight) {
            viewDelegate?.zbScanView?.scanBoxView?.setIsShouDian(true,this)
        } else {
                if (!isLight){
                    viewDelegate?.zbScanView?.scanBoxView?.setIsShouDian(false,this)
                }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("qr_trace", "result==打开相机出错")
    }

    /**
     * Each call flips the state, and the flash and the scan box indicator both follow the new
     * value.
     */
    override fun openLight() {
        isLight = !isLight
        if (isLight){
            viewDelegate?.zbScanView?.openFlashlight()
            viewDelegate?.zbScanView?.scanBoxView?.setIsShouDianYes(true,this)
        }else {
            viewDelegate?.zbScanView?.closeFlashlight()
            viewDelegate?.zbScanView?.scanBoxView?.setIsShouDianYes(false,this)
        }
    }

    override fun closeLight() {
        viewDelegate?.zbScanView?.closeFlashlight()
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Only team responses with non-null data open the team details, tagged "FIND"; the scanner
        // then finishes so Back skips it.
        if (obj is ServiceScanTeamResponseObj){
            if (obj.data != null){
                val  intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this,"cc.vv.scoring.mine.activity.MineTeamDetailsActivity")
                intent.putExtra("date",obj.data as BaseTeamListResponseObj)
                intent.putExtra("dateType","FIND")
                startActivity(intent)
                finish()
            }
        }
    }
}
