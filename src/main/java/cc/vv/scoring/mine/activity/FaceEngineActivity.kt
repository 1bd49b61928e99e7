/*
 * Runs the face settings screen: it shows whether the cached user has face data, lets them
 * register or delete it through a routed liveness activity, and switches face payment on or off
 * through the server. initData fills the view from cached user info, builds the two dialogs around
 * the shared handler and requests the coupon list. Server responses arrive in getData, which sets
 * the coupon flag, reacts to added face data and applies the face-pay toggle result. Dialog codes
 * and refresh requests run through onHandleMsg, and onActivityResult posts the refresh. The delete
 * check depends on the coupon response having arrived first, and the toggle response is read
 * against the last switch value.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKPermissionUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.FaceEngineActivityDelegate
import cc.vv.scoring.bean.response.MineAddFaceDataReponseObj
import cc.vv.scoring.mine.module.res.MineCouponListResponseObj
import cc.vv.scoring.mine.module.res.MineSetOpenFacePayReponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

class FaceEngineActivity : BaseActivityMVP<FaceEngineActivityDelegate>() {
    /**
     * Built once in initData; only shown from the delete click, which checks for null first.
     */
    private var deleterDialog: Dialog? = null
    private var deleterVenueDialog: Dialog? = null
    /**
     * Snapshot of the cached user, refreshed in initData and onResume; the face-pay response edits
     * it and saves it back.
     */
    private var phoneUserInfo: PhoneUserAllObj? = null
    /**
     * Set by the switch listener and read when the face-pay response arrives; null, meaning no
     * toggle yet, is treated like 0.
     */
    private var swithButtomType: Int? = null  //0 关闭，1开启
    /**
     * Only the coupon list response sets this to true and nothing resets it, so before that
     * response arrives a member is treated as having no such coupon.
     */
    private var isCoupon: Boolean? = false  //是否拥有memberType为2的优惠券

    override fun getDelegateClass(): Class<FaceEngineActivityDelegate> {
        return FaceEngineActivityDelegate::class.java
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


    override fun initData() {
        viewDelegate?.setTopBarTitle("刷脸设置")

        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {

            }
        })
        ///设置人脸支付
        ///判断用户是否有人脸数据
        if (UserInfoManageUtil.getPhoneUserInfo() != null) {
            phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
            if (UserInfoManageUtil.getPhoneUserInfo().client != null) {
                UserInfoManageUtil.getPhoneUserInfo().client.hasFacePay
                // The switch is on only when hasFacePay is exactly 1.
                viewDelegate?.facePaymentState?.setChecked(UserInfoManageUtil.getPhoneUserInfo().client.hasFacePay==1)
                if (UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData == 1) {
                    viewDelegate?.faceDataLayout?.visibility = View.VISIBLE
                    viewDelegate?.setAddFaceDataLayout()?.visibility = View.GONE
                } else {
                    viewDelegate?.faceDataLayout?.visibility = View.GONE
                    viewDelegate?.setAddFaceDataLayout()?.visibility = View.VISIBLE
                }
            }
        }
        // Each dialog gets the handler and a code: 2 for this delete confirmation and 1 for the
        // member notice, both handled in onHandleMsg.
        deleterDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this@FaceEngineActivity, true, "人脸删除", "数据删除后不可恢复?", handler, 2)
        deleterVenueDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this@FaceEngineActivity, true, "您已经是会员了", mContext.resources.getString(R.string.deleterFace), handler, 1)
        LKPermissionUtil.getInstance().requestSD(this@FaceEngineActivity)
        // The coupon list answer comes back through getData and fills isCoupon.
        MineHttpServer.getMyCouponList(UserInfoManageUtil.getUserId())
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1//关闭提示dialog
            -> {
                deleterDialog?.dismiss()
                deleterVenueDialog?.dismiss()
            }
            2//删除人脸dialog回调
            -> {
                // Deletion only starts if face data is still recorded; the liveness screen is
                // opened with responseType 2 and request code 100, which onActivityResult turns
                // into a refresh.
                if (deleterDialog != null) {
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        if (UserInfoManageUtil.getPhoneUserInfo().client != null) {
                            if (UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData == 1) {
                                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@FaceEngineActivity, "cc.vv.scoring.activity.FaceAppLivenessActivity")
                                intent.putExtra("responseType", 2)
                                startActivityForResult(intent, 100)
                            }
                        }
                    }
                    deleterDialog!!.dismiss()
                }

            }
            6//刷新人脸数据
            -> {
                // Re-reads the cached user, so any hasFaceData change saved there is shown; the
                // same two-way switch as initData.
                if (UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData == 1) {
                    viewDelegate?.faceDataLayout?.visibility = View.VISIBLE
                    viewDelegate?.setAddFaceDataLayout()?.visibility = View.GONE
                } else {
                    viewDelegate?.faceDataLayout?.visibility = View.GONE
                    viewDelegate?.setAddFaceDataLayout()?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindEvenListener() {
        /**录入人脸信息、 */
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //判断相机权限
                if (!LKPermissionUtil.getInstance().requestCamera(this@FaceEngineActivity)) {
                    LKToastUtil.showToastShort("相机权限被禁止无法使用该功能")
                    return
                }
                //判断存储权限
                if (!LKPermissionUtil.getInstance().requestSD(this@FaceEngineActivity)) {
                    LKToastUtil.showToastShort("存储权限被禁止无法使用该功能")
                    return
                }
                MobclickAgent.onEvent(this@FaceEngineActivity, "81_FaceRecognition_onclick")
                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@FaceEngineActivity, "cc.vv.scoring.activity.FaceAppLivenessActivity")
                intent.putExtra("responseType", 1)
                // Request code 104 marks registration; a matching result code triggers the
                // refresh.
                startActivityForResult(intent, 104)
            }
        }, R.id.tv_regins)




        /**
         * 刷脸的删除功能
         */
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // && binds tighter than ||, so this reads (member with a type-2 coupon) or balance
                // above 0; for example asmemberShip 0 with balance 5 still shows the member notice
                // instead of deleting.
                if (UserInfoManageUtil.getPhoneUserInfo().asmemberShip == 1 && isCoupon == true || UserInfoManageUtil.getPhoneUserInfo().accountBalance>0) {
                    if (deleterVenueDialog != null) {
                        deleterVenueDialog?.show()
                    }
                } else {
                    //判断相机权限
                    if (!LKPermissionUtil.getInstance().requestCamera(this@FaceEngineActivity)) {
                        LKToastUtil.showToastShort("相机权限被禁止无法使用该功能")
                        return
                    }
                    //判断存储权限
                    if (!LKPermissionUtil.getInstance().requestSD(this@FaceEngineActivity)) {
                        LKToastUtil.showToastShort("存储权限被禁止无法使用该功能")
                        return
                    }
                    if (deleterDialog != null) {
                        MobclickAgent.onEvent(this@FaceEngineActivity, "82_FaceDelete_onclick")
                        deleterDialog?.show()
                    }

                }
            }
        }, R.id.tv_deleter_face_data)


        /** 是否需要开启或者关闭人脸支付 */
        viewDelegate?.facePaymentState?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                // The chosen value, 1 or 0, is kept so the server response can tell whether it
                // confirms an opening or a closing.
                swithButtomType = if (isChecked) {
                    MobclickAgent.onEvent(this@FaceEngineActivity, "80_FaceOpen_onclick")
                    MineHttpServer.setOpenFacePay(1)
                    1
                } else {
                    MineHttpServer.setOpenFacePay(0)
                    0
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A refresh is posted only when the result code equals the request code: 100 after
        // deletion, 104 after registration; any other pair leaves the layouts as they are.
        if (resultCode == 100 && requestCode == 100) {
            handler.sendEmptyMessage(6)
        }
        if (resultCode == 104 && requestCode == 104) {
            handler.sendEmptyMessage(6)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this@FaceEngineActivity)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this@FaceEngineActivity)
        // Refreshing the snapshot here means a later face-pay save writes back the latest cached
        // user rather than the one read at startup.
        if (UserInfoManageUtil.getPhoneUserInfo() != null) {
            phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineCouponListResponseObj) {
            // Every coupon is scanned; one with memberType 2 is enough to set the flag, and a null
            // memberType is skipped.
            val length = obj.data.size
            for (i in 0 until  length) {
                val item = obj.data[i]
                if (item.memberType != null && item.memberType!!.toInt() == 2) {
                    isCoupon = true
                }
            }
        } else if (obj is MineAddFaceDataReponseObj) {
            // Opens the success screen and closes this one, so the user does not come back to
            // stale settings.
            if (obj.data != null) {
                val intent = Intent()
                intent.setClass(this, MineFaceOpenSucceseActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else if (obj is MineSetOpenFacePayReponseObj)// 设置是否开启人脸支付
        {
            // true applies the last switch value; false changes nothing and shows no toast; only
            // null shows the failure message.
            if (obj.data != null) {
                if (obj.data == true) {
                    // Anything other than 1, including null, is recorded as closed, so hasFacePay
                    // is set to 0 and saved.
                    if (swithButtomType == null || swithButtomType != 1) {
                        if (phoneUserInfo != null) {
                            if (phoneUserInfo?.client != null) {
                                phoneUserInfo?.client?.hasFacePay = 0
                            }
                        }
                        // Saving the edited snapshot makes the next initData show the new switch
                        // state.
                        UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                        LKToastUtil.showToastShort("已关闭人脸支付")
                    } else {
                        if (phoneUserInfo != null) {
                            if (phoneUserInfo?.client != null) {
                                phoneUserInfo?.client?.hasFacePay = 1
                            }
                        }
                        UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                        LKToastUtil.showToastShort("已开通人脸支付")
                    }
                }
            } else// 人脸支付开启失败
            {
                LKToastUtil.showToastShort("人脸支付开启失败")
            }
        }

    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        // The server's error text is shown as it is, whichever request failed.
        LKToastUtil.showToastShort(exceptionStr.toString())
    }

}
