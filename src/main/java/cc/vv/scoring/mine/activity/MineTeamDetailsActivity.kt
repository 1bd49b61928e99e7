/*
 * Shows one team's details from a BaseTeamListResponseObj passed in the launching intent, works
 * out the viewer's role toward that team and hosts two tab fragments in a pager. initView reads
 * the extras, fills the delegate's views, sets teamType by comparing the logged-in player's id
 * with the team's manageId, and builds the fragment list, whose second tab depends on that role.
 * Button clicks and dialog messages lead to MineHttpServer requests, and their replies come back
 * in getData. Edits returned from the editor screen (request 108) and EventBus corner-marker
 * events change temadate and set isUpData, so onBackPressed then returns the changed object with
 * result 107.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamDetailsActivityDelegate
import cc.vv.scoring.mine.fragment.MineGameFragment
import cc.vv.scoring.mine.fragment.MineMyTeamPensionFragment
import cc.vv.scoring.mine.fragment.MineTeamPensionFragment
import cc.vv.scoring.mine.module.res.MineAddPlayerTeamResponseObj
import cc.vv.scoring.mine.module.res.MineJoinTeamResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import cc.vv.scoring.mine.view.MineViewPager

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

class MineTeamDetailsActivity : BaseActivityMVP<MineTeamDetailsActivityDelegate>() {

    private var mFragments: ArrayList<Fragment>? = null
    private var noPlayerDialog: Dialog? = null
    private var mAdapter: JniViewPageAdapter? = null
    private var centerOkAndCanCeDialog: Dialog? = null
    private var id: String? = null
    var badgeView : QBadgeView?= null
    /**
     * Badge count, seeded from the team's applyCount; setBadgeViewNuber lowers it by one per
     * matching event but never below zero.
     */
    private var bageViewNumber: Int = 0
    /**
     * Records whether setLoadPage has already run for the second tab, so it runs only the first
     * time that page is selected.
     */
    private var isLoadSuccess: Boolean = false
    /**
     * Team record taken from the "date" extra. onActivityResult and setBadgeViewNuber change it in
     * place, and onBackPressed hands it back to the caller.
     */
    private var temadate: BaseTeamListResponseObj? = null
    private var teamId: String? = ""
    private var manageId: String? = ""
    /**
     * Role code compared against 1 to decide the edit button, the second tab and the join flow: 1
     * manager, 2 another player, 3 signed out, 4 signed in without a player. Codes 2, 3 and 4 are
     * set only while the team is recruiting; otherwise non-managers stay at 0.
     */
    private var teamType: Int? = 0
    /**
     * Set once this screen has changed temadate; onBackPressed then returns result 107 with the
     * updated record instead of simply finishing.
     */
    private var isUpData: Boolean? = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The "date" extra must be present, because every branch below dereferences it with !!, as
        // it does applyCount.
        temadate = intent.getSerializableExtra("date") as BaseTeamListResponseObj?
        if ("FIND" == intent.getStringExtra("dateType")) {
            id = ""
            teamId = temadate!!.id
            manageId = temadate!!.manageId
            bageViewNumber = temadate!!.applyCount!!
        } else if ("mineTeam" == intent.getStringExtra("dateType")) {
            id = ""
            teamId = temadate!!.id
            manageId = temadate!!.manageId
            bageViewNumber = temadate!!.applyCount!!
        } else {
            id = UserInfoManageUtil.getPhoneUserInfo().player.id
            teamId = temadate!!.id
            manageId = temadate!!.manageId
            bageViewNumber = temadate!!.applyCount!!
        }



        viewDelegate?.setTopBarTitle("球队详情")

        // Both dialogs are built with this activity's handler and the codes 2 and 4, which match
        // the branches in onHandleMsg.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this,
                true, "加入球队",
                "您正在申请加入该球队，申请提交后需要球队管理员通过后才能生效。确定加入吗？", handler, 2)

        noPlayerDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this,
                true, "加入球队",
                "您还不是球员,只有成为球员才能加入球队,现在成为球员吗？", handler, 4) //4成为球员

        //设置数据源
        viewDelegate?.setCrownNumber(temadate!!.kingCount.toString())
        viewDelegate?.setIntegralNumber(temadate!!.points.toString())
        viewDelegate?.setCocah(temadate!!.coach!!)
        viewDelegate?.setManage(temadate!!.manageName!!)
        viewDelegate?.setLocation(temadate!!.pareaName.toString() + " " + temadate!!.areaName!!)
        viewDelegate?.setTemaNumber(temadate!!.memberCount.toString() + "人")
        viewDelegate?.setTemaName(temadate!!.teamName!!)
        viewDelegate?.setImageHead(temadate!!.logo!!)

        viewDelegate?.setWinNuber("胜" + "${temadate!!.victoryCount}")
        viewDelegate?.setNegativeNumber("${temadate!!.failureCount}" + "负")
        // The role is worked out only when hasRecruit is set. While recruiting (0) the recruit
        // layout is shown, and non-managers trigger getJoinTeam, whose reply switches the join
        // control in getData. When not recruiting only the manager case is detected.
        if (temadate?.hasRecruit != null) {
            if (temadate?.hasRecruit == 0) {
                viewDelegate!!.setLiearLayoutZhapMu().visibility = View.VISIBLE
                if (UserInfoManageUtil.getPhoneUserInfo() == null) {
                    //未登录
                    viewDelegate?.setAddTeam(false)
                    teamType = 3;
                } else {
                    if (UserInfoManageUtil.getPhoneUserInfo().player == null) {
                        //不是球员
                        var server = MineHttpServer
                        server.getJoinTeam(teamId!!, UserInfoManageUtil.getPhoneUserInfo().client.id)
                        teamType = 4;
                    } else if (UserInfoManageUtil.getPhoneUserInfo().player.id != null && temadate!!.manageId != null) {
                        if (temadate!!.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
                            //球队管理员
                            viewDelegate?.setTopBar()?.setRightTVContent("编辑")
                            viewDelegate?.setAddTeam(true)
                            teamType = 1;
                        } else {
                            //不是球队管理员
                            var server = MineHttpServer
                            server.getJoinTeam(teamId!!, UserInfoManageUtil.getPhoneUserInfo().client.id)
                            teamType = 2;
                        }
                    }
                }
            } else {
                if (UserInfoManageUtil.getPhoneUserInfo() != null
                        && UserInfoManageUtil.getPhoneUserInfo().player != null
                        && UserInfoManageUtil.getPhoneUserInfo().player.id != null
                        && temadate!!.manageId != null
                        && temadate!!.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
                    //球队管理员
                    viewDelegate?.setTopBar()?.setRightTVContent("编辑")
                    viewDelegate?.setAddTeam(true)
                    teamType = 1;
                }
            }
            // The right-hand text colour and size are set whenever hasRecruit is known, even when
            // no "编辑" text was assigned.
            viewDelegate?.setTopBar()?.tv_ljtb_right_back!!.setTextColor(Color.parseColor("#232636"))
            viewDelegate?.setTopBar()?.setRightTVFontSize(16)
        }
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {
            }

            // For a manager (teamType 1) the editor opens with request 108 in both recruiting
            // states. In the recruiting branch a signed-out user is sent to login instead, and
            // this screen closes.
            override fun rightOnClick() {
                if (teamType == 1) {
                    if (temadate?.hasRecruit != null) {
                        if (temadate?.hasRecruit != 0) {
                            if (UserInfoManageUtil.getPhoneUserInfo() != null
                                    && UserInfoManageUtil.getPhoneUserInfo().player != null
                                    && UserInfoManageUtil.getPhoneUserInfo().player.id != null
                                    && temadate!!.manageId != null
                                    && temadate!!.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
                                //球队管理员
                                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(
                                        this@MineTeamDetailsActivity,
                                        "cc.vv.scoring.mine.activity.MineEditorialTeamActivity")
                                intent.putExtra("id", temadate?.id)
                                startActivityForResult(intent, 108)
                            }
                        } else {
                            viewDelegate!!.setLiearLayoutZhapMu().visibility = View.VISIBLE
                            if (UserInfoManageUtil.getPhoneUserInfo() == null) {
                                //未登录
                                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(
                                        this@MineTeamDetailsActivity,
                                        "cc.vv.scoring.activity.PhoneLoginActivity")
                                intent.putExtra("typeTable", 1)
                                startActivity(intent)
                                finish()
                            } else if (UserInfoManageUtil.getPhoneUserInfo().player != null
                                    && UserInfoManageUtil.getPhoneUserInfo().player.id != null
                                    && temadate!!.manageId != null
                                    && temadate!!.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
                                //球队管理员
                                MobclickAgent.onEvent(this@MineTeamDetailsActivity, "104_MineEditorialTeam")

                                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(
                                        this@MineTeamDetailsActivity,
                                        "cc.vv.scoring.mine.activity.MineEditorialTeamActivity")
                                intent.putExtra("id", temadate?.id)
                                startActivityForResult(intent, 108)
                            }
                        }
                    }
                }
            }

            override fun leftOnClick() {
                onBackPressed()
            }
        })
        // Win-bar percentage. With no games played it shows 50; otherwise it is victories over all
        // games, truncated. For example, 3 wins and 1 loss gives 3/4*100 = 75, and 1 win with 2
        // losses gives 33.
        if ((temadate!!.victoryCount == 0 && temadate!!.failureCount == 0)) {
            viewDelegate?.setProgresss(50)
        } else if ((temadate!!.victoryCount == 0)) {
            viewDelegate?.setProgresss(0)
        } else if ((temadate!!.failureCount == 0)) {
            viewDelegate?.setProgresss(100)
        } else {
            viewDelegate?.setProgresss(((temadate!!.victoryCount!!.toDouble() / (temadate!!.failureCount!! + temadate!!.victoryCount!!).toDouble()) * 100).toInt())
        }
        mFragments = ArrayList()
        badgeView = QBadgeView(this)

        var newFragment = MineGameFragment()

        // A fresh Bundle carries the ids to both tab fragments, as the same instance.
        val savedInstanceState = Bundle()
        savedInstanceState?.putString("id", id)
        savedInstanceState?.putString("teamId", teamId)
        savedInstanceState?.putString("manageId", manageId)
        newFragment.arguments = savedInstanceState

        mFragments!!.add(newFragment)

        // Managers get MineMyTeamPensionFragment as the second tab and every other role gets
        // MineTeamPensionFragment. Both tabs share the Bundle built above.
        if (teamType != null && teamType == 1) {

            var newFragment1 = MineMyTeamPensionFragment()
            newFragment1.arguments = savedInstanceState
            mFragments!!.add(newFragment1)
        } else {
            var newFragment1 = MineTeamPensionFragment()
            newFragment1.arguments = savedInstanceState
            mFragments!!.add(newFragment1)
        }
        // The adapter keeps pager positions aligned with mFragments: position 0 is the game tab
        // and position 1 is the role-dependent tab.
        mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)
        // The pending-application badge is shown only to the team's manager. A non-positive count,
        // or any other viewer, gets 0.
        if (UserInfoManageUtil.getPhoneUserInfo() != null && UserInfoManageUtil.getPhoneUserInfo().player != null && UserInfoManageUtil.getPhoneUserInfo().player.id != null && manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
            if (bageViewNumber > 0) {
                viewDelegate?.setSysTeamNumber(bageViewNumber, badgeView!!)
            } else {
                viewDelegate?.setSysTeamNumber(0, badgeView!!)
            }
        } else {
            viewDelegate?.setSysTeamNumber(0, badgeView!!)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this);
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this);
    }

    /**
     * Code 1 closes whichever dialog is currently showing. Code 2 sends the join request with the
     * team id and the user id. Code 4 opens MinePlayerActivity so the user can become a player.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1//取消
            -> {
                if (centerOkAndCanCeDialog != null && centerOkAndCanCeDialog!!.isShowing) {
                    MobclickAgent.onEvent(this, "91_MineTeamDetails_addTeam_dialog_canCe")
                    centerOkAndCanCeDialog!!.dismiss()
                }
                if (noPlayerDialog != null && noPlayerDialog!!.isShowing) {
                    MobclickAgent.onEvent(this, "93_MineTeamDetails_noPlayer_dialog_canCe")
                    noPlayerDialog!!.dismiss()
                }
            }
            2//确定
            -> {
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog?.dismiss()
                    MobclickAgent.onEvent(this, "92_MineTeamDetails_addTeam_dialog_submit")
                    var server = MineHttpServer
                    server.getAddPlayerTema(temadate?.id!!, UserInfoManageUtil.getUserId())
                }
            }
            4//不是球员成为球员
            -> {
                if (noPlayerDialog != null) {
                    noPlayerDialog!!.dismiss()
                    MobclickAgent.onEvent(this, "94_MineTeamDetails_noPlayer_dialog_submit")
                    val intent = Intent()
                    intent.setClass(this, MinePlayerActivity::class.java)
                    startActivity(intent)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The two header rows move the pager and the underline. The join button starts the
     * role-dependent join flow, and pager swipes keep the headers in sync.
     */
    override fun bindEvenListener() {
        viewDelegate?.setTextStatus(0)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(0)
            setTextViewSelecte(0)
        }, R.id.rl_mine_team)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        }, R.id.rl_mine_player)

        // Joining is offered only to non-managers of a recruiting team. A signed-out user goes to
        // login and this screen closes. A user without a player sees noPlayerDialog, and a player
        // sees the confirmation dialog, whose OK posts code 2.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this, "90_MineTeamDetails_addTeam")
            if (teamType != 1) {
                if (temadate?.hasRecruit != null && temadate?.hasRecruit == 0) {
                    viewDelegate!!.setLiearLayoutZhapMu().visibility = View.VISIBLE
                    if (UserInfoManageUtil.getPhoneUserInfo() == null) {
                        //未登录
                        var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(
                                this@MineTeamDetailsActivity,
                                "cc.vv.scoring.activity.PhoneLoginActivity")
                        intent.putExtra("typeTable", 1)
                        startActivity(intent)
                        finish()
                    } else {
                        if (UserInfoManageUtil.getPhoneUserInfo().player == null) {
                            //不是球员
                            if (noPlayerDialog != null) {
                                noPlayerDialog?.show()
                            }
                        } else if (UserInfoManageUtil.getPhoneUserInfo().player.id != null) {
                            if (temadate!!.manageId != null && centerOkAndCanCeDialog != null) {
                                centerOkAndCanCeDialog?.show()
                            }
                        }
                    }
                }
            }
        }, R.id.text_add_team)
        // Swipes update the header state and underline as well as counting the page. Selecting
        // position 1 for the first time calls setLoadPage once.
        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    MobclickAgent.onEvent(this@MineTeamDetailsActivity, "27_MineGameFragment_onclick")
                } else {
                    MobclickAgent.onEvent(this@MineTeamDetailsActivity, "28_MineTeamPensionFragment_onclick")
                }
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                if (!isLoadSuccess && position == 1) {
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
    }

    /**
     * A join-submission reply with non-null data shows the pending-review toast. A join-state
     * reply enables the add-team control when data is true and disables it when false. Null data
     * leaves the screen unchanged.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineAddPlayerTeamResponseObj) {
            if (obj.data != null) {
                Toast.makeText(this, "申请已提交,请等待球队管理员审核", Toast.LENGTH_SHORT).show()
            }
        } else if (obj is MineJoinTeamResponseObj) {
            if (obj.data != null) {
                if (obj.data == true) {
                    viewDelegate?.setAddTeam(true)
                } else {
                    viewDelegate?.setAddTeam(false)
                }
            }
        }
    }

    override fun getDelegateClass(): Class<MineTeamDetailsActivityDelegate> {
        return MineTeamDetailsActivityDelegate::class.java

    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()

    }

    override fun initData() {
    }

    /**
     * Page 0 shows the first tab's underline, and any other page shows the second tab's underline,
     * so only one underline is visible.
     */
    fun setTextViewSelecte(page: Int) {
        if (page == 0) {
            viewDelegate?.getView<ImageView>(R.id.tv_mine_TeamLIne)?.visibility = View.VISIBLE
            viewDelegate?.getView<ImageView>(R.id.tv_mine_playerLine)?.visibility = View.INVISIBLE
        } else {
            viewDelegate?.getView<ImageView>(R.id.tv_mine_TeamLIne)?.visibility = View.INVISIBLE
            viewDelegate?.getView<ImageView>(R.id.tv_mine_playerLine)?.visibility = View.VISIBLE

        }

    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
    }

    /**
     * This branch runs only when the editor returns result 108 for request 108 with data. It
     * copies the edited fields into temadate and the views and marks the record as changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 108 && requestCode == 108 && data != null) {
            isUpData = true
            // The logo changes only when the extra is present. A missing teamName or coach blanks
            // the text on screen but leaves the old value in temadate.
            if (data.getStringExtra("logo") != null) {
                temadate!!.logo = data.getStringExtra("logo")
                viewDelegate?.setImageHead(data.getStringExtra("logo"))
            }
            if (data.getStringExtra("teamName") != null) {
                temadate!!.teamName = data.getStringExtra("teamName")
                viewDelegate?.setTemaName(data.getStringExtra("teamName"))
            } else {
                viewDelegate?.setTemaName("")
            }
            if (data.getStringExtra("coach") != null) {
                temadate!!.coach = data.getStringExtra("coach")
                viewDelegate?.setCocah(data.getStringExtra("coach"))
            } else {
                viewDelegate?.setCocah("")
            }
            // The location changes only when pareaName is non-empty. areaName is appended after a
            // space only when it is also non-empty.
            if (!TextUtils.isEmpty(data.getStringExtra("pareaName"))) {
                temadate!!.pareaName = data.getStringExtra("pareaName")

                if (!TextUtils.isEmpty(data.getStringExtra("areaName"))) {

                    temadate!!.areaName = data.getStringExtra("areaName")
                    viewDelegate?.setLocation(data.getStringExtra("pareaName") + " " + data.getStringExtra("areaName"))
                } else {
                    viewDelegate?.setLocation(data.getStringExtra("pareaName"))
                }


            }

            // These int extras default to 1, so a result without hasRecruit counts as not
            // recruiting and hides the recruit layout.
            temadate!!.areaID = data.getIntExtra("areaID", 1)
            temadate!!.pareaId = data.getIntExtra("pareaId", 1)
            temadate!!.hasRecruit = data.getIntExtra("hasRecruit", 1)
            if (data.getIntExtra("hasRecruit", 1) == 0) {
                viewDelegate!!.setLiearLayoutZhapMu().visibility = View.VISIBLE
            } else {
                viewDelegate!!.setLiearLayoutZhapMu().visibility = View.GONE
            }

        } else if (requestCode == 108 && resultCode == 109) {
            // A 109 result from the editor passes the caller's "position" extra up with the same
            // code and closes this screen without returning temadate.
            var intent = Intent()
            intent.putExtra("position", getIntent().getStringExtra("position"))
            setResult(resultCode, intent)
            finish()
        }
    }

    /**
     * When nothing changed, the screen finishes without setting a result. After changes, the
     * caller receives 107 with its original position and the updated record.
     */
    override fun onBackPressed() {
        if (isUpData == true) {

            var intent = Intent()
            intent.putExtra("position", getIntent().getStringExtra("position"))
            intent.putExtra("entityObj", temadate)
            setResult(107, intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * EventBus handler that runs on the main thread with priority 1. Events without a positionId
     * are ignored. For every other event applyCount drops by one, and isUpData is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun setBadgeViewNuber(marke: FragmentCornerMarkerObj) {
        if (marke.positionId != null) {
            intent.getStringExtra("position")
            temadate!!.applyCount = temadate!!.applyCount!! - 1
            marke.state
            // Effects by state: 1 lowers the badge and adds a member. 2 only lowers the badge. 3
            // only removes a member. Any other state only adds a member. The badge drops only
            // while it is above zero.
            if (marke.state == 1 || marke.state == 2) {
                if (bageViewNumber > 0) {
                    bageViewNumber = bageViewNumber - 1
                    viewDelegate?.setSysTeamNumber(bageViewNumber, badgeView!!)

                }
            }
            if (marke.state == 3) {
               temadate!!.memberCount = temadate!!.memberCount!!-1
                viewDelegate?.setTemaNumber(temadate!!.memberCount.toString() + "人")
            } else if (marke.state != 2) {
                temadate!!.memberCount = temadate!!.memberCount!!+1
                viewDelegate?.setTemaNumber(temadate!!.memberCount.toString() + "人")
            }
            isUpData = true
        }
    }
}
