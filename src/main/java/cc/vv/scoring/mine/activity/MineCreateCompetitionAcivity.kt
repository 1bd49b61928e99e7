/*
 * Collects the settings for a new match on one screen and sends them as a single create-match
 * request. Each "select" row opens another screen for a result, and onActivityResult copies the
 * returned team, location, sponsor, rule or game settings into the shared requestCreate object and
 * the visible labels. The two submit buttons set requestType before validating, so that when the
 * create response reaches getData the screen knows whether to go on to player selection or just
 * report back to its caller. Time picks and dialog button presses come back as handler messages,
 * which onHandleMsg dispatches by their what code.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineCreateCompetitionDelegate
import cc.vv.scoring.mine.module.bean.GameSettingRuleBean
import cc.vv.scoring.mine.module.bean.MineRuleBeanObj
import cc.vv.scoring.mine.module.bean.MineSponsorBean
import cc.vv.scoring.mine.module.req.MineCreateGameRequestObj
import cc.vv.scoring.mine.module.res.MineCreateGameResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

class MineCreateCompetitionAcivity : BaseActivityMVP<MineCreateCompetitionDelegate>() {
    /**
     * Sent to the settings screen so it opens with the current choices, then replaced by that
     * screen's result; its flags are copied into requestCreate on result 104.
     */
    private var gameSetting: GameSettingRuleBean? = null
    /**
     * Confirmation dialog built once in initData; back presses only show it, and the screen closes
     * only when the dialog posts message 3.
     */
    private var obBack: Dialog? = null
    /**
     * Province list loaded from bundled JSON; nothing else in this screen reads it.
     */
    private var mDataList :ArrayList<ShengObj> ?= null
    /**
     * City list loaded from bundled JSON, used to turn a city name returned by the region screen
     * into its numeric id.
     */
    private var mShiDataList :ArrayList<ShiObj> ?= null
    /**
     * The request being filled in; it is created in initData, so every click and result handler
     * relies on initData having run first.
     */
    private var requestCreate : MineCreateGameRequestObj ?= null
    /**
     * 1 means create and start now, 2 means create only; the click sets it before sending and
     * getData reads it when the response arrives.
     */
    private var requestType : Int?= null
    override fun initData() {
        viewDelegate?.setTopBarTitle("创建比赛")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                onBackPressed()
            }

            override fun rightOnClick() {
            }

        })
        requestCreate = MineCreateGameRequestObj()
        gameSetting = GameSettingRuleBean()
        // The counter is always the current user, and the match date defaults to now in
        // milliseconds, matching the time label set below.
        requestCreate?.counterID = UserInfoManageUtil.getUserId()
        requestCreate?.matchDate = System.currentTimeMillis()
        //默认选当前时间点
        viewDelegate?.getView<TextView>(R.id.text_select_time)?.let {  (it as TextView).setText(BaseTimeUtil.getStrTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")) }
        mDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengch.json"), ShengObj::class.java)
        mShiDataList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
        (viewDelegate!!.getView<EditText>(R.id.text_place)!! as EditText).filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(10)
        // The dialog is given the handler and what code 3, which onHandleMsg treats as "confirm":
        // dismiss and finish.
        obBack = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "返回", "确定不保存比赛吗?", handler, 3)
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // 1 dismisses the dialog only, 2 carries the picked time string, and 3 dismisses and
        // closes the screen.
        when (msg?.what) {
            1 -> if (obBack != null) {
                obBack?.dismiss()
            }
            2 -> {
                if (msg.obj != null) {
                    LKTimeUtil.getInstance().getLongTime(msg.obj.toString(), "yyyy-MM-dd HH:mm")
                    // The picked string is parsed with the same "yyyy-MM-dd HH:mm" pattern used
                    // for the label, so the stored millis and the shown text agree to the minute.
                    requestCreate?.matchDate = LKTimeUtil.getInstance().getLongTime(msg.obj.toString(), "yyyy-MM-dd HH:mm")
                    viewDelegate?.getView<TextView>(R.id.text_select_time)?.let {  (it as TextView).setText(msg.obj.toString()) }
                }
            }
            3 ->if (obBack != null) {
                obBack?.dismiss()
                finish()
            }
        }
    }

    /**
     * Back never closes the screen directly: it only shows the confirmation dialog, and if the
     * dialog is null, back does nothing.
     */
    override fun onBackPressed() {
        if (obBack != null) {
            obBack?.show()
        }
    }

    /**
     * Only a MineCreateGameResponseObj with non-null data is acted on, and that data is used as
     * the new match id; any other response, or a null requestType, leaves the screen open.
     */
    override fun getData(`object`: BaseResponseObj<*>?) {
        super.getData(`object`)
        if (`object` is MineCreateGameResponseObj){
           if (`object`.data != null){
               if (requestType != null && requestType == 1){
                   // Start-now path: hands the match id, a personRule of "0" and the chosen number
                   // rule as text to player selection, then closes this screen.
                   var intent = Intent()
                   intent.setClass(this,MineDoubleTeamSelectePlayer::class.java)
                   intent.putExtra("matchId",`object`.data)
                   intent.putExtra("personRule","0")
                   intent.putExtra("numberShowRuleType",requestCreate?.numberRule.toString())
                   startActivity(intent)
                   finish()
               }else if (requestType != null && requestType == 2){
                   // Create-only path: reports result code 100 to the caller and closes.
                   setResult(100)
                   finish()
               }
           }
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Set before validation; if validation fails, the value just stays until the next
                // press overwrites it.
                requestType = 1
                setGameOrderAndStartGame()
            }
        }, R.id.tv_start_Game)
        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                requestType = 2
                setGameOrderAndStartGame()
            }
        }, R.id.tv_order_game)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择时间
                AvatarOperationServer.chooseData(this@MineCreateCompetitionAcivity, handler, 2, 3, "比赛时间")

            }

        }, R.id.rel_select_time)
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择所在地
                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MineCreateCompetitionAcivity, "cc.vv.scoring.services.activity.ServiceRegionActivity")
                intent.putExtra("bidding", "球员位置")
                startActivityForResult(intent, 99)
            }

        }, R.id.rel_select_location)
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择对方球队1
                var intent = Intent()
                intent.setClass(this@MineCreateCompetitionAcivity, MineSearchGameTeamActivity::class.java)
                intent.putExtra("teamType", "1")
                // The id already chosen for the other side is sent along only when one exists;
                // this row's own choice comes back under request code 100 and fills team A.
                if (!TextUtils.isEmpty(requestCreate?.teamBID))
                    intent.putExtra("teamBId", requestCreate?.teamBID)
                startActivityForResult(intent, 100)
            }

        }, R.id.team_LogoA)
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择对方球队2
                var intent = Intent()
                intent.setClass(this@MineCreateCompetitionAcivity, MineSearchGameTeamActivity::class.java)
                intent.putExtra("teamType", "2")
                // Mirror of the team A row: sends the team A id if set and fills team B from
                // request code 101.
                if (!TextUtils.isEmpty(requestCreate?.teamAID))
                    intent.putExtra("teamAId", requestCreate?.teamAID)
                startActivityForResult(intent, 101)
            }

        }, R.id.team_LogoB)

        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择设置
                var intent = Intent()
                intent.setClass(this@MineCreateCompetitionAcivity, MineGameSettingActivity::class.java)
                // Passing the current settings lets the settings screen start from the previous
                // choices.
                intent.putExtra("gameSetting", gameSetting)
                startActivityForResult(intent, 104)
            }

        }, R.id.rel_select_setting)
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择规则
                var intent = Intent()
                intent.setClass(this@MineCreateCompetitionAcivity, MineGameRuleActivity::class.java)
                // A rule id is sent only once a rule has been chosen.
                if (requestCreate?.ruleID != null)
                    intent.putExtra("ruleId", requestCreate?.ruleID)
                startActivityForResult(intent, 103)
            }

        }, R.id.rel_select_rule)
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //选择赞助商
                var intent = Intent()
                intent.setClass(this@MineCreateCompetitionAcivity, MineSponsorSelectActivity::class.java)
                startActivityForResult(intent, 102)
            }

        }, R.id.rel_select_sponsor)
    }

    override fun getDelegateClass(): Class<MineCreateCompetitionDelegate> {
        return MineCreateCompetitionDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }
    /**
     * Each branch needs the request code to equal the result code and data to be non-null; any
     * other combination, such as a cancelled pick, leaves the request unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 100 && data != null) {
            //选择对方球队1
            var teamObj = data.getSerializableExtra("data") as BaseTeamListResponseObj
            requestCreate?.teamAID = teamObj.id
            requestCreate?.teamAName = teamObj.teamName
            viewDelegate?.setTeamAName()?.let { it.setText(teamObj.teamName) }
            viewDelegate?.setTeamALogo(teamObj.logo!!)
        } else if (requestCode == 101 && resultCode == 101 && data != null) {
            //选择对方球队2
            var teamObj = data.getSerializableExtra("data") as BaseTeamListResponseObj
            requestCreate?.teamBID = teamObj.id
            requestCreate?.teamBName = teamObj.teamName
            viewDelegate?.setTeamBName()?.let { it.setText(teamObj.teamName) }
            viewDelegate?.setTeamBLogo(teamObj.logo!!)

        } else if (requestCode == 99 && resultCode == 99 && data != null) {
            //选择所在地
            if (TextUtils.isEmpty(data.getStringExtra("locationText"))) {
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))&&!TextUtils.isEmpty(data.getStringExtra("shengName"))) {
                    viewDelegate?.setLocationText()?.setText(data.getStringExtra("shengName") + " " + data.getStringExtra("reginShiName"))
                }
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiId"))) {
                    requestCreate?.areaId = data.getStringExtra("reginShiId").toInt()
                }
                if (!TextUtils.isEmpty(data.getStringExtra("shengId"))) {
                    requestCreate?.pareaId = data.getStringExtra("shengId").toInt()
                }
            }else{
                // With locationText present only a city name is used; its id is found by an exact
                // name match in mShiDataList, the last match wins, and no match leaves areaId as
                // it was and pareaId unset.
                if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                    viewDelegate?.setLocationText()?.setText(data.getStringExtra("reginShiName"))
                    for (i in 0..mShiDataList!!.size-1) {
                        if (data.getStringExtra("reginShiName") == mShiDataList!![i].name){
                            requestCreate?.areaId = mShiDataList!![i].id.toInt()
                        }
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == 102 && data != null) {
            //选择赞助商
            var sponsorBean = data.getSerializableExtra("sponsorObj") as MineSponsorBean
            // Sponsor name, id and logo are stored together; a sponsor is optional, so these may
            // stay unset.
            requestCreate?.matchSponsor = sponsorBean.sponsor
            requestCreate?.matchSponsorId = sponsorBean.id
            requestCreate?.matchSponsorLogo = sponsorBean.logo
            viewDelegate?.getView<TextView>(R.id.text_sponsor)?.let { (it as TextView).setText(sponsorBean.sponsor) }
        } else if (requestCode == 103 && resultCode == 103 && data != null) {
            //选择规则
            var ruleBeanObj = data.getSerializableExtra("ruleObj") as MineRuleBeanObj
            requestCreate?.ruleID = ruleBeanObj.id
            viewDelegate?.getView<TextView>(R.id.text_rule)?.let { (it as TextView).setText(ruleBeanObj.ruleName) }
        } else if (requestCode == 104 && resultCode == 104 && data != null) {
            //选择设置
            gameSetting = data.getSerializableExtra("gameSetting") as GameSettingRuleBean
            requestCreate?.isshowAST = gameSetting?.isshowAST
            requestCreate?.isshowBLK = gameSetting?.isshowBLK
            requestCreate?.isfullGame = gameSetting?.isfullGame
            requestCreate?.isshowMistake = gameSetting?.isshowMistake
            requestCreate?.isshowSTL = gameSetting?.isshowSTL
            requestCreate?.numberRule = gameSetting?.number!!
        }
    }
    /**
     * Checks in order team A, team B, city label, place text and rule; the first missing item
     * shows a toast and nothing is sent, so several missing items are reported one press at a
     * time.
     */
    fun setGameOrderAndStartGame(){
        if (TextUtils.isEmpty(requestCreate?.teamAID)){
            LKToastUtil.showToastShort("请选择比赛双方球队")
        }else if (TextUtils.isEmpty(requestCreate?.teamBID)){
            LKToastUtil.showToastShort("请选择比赛双方球队")
        }else if (TextUtils.isEmpty(viewDelegate?.setLocationText()?.text)){
            LKToastUtil.showToastShort("请选择所在城市")
        }else if (TextUtils.isEmpty((viewDelegate?.getView(R.id.text_place) as EditText?)?.text)){
            LKToastUtil.showToastShort("请填写比赛地点")
        }else if (TextUtils.isEmpty(requestCreate?.ruleID)){
            LKToastUtil.showToastShort("请选择规则")
        }else{
            //赞助商、比赛设置、logo图不是必填
            requestCreate?.matchPlace = (viewDelegate?.getView(R.id.text_place) as EditText?)?.text.toString()
            // The response comes back through getData, where requestType decides what happens
            // next.
            MineHttpServer.getCretaeGame(requestCreate!!)
        }
    }
}
