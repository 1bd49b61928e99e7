/*
 * Lets the user fill in and submit a player profile. initData loads province, city and position
 * lists from JSON files, builds the position and back-confirmation dialogs, and requests the
 * stored player's details when the phone user is linked to a player. Picker and dialog results
 * arrive as handler messages in onHandleMsg, and the region screen's result arrives in
 * onActivityResult. Both write into sexType, positionId, parentId, arentId and the shared request
 * object. Submitting copies the filled fields into request and calls upDatePlayer. getData then
 * refreshes and saves the user info and closes the screen.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.EditTextChangeListenerUitls
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.vFinal.IEditTextChangeListener
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.PlayerPositionAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePlayerActivityDelegate
import cc.vv.scoring.mine.module.bean.PlayerPositionObj
import cc.vv.scoring.mine.module.req.PlayerInfoRequestObj
import cc.vv.scoring.mine.module.res.MineAppMainResponseObj
import cc.vv.scoring.mine.module.res.PlayerInfoDetailResponseObj
import cc.vv.scoring.mine.module.res.PlayerInfoResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter

import java.util.ArrayList

/**
 * Implements OnItemClickListener so the activity itself can be the position adapter's click
 * handler, which initData sets up.
 */
class MinePlayerActivity : BaseActivityMVP<MinePlayerActivityDelegate>(), BaseQuickAdapter.OnItemClickListener {
    private var playerPositionDialog: Dialog? = null
    private var onbackDialog: Dialog? = null
    private var mPositionDataList: ArrayList<PlayerPositionObj>? = null
    /**
     * Selected position id, set by a list click or by loaded details. It is sent on submit only
     * while the position label is non-empty.
     */
    private var positionId: Int? = null
    /**
     * Province id for the location, filled from loaded details or from the region screen's result.
     */
    private var parentId: Int? = null
    /**
     * City id for the location, filled from the same sources as parentId.
     */
    private var arentId: Int? = null
    /**
     * Sex code: 0 shows 男 and 1 shows 女. It is sent as-is on submit, null included.
     */
    private var sexType: Int? = null
    /**
     * One instance is reused across submits, so a field skipped in a later submit keeps its
     * earlier value. Its id is set only when loaded details carry one.
     */
    private var request: PlayerInfoRequestObj? = PlayerInfoRequestObj()
    private var positionAdapter: PlayerPositionAdapter? = null
    /**
     * Province list, used in onActivityResult to turn the LOCATION_PARNCITY name into an id.
     */
    private var mDataList: ArrayList<ShengObj>? = null
    /**
     * City list, matched by name in onActivityResult to get the city id and its parent_id.
     */
    private var mShiDataList: java.util.ArrayList<ShiObj>? = null

    /**
     * Set once in initData from the stored user. getData reads it to choose between finishing at
     * once and opening the success screen.
     */
    private var isPlayerPersion: Boolean = false


