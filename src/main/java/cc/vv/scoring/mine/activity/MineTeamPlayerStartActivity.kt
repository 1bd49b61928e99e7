/*
 * Shows the two teams' player lists side by side before a match and starts the match. initData
 * reads the intent extras, fills the team header, and binds one adapter to each side's list; when
 * both a match id and a ComGameObj were passed, it also asks MineHttpServer for both rosters.
 * Server replies come back through getData. Roster replies are appended to the same lists and the
 * matching adapter is refreshed. A start-game reply is passed on to the league game operation
 * screen, and this screen closes. The start button sends the start request using the request
 * bean's match id if there is one, otherwise the separate matchId extra.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTeamPlayerStartAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamPlayerStartDelegate
import cc.vv.scoring.mine.module.bean.ComGameObj
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj
import cc.vv.scoring.mine.module.bean.MineGetFirstPlayBean
import cc.vv.scoring.mine.module.req.MineStartGameResponse
import cc.vv.scoring.mine.module.res.MineLeftYesStartGamePlayerResponse
import cc.vv.scoring.mine.module.res.MineRightYesStartGamePlayerResponse
import cc.vv.scoring.mine.server.MineHttpServer

import java.io.Serializable

class MineTeamPlayerStartActivity : BaseActivityMVP<MineTeamPlayerStartDelegate>() {

    /**
     * getData appends server rosters to these lists after they have been handed to the adapters,
     * then calls notifyDataSetChanged so the rows appear.
     */
    private var leftArrayList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    private var rightArrayList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    private var leftAdapter: MineTeamPlayerStartAdapter? = null
    private var rightAdapter: MineTeamPlayerStartAdapter? = null
    private var request: MineGetFirstPlayBean? = null
    private var matchId: String? = null
    private var comGameObj: ComGameObj? = null
    private var startGameObj: BaseStartGameBean? = null
    /**
     * Parsed from a string extra; it is given to both adapters and copied onto the start-game
     * result for the next screen.
     */
    private var numberShowRuleType: Int? = null                                         //球衣号码显示规则

    override fun initData() {
        //初始化数据
        rightArrayList = ArrayList<MineGameFirstTeamPlayerObj>()
        leftArrayList = ArrayList<MineGameFirstTeamPlayerObj>()

        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {

            }

            override fun leftCloseClick() {

            }

            override fun leftOnClick() {
                finish()
            }
        })

        // Team A's info is shown on the left and team B's on the right; the !! means both teams'
        // logo and name must be present.
        if (intent.getSerializableExtra("request") != null) {
            if (intent.getSerializableExtra("request") != null) {
                request = intent.getSerializableExtra("request") as MineGetFirstPlayBean?
                viewDelegate?.setLeftImageAndTeamName(request?.teamAInfo?.teamLogo!!, request?.teamAInfo?.teamName!!)
                viewDelegate?.setRightImageAndTeamName(request?.teamBInfo?.teamLogo!!, request?.teamBInfo?.teamName!!)
                viewDelegate?.setStartGameTextView()?.setText("开始比赛")
                viewDelegate?.setTopBarTitle("准备比赛")
            }
        }

        if (intent.getSerializableExtra("leftList") != null) {
            if (intent.getSerializableExtra("leftList") != null) {
                leftArrayList?.addAll(intent.getSerializableExtra("leftList") as (ArrayList<MineGameFirstTeamPlayerObj>))
            }
        }

        if (intent.getSerializableExtra("rightList") != null) {
            if (intent.getSerializableExtra("rightList") != null) {
                rightArrayList?.addAll(intent.getSerializableExtra("rightList") as (ArrayList<MineGameFirstTeamPlayerObj>))
            }
        }

        // This runs after the request block, so its title and button text replace the ones set
        // there. A true hasFirstPlay gives the first label, and false or a missing flag gives the
        // second.
        if (intent.getStringExtra("matchId") != null) {
            matchId = intent.getStringExtra("matchId")
            if (intent.getBooleanExtra("hasFirstPlay", false)) {
                viewDelegate?.setTopBarTitle("开始比赛")
                viewDelegate?.setStartGameTextView()?.setText("开始比赛")
            } else {
                viewDelegate?.setTopBarTitle("继续比赛")
                viewDelegate?.setStartGameTextView()?.setText("继续比赛")
            }
        }
        if (intent.getStringExtra("numberShowRuleType") != null) {
            val numberShowRuleTypes = intent.getStringExtra("numberShowRuleType")
            // The extra must be a decimal integer string; for example "2" becomes 2, and any other
            // text makes parseInt throw.
            numberShowRuleType = Integer.parseInt(numberShowRuleTypes)
        }

        // Runs last among the header setters, so these team names and logos win over the request
        // bean's if both extras are present.
        if (intent.getSerializableExtra("ComGameObj") != null) {
            if (intent.getSerializableExtra("ComGameObj") != null) {
                comGameObj = intent.getSerializableExtra("ComGameObj") as ComGameObj?
                viewDelegate?.setLeftImageAndTeamName(comGameObj!!.teamALogo!!, comGameObj!!.teamAName!!)
                viewDelegate?.setRightImageAndTeamName(comGameObj!!.teamBLogo!!, comGameObj!!.teamBName!!)
            }
        }

        // Both fetches run only with a match id and a ComGameObj. Their results arrive later in
        // getData as left or right roster responses.
        if (matchId != null && comGameObj != null) {
            MineHttpServer.getLeftYesStartGamePlayer(matchId!!, comGameObj!!.teamAId!!) //获取开赛大名单
            MineHttpServer.getRightYesStartGamePlayer(matchId!!, comGameObj!!.teamBId!!) //获取开赛大名单
        }

        // numberShowRuleType is force-unwrapped here, so every caller must pass the
        // numberShowRuleType extra.
        leftAdapter = MineTeamPlayerStartAdapter(R.layout.adapter_team_left_player_start_item, numberShowRuleType!!)
        rightAdapter = MineTeamPlayerStartAdapter(R.layout.adapter_team_right_player_start_item, numberShowRuleType!!)

        viewDelegate?.getLeftRecyclerView()?.layoutManager = LinearLayoutManager(this)
        viewDelegate?.getLeftRecyclerView()?.adapter = leftAdapter

        // Shows the lists passed in the intent right away, before any server roster has arrived.
        leftAdapter?.setNewData(leftArrayList)
        leftAdapter?.notifyDataSetChanged()

        viewDelegate?.getRightRecyclerView()?.layoutManager = LinearLayoutManager(this)
        viewDelegate?.getRightRecyclerView()?.adapter = rightAdapter

        rightAdapter?.setNewData(rightArrayList)
        rightAdapter?.notifyDataSetChanged()
    }

    override fun getDelegateClass(): Class<MineTeamPlayerStartDelegate> = MineTeamPlayerStartDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    override fun bindEvenListener() {
        // The request bean takes priority. If it is present but has no matchId, nothing is sent,
        // even when a matchId extra exists.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (request != null) {
                if (request?.matchId != null) {
                    MineHttpServer.startGame(request?.matchId!!, true) //开始比赛
                }
            } else if (matchId != null && comGameObj != null) {
                MineHttpServer.startGame(matchId!!, true) //开始比赛
            }

        }, R.id.start_game)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The response type decides what happens: a left or right roster, or the result of
        // starting the game.
        if (obj is MineLeftYesStartGamePlayerResponse) {
            if (obj.data != null) {

                leftArrayList?.addAll(obj.data)
                leftAdapter?.notifyDataSetChanged()
            }
        } else if (obj is MineRightYesStartGamePlayerResponse) {
            if (obj.data != null) {

                rightArrayList?.addAll(obj.data)
                rightAdapter?.notifyDataSetChanged()
            }
        } else if (obj is MineStartGameResponse) {
            if (obj.data != null) {
                startGameObj = obj.data
                // Puts the jersey number rule onto the start result, so the operation screen gets
                // it inside the one serialized extra.
                startGameObj?.numberShowRuleType = numberShowRuleType

                // The target screen is found by its class name string through the router, so this
                // module needs no compile-time reference to it.
                var intent: Intent? = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MineTeamPlayerStartActivity, "cc.vv.scoring.services.activity.LeagueGameOperationActivity")
                intent!!.putExtra("startGameObj", startGameObj as Serializable)
                startActivity(intent)
                // Closing here means pressing back on the operation screen does not return to this
                // preparation screen.
                finish()
            }
        }
    }

    /**
     * Called when the server answers with a failing status; its status message is shown as a short
     * toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Network failures get only the base class handling; no extra message is shown here.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
    }
}
