/*
 * Shows the settings screen and sends each row tap to its own screen: change phone, change
 * password, help, feedback, about and face capture. Taps land in bindEvenListener; logout and
 * other results come back as handler messages to onHandleMsg. The masked phone number and WeChat
 * nickname are re-read from UserInfoManageUtil in every onResume, so changes made on screens
 * opened from here show up on return. The face-capture row only opens FaceEngineActivity once the
 * camera and then the storage permission are granted. That can happen straight from the click, or
 * through onRequestPermissionsResult when either permission has to be asked for first.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.LKPermissionUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterIntentUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.SettingActivityDelegate
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

class SettingActivity : BaseActivityMVP<SettingActivityDelegate>() {

    /**
     * Account of the phone user's client, read once in initData; it is the account sent with a
     * nickname change in message 12.
     */
    private var userPhone: String? = null
    /**
     * Latest nickname taken from message 12; it stays null until such a message arrives.
     */
    private var nickStr: String? = null

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The about_update view stays in its layout state unless the starting intent sets
        // isUpdate; the same flag is passed on when opening MineAboutActivity.
        if (intent.getBooleanExtra("isUpdate",false)) {
            val aboutView = viewDelegate.getView<TextView>(R.id.about_update)
            aboutView.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Each step is null-safe, so a missing user or client just leaves userPhone null.
        val userInfo = UserInfoManageUtil.getPhoneUserInfo()
        val phoneInfo = userInfo?.client
        userPhone = phoneInfo?.account
        viewDelegate?.setTopBarTitle("设置")
        viewDelegate?.setTitleBackBtnOnClick(object: BaseTopBarView.EventInterface {
            override fun rightOnClick() {

            }

            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                finish()
            }

        })

    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // A message without a recognised what value, or a null message, is only handled by the
        // base class.
        when(msg?.what) {
            // 退出登录
            7 -> {
                LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA,"TOKEN",UserInfoSharePreKey.LOGIN_INFO,UserInfoSharePreKey.USER_ID)
                RouterIntentUtil.getInstance().intentLoginActivityPhone(this)
                finish()
            }
            11 -> {
                refreshUserInfo()
            }
            12 -> {
                // The cast expects obj to be a String; anything else throws here.
                nickStr = msg.obj as String
                MineHttpServer.changeNick(userPhone,nickStr)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Refreshing here rather than once in initData picks up a phone number or nickname changed
        // on a screen started from this one.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        // The check guards the fixed substring indices below, which would throw on a shorter
        // string. For example "13812345678" becomes "138" + "****" + "5678" and shows as
        // "138****5678". If the check fails, the phone label keeps whatever it showed before.
        if (LKStringUtil.isPhoneNumber(UserInfoManageUtil.getPhone())) {
            val phone = UserInfoManageUtil.getPhone().substring(0,3)
            val phoneEnd = UserInfoManageUtil.getPhone().substring(7,11)
            val phoneStr = phone + "****" + phoneEnd
            viewDelegate?.setPhoneNum(phoneStr)
        }
        viewDelegate?.setWinXinNick(UserInfoManageUtil.getWeiXinNick())
    }

    override fun bindEvenListener() {

        //手机号码
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                // Routing by class name returns null when the target cannot be resolved; the tap
                // is then still counted but nothing opens.
                val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this, "cc.vv.scoring.activity.RevisePhoneNumActivity")
                if (intent != null)
                    startActivity(intent)
                MobclickAgent.onEvent(this,"45_SettingActivityPhone_onclick")
            }
        },R.id.rl_fm_phoneNum)

        //修改密码
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this, "cc.vv.scoring.activity.ChangePsdActivity")
                if (intent != null)
                    startActivity(intent)
                MobclickAgent.onEvent(this,"44_SettingActivityPassWord_onclick")

            }
        },R.id.rl_fm_changePsd)

        //使用帮助
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                val intent = Intent()
                intent.setClass(this,UserHelpActivity::class.java)
                startActivity(intent)
                MobclickAgent.onEvent(this,"46_SettingActivityHelp_onclick")
            }
        },R.id.rl_fm_userHelp)

        //退出登录
        viewDelegate?.setOnClickListener(View.OnClickListener {
            AvatarOperationServer.operationDialog(this,handler,7,"退出登录","您确定要退出登录吗？")
        },R.id.exit_app_textView)

        //用户反馈
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                val intent = Intent()
                intent.setClass(this,MineFeedbackActivity::class.java)
                startActivity(intent)
                MobclickAgent.onEvent(this,"47_MineFeedbackActivity_onclick")
            }
        },R.id.rl_fm_feedback)

        //关于我们
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                val intent = Intent()
                intent.setClass(this,MineAboutActivity::class.java)
                // Forwards both extras unchanged, so the about screen gets isUpdate and
                // versionCode only if this activity received them.
                intent.putExtra("isUpdate",this.intent.getBooleanExtra("isUpdate",false))
                intent.putExtra("versionCode",this.intent.getStringExtra("versionCode"))
                startActivity(intent)
                MobclickAgent.onEvent(this,"48_MineAboutActivity_onclick")
            }
        },R.id.rl_fm_aboutus)

        //人脸刷脸
        viewDelegate?.setOnClickListener(View.OnClickListener {
            run {
                // Each request method returns false when the permission is still missing, so the
                // tap ends here. The flow then continues in onRequestPermissionsResult, which asks
                // for storage after camera is granted and opens FaceEngineActivity after storage
                // is granted. That second path repeats the event and start below, so the two must
                // be changed together.
                if (!LKPermissionUtil.getInstance().requestCamera(this)) {
                    return@OnClickListener
                }else if (!LKPermissionUtil.getInstance().requestSD(this)) {
                    return@OnClickListener
                }
                MobclickAgent.onEvent(this@SettingActivity,"79_SettingFace_onclick")
                val intent = Intent()
                intent.setClass(this, FaceEngineActivity::class.java)
                startActivity(intent)
            }
        },R.id.rl_fm_shualian)


    }

    override fun getDelegateClass(): Class<SettingActivityDelegate> {
        return SettingActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 请求被中断时结果为空
        if (grantResults.isEmpty()) {
            return
        }
        // 501：相机权限，502：存储权限
        if (requestCode == 501 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LKPermissionUtil.getInstance().requestSD(this)
        } else if(requestCode == 502 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MobclickAgent.onEvent(this,"79_SettingFace_onclick")
            val intent = Intent()
            intent.setClass(this, FaceEngineActivity::class.java)
            startActivity(intent)
        }else if (requestCode == 501 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            LKToastUtil.showToastShort("相机权限被禁止无法使用该功能")
        }else if (requestCode == 502 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            LKToastUtil.showToastShort("存储权限被禁止无法使用该功能")
        }
    }
}
