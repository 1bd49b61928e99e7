/*
 * Lets the signed-in user change their avatar and nickname, and shows both from stored preferences
 * each time the screen resumes. An avatar change runs as a chain: pick an image, crop it under
 * request code 110, send handler message 10 to upload the cropped file, then handle
 * FileUpResponseObj, which saves the new URL and later sends message 11 to refresh the view. A
 * nickname change arrives as message 12 from the edit dialog, is sent to the server, and is only
 * saved locally once ChangeNickResponseObj comes back. Handler messages link the dialog, the
 * picker and the network callbacks, so the codes 10, 11 and 12 must stay in step with their
 * senders.
 */
package cc.vv.scoring.mine.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.BCFileBasePath
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.ParseFilePath
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineInfoActivityDelegate
import cc.vv.scoring.mine.module.req.EditUserInfoRequestObj
import cc.vv.scoring.mine.module.req.FileUpRequestObj
import cc.vv.scoring.mine.module.res.ChangeNickResponseObj
import cc.vv.scoring.mine.module.res.EditUserInfoResponseObj
import cc.vv.scoring.mine.module.res.FileUpResponseObj
import cc.vv.scoring.mine.module.res.GetUserInfoResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import java.io.File

/**
 * 个人信息修改
 */

class MineInfoActivity : BaseActivityMVP<MineInfoActivityDelegate>() {

    /**
     * Holds the user id set in initData and the nickname last entered through message 12.
     */
    private var edituser: EditUserInfoRequestObj = EditUserInfoRequestObj()
    /**
     * Created in initView with this activity's handler and reused later to crop and apply the
     * picked image.
     */
    private var chooserHeadImg: ChooserHeadImg? = null
    /**
     * Keeps the entered nickname from message 12 until ChangeNickResponseObj arrives, which reads
     * it back to save and show the name.
     */
    private var nickStr: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        chooserHeadImg = ChooserHeadImg(this, this.handler)
    }

    override fun initData() {
        edituser.id = UserInfoManageUtil.getUserId()
        viewDelegate?.setTopBarTitle("个人信息")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }
        })
    }


    override fun bindEvenListener() {
      viewDelegate?.setOnClickListener(View.OnClickListener {
          // Opens the image picker; its result comes back to onActivityResult under
          // ImageSelector.REQUEST_CODE.
          AvatarOperationServer.openPic(this@MineInfoActivity)
      },R.id.rel_image_user_icon)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The dialog is given the handler and code 12, so the entered nickname comes back
            // through onHandleMsg.
            AvatarOperationServer.operationDialogView(this@MineInfoActivity,handler,12,"修改昵称")
        },R.id.rel_nickName)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if(obj is FileUpResponseObj){
            val headPath = obj.data
            // The URL returned by the upload is sent to the server, written to preferences and
            // saved on the stored user info, so onResume can read it later.
            MineHttpServer.uploadHead(UserInfoManageUtil.getPhone(),headPath)
            LKPrefUtil.putString(UserInfoSharePreKey.USER_HEAD_IMG,headPath)
            val userInfo = UserInfoManageUtil.getPhoneUserInfo()
            userInfo.client.faceUrl = headPath

            UserInfoManageUtil.saveUserInfo(userInfo)
            val time:Long = 200
            // After a 200 ms delay, message 11 reruns onResume, which reloads the avatar and
            // nickname from preferences.
            handler.postDelayed({handler.sendEmptyMessage(11) },time)
        } else if(obj is ChangeNickResponseObj){
            // Saves the nickname both in preferences and in the stored user info, so later
            // onResume calls keep showing it.
            LKPrefUtil.putString(UserInfoSharePreKey.USER_NAME,nickStr)
            val macUserInfo = UserInfoManageUtil.getPhoneUserInfo()
            macUserInfo.client.name = nickStr
            UserInfoManageUtil.saveUserInfo(macUserInfo)
            viewDelegate?.setNickName(nickStr)
        }else if(obj is EditUserInfoResponseObj){
            finish()
        }else if(obj is GetUserInfoResponseObj){
            viewDelegate?.setHead(obj.data.faceUrl)
            viewDelegate?.setNickName(obj.data.nickName)
        }
    }

    override fun onResume() {
        super.onResume()
        val nickName = LKPrefUtil.getString(UserInfoSharePreKey.USER_NAME,"")
        viewDelegate?.setNickName(nickName)
        // Adds a fixed image-processing suffix to the stored avatar URL before it is shown.
        val headPath = LKPrefUtil.getString(UserInfoSharePreKey.USER_HEAD_IMG,"")+"?imageView2/1/w/300/h/300"
        viewDelegate?.setHead(headPath)
    }

    override fun getDelegateClass() = MineInfoActivityDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when(msg?.what){
            10->{
                // Uploads the cached head-image file at this fixed path, which is where the crop
                // step writes its output.
                val path = BCFileBasePath.PATH_CACHE_IMG + "/yunjing/" + BCFileBasePath.PATH_HEADIMG
                val uploadpic = FileUpRequestObj()
                uploadpic.file = File(path)
                BaseHttpRequest.postFileRequest(MineApi.fileUpload,uploadpic,FileUpResponseObj::class.java,true)
            }
            11-> onResume()
            12->{
            // A missing or null msg.obj leaves nickStr null, and that null is sent to changeNick.
            nickStr = msg?.obj as String?
                edituser.nickName =nickStr

            MineHttpServer.changeNick(UserInfoManageUtil.getPhone(),nickStr)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Code 110 is the crop result passed to startPhotoZoom below; the cropped image is
                // shown first, then message 10 starts the upload.
                if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
                    viewDelegate?.setImage(chooserHeadImg, requestCode, resultCode, data)
                        handler.sendEmptyMessage(10)
                        }
            }
            // 图片选择器返回
            if (ImageSelector.REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
                // The picker returns its chosen paths under "selected_result"; only the first path
                // is used.
                val files = data?.getStringArrayListExtra("selected_result")
                if (files?.size!! > 0) {
                    val imgUri = Uri.fromFile(File(files?.get(0)))
                    val fileUri = ParseFilePath.getUri(this, imgUri)
                    // Starts cropping with request code 110, so the crop result comes back into
                    // the branch above.
                    chooserHeadImg?.startPhotoZoom(fileUri,110,this)
                }
            }
        }
    }
}
