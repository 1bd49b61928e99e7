/*
 * Collects a new team's name, city, optional coach, recruit flag and logo, then creates the team
 * on the server through two chained requests. initData loads province and city lists from bundled
 * JSON. onActivityResult uses those lists to turn the city name returned by a region picker into
 * area and parent ids. After validation, the submit click sends handler message 10, which uploads
 * the cropped logo file. getData stores the uploaded logo on the shared request and sends the
 * create call, and the create response finishes the activity with result 106. The switch listener,
 * onActivityResult and the submit click each fill part of the single request object, so it holds
 * whatever values were set last before the upload returns.
 */
package cc.vv.scoring.mine.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.http.BaseHttpRequest
import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.util.EditTextChangeListenerUitls
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.ParseFilePath
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.vFinal.IEditTextChangeListener
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineCreatTeamActivityDelagate
import cc.vv.scoring.mine.module.req.FileUpRequestObj
import cc.vv.scoring.mine.module.req.MineTeamEditRequestObj
import cc.vv.scoring.mine.module.res.FileUpResponseObj
import cc.vv.scoring.mine.module.res.MineTeamEditResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import com.umeng.analytics.MobclickAgent

import java.io.File

class MineCreatTeamActivity : BaseActivityMVP<MineCreatTeamActivityDelagate>() {

