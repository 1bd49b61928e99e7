/*
 * Lets the user pick and number the starting players of both teams for one match, then submits
 * that lineup. initData reads the intent extras and requests the match's rosters through
 * MineHttpServer.getFirstPlay. It builds the two list adapters only when numberShowRuleType is
 * passed. getData then stores each full roster and preselects the first players of each team as
 * starters. Tapping a row opens a number dialog whose text returns through onHandleMsg, and
 * tapping a team header opens a picker activity whose result replaces that team's starters in
 * onActivityResult. The complete button turns both starter lists into a confirm request, and its
 * response opens MineTeamPlayerStartActivity and closes this screen.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTeamAPlayerAdapter
import cc.vv.scoring.mine.adapter.MineTeamBPlayerAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineDoubleTeamSelectePlayerDelegate
import cc.vv.scoring.mine.module.bean.ConfirmPlayerObj
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj
import cc.vv.scoring.mine.module.bean.MineGetFirstPlayBean
import cc.vv.scoring.mine.module.req.MineFirstPlayConfirmRequestObj
import cc.vv.scoring.mine.module.res.MineFirstPlayConfirmResponseObj
import cc.vv.scoring.mine.module.res.MineGetFirstPlayResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import java.io.Serializable

/**
 * 描述　:选择双队首发
 */

class MineDoubleTeamSelectePlayer : BaseActivityMVP<MineDoubleTeamSelectePlayerDelegate>() {
    /**
     * Full rosters of team A and team B. They are filled once by getData and handed to the picker
     * activity when a team header is tapped.
     */
    private var teamAList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    private var teamBList: ArrayList<MineGameFirstTeamPlayerObj>? = null

    /**
     * Created in initData with the match id. getData fills the team ids, and the player lists are
     * rebuilt on every tap of the complete button.
     */
    private var request: MineFirstPlayConfirmRequestObj? = null
    private var matchId: String? = null
    private var getFirstPlayBean: MineGetFirstPlayBean? = null
    private var leftRecycleviewNameDialog: Dialog? = null
    private var rightRecycleviewNameDialog: Dialog? = null
    private var teamAAdapter: MineTeamAPlayerAdapter? = null
    private var teamBAdapter: MineTeamBPlayerAdapter? = null
    /**
     * Current starters shown by the two adapters. getData preselects them, a picker result
     * replaces them, and the number dialogs edit their entries. These are the lists sent on
     * confirm and passed to the next screen.
     */
    private var teamANumberList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    private var teamBNumberList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    /**
     * Row index of the last tapped player, shared by both teams. Handler messages 4 and 5 both
     * read it, so it always refers to the most recent tap on either list.
     */
    private var ponstion: Int? = null
    /**
     * Player whose number the open left (team A) or right (team B) dialog is editing.
     */
    private var leftpersonobj: MineGameFirstTeamPlayerObj? = null
    private var rightpersonobj: MineGameFirstTeamPlayerObj? = null
    /**
     * Back-confirmation dialog. Its confirm button posts message 6, which is the only path here
     * that finishes the screen.
     */
    private var firstGamePlayerDialog: Dialog? = null
    private var personRule: Int? = 0//几V几规则模式
    private var numberShowRuleType: Int? = null //0:人员号码  1:队员编号

