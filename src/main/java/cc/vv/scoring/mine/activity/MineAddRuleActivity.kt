/*
 * Lets the user assemble a game rule by picking each setting from a list dialog, naming it and
 * saving it. initData parses the bundled gameRule.json into option lists, builds one picker dialog
 * per setting and creates the shared createGameRuleBean request object. The number passed to each
 * dialog equals the onHandleMsg branch that dismisses that dialog, so a pick arriving through the
 * shared handler writes the item's id into one request field and its name into one TextView. The
 * save button posts the request through MineHttpServer, and a MineCreateRuleResponseObj in getData
 * hands that same object back to the caller and closes the screen. The click handlers and message
 * branches use the dialogs and the request object that initData creates.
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
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.remind.EditTextInputRuleUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineAddRuleDelegate
import cc.vv.scoring.mine.module.bean.GameRuleBeanObj
import cc.vv.scoring.mine.module.bean.GameRuleListBeanObj
import cc.vv.scoring.mine.module.req.MineCreateRuleRequstObj
import cc.vv.scoring.mine.module.res.MineCreateRuleResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import java.io.Serializable

/**
 * 创建赛制
 */
class MineAddRuleActivity:BaseActivityMVP<MineAddRuleDelegate>() {
    /**
     * Eleven picker dialogs, one per rule setting, built in initData and null until it runs; each
     * is opened by the row view whose id matches its name.
     */
    private var rel_chapter: Dialog? = null
    private var rel_chapter_time: Dialog? = null
    private var rel_chapter_rest_time: Dialog? = null
    private var rel_halfCourt_rest_time: Dialog? = null
    private var rel_overTime_time: Dialog? = null
    private var rel_overTime_rest_time: Dialog? = null
    private var rel_person_foul_number: Dialog? = null
    private var rel_team_foul_number: Dialog? = null
    private var rel_halfCourt_stop_number: Dialog? = null
    private var rel_secondHalf_stop_number: Dialog? = null
    private var rel_overTime_stop_number: Dialog? = null