    /**
     * Submit treats a null mFileUri as no logo chosen, and onHandleMsg reads mFileUri as the file
     * to upload.
     */
    private var chooserHeadImg: ChooserHeadImg? = null
    /**
     * One request object is shared by all callbacks, and its logo is only set from the upload
     * response, so the create call cannot be sent until an upload has returned data.
     */
    private var request: MineTeamEditRequestObj = MineTeamEditRequestObj()
    private var mDataList: ArrayList<ShengObj>? = null//省数据
    private var mShiDataList: ArrayList<ShiObj>? = null//市区数据
    /**
     * These stay null until a region result arrives; while null, submit leaves request.pareaId and
     * request.areaID untouched.
     */
    private var parentId: Int? = null//父节点Id
    private var areaId: Int? = null//区域ID

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        chooserHeadImg = ChooserHeadImg(this, getHandler())
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("创建球队")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {

            }
        })
        // The switch starts checked, and hasRecruit is set to match: checked maps to 0, the same
        // mapping the listener below uses.
        viewDelegate!!.getRecruitSwitchState().setChecked(true)
        request.hasRecruit = 0
        // These lists are only read in onActivityResult, to look up ids by name.
        mDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json"), ShengObj::class.java)
        mShiDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
        val uitls = EditTextChangeListenerUitls()
        val list = ArrayList<TextView>()
        list.add(viewDelegate?.setTeamName()!!)
        list.add(viewDelegate?.setLocationText()!!)
        uitls.setEditTextListener(list)
        // When the listener reports true, the submit button gets the filled background; when it
        // reports false, it gets the plain one.
        uitls.setChangeListener(object : IEditTextChangeListener {
            override fun textChange(state: Boolean) {
                if (state) {
                    viewDelegate?.setPostTextBg()!!.setBackground(resources.getDrawable(R.drawable.shap_5_fillet_color))
                } else {
                    viewDelegate?.setPostTextBg()!!.setBackground(resources.getDrawable(R.drawable.shap_5_fillet))
                }
            }
        })
        // The team name and head coach fields get the same input filter, built with the argument
        // 15.
        viewDelegate!!.setTeamName().setFilters(EditTextInputRuleUtil.getInstance().setEditTextFilter(15))
        viewDelegate!!.setHeadCoachEditText().setFilters(EditTextInputRuleUtil.getInstance().setEditTextFilter(15))

    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            // Only the submit click sends message 10, after its logo check, so mFileUri is already
            // set here; the upload reply reaches getData as a FileUpResponseObj.
            10 -> {
                var fileRequest = FileUpRequestObj()
                fileRequest.file = File(chooserHeadImg!!.mFileUri.absolutePath)
                BaseHttpRequest.postFileRequest(MineApi.fileUpload, fileRequest, FileUpResponseObj::class.java, true)
            }
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            AvatarOperationServer.openPic(this)
        }, R.id.rel_teamHead_layout)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            AvatarOperationServer.openPic(this)
        }, R.id.rel_teamHead_layout)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The region picker is opened by class name through the router under request code 99.
            // Its result is only read when both the request code and the result code are 99.
            var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this, "cc.vv.scoring.services.activity.ServiceRegionActivity")
            intent.putExtra("bidding", "创建球队")
            startActivityForResult(intent, 99)
        }, R.id.rel_location)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            //创建球队提交数据
            MobclickAgent.onEvent(this, "103_MineCreatTeamActivity_submit")
            // Checks run in order: name, then location, then logo. The first one that fails shows
            // a toast, and nothing is sent.
            if (TextUtils.isEmpty(viewDelegate!!.setTeamName().getText())) {
                Toast.makeText(this, "请填写球队名称", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(viewDelegate!!.setLocationText().getText())) {
                Toast.makeText(this, "请选择球队所在城市", Toast.LENGTH_SHORT).show()
            } else if (chooserHeadImg!!.mFileUri == null) {
                Toast.makeText(this, "请选择球队Logo", Toast.LENGTH_SHORT).show()
            } else {
                // An empty coach field leaves any earlier request.coach value in place.
                if (!TextUtils.isEmpty(viewDelegate!!.setHeadCoachEditText().getText())) {
                    request.coach = viewDelegate!!.setHeadCoachEditText().getText().toString()
                }
                if (parentId != null) {
                    parentId.let {
                        request.pareaId = it!!
                    }

                }
                if (areaId != null) {
                    areaId.let {
                        request.areaID = it!!
                    }
                }

                viewDelegate!!.setTeamName().getText().toString()?.let {
                    request.teamName = it
                }

                // Submit never calls the create API directly. It posts message 10, which starts
                // the upload; the create call follows in getData.
                handler.sendEmptyMessage(10)
            }
        }, R.id.tv_post_ok)

        viewDelegate?.getRecruitSwitchState()?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // Checked sets hasRecruit to 0 and unchecked sets it to 1.
                if (isChecked) {
                    MobclickAgent.onEvent(this@MineCreatTeamActivity, "102_MineCreatTeamActivity_openRecruit")
                    request.hasRecruit = 0
                } else {
                    request.hasRecruit = 1

                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call below for analytics session tracking.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Dispatch is by response type, and the two branches form a chain: the upload reply
        // triggers the create request, and the create reply closes the screen.
        when (obj) {
            is MineTeamEditResponseObj -> {
                if (obj.data != null) {
                    obj.data.let {
                        Toast.makeText(this, "球队创建成功", Toast.LENGTH_SHORT).show()
                        // Result code 106 tells the caller that a team was created.
                        setResult(106)
                        finish()
                    }
                }
            }
            is FileUpResponseObj -> {
                // If the upload returns null data, no create request is sent and nothing is shown
                // from this branch.
                obj.data?.let {
                    request.logo = it
                    MineHttpServer.getTeamCreatEdit(request)
                }
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (obj == null)
            throw NullPointerException("")
        // Shows the server's status message if there is one; otherwise no feedback is given here.
        obj.statusMessage?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getDelegateClass(): Class<MineCreatTeamActivityDelagate> {
        return MineCreatTeamActivityDelagate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo flow is two-step: ImageSelector.REQUEST_CODE returns the picked paths, the first
        // is cropped under request code 110, and the 110 result is handed to setImage.
        if (resultCode == Activity.RESULT_OK) { //校验
            // Only the crop result under code 110 is passed to the delegate's setImage, together
            // with the chooser that owns mFileUri.
            if (data != null && requestCode == 110 && resultCode == Activity.RESULT_OK) {
                viewDelegate?.setImage(chooserHeadImg, requestCode, resultCode, data)
            }
            if (ImageSelector.REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
                // The selector returns its paths under "selected_result". Only the first path is
                // cropped, and the crop comes back here under code 110.
                var photoPaths = data?.getStringArrayListExtra("selected_result")
                if (photoPaths!!.size > 0) {
                    chooserHeadImg?.startPhotoZoom(ParseFilePath.getUri(this, Uri.fromFile(File(photoPaths[0]))), 110, this@MineCreatTeamActivity)
                }
            }
        }
        // The region result arrives in two shapes. If "locationText" is present, ids are found
        // locally by matching the city name. Otherwise, the ids arrive directly as strings in
        // "reginShiId" and "shengId".
        if (requestCode == 99 && resultCode == 99) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("locationText"))) {
                    if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                        viewDelegate?.setLocationText()?.setText(data.getStringExtra("reginShiName"))
                        // The loop does not stop at the first match, so the last matching entry
                        // wins. For example, if two cities share a name, the later entry's id and
                        // parent_id are kept.
                        for (i in 0..mShiDataList!!.size - 1) {
                            if (data.getStringExtra("reginShiName") == mShiDataList!![i].name) {
                                areaId = mShiDataList!![i].id.toInt()
                                parentId = mShiDataList!![i].parent_id.toInt()
                            }
                        }
                        //判断背景中是否获取到位置，在拿到list中获取id
                        if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_PARNCITY)) {
                            for (i in 0..mDataList!!.size - 1) {
                                if (BaseNewApplication.LOCATION_PARNCITY == mDataList!![i].name) {
                                    parentId = mDataList!![i].id.toInt()
                                }
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                        viewDelegate?.setLocationText()?.setText(data.getStringExtra("reginShiName"))
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("reginShiId"))) {
                        // toInt throws NumberFormatException if the extra is not a plain integer
                        // string.
                        areaId = data.getStringExtra("reginShiId").toInt()
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("shengId"))) {
                        parentId = data.getStringExtra("shengId").toInt()
                    }

                }
            }
        }
    }
}
