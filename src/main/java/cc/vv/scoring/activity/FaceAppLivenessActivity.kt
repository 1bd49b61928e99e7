package cc.vv.scoring.activity

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.util.Log
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKPermissionUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.scoring.R
import cc.vv.scoring.mine.module.req.MineAddFaceDataRequestObj
import cc.vv.scoring.bean.response.MineAddFaceDataReponseObj
import cc.vv.scoring.mine.activity.MineFaceOpenSucceseActivity
import cc.vv.scoring.mine.module.req.MineFacePayDataRequestObj
import cc.vv.scoring.mine.module.res.MineDeleterFacePayReponseObj
import cc.vv.scoring.mine.module.res.MineFacePayDataResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import cc.vv.scoring.server.PhoneServer
import com.baidu.idl.face.platform.FaceStatusEnum
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.baidu.idl.face.platform.ui.utils.VolumeUtils

/**
 *人脸识别
 */
class FaceAppLivenessActivity : FaceLivenessActivity() {
    private var faceAppNumber = 0
    /**
     * Mode read from the responseType extra in initView: 1 adds a face, 2 deletes it, 3 pays by
     * face. With any other value, including the default 0, no title is set and no request is sent
     * after capture.
     */
    var rsponseType: Int? = null
    /**
     * Built once in initView. Shown when a liveness timeout stops the preview, and dismissed again
     * in onHandleMsg.
     */
    var timeoutDialog: Dialog? = null
    /**
     * Status codes compared in getBadCode to pick a specific toast. Any other code shows the
     * server's own statusMessage instead.
     */
    val FACE_NUM_NOT_ONLY = 11005//人脸不唯一
    val FACE_LOW_QUALITY = 11006//人脸数据质量不好