    /**
     * Option lists parsed from gameRule.json; every list passed to a dialog is dereferenced with
     * !!, so a missing list in the file makes initData throw.
     */
    private var gameRuleBean: GameRuleListBeanObj? = null
    /**
     * Request being filled in: each pick sets one field, the save click sets ruleName, and the
     * whole object is both the save request and the result handed back to the caller.
     */
    private var createGameRuleBean :MineCreateRuleRequstObj? = null
    override fun initData() {
        // Only the left button does anything: it finishes without setting a result, so the caller
        // receives no rule.
        viewDelegate?.setTopBarTitle("添加规则")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }

        })
        // A fresh request object each time initData runs, so earlier selections are not carried
        // over.
        createGameRuleBean = MineCreateRuleRequstObj()
        // Reads the asset through the application context and maps its JSON onto
        // GameRuleListBeanObj.
        gameRuleBean = LKJsonUtil.parseJsonToBean(JsonFileReader.getJson(BaseNewApplication.getApplication(), "gameRule.json"), GameRuleListBeanObj::class.java)
        // Each call gets this activity, the shared handler, a title, a number and the option list;
        // here 2 is the same value as the onHandleMsg branch that dismisses rel_chapter and stores
        // sectionCount, and the following calls pair 3 to 12 with the next branches in the same
        // way.
        rel_chapter = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "常规赛节数", 2, gameRuleBean!!.zfsjsList!!)
        rel_chapter_time = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "每节比赛时间", 3, gameRuleBean!!.mjbssjList!!)
        rel_chapter_rest_time = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "节间休息时间", 4, gameRuleBean!!.jjxxList!!)
        rel_halfCourt_rest_time = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "半场休息时间", 5, gameRuleBean!!.bcxxList!!)
        rel_overTime_time = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "加时赛时间", 6, gameRuleBean!!.jsssjList!!)
        rel_overTime_rest_time = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "加时赛休息时间", 7, gameRuleBean!!.jsssjxxList!!)
        rel_person_foul_number = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "个人犯规次数限制", 8, gameRuleBean!!.grfgxzcsList!!)
        rel_team_foul_number = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "球队单节犯规次数限制", 9, gameRuleBean!!.qdgrfgxzcsList!!)
        rel_halfCourt_stop_number = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "上半场暂停次数限制", 10, gameRuleBean!!.sbcztcsList!!)
        rel_secondHalf_stop_number = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "下半场暂停次数限制", 11, gameRuleBean!!.xbcztcsList!!)
        rel_overTime_stop_number = AvatarOperationServer.getRecyclerviewGameRuleDialog(this, handler, "加时赛暂停次数限制", 12, gameRuleBean!!.jssztcsList!!)

        // The rule name field gets the filters returned by EditTextInputRuleUtil for the argument
        // 10.
        var rule_name = viewDelegate!!.getView(R.id.rule_name) as EditText
        rule_name.filters = EditTextInputRuleUtil.getInstance().setEditTextFilter(10)
    }

    /**
     * Messages come from the dialogs through the shared handler: what 1 closes a dialog, while 2
     * to 12 each apply one pick to one setting.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when(msg?.what){
            1 ->{
                // The dialogs are checked in declaration order and only the first one found
                // showing is dismissed, so if two were open, one would stay up.
                if (rel_chapter!!.isShowing) {
                    rel_chapter?.dismiss()
                } else if (rel_chapter_time!!.isShowing) {
                    rel_chapter_time?.dismiss()
                } else if (rel_chapter_rest_time!!.isShowing) {
                    rel_chapter_rest_time?.dismiss()
                } else if (rel_halfCourt_rest_time!!.isShowing) {
                    rel_halfCourt_rest_time?.dismiss()
                } else if (rel_overTime_time!!.isShowing) {
                    rel_overTime_time?.dismiss()
                } else if (rel_overTime_rest_time!!.isShowing) {
                    rel_overTime_rest_time?.dismiss()
                } else if (rel_person_foul_number!!.isShowing) {
                    rel_person_foul_number?.dismiss()
                } else if (rel_team_foul_number!!.isShowing) {
                    rel_team_foul_number?.dismiss()
                } else if (rel_halfCourt_stop_number!!.isShowing) {
                    rel_halfCourt_stop_number?.dismiss()
                } else if (rel_secondHalf_stop_number!!.isShowing) {
                    rel_secondHalf_stop_number?.dismiss()
                } else if (rel_overTime_stop_number!!.isShowing) {
                    rel_overTime_stop_number?.dismiss()
                }
            }
            2 ->{
                // A message without an object is ignored and the dialog stays open.
                if (msg?.obj != null) {
                    rel_chapter?.dismiss()
                    // The object must be a GameRuleBeanObj; its id goes into the request while its
                    // name is only displayed, so the screen and the saved value can differ in
                    // form.
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    // A pick whose id is null throws here before the dialog's text is updated.
                    createGameRuleBean?.sectionCount = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        // The label is looked up on each pick; if the layout lacks it the request
                        // field is still set.
                        var text_chapter = viewDelegate.getView(R.id.text_chapter) as TextView?
                        if (text_chapter != null){
                            text_chapter.text = gameRuleBeanObj?.name
                        }
                    }
                }

            }
            // Same pattern as branch 2 with its own dialog, request field sectionTime and label
            // text_chapter_time.
            3 ->{
                if (msg?.obj != null) {
                    rel_chapter_time?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.sectionTime = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_chapter_time = viewDelegate.getView(R.id.text_chapter_time) as TextView?
                        if (text_chapter_time != null){
                            text_chapter_time.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            4 ->{
                if (msg?.obj != null) {
                    rel_chapter_rest_time?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    // Branch 4 stores the rest time between sections and shows it in
                    // text_chapter_rest_time.
                    createGameRuleBean?.restTimeBetweenSection = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_chapter_rest_time = viewDelegate.getView(R.id.text_chapter_rest_time) as TextView?
                        if (text_chapter_rest_time != null){
                            text_chapter_rest_time.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            5 ->{
                if (msg?.obj != null) {
                    rel_halfCourt_rest_time?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.halfTime = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_halfCourt_rest_time = viewDelegate.getView(R.id.text_halfCourt_rest_time) as TextView?
                        if (text_halfCourt_rest_time != null){
                            text_halfCourt_rest_time.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            6 ->{
                if (msg?.obj != null) {
                    rel_overTime_time?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    // Branch 6 fills playoffTime, and branch 7 below fills playoffRestTime from
                    // the overtime rest dialog.
                    createGameRuleBean?.playoffTime = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_overTime_time = viewDelegate.getView(R.id.text_overTime_time) as TextView?
                        if (text_overTime_time != null){
                            text_overTime_time.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            7 ->{
                if (msg?.obj != null) {
                    rel_overTime_rest_time?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.playoffRestTime = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_overTime_rest_time = viewDelegate.getView(R.id.text_overTime_rest_time) as TextView?
                        if (text_overTime_rest_time != null){
                            text_overTime_rest_time.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            8 ->{
                if (msg?.obj != null) {
                    rel_person_foul_number?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    // Foul limits: branch 8 sets the per-person count, branch 9 the
                    // per-team-per-section count.
                    createGameRuleBean?.foulCountPerson = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_person_foul_number = viewDelegate.getView(R.id.text_person_foul_number) as TextView?
                        if (text_person_foul_number != null){
                            text_person_foul_number.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            9 ->{
                if (msg?.obj != null) {
                    rel_team_foul_number?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.foulCountTeamSection = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_team_foul_number = viewDelegate.getView(R.id.text_team_foul_number) as TextView?
                        if (text_team_foul_number != null){
                            text_team_foul_number.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
            10 ->{
                if (msg?.obj != null) {
                    rel_halfCourt_stop_number?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    // Timeout limits are split over branches 10, 11 and 12 for first half, second
                    // half and overtime, each writing its own request field.
                    createGameRuleBean?.firstHalfSuspendCount = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_halfCourt_stop_number = viewDelegate.getView(R.id.text_halfCourt_stop_number) as TextView?
                        if (text_halfCourt_stop_number != null){
                            text_halfCourt_stop_number.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }

            11 ->{
                if (msg?.obj != null) {
                    rel_secondHalf_stop_number?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.lastHalfSuspendCount = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_secondHalf_stop_number = viewDelegate.getView(R.id.text_secondHalf_stop_number) as TextView?
                        if (text_secondHalf_stop_number != null){
                            text_secondHalf_stop_number.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }

            12 ->{
                if (msg?.obj != null) {
                    rel_overTime_stop_number?.dismiss()
                    var gameRuleBeanObj =  msg?.obj as GameRuleBeanObj
                    createGameRuleBean?.playoffSuspendCount = gameRuleBeanObj?.id!!
                    if (viewDelegate != null){
                        var text_overTime_stop_number = viewDelegate.getView(R.id.text_overTime_stop_number) as TextView?
                        if (text_overTime_stop_number != null){
                            text_overTime_stop_number.text = gameRuleBeanObj?.name
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a MineCreateRuleResponseObj is acted on; any other response type gets only the base
     * class handling.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        when(obj){
            is MineCreateRuleResponseObj ->{
                var intent = Intent()
                // The response body is not read; the extra is the local request object, carrying
                // the picks and name exactly as they were sent.
                intent.putExtra("createGameRuleBean",createGameRuleBean as Serializable?)
                // The caller receives result code 103 along with the intent holding the rule.
                setResult(103,intent)
                finish()
            }
        }
    }
    /**
     * Each setting row just shows its prebuilt dialog, so a reopened dialog is the same instance
     * with whatever state it kept.
     */
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {  rel_chapter?.show() },R.id.rel_chapter)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_chapter_time?.show() },R.id.rel_chapter_time)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_chapter_rest_time?.show() },R.id.rel_chapter_rest_time)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_halfCourt_rest_time?.show() },R.id.rel_halfCourt_rest_time)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_overTime_time?.show() },R.id.rel_overTime_time)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_overTime_rest_time?.show() },R.id.rel_overTime_rest_time)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_person_foul_number?.show() },R.id.rel_person_foul_number)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_team_foul_number?.show() },R.id.rel_team_foul_number)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_halfCourt_stop_number?.show() },R.id.rel_halfCourt_stop_number)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_secondHalf_stop_number?.show() },R.id.rel_secondHalf_stop_number)
        viewDelegate?.setOnClickListener(View.OnClickListener { rel_overTime_stop_number?.show() },R.id.rel_overTime_stop_number)
        // Save click: an empty name only shows a toast and sends nothing; otherwise the name is
        // copied into the request and the save call is made. Settings never picked keep whatever
        // values a new MineCreateRuleRequstObj holds.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var rule_name = viewDelegate?.getView(R.id.rule_name)as EditText?
            if (!TextUtils.isEmpty(rule_name?.text)){
                // The EditText is fetched again here and its text converted to a String for
                // ruleName.
                createGameRuleBean?.ruleName = (viewDelegate?.getView(R.id.rule_name) as EditText?)?.text.toString()
                // The outcome arrives later: success goes to getData, a bad status to getBadCode.
                MineHttpServer.setSaveRule(createGameRuleBean!!)
            }else{
                LKToastUtil.showToastShort("请输入规则名称")
            }
        },R.id.text_save_rule)
    }

    /**
     * Network failures get only the base class handling; the screen stays open with its picks
     * intact.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // The server's statusMessage is shown as a toast and the activity stays open, so the user
        // can change settings and save again.
        LKToastUtil.showToastShort(obj?.statusMessage)
    }
    override fun getDelegateClass(): Class<MineAddRuleDelegate> {
        // Tells BaseActivityMVP which delegate supplies the views that getView and
        // setOnClickListener act on.
        return MineAddRuleDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        // The binder instance handed to the base activity for this screen.
        return MineBinder()
    }
}