    /**
     * Sets up the title, the back button, the lists, the adapters and the confirm request, and
     * starts the roster download.
     */
    override fun initData() {
        this.viewDelegate?.setTopBarTitle("选择首发")
        teamAList = ArrayList()
        teamBList = ArrayList()
        teamANumberList = ArrayList()
        teamBNumberList = ArrayList()
        this.viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {

            }

            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                this@MineDoubleTeamSelectePlayer.onBackPressed()
            }

        })
        // The rosters are only requested when a matchId extra is present. Without it no
        // MineGetFirstPlayResponseObj arrives, and both rosters and starter lists stay empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("matchId"))) {
            matchId = getIntent().getStringExtra("matchId")
            MineHttpServer.getFirstPlay(matchId!!)
        }

        // Values of 2 and above are raised by one, so the extra "2" becomes 3 and "3" becomes 4,
        // while "1" and "0" stay unchanged. Later code treats 0 as a five-player default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("personRule"))) {
            val tempnumberShowRuleType = getIntent().getStringExtra("personRule")
            this.personRule = Integer.parseInt(tempnumberShowRuleType)
            if (this.personRule!! as Int >= 2) {
                this.personRule = this.personRule!! + 1
            }
        }

        // The adapters and RecyclerView setup exist only when this extra is present. Without it
        // both adapters stay null, so no row listeners are attached and the adapter refresh calls
        // elsewhere are skipped by their safe calls.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("numberShowRuleType"))) {
            val tempnumberShowRuleType = getIntent().getStringExtra("numberShowRuleType")
            this.numberShowRuleType = Integer.parseInt(tempnumberShowRuleType)
            teamAAdapter = MineTeamAPlayerAdapter(R.layout.adapter_game_team_player_item, this.numberShowRuleType!!)
            teamBAdapter = MineTeamBPlayerAdapter(R.layout.adapter_game_team_player_item, this.numberShowRuleType!!)
            this.viewDelegate.getTeamARecyclerView().setLayoutManager(LinearLayoutManager(this))
            this.viewDelegate.getTeamBRecyclerView().setLayoutManager(LinearLayoutManager(this))
            this.viewDelegate.getTeamARecyclerView().setAdapter(teamAAdapter)
            this.viewDelegate.getTeamBRecyclerView().setAdapter(teamBAdapter)
            // The adapters are given these exact list objects. Later code clears, fills and edits
            // them in place instead of reassigning them.
            teamAAdapter?.setNewData(teamANumberList)
            teamBAdapter?.setNewData(teamBNumberList)
        }
        // The request is created even when matchId is null, and it then carries a null match id.
        request = MineFirstPlayConfirmRequestObj()
        request?.matchId = matchId
        // The final argument 6 is the message code onHandleMsg receives when this dialog is
        // confirmed.
        firstGamePlayerDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "返回", "首发阵容尚未保存,确认返回吗?", handler,
                6)
    }

    /**
     * Back never finishes the activity directly; it only shows the confirmation dialog. If that
     * dialog were null, back would do nothing.
     */
    override fun onBackPressed() {
        if (firstGamePlayerDialog != null) {
            firstGamePlayerDialog?.show()
        }
    }

    /**
     * Handles two success responses: the roster download and the lineup confirmation.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineGetFirstPlayResponseObj) {
            if (obj.data != null) {
                getFirstPlayBean = obj.data
                // Team ids are copied into the request only when the server supplied them, so a
                // missing id stays null in the request.
                if (getFirstPlayBean?.teamAInfo?.teamId != null) {
                    request?.teamAId = getFirstPlayBean?.teamAInfo?.teamId
                }
                if (getFirstPlayBean?.teamBInfo?.teamId != null) {
                    request?.teamBId = getFirstPlayBean?.teamBInfo?.teamId
                }
                // The roster list holds the same player objects that feed the starter list.
                // Clearing temNumber below therefore also clears it in teamAList.
                if (getFirstPlayBean?.teamAInfo?.players != null) {
                    teamAList?.addAll(getFirstPlayBean?.teamAInfo?.players!!)
                    this.viewDelegate?.setTeamALogoName(getFirstPlayBean?.teamAInfo?.teamLogo!!,
                            getFirstPlayBean?.teamAInfo?.teamName!!, getFirstPlayBean?.teamAInfo?.players!!.size.toString())
                    // personRule starts at 0 and is only ever replaced by a parsed integer, so
                    // this check always passes.
                    if (personRule != null) {
                        // Clears each player's temporary number and preselects starters by index.
                        // With personRule 3 and an 8-player roster, indices 0 to 2 are added. With
                        // personRule 0, indices 0 to 4 are added. A roster shorter than the limit
                        // is taken whole.
                        for (error in 0 until getFirstPlayBean?.teamAInfo?.players!!.size) {
                            getFirstPlayBean?.teamAInfo?.players!![error].temNumber = null
                            if (this.personRule == null || this.personRule != 0) {
                                if (error < this.personRule!! as Int) {
                                    teamANumberList?.add(getFirstPlayBean?.teamAInfo?.players!![error])
                                }
                            } else {
                                //默认5V5
                                if (error < 5) {
                                    teamANumberList?.add(getFirstPlayBean?.teamAInfo?.players!![error])
                                }
                            }
                        }
                        teamAAdapter?.notifyDataSetChanged()
                    }
                } else {
                    this.viewDelegate?.setTeamALogoName(getFirstPlayBean?.teamAInfo?.teamLogo!!,
                            getFirstPlayBean?.teamAInfo?.teamName!!, "0")
                }
                // Team B is handled exactly like team A above.
                if (getFirstPlayBean?.teamBInfo?.players != null) {
                    teamBList?.addAll(getFirstPlayBean?.teamBInfo?.players!!)
                    this.viewDelegate?.setTeamBLogoName(getFirstPlayBean?.teamBInfo?.teamLogo!!,
                            getFirstPlayBean?.teamBInfo?.teamName!!, getFirstPlayBean?.teamBInfo?.players!!.size.toString())
                    if (personRule != null) {
                        for (error in 0 until getFirstPlayBean?.teamBInfo?.players!!.size) {
                            getFirstPlayBean?.teamBInfo?.players!![error].temNumber = null
                            if (this.personRule == null || this.personRule != 0) {
                                if (error < this.personRule!! as Int) {
                                    teamBNumberList?.add(getFirstPlayBean?.teamBInfo?.players!![error])
                                }
                            } else {
                                //默认5V5
                                if (error < 5) {
                                    teamBNumberList?.add(getFirstPlayBean?.teamBInfo?.players!![error])
                                }
                            }
                        }
                        teamBAdapter?.notifyDataSetChanged()
                    }
                } else {
                    this.viewDelegate?.setTeamBLogoName(getFirstPlayBean?.teamBInfo?.teamLogo!!,
                            getFirstPlayBean?.teamBInfo?.teamName!!, "0")
                }
            }
        } else if (obj is MineFirstPlayConfirmResponseObj) {
            // Broadcasts the SCORING_LIST_REFRESH action, then passes the downloaded bean under
            // the key "request", both starter lists and the number mode to
            // MineTeamPlayerStartActivity. It then finishes, so back does not return to this
            // screen.
            if (obj.data != null) {
                val intent = Intent()
                intent.setAction("SCORING_LIST_REFRESH")
                sendBroadcast(intent)
                val intent2 = Intent()
                intent2.setClass(this, MineTeamPlayerStartActivity::class.java)
                intent2.putExtra("request", getFirstPlayBean as Serializable?)
                intent2.putExtra("leftList", teamANumberList as Serializable?)
                intent2.putExtra("rightList", teamBNumberList as Serializable?)
                intent2.putExtra("numberShowRuleType", numberShowRuleType.toString())
                startActivity(intent2)
                finish()
            }
        }
    }


    /**
     * Shows the server's status message for any failed request, either the roster download or the
     * confirmation.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Row listeners are attached only to adapters that already exist, which depends on initData
     * having received numberShowRuleType.
     */
    override fun bindEvenListener() {
        // Remembers the tapped row and player, then opens a number dialog. In mode 1 the dialog is
        // prefilled with temNumber, otherwise with number. The entered text comes back as handler
        // message 4.
        teamAAdapter?.setOnItemChildClickListener { adapter, view, position ->
            this@MineDoubleTeamSelectePlayer.ponstion = position
            leftpersonobj = adapter.getItem(position) as MineGameFirstTeamPlayerObj
            if (numberShowRuleType != null && numberShowRuleType == 1) {
                leftRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@MineDoubleTeamSelectePlayer, true, "球员号码",
                        "请输入球员号码", handler, 4, 2, leftpersonobj!!.temNumber, 3)
            } else {
                leftRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@MineDoubleTeamSelectePlayer, true, "球员号码",
                        "请输入球员号码", handler, 4, 2, leftpersonobj!!.number, 3)
            }
            leftRecycleviewNameDialog!!.show()
        }
        // Same as team A, but the dialog result comes back as handler message 5.
        teamBAdapter?.setOnItemChildClickListener { adapter, view, position ->
            this@MineDoubleTeamSelectePlayer.ponstion = position
            rightpersonobj = adapter.getItem(position) as MineGameFirstTeamPlayerObj
            if (numberShowRuleType != null && numberShowRuleType == 1) {
                rightRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@MineDoubleTeamSelectePlayer, true, "球员号码",
                        "请输入球员号码", handler, 5, 2, rightpersonobj!!.temNumber, 3)
            } else {
                rightRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@MineDoubleTeamSelectePlayer, true, "球员号码",
                        "请输入球员号码", handler, 5, 2, rightpersonobj!!.number, 3)
            }
            rightRecycleviewNameDialog!!.show()
        }
        // Opens the picker only when team A's roster is non-empty. It sends the roster, the
        // current starters and the player limit, with 0 sent as "5". Request code 100 must match
        // the check in onActivityResult.
        this.viewDelegate?.setOnClickListener(View.OnClickListener {
            if (teamAList!!.size > 0 as Int) {
                val intent = Intent()
                intent.setClass(this@MineDoubleTeamSelectePlayer, MineGameFirstPlayerActivity::class.java)
                intent.putExtra("listData", teamAList as Serializable?)
                intent.putExtra("listType", "A")//列表类型 A B
                intent.putExtra("listSelect", teamANumberList as Serializable?)
                if (this.personRule != null && this.personRule == 0) {
                    //默认5V5
                    intent.putExtra("personRule", "5")
                } else {
                    intent.putExtra("personRule", personRule.toString())
                }

                startActivityForResult(intent, 100)

            }
        }, R.id.rel_teamA)
        // Team B picker; request code 101 is checked in onActivityResult.
        this.viewDelegate?.setOnClickListener(View.OnClickListener {
            if (teamBList!!.size > 0 as Int) {
                val intent = Intent()
                intent.setClass(this@MineDoubleTeamSelectePlayer, MineGameFirstPlayerActivity::class.java)
                intent.putExtra("listData", teamBList as Serializable?)
                intent.putExtra("listType", "B")//列表类型 A B
                intent.putExtra("listSelect", teamBNumberList as Serializable?)
                if (this.personRule != null && this.personRule == 0) {
                    //默认5V5
                    intent.putExtra("personRule", "5")
                } else {
                    intent.putExtra("personRule", personRule.toString())
                }
                startActivityForResult(intent, 101)
            }

        }, R.id.rel_teamB)
        this.viewDelegate?.setOnClickListener(View.OnClickListener {
            // The && pair is evaluated before ||. For example, with personRule 3, starters A=3 and
            // B=2 fail and the toast reads 请遵循3V3规则模式. With personRule 0 the check passes, and the
            // inner test rejects only when both teams have no starters.
            if (teamANumberList!!.size >= personRule!! as Int && teamBNumberList!!.size >= personRule!! as Int || this.personRule != null && this.personRule == 0) {
                if (this.personRule != null && this.personRule == 0) {
                    if (teamANumberList!!.size < 1) {
                        if (teamBNumberList!!.size < 1) {
                            LKToastUtil.showToastShort("比赛人数不能少于一人")
                            return@OnClickListener
                        }
                    }
                }
                // Fresh lists on every tap, so pressing complete again after a failure does not
                // duplicate players.
                request?.teamAPlayers = ArrayList()
                request?.teamBPlayers = ArrayList()
                // Each player's number is read from the same field the number dialogs edit:
                // temNumber in mode 1, number otherwise.
                if (numberShowRuleType != null && numberShowRuleType == 1) {
                    for (i in 0 until teamANumberList!!.size) {
                        val obj = ConfirmPlayerObj()
                        obj.id = teamANumberList!![i].id
                        obj.number = teamANumberList!![i].temNumber
                        request?.teamAPlayers?.add(obj)
                    }
                    for (i in 0 until teamBNumberList!!.size) {
                        val obj = ConfirmPlayerObj()
                        obj.id = teamBNumberList!![i].id
                        obj.number = teamBNumberList!![i].temNumber
                        request?.teamBPlayers?.add(obj)
                    }
                } else {
                    for (i in 0 until teamANumberList!!.size) {
                        val obj = ConfirmPlayerObj()
                        obj.id = teamANumberList!![i].id
                        obj.number = teamANumberList!![i].number
                        request?.teamAPlayers?.add(obj)
                    }
                    for (i in 0 until teamBNumberList!!.size) {
                        val obj = ConfirmPlayerObj()
                        obj.id = teamBNumberList!![i].id
                        obj.number = teamBNumberList!![i].number
                        request?.teamBPlayers?.add(obj)
                    }
                }
                // Success returns through getData as MineFirstPlayConfirmResponseObj; failure
                // returns through getBadCode.
                MineHttpServer.firstPlayConfirm(request!!)
            } else {
                LKToastUtil.showToastShort("请遵循" + personRule.toString() + "V" + personRule.toString() + "规则模式")
            }
        }, R.id.tv_game_complete)
    }

    /**
     * Receives dialog results posted to the handler: 1 dismisses, 4 and 5 carry entered numbers,
     * and 6 confirms leaving.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            // Dismisses whichever of the three dialogs is currently showing.
            1 -> {
                if (leftRecycleviewNameDialog != null && leftRecycleviewNameDialog!!.isShowing) {
                    leftRecycleviewNameDialog?.dismiss()
                }
                if (rightRecycleviewNameDialog != null && rightRecycleviewNameDialog!!.isShowing) {
                    rightRecycleviewNameDialog?.dismiss()
                }
                if (firstGamePlayerDialog != null && firstGamePlayerDialog!!.isShowing) {
                    firstGamePlayerDialog?.dismiss()
                }
            }
            // Team A number entry. msg.obj holds the typed text, which is stored in temNumber or
            // number according to the mode. The row at ponstion is then refreshed, and the edited
            // player is written back at that index.
            4 -> if (leftRecycleviewNameDialog != null) {
                if (leftpersonobj != null && ponstion != null) {
                    if (numberShowRuleType != null && numberShowRuleType == 1) {
                        leftpersonobj!!.temNumber = msg?.obj as String?
                    } else {
                        leftpersonobj!!.number = msg?.obj as String?
                    }
                    teamAAdapter!!.notifyItemChanged(ponstion!!)
                    if (teamANumberList != null) {
                        teamANumberList!![ponstion!!] = leftpersonobj!!
                    }
                }
                leftRecycleviewNameDialog?.dismiss()
            }
            // Team B counterpart of message 4, writing into teamBNumberList.
            5 -> if (rightRecycleviewNameDialog != null) {
                if (rightpersonobj != null && ponstion != null) {
                    if (numberShowRuleType != null && numberShowRuleType == 1) {
                        rightpersonobj!!.temNumber = msg?.obj as String?
                    } else {
                        rightpersonobj!!.number = msg?.obj as String?
                    }
                    teamBAdapter!!.notifyItemChanged(ponstion!!)
                    if (teamBNumberList != null) {
                        teamBNumberList!![ponstion!!] = rightpersonobj!!
                    }
                }
                rightRecycleviewNameDialog?.dismiss()
            }
            // The user confirmed leaving without saving, so the dialog closes and the activity
            // finishes.
            6 -> if (firstGamePlayerDialog != null) {
                firstGamePlayerDialog?.dismiss()
                this@MineDoubleTeamSelectePlayer.finish()
            }
            else -> {
            }
        }
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<MineDoubleTeamSelectePlayerDelegate> {
        return MineDoubleTeamSelectePlayerDelegate::class.java
    }

    /**
     * A picker result is applied only when the request code and result code are equal (100/100 for
     * A, 101/101 for B). Any other result, such as a cancel, leaves the starters untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                val tempList = data.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>
                if (tempList != null) {
                    // The list is replaced in place, so the adapter keeps the same list object it
                    // was given in initData.
                    teamANumberList?.clear()
                    teamANumberList?.addAll(data.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>)
                    teamAAdapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                val tempList = data.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>
                if (tempList != null) {
                    // Same in-place replacement for team B's starters.
                    teamBNumberList?.clear()
                    teamBNumberList?.addAll(data.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>)
                    teamBAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