    /**
     * Reads the mode before anything else uses it, then prepares the timeout dialog and asks for
     * camera permission. A refusal only shows a toast; the screen stays open.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent.getIntExtra("responseType", 0)
        rsponseType = intent.getIntExtra("responseType", 0)
        when(rsponseType){
            1->baseTopBarView.setTitle("添加人脸")
            2->baseTopBarView.setTitle("删除人脸")
            3->baseTopBarView.setTitle("人脸支付")
        }
        // The dialog is given the activity's handler and the value 2, which matches the
        // onHandleMsg case that restarts the preview.
        timeoutDialog =
                LKDialogUtil.getCenterOkAndCanCeDialog(
                    this,
                    true,
                    "检测超时",
                    "人脸检测超时,需要再试一次吗?",
                    handler,
                    2
                )
        val requestCamera = LKPermissionUtil.getInstance().requestCamera(this)
        if (!requestCamera) {
            LKToastUtil.showToastShort("相机权限被禁止无法使用该功能")
        }

    }

    /**
     * Handles messages on the activity's handler: 1 closes an open timeout dialog together with
     * the screen, 2 restarts detection after a timeout, 3 marks step two as done.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg!!.what) {
            1 -> {
                if (timeoutDialog!!.isShowing) {
                    if (timeoutDialog != null) {
                        timeoutDialog!!.dismiss();
                        finish()
                    }
                }
            }
            // Redoes the setup the timeout branch of onLivenessCompletion undid: registers the
            // volume receiver, resets the prompt text, starts the preview and sets the step-two
            // icon back to not done.
            2 -> {
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // 注册监听音频
                mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
                mTipsTopView?.setText(R.string.detect_face_in);
                startPreview();
                if (timeoutDialog != null) {
                    timeoutDialog!!.dismiss();
                }
                facestop_two_image.setImageResource(R.mipmap.icon_facestep_two_no)
            }
            3 -> {
                facestop_two_image.setImageResource(R.mipmap.icon_facestep_two_yes)
            }
        }
    }

    /**
     * Called by the base class when a capture ends. On success it saves the best image to a file
     * and sends one request chosen by rsponseType. On any of the three timeout statuses it tears
     * down detection and offers a retry.
     */
    override fun onLivenessCompletion(
        status: FaceStatusEnum?,
        message: String?,
        base64ImageMap: HashMap<String, String>?
    ) {
        super.onLivenessCompletion(status, message, base64ImageMap)
        if (base64ImageMap != null) {
            Log.d("zgcface", "size+++" + base64ImageMap.size);
        }
        // Needs both an OK status and mIsCompletion. getBadCode and onHttpFailure set the flag
        // back to false when they restart detection.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The image under key bestImage0 is decoded to a bitmap and written to bitmap.jpg. The
            // resulting File is attached to whichever request is sent.
            val s = base64ImageMap!!["bestImage0"]
            val bitmap2 = base64ToBitmap(s!!)
            // Despite its name this holds the request, not a response. Modes 1 and 2 both send it,
            // filled with only userId and file.
            var responseType = MineAddFaceDataRequestObj()
            responseType.userId = UserInfoManageUtil.getUserId()
            val bitmap = saveBitmap(bitmap2, "bitmap.jpg")
            Log.d("zgcFile", "==============" + bitmap.absolutePath)
            Log.d("zgcFile", "==============" + bitmap.length())
            responseType.file = bitmap
            when(rsponseType){
                1->PhoneServer.addFaceData(responseType)
                2->{
                    val phoneUserInfo =
                        UserInfoManageUtil.getPhoneUserInfo()
                    // A delete is only requested when the stored profile has hasFaceData set to 1.
                    // Otherwise nothing is sent and no response arrives to close the screen.
                    if (phoneUserInfo.client.hasFaceData == 1) {
                        PhoneServer.setDeleterFacePay(responseType)
                    }
                }
                3->{
                    // The payment request carries the image plus whichever of orderId, couponId,
                    // cardId and totalFee were passed in. Missing extras leave those fields unset,
                    // and totalFee must parse as a Double.
                    val mineFacePayDataRequest = MineFacePayDataRequestObj()
                    mineFacePayDataRequest.file=bitmap
                    mineFacePayDataRequest.userId=UserInfoManageUtil.getUserId()
                    if (intent.getStringExtra("orderId")!=null){
                        mineFacePayDataRequest.orderId=intent.getStringExtra("orderId")
                    }
                    if (intent.getStringExtra("couponId")!=null){
                        mineFacePayDataRequest.myCouponId=intent.getStringExtra("couponId")
                    }
                    if (intent.getStringExtra("cardId")!=null){
                        mineFacePayDataRequest.cardId=intent.getStringExtra("cardId")
                    }
                    if (intent.getStringExtra("totalFee")!=null){
                        mineFacePayDataRequest.totalFee=intent.getStringExtra("totalFee")!!.toDouble()
                    }
                    MineHttpServer.setFacePay(mineFacePayDataRequest)
                }
            }
        }else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status == FaceStatusEnum.Error_Timeout) {
            // Timeout path: resets the strategy, releases the volume receiver and stops the
            // preview, the same teardown as getBadCode. It then shows the retry dialog, whose case
            // 2 undoes these steps.
            if(mILivenessStrategy!=null){
                mILivenessStrategy!!.reset();
            }
            // 解除监听声音
            VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
            mVolumeReceiver = null
            stopPreview();
            if (timeoutDialog != null) {
                timeoutDialog!!.show();
            }
        }

    }


    /**
     * Receives successful responses and branches on their runtime type. A response whose data is
     * null changes nothing, so the screen stays open.
     */
    override fun getData(baseResponseObj: BaseResponseObj<*>?) {
        super.getData(baseResponseObj)
        if (baseResponseObj !=null){
            if (baseResponseObj is MineAddFaceDataReponseObj) {
                val baseResponseObj1 =baseResponseObj as MineAddFaceDataReponseObj

                // After a face is added, the returned feature is stored in the saved profile with
                // hasFaceData set to 1, so a later mode-2 run passes its check and sends the
                // delete.
                if (baseResponseObj1.data != null) {
                    val phoneUserInfo =
                        UserInfoManageUtil.getPhoneUserInfo()
                    phoneUserInfo.client.faceFeature =baseResponseObj1.data.faceFeature
                    phoneUserInfo.client.hasFaceData = 1
                    UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                    setResult(104)
                    val intent = Intent()
                    intent.setClass(this, MineFaceOpenSucceseActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else if (baseResponseObj is MineFacePayDataResponseObj) {
                // A payment response with data sets result 103 and closes the screen. Nothing
                // about the stored profile changes here.
                val faceSettled_ResultObj =baseResponseObj as MineFacePayDataResponseObj
                if (faceSettled_ResultObj.data!=null){
                    setResult(103)
                    finish()
                }
            } else if (baseResponseObj is MineDeleterFacePayReponseObj) {
                // Clearing faceFeature and setting hasFaceData to 0 means mode 2 sends no further
                // delete until a face is added again.
                if (baseResponseObj.data != null) {
                    val phoneUserInfo =UserInfoManageUtil.getPhoneUserInfo()
                    phoneUserInfo.client.faceFeature =null
                    phoneUserInfo.client.hasFaceData = 0
                    UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                    setResult(100)
                    finish()
                }
            }
        }
    }

    /**
     * The server rejected the request. Detection is stopped, a message chosen by status code is
     * shown, and detection then restarts at once with mIsCompletion cleared so a new capture can
     * be sent.
     */
    override fun getBadCode(baseResponseObj: BaseResponseObj<*>?) {
        super.getBadCode(baseResponseObj)
        if(mILivenessStrategy!=null){
            mILivenessStrategy!!.reset();
        }
        // 解除监听声音
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null
        stopPreview();
        if (baseResponseObj!!.statusCode == FACE_NUM_NOT_ONLY) {
            LKToastUtil.showToastShort("人脸数量不唯一,请重新录制!")
        } else if (baseResponseObj.statusCode == FACE_LOW_QUALITY) {
            LKToastUtil.showToastShort("人脸数据质量差,请重新录制!")
        } else {
            LKToastUtil.showToastShort(baseResponseObj.statusMessage)
        }
        // The restart changes views and starts the camera preview, so it runs through
        // runOnUiThread.
        runOnUiThread {
            var restartDetection = Runnable {
                facestop_two_image.setImageResource(R.mipmap.icon_facestep_two_no)
                mIsCompletion = false
                setVolumeControlStream(AudioManager.STREAM_MUSIC)
                // 注册监听音频
                mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this)
                mTipsTopView?.setText(R.string.detect_face_in)
                startPreview()
            }
            restartDetection.run()
        }

    }

    /**
     * On a network failure, detection is first fully stopped and then restarted in a second
     * runOnUiThread block. The two blocks run in this order, so the preview ends up running again,
     * as after getBadCode but without a toast.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        runOnUiThread {
            var stopDetection = Runnable {
                facestop_two_image.setImageResource(R.mipmap.icon_facestep_two_no)
                if(mILivenessStrategy!=null){
                    mILivenessStrategy!!.reset();
                }
                // 解除监听声音
                VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
                mVolumeReceiver = null
                stopPreview();
            }
            stopDetection.run()
        }
        runOnUiThread {
            var restartDetection = Runnable {
                facestop_two_image.setImageResource(R.mipmap.icon_facestep_two_no)
                mIsCompletion = false
                setVolumeControlStream(AudioManager.STREAM_MUSIC)
                // 注册监听音频
                mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this)
                mTipsTopView?.setText(R.string.detect_face_in)
                startPreview()
            }
            restartDetection.run()
        }
    }
}
