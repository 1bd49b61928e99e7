/*
 * Collects a league-hosting bid (league name, city, sponsor, contact name, phone and description),
 * checks it, asks for confirmation and sends it to the server. initData loads the province and
 * city lists from bundled JSON and wires the keyboard scrolling, the remaining-characters counter,
 * the submit-button background and the per-field length filters. The submit button checks the
 * fields and opens biddingDialog; the dialog reports back through handler, and onHandleMsg either
 * dismisses it (what 1) or fills request and calls ServicesHttpServer (what 2). The city picker
 * returns through onActivityResult and sets areaId and parentId, which request reads at send time,
 * and getData moves to the success screen once a BiddingTournamentResponseObj arrives.
 */
package cc.vv.scoring.services.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.EditTextChangeListenerUitls
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.SoftKeyBoardListener
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.vFinal.IEditTextChangeListener
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKRegexUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceBiddingTournamentDelegate
import cc.vv.scoring.services.module.req.BiddingTournamentRequestObj
import cc.vv.scoring.services.module.res.BiddingTournamentResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

/**
 * 描叙：投标申请
 **/
class ServiceBiddingTournamentActivity : BaseActivityMVP<ServiceBiddingTournamentDelegate>() {

    /**
     * Built once in initData and shown only after every field passes the checks in the submit
     * click handler; each branch of onHandleMsg dismisses it.
     */
    private var biddingDialog: Dialog? = null
    /**
     * Limit used to compute the remaining-characters counter for the description; it equals the
     * filter argument given to that field in initData.
     */
    private var editTextNumber = 100
    /**
     * A single instance is reused for every submission, so fields not overwritten in onHandleMsg
     * keep their earlier values.
     */
    private var request: BiddingTournamentRequestObj = BiddingTournamentRequestObj()
    /**
     * Mirrors the description field's focus, so the keyboard listener scrolls by the keyboard
     * height only while the description is being edited.
     */
    private var isFocusEbale = false
    private var areaId: String? = null//市ID
    private var parentId: String? = null//省ID
    private var mDataList: ArrayList<ShengObj>? = null  //省json数据
    /**
     * Looked up by city name in onActivityResult to recover areaId and parentId.
     */
    private var mShiDataList: ArrayList<ShiObj>? = null // 市json数据
    override fun getDelegateClass(): Class<ServiceBiddingTournamentDelegate> {
        return ServiceBiddingTournamentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        viewDelegate?.setTopBarTitle("申办联赛")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }

            override fun leftCloseClick() {

            }

        })
    }

    override fun initData() {
        // The dialog is given this activity's handler and the value 2, so its button presses come
        // back as messages to onHandleMsg.
        biddingDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "申办联赛", "您正在提交申请信息,提交成功后3个工作日之内会有工作人员与您联系确认!", handler, 2)
        val json = JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json")
        mDataList = LKJsonUtil.jsonToArrayList(json, ShengObj::class.java!!)
        val Shijson = JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json")
        // The city list must be loaded before any picker result arrives, because onActivityResult
        // indexes it with a non-null assertion.
        mShiDataList = LKJsonUtil.jsonToArrayList(Shijson, ShiObj::class.java!!)
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // With the description focused, the scroll view moves down by the keyboard height
                // so that field stays visible; any other field resets the scroll to the top.
                if (isFocusEbale) {
                    (viewDelegate?.getView<View>(R.id.bidding_scrollview) as ScrollView).smoothScrollTo(0, height)
                } else {
                    (viewDelegate?.getView<View>(R.id.bidding_scrollview) as ScrollView).smoothScrollTo(0, 0)
                }
            }

            override fun keyBoardHide(height: Int) {
                (viewDelegate?.getView<View>(R.id.bidding_scrollview) as ScrollView).smoothScrollTo(0, height)
            }

        })
        viewDelegate?.setGameJieShaoEditText()?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    isFocusEbale = true
                } else {
                    isFocusEbale = false
                }
            }

        })

        viewDelegate?.setGameJieShaoEditText()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Remaining count is the limit minus the current length; typing 30 characters
                // gives 100 - 30 = 70.
                val num: Int = editTextNumber - (s?.length)!!
                // Zero and negative results both show "0"; for example, 105 characters would give
                // -5 and still display 0.
                if (num == 0 || num < 0) {
                    viewDelegate?.setInPutTextNumber()?.setText("0")
                } else {
                    viewDelegate?.setInPutTextNumber()?.setText(num.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Six views are watched together, and the listener reports one boolean for all of them.
        val uitls = EditTextChangeListenerUitls()
        val listEditText = ArrayList<TextView>()
        listEditText.add(viewDelegate?.setGameJieShaoEditText()!!)
        listEditText.add(viewDelegate?.setLcationCityTextView()!!)
        listEditText.add(viewDelegate?.setContactsInformationEditText()!!)
        listEditText.add(viewDelegate?.setContactsNameEditText()!!)
        listEditText.add(viewDelegate?.setGameNameEditText()!!)
        listEditText.add(viewDelegate?.setSponsorNameEditText()!!)
        uitls.setEditTextListener(listEditText)
        uitls.setChangeListener(object : IEditTextChangeListener {
            override fun textChange(state: Boolean) {
                // True swaps the submit button to the shap_5_fillet_color drawable, and false
                // restores shap_5_fillet; only the look changes, since the click handler does its
                // own checks.
                if (state) {
                    viewDelegate?.setPostTextBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                } else {
                    viewDelegate?.setPostTextBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                }
            }

        })

        // Each field gets its own filter argument: sponsor 20, league name 25, contact name 15 and
        // description 100.
        viewDelegate!!.setSponsorNameEditText()!!.filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(20)
        viewDelegate!!.setGameNameEditText()!!.filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(25)
        viewDelegate!!.setContactsNameEditText()!!.filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(15)
        viewDelegate!!.setGameJieShaoEditText()!!.filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(100)

    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // Message 1 only records an analytics event and closes the dialog; message 2 builds and
        // sends the request.
        when (msg?.what) {
            1 -> {
                if (biddingDialog != null) {
                    MobclickAgent.onEvent(this, "97_BinddingTournament_canCe")
                    biddingDialog!!.dismiss()
                }
            }
            2 -> {
                if (biddingDialog != null) {
                    MobclickAgent.onEvent(this, "98_BinddingTournament_submit")
                    request.eventName = viewDelegate?.setGameNameEditText()?.text.toString()
                    // The ids are copied only when non-empty, so if the picker gave no id, request
                    // keeps whatever id it held from before.
                    if (!TextUtils.isEmpty(areaId)) {
                        request.areaId = areaId
                    }
                    if (!TextUtils.isEmpty(parentId)) {
                        request.pareaId = parentId
                    }
                    request.host = viewDelegate?.setSponsorNameEditText()?.text.toString()
                    request.contact = viewDelegate?.setContactsNameEditText()?.text.toString()
                    request.hostphone = viewDelegate?.setContactsInformationEditText()?.text.toString()
                    request.eventRemark = viewDelegate?.setGameJieShaoEditText()?.text.toString()
                    // The response is not handled here; it comes back through getData, which
                    // changes screens.
                    ServicesHttpServer.getBiddingTournament(request)
                    biddingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                // Request code 99 pairs with the check in onActivityResult, and the "bidding"
                // extra is passed to the region screen.
                intent.setClass(this@ServiceBiddingTournamentActivity, ServiceRegionActivity::class.java)
                intent.putExtra("bidding", "申办联赛")
                startActivityForResult(intent, 99)
            }

        }, R.id.rel_location)


        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fields are checked in a fixed order, and only the first empty one gets a toast;
                // the city view stays empty until the picker has filled it.
                if (TextUtils.isEmpty(viewDelegate?.setGameNameEditText()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请输入联赛名称", Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(viewDelegate?.setLcationCityTextView()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请选择城市", Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(viewDelegate?.setSponsorNameEditText()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请输入主办方", Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(viewDelegate?.setContactsNameEditText()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请输入联系人", Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(viewDelegate?.setContactsInformationEditText()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请输入联系方式", Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(viewDelegate?.setGameJieShaoEditText()?.text)) {
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "请输入赛事介绍", Toast.LENGTH_SHORT).show()
                } else if (LKRegexUtil.isMobileExact(viewDelegate?.setContactsInformationEditText()?.text) || LKRegexUtil.isTel(viewDelegate?.setContactsInformationEditText()?.text)) {
                    if (biddingDialog != null) {
                        MobclickAgent.onEvent(this@ServiceBiddingTournamentActivity, "96_ServiceBidding_tournament")
                        biddingDialog!!.show()
                    }
                } else {
                    // Any phone text that matches neither pattern ends here, and the dialog is not
                    // shown.
                    Toast.makeText(this@ServiceBiddingTournamentActivity, "联系方式为11位手机号或者带-的固话号码", Toast.LENGTH_SHORT).show()
                }

            }
        }, R.id.tv_post_dingdan)

    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Any response of this type opens the success screen, and finish() removes this form from
        // the back stack so Back does not return to it.
        if (obj is BiddingTournamentResponseObj) {
            var intent = Intent()
            intent.setClass(this, ServiceBiddingGameSuccessActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 99, and a result with null data is
        // ignored.
        if (requestCode == 99 && resultCode == 99 && data != null) {
            // When locationText is present, the ids are found by matching the city name against
            // mShiDataList, and if several entries share a name the last one wins; otherwise the
            // ids are read directly from the reginShiId and shengId extras.
            if (!TextUtils.isEmpty(data?.getStringExtra("locationText"))) {
                if (!TextUtils.isEmpty(data?.getStringExtra("reginShiName"))) {
                    viewDelegate?.setLcationCityTextView()?.text = data?.getStringExtra("reginShiName")
                    for (i in 0 until mShiDataList!!.size) {
                        if (data?.getStringExtra("reginShiName") == mShiDataList!![i].name) {
                            areaId = mShiDataList!![i].id.toString()
                            parentId = mShiDataList!![i].parent_id.toString()
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(data?.getStringExtra("reginShiName"))) {
                    viewDelegate?.setLcationCityTextView()?.text = data?.getStringExtra("reginShiName")
                }
                // Each id is assigned only when its extra is non-empty, so a missing id leaves the
                // earlier selection's value in place.
                if (!TextUtils.isEmpty(data?.getStringExtra("reginShiId"))) {
                    areaId = data?.getStringExtra("reginShiId")
                }
                if (!TextUtils.isEmpty(data?.getStringExtra("shengId"))) {
                    parentId = data?.getStringExtra("shengId")
                }
            }
        }

    }
}
