/*
 * Edits an existing team's profile and lets the user dissolve the team, share it, replace its logo
 * and pick its city. initData loads the team named by the "id" extra. getData then fills both the
 * form and the shared `request`, and the submit button sends that same object back. Network
 * replies arrive in getData, which branches on the response type. Failed replies go to getBadCode.
 * The logo path runs: gallery pick → crop (request 110) → handler message 10 → upload →
 * FileUpResponseObj, which writes `request.logo`. Dialog confirmation and the upload step both
 * pass through onHandleMsg.
 */
package cc.vv.scoring.mine.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.ParseFilePath
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineEditorialTeamActivityDelegate
import cc.vv.scoring.mine.module.req.FileUpRequestObj
import cc.vv.scoring.mine.module.req.MineTeamEditRequestObj
import cc.vv.scoring.mine.module.res.FileUpResponseObj
import cc.vv.scoring.mine.module.res.MineDeletePlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineGetEditPlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineTeamEditResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.ArrayList

class MineEditorialTeamActivity: BaseActivityMVP<MineEditorialTeamActivityDelegate>(){
    /**
     * One payload that loading, the logo upload, the recruit switch and the submit handler all
     * write to. Submit sends it as it stands at that moment.
     */
    private var request: MineTeamEditRequestObj = MineTeamEditRequestObj()
    private var chooserHeadImg: ChooserHeadImg? = null
    private var centerOkAndCanCeDialog: Dialog? = null
    /**
     * Province list read from a bundled JSON file. onActivityResult uses it to turn
     * `BaseNewApplication.LOCATION_PARNCITY` into a parent id.
     */
    private var mDataList: ArrayList<ShengObj>? = null
    /**
     * City list read from a bundled JSON file. onActivityResult searches it by name to find a
     * city's id and parent_id.
     */
    private var mShiDataList: ArrayList<ShiObj>? = null
    /**
     * Set from the loaded team or from the region picker. Submit copies it into `request.pareaId`
     * only when it is non-null.
     */
    private var parentId: Int? = null
    private var areaId:Int? = null
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        this.chooserHeadImg = ChooserHeadImg(this,handler)
        // The dialog is bound to `handler`; onHandleMsg treats what 1 as cancel and what 2 as
        // confirm.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this,true,"解散球队","球队解散后不可恢复,确定解散吗？",handler,2)
    }

    override fun initData() {
        // With no "id" extra nothing is loaded, `request.id` is never set, and the confirm branch
        // of onHandleMsg then sends no delete.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))){
            val id = intent.getStringExtra("id")
            MineHttpServer.getMyTeamdetail(id)
        }
        viewDelegate?.setTopBarTitle("编辑资料")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
                if (centerOkAndCanCeDialog!=null){
                    MobclickAgent.onEvent(this@MineEditorialTeamActivity,"105_MineEditorialTeamActivity_deleteTeam")
                    centerOkAndCanCeDialog?.show()
                }
            }
        })
        mDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(),
                "shengch.json"), ShengObj::class.java)
        mShiDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(),
                "shich.json"), ShiObj::class.java)
        viewDelegate?.recruitSwitchState?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    request.hasRecruit = 1
                } else {
                    request.hasRecruit = 0
                }
            }
        })
        // The team name and coach fields share one filter from EditTextInputRuleUtil, built with
        // the value 15.
        viewDelegate!!.setTeamName().filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(15)
        viewDelegate!!.setHeadCoachEditText().filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(15)
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what){
            1 -> {
                if (centerOkAndCanCeDialog!=null){
                    MobclickAgent.onEvent(this,"108_MineEditorialTeamActivity_deleteTeam_canCe")
                    centerOkAndCanCeDialog?.dismiss()
                }

            }
            // Deletes only once `request.id` has been filled by the team-detail reply. A
            // successful delete comes back to getData as MineDeletePlayerTeamResponseObj.
            2 -> if (centerOkAndCanCeDialog!=null) {
                centerOkAndCanCeDialog?.dismiss()
                if (request.id!=null) {
                    MobclickAgent.onEvent(this, "109_MineEditorialTeamActivity_deleteTeam_submit")
                    MineHttpServer.getTeamDelete(request.id!!)
                }
            }

            // Sent from onActivityResult after a crop. It uploads the file at
            // `chooserHeadImg.mFileUri`. Until the FileUpResponseObj reply sets `request.logo`, a
            // submit still carries the previous logo.
            10 ->  {
            val obj = FileUpRequestObj()
            obj.file = File(chooserHeadImg!!.mFileUri.absolutePath)
            BaseHttpRequest.postFileRequest(MineApi.fileUpload, obj, FileUpResponseObj::class.java, true)
        }
    }
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this@MineEditorialTeamActivity, "106_MineEditorialTeamActivity_weiXinShare")
        // The shared link is `playTeamDetails` followed by the team id and the current user id,
        // the same URL createQRImage encodes in getData. The message text uses the user's name and
        // `request.teamName`.
        BCShareDialog.getInstance().initGameResultWeiXin(this@MineEditorialTeamActivity, MineApi.playTeamDetails +
                         request.id + "&userId=" + UserInfoManageUtil.getUserId() ,
                UserInfoManageUtil.getPhoneUserInfo().client.name+"邀请你加入"+
                        request.teamName+"快来主场体育加入我们，一起征服篮球场")}, R.id.rel_weixinshar)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            AvatarOperationServer.openPic(this@MineEditorialTeamActivity) }, R.id.rel_teamHead_layout)
        // Opens the region picker under request code 99. onActivityResult accepts the reply only
        // when the result code is also 99.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val intent = RouterTransferCenterUtil.getInstance()
                    .getRouterIntent(this@MineEditorialTeamActivity,"cc.vv.scoring.services.activity.ServiceRegionActivity")
            intent.putExtra("bidding", "编辑资料")
            startActivityForResult(intent, 99)
        }, R.id.rel_location)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Checks run in order: name, then location text, then logo. The first empty one shows
            // a toast and nothing is sent.
            if (TextUtils.isEmpty(viewDelegate!!.setTeamName().text)) {
                Toast.makeText(this@MineEditorialTeamActivity, "请填写球队名称", Toast.LENGTH_SHORT).show()
            }else if (TextUtils.isEmpty(viewDelegate!!.setLocationText().text)) {
                Toast.makeText(this@MineEditorialTeamActivity, "请选择球队所在城市", Toast.LENGTH_SHORT).show()
            }else if (TextUtils.isEmpty(request.logo)) {
                Toast.makeText(this@MineEditorialTeamActivity, "请选择球队Logo", Toast.LENGTH_SHORT).show()
            } else {
                // A blank coach field is sent as an empty string, so submitting can clear a coach
                // that was loaded.
                if (!TextUtils.isEmpty(viewDelegate!!.setHeadCoachEditText().text)) {
                    request.coach = viewDelegate!!.setHeadCoachEditText().text.toString()
                }else{
                    request.coach = ""
                }
                // Ids are only overwritten when known, so a team whose detail reply had no ids
                // keeps whatever `request` already held.
                if (parentId!=null) {
                    request.pareaId = parentId!!
                }
                if (areaId!=null) {
                    request.areaID = areaId!!
                }
                request.teamName = viewDelegate!!.setTeamName().text.toString()
                MobclickAgent.onEvent(this@MineEditorialTeamActivity, "107_MineEditorialTeamActivity_submit")
                MineHttpServer.getTeamCreatEdit(request)
            }
        }, R.id.tv_post_ok)
        // Checked maps to 0 and unchecked to 1, matching getData, which checks the switch when the
        // loaded hasRecruit is 0.
        viewDelegate?.recruitSwitchState?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    request.hasRecruit = 0
                } else {
                    request.hasRecruit = 1
                }
            }
        })
    }

    /**
     * The branches are exclusive by response class. Any reply type not listed here is handled only
     * by the superclass.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineDeletePlayerTeamResponseObj) {
            // Result 109 tells the caller the team was dissolved. Result 108 below carries the
            // saved fields back instead.
            setResult(109)
            finish()
        }else if (obj is FileUpResponseObj){
            if (obj.data != null) {
                request.logo = obj.data
            }
        }else if (obj is MineTeamEditResponseObj){
            if (obj.data != null) {
                val intent = Intent()
                intent.putExtra("logo", obj.data.logo)
                intent.putExtra("teamName", obj.data.teamName)
                intent.putExtra("areaName", obj.data.areaName)
                intent.putExtra("pareaName", obj.data.pareaName)
                // areaID, pareaId and hasRecruit are unwrapped with !!, so the edit reply must
                // include all three when its data is present.
                intent.putExtra("areaID", obj.data.areaID!!)
                intent.putExtra("pareaId", obj.data.pareaId!!)
                intent.putExtra("hasRecruit", obj.data.hasRecruit!!)
                intent.putExtra("coach", obj.data.coach)
                setResult(108, intent)
                finish()
            }
        }else if (obj is MineGetEditPlayerTeamResponseObj){
            if (obj.data != null) {
                // Each field is applied only when non-null, so absent values leave both the view
                // and `request` at their defaults.
                if (obj.data.logo != null) {
                    viewDelegate?.setTeamImageUrl(obj.data.logo!!)
                    request.logo = obj.data.logo!!
                }
                if (obj.data.teamName != null) {
                    viewDelegate!!.setTeamName().setText(obj.data.teamName)
                    request.teamName = obj.data.teamName!!
                }
                if (obj.data.coach != null) {
                    viewDelegate!!.setHeadCoachEditText().setText(obj.data.coach)
                    request.coach = obj.data.coach!!
                }
                // The location text shows the province name, and then "province city" when the
                // city name is also present, e.g. pareaName "A" and areaName "B" give "A B".
                if (obj.data.pareaName != null) {
                    viewDelegate!!.setLocationText().setText(obj.data.pareaName)
                    if (obj.data.areaName != null) {
                        viewDelegate!!.setLocationText().setText(obj.data.pareaName + " " + obj.data.areaName)
                    }
                }
                // Stored in `request` and also in the fields, so a later submit with no picker
                // change still resends these ids.
                if (obj.data.pareaId != null) {
                    request.pareaId = obj.data.pareaId!!
                    parentId = obj.data.pareaId
                }
                if (obj.data.areaID != null) {
                    request.areaID = obj.data.areaID!!
                    areaId = obj.data.areaID
                }
                if (obj.data.hasRecruit != null) {
                    request.hasRecruit = obj.data.hasRecruit!!
                    if (obj.data.hasRecruit == 0) {
                        viewDelegate?.recruitSwitchState!!.isChecked = true
                    } else {
                        viewDelegate?.recruitSwitchState!!.isChecked = false
                    }
                }
                // The QR image encodes the same team URL that the share button sends.
                if (obj.data.id != null) {
                    request.id = obj.data.id!!
                    viewDelegate?.createQRImage(MineApi.playTeamDetails+obj.data.id!! +
                            "&userId=" + UserInfoManageUtil.getUserId())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this@MineEditorialTeamActivity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this@MineEditorialTeamActivity)
    }

    override fun getDelegateClass(): Class<MineEditorialTeamActivityDelegate> {
        return MineEditorialTeamActivityDelegate::class.java
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // The failing response's statusMessage is shown as a short toast.
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two image branches sit behind RESULT_OK. The region reply below uses its own
        // code 99 and is checked separately.
        if (resultCode == Activity.RESULT_OK) {
            // 110: result of the avatar crop
            if (data != null && requestCode == 110 && resultCode == Activity.RESULT_OK) {
                viewDelegate?.setImage(chooserHeadImg, requestCode, resultCode, data)
                handler.sendEmptyMessage(10)
            }
            // ImageSelector.REQUEST_CODE: images picked from the gallery
            if (ImageSelector.REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
                // Only the first path in "selected_result" is used. It is turned into a file Uri
                // and handed to the cropper with code 110, so the crop result returns to the
                // branch above.
                val list =  if (data != null){
                    data.getStringArrayListExtra("selected_result")
                }else{
                    null
                }
                if (list?.size!! > 0) {
                    val uri = Uri.fromFile(File(list[0]))
                    chooserHeadImg?.startPhotoZoom(ParseFilePath.getUri(this, uri), 110, this)
                }
            }
        }
        if (requestCode == 99 && resultCode == 99 && data != null) {
            // The picker replies in one of two forms. When "locationText" is present, only a city
            // name is given and the ids have to be looked up. Otherwise the ids arrive directly as
            // strings.
            if (!TextUtils.isEmpty(data.getStringExtra("locationText"))){
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                    viewDelegate?.setLocationText()?.setText(data.getStringExtra("reginShiName"))
                    // The loop does not break, so with duplicate names the last match wins. For
                    // example, a city entry with id "12" and parent_id "3" gives areaId 12 and
                    // parentId 3.
                    for (i in 0..(mShiDataList!!.size - 1)) {
                        if (data.getStringExtra("reginShiName") == mShiDataList!![i].name) {
                            areaId = mShiDataList!![i].id.toInt()
                            parentId = mShiDataList!![i].parent_id.toInt()
                        }
                    }
                    // When a located province name is set, a province with that exact name
                    // replaces the parent id taken from the city entry.
                    if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_PARNCITY)) {
                        for (j in 0..(mDataList!!.size - 1)) {
                            if (BaseNewApplication.LOCATION_PARNCITY == mDataList!![j].name) {
                                parentId = mDataList!![j].id.toInt()
                            }
                        }
                    }
                }
            }else {
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                    viewDelegate?.setLocationText()?.setText(data.getStringExtra("reginShiName"))
                }
                // These extras are parsed with toInt, so they must be decimal integer strings. Any
                // extra left empty leaves its id unchanged.
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiId"))) {
                    areaId = data.getStringExtra("reginShiId").toInt()
                }
                if (!TextUtils.isEmpty(data.getStringExtra("shengId"))) {
                    parentId = data.getStringExtra("shengId").toInt()
                }
            }
        }
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }
}