    /**
     * Reads the clicked PlayerPositionObj, stores its id, shows its name in the position label and
     * closes the bottom dialog.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj: PlayerPositionObj = adapter?.getItem(position) as PlayerPositionObj
        positionId = obj.positionId!!
        viewDelegate!!.setPosition().text = obj.name
        if (null != playerPositionDialog) {
            playerPositionDialog?.dismiss()
        }
    }

    override fun initData() {
        // Reads the stored phone user at setup. A user already linked to a player counts as
        // editing an existing profile.
        if (null != UserInfoManageUtil.getPhoneUserInfo() && UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer) {
            if(UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer){
                isPlayerPersion = true
            }
        }
        viewDelegate?.setTopBarTitle("球员信息")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                this@MinePlayerActivity.onBackPressed()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        // The three lists are parsed from JSON files read through JsonFileReader. The position
        // list feeds the dialog adapter, and the region lists are used only for name-to-id
        // lookups.
        mDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json"), ShengObj::class.java)
        mShiDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
        mPositionDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "playerposition.json"), PlayerPositionObj::class.java)
        positionAdapter = PlayerPositionAdapter(R.layout.recyclerview_player_position_dialog_item)
        positionAdapter?.setNewData(mPositionDataList)
        positionAdapter?.onItemClickListener = this

        // Both dialogs are given the activity's handler, so their button events come back through
        // onHandleMsg.
        playerPositionDialog = LKDialogUtil.getBottomRecyclerviewDialog1(this, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择球员位置", positionAdapter)
        onbackDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "球员信息", "确定返回吗?", handler, 2)
        // Details are fetched only when the user is linked and the player id is non-null. The
        // answer arrives in getData as a PlayerInfoDetailResponseObj.
        if (null != UserInfoManageUtil.getPhoneUserInfo() && UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer && null != UserInfoManageUtil.getPhoneUserInfo().player && null != UserInfoManageUtil.getPhoneUserInfo().player.id){
            // 查询球员详情
            MineHttpServer.getPlayerDetail(UserInfoManageUtil.getPhoneUserInfo().player.id)
        }
        // Watches the sex and name views and swaps the submit button background between the filled
        // and plain drawables when the listener reports true or false.
        val uitls: EditTextChangeListenerUitls = EditTextChangeListenerUitls()
        val list: ArrayList<TextView> = ArrayList<TextView>()
        list.add(viewDelegate!!.setSex())
        list.add(viewDelegate!!.setName())
        uitls.setEditTextListener(list)
        uitls.setChangeListener(object : IEditTextChangeListener{
            override fun textChange(boolean: Boolean) {
                if (boolean){
                    viewDelegate!!.setPostTextBg().background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                }else{
                    viewDelegate!!.setPostTextBg().background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                }
            }
        })
        // Limits the name field with the filter that EditTextInputRuleUtil builds for 15.
        viewDelegate!!.setName().setFilters(EditTextInputRuleUtil.getInstance().setEditTextFilter(15))

    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            // 1: dialogs cancelled, 2: back confirmed, 3: birthday picked, 16: sex picked
            1 -> {
                if (playerPositionDialog != null && playerPositionDialog?.isShowing!!) {
                    playerPositionDialog?.dismiss()
                }
                if (onbackDialog != null && onbackDialog?.isShowing!!) {
                    onbackDialog?.dismiss()
                }
            }

            2-> {
                // Finishing happens only here, after the back dialog is confirmed, because
                // onBackPressed itself never closes the screen.
                if (null != onbackDialog) {
                    onbackDialog?.dismiss()
                    finish()
                }
            }

            16 -> {
                if (null == msg!!.obj) {
                    sexType = null
                } else if (msg!!.obj as Int != 2) {
                    // A null payload clears sexType but leaves the shown label; 0 shows 男 and 1
                    // shows 女, and 2 (cancel) keeps the earlier choice.
                    sexType = msg!!.obj as Int
                }
                if (sexType == 0) {
                    viewDelegate!!.setSex().text = "男"
                } else if (sexType == 1) {
                    viewDelegate!!.setSex().text = "女"
                }
            }

            // The picked birthday is stored on request and shown in the label. On submit the label
            // is read again and overwrites request.birthday.
            3 -> {
                if (null != msg!!.obj) {
                    request?.birthday = msg!!.obj.toString()
                    viewDelegate?.setBirthday()?.text = msg!!.obj.toString()
                }
            }

        }
    }

    /**
     * Ties each row to its picker. Sex posts message 16, birthday posts message 3, and the region
     * screen answers with request code 99 in onActivityResult.
     */
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val choose: View = LayoutInflater.from(this@MinePlayerActivity).inflate(R.layout.mineinfo_dialog_layout, null, false)
            AvatarOperationServer.getBottomDialog1(this@MinePlayerActivity, choose, handler, 16)
        }, R.id.rel_sex)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (null != playerPositionDialog) {
                playerPositionDialog?.show()
            }
        }, R.id.position_time)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The region screen is reached through the router by class name, with a bidding extra
            // set to the position title text.
            val video: Intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MinePlayerActivity, "cc.vv.scoring.services.activity.ServiceRegionActivity")
            video.putExtra("bidding", "球员位置")
            startActivityForResult(video, 99)
        }, R.id.rel_location)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The chosen date comes back as message 3 with the date text in msg.obj.
            AvatarOperationServer.setBirthdayData(this, handler, 3, 2, 1993, 5, 15)
        }, R.id.select_time)

        // Name is checked first and sex second. Only the first missing one gets a toast, and
        // nothing is sent until both labels are non-empty.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(viewDelegate!!.setName().text)) {
                Toast.makeText(this@MinePlayerActivity, "请填写姓名", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(viewDelegate!!.setSex().text)) {
                Toast.makeText(this@MinePlayerActivity, "请选择性别", Toast.LENGTH_SHORT).show()
            } else {
                // Each optional field is copied only when its label is non-empty. An empty field
                // leaves request holding whatever it had, such as values from details or from an
                // earlier submit.
                if (!TextUtils.isEmpty(viewDelegate!!.setBirthday().text) && request != null) {
                    request!!.birthday = viewDelegate!!.setBirthday().text.toString()
                }
                if (!TextUtils.isEmpty(viewDelegate!!.setHeight().text) && request != null) {
                    // Height is parsed as Int and weight as Float, so a weight of "72.5" becomes
                    // 72.5f.
                    request!!.height = viewDelegate!!.setHeight().text.toString().toInt()
                }
                if (!TextUtils.isEmpty(viewDelegate!!.setWeight().text) && request != null) {
                    request!!.weight = viewDelegate!!.setWeight().text.toString().toFloat()
                }
                if (!TextUtils.isEmpty(viewDelegate!!.setNumber().text) && request != null) {
                    request!!.number = viewDelegate!!.setNumber().text.toString()
                }
                // The label only gates this step. The value sent is the positionId field, not the
                // label text.
                if (!TextUtils.isEmpty(viewDelegate!!.setPosition().text) && request != null) {
                    request!!.positionID = positionId
                }
                // One non-empty location label sends both the city id and the province id
                // together.
                if (!TextUtils.isEmpty(viewDelegate!!.setLocation().text) && request != null) {
                    request!!.areaId = arentId
                    request!!.pareaId = parentId
                }
                if (request != null) {
                    request!!.name = viewDelegate!!.setName().text.toString()
                }
                if (request != null) {
                    request!!.sex = sexType
                }
                // A success comes back in getData as PlayerInfoResponseObj, and a failure in
                // getBadCode.
                MineHttpServer.upDatePlayer(request!!)
            }
        }, R.id.tv_post_ok)
    }

    /**
     * Handles a chain of responses. A successful update triggers loginUserInfoResponse, and its
     * MineAppMainResponseObj replaces the stored user info before leaving.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is PlayerInfoResponseObj) {
            if (obj.data != null) {
                MineHttpServer.loginUserInfoResponse()
            }
        } else if (obj is MineAppMainResponseObj) {
            if (obj.data != null) {
                val userInfo: PhoneUserAllObj? = obj.data
                if (userInfo != null) {
                    // Users already linked to a player just close the screen. Others are sent to
                    // MinePlayerSuccessActivity first, and both paths finish this activity.
                    if(isPlayerPersion==true){
                        LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA)
                        UserInfoManageUtil.saveUserInfo(userInfo)
                        finish()
                    }else{
                        LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA)
                        UserInfoManageUtil.saveUserInfo(userInfo)
                        val intent: Intent = Intent()
                        intent.setClass(this@MinePlayerActivity, MinePlayerSuccessActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }else if(obj is PlayerInfoDetailResponseObj){
            // Fills only the fields that are non-null in the details, so empty ones keep their
            // current label text.
            if(obj.data!=null){
                if(obj.data.name!=null){
                    viewDelegate?.setName()?.text = obj.data.name
                }
                if(obj.data.sex!=null){
                    sexType = obj.data.sex
                    // Any non-null sex other than 1 shows 男, so 0 or 2 both display 男 while
                    // sexType keeps the raw value.
                    if(obj.data.sex!=null && obj.data.sex== 1){
                        viewDelegate?.setSex()?.text = "女"
                    }else{
                        viewDelegate?.setSex()?.text = "男"
                    }
                }
                if(obj.data.height!=null){
                    viewDelegate?.setHeight()?.text = obj.data.height.toString()
                }
                if(obj.data.weight!=null){
                    viewDelegate?.setWeight()?.text = obj.data.weight.toString()
                }
                if(obj.data.birthday!=null){
                    viewDelegate?.setBirthday()?.text = obj.data.birthday
                }
                // Ids 1 to 5 map to position names. Any other id is still stored in positionId but
                // leaves the label untouched, so a blank label keeps that id from being sent.
                if (obj.data.positionID != null) {
                    positionId = obj.data.positionID
                    if(obj.data.positionID!=null && obj.data.positionID == 1){
                        viewDelegate?.setPosition()?.text = "大前锋"
                    }else if(obj.data.positionID!=null && obj.data.positionID == 2){
                        viewDelegate?.setPosition()?.text = "小前锋"
                    }else if(obj.data.positionID!=null && obj.data.positionID == 3){
                        viewDelegate?.setPosition()?.text = "中锋"
                    }else if(obj.data.positionID!=null && obj.data.positionID == 4){
                        viewDelegate?.setPosition()?.text = "控球后卫"
                    }else if(obj.data.positionID!=null && obj.data.positionID == 5){
                        viewDelegate?.setPosition()?.text = "得分后卫"
                    }
                }
                if(obj.data.number!=null){
                    viewDelegate?.setNumber()?.text = obj.data.number
                }
                // Location ids are taken only when both names are present, and the label becomes
                // province and city joined by a space.
                if(obj.data.pareaName!=null && obj.data.areaName!=null){
                    parentId = obj.data.pareaId
                    arentId = obj.data.areaId
                    viewDelegate?.setLocation()?.text = obj.data.pareaName + " " + obj.data.areaName
                }
                // Stores the loaded player id on the shared request, which later goes to
                // upDatePlayer.
                if(obj.data.id!=null){
                    request!!.id = obj.data.id
                }
            }
        }
    }

    override fun getDelegateClass(): Class<MinePlayerActivityDelegate> {
        return MinePlayerActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // Shows the server's statusMessage for any failed request, whether the update, the user
        // refresh or the details fetch.
        obj?.let { Toast.makeText(this, obj.statusMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both the request code and the result code are 99, so a cancelled region
        // screen changes nothing.
        if (requestCode == 99 && resultCode == 99) {
            if (data != null) {
                // With a non-empty locationText, the city name is resolved to ids from the local
                // lists. Without it, the ids are read directly from the reginShiId and shengId
                // extras.
                if (!TextUtils.isEmpty(data!!.getStringExtra("locationText"))) {
                    if (!TextUtils.isEmpty(data!!.getStringExtra("reginShiName"))) {
                        viewDelegate?.setLocation()?.text = data.getStringExtra("reginShiName")
                        // resolve city and province ids from the local region lists
                        for (i1 in mShiDataList!!.indices) {
                            if (data.getStringExtra("reginShiName") == mShiDataList!![i1].name) {
                                arentId = mShiDataList!![i1].id.toInt()
                                parentId = mShiDataList!![i1].parent_id.toInt()

                            }
                        }
                        // A non-empty LOCATION_PARNCITY replaces parentId with the id of the
                        // province of that name. For example, a matched city's parent_id is
                        // overwritten by that province's id.
                        if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_PARNCITY)) {
                            for (i1 in mDataList!!.indices) {
                                if (BaseNewApplication.LOCATION_PARNCITY == mDataList!![i1].name) {
                                    parentId = mDataList!![i1].id.toInt()
                                }
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data!!.getStringExtra("reginShiName"))) {
                        viewDelegate?.setLocation()?.text = data.getStringExtra("reginShiName")
                    }
                    if (!TextUtils.isEmpty(data!!.getStringExtra("reginShiId"))) {
                        // The extras are strings and are parsed to Int here. An empty extra leaves
                        // the earlier id in place.
                        arentId = data.getStringExtra("reginShiId").toInt()
                    }
                    if (!TextUtils.isEmpty(data!!.getStringExtra("shengId"))) {
                        parentId = data.getStringExtra("shengId").toInt()
                    }
                }
            }
        }
    }

    /**
     * Does not call super, so the system back key and the top bar's left button both only show the
     * confirmation dialog. Closing happens in case 2 of onHandleMsg.
     */
    override fun onBackPressed() {
        onbackDialog?.show()
    }
}
