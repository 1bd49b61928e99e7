/*
 * Sets up the screen shown before a game starts, from a serialized StartPlayingObj passed in the
 * intent extra "gameRule". The top bar and the rule text are filled first. When teamType is 0, the
 * players are split into two lists by each player's own teamType and shown in the left and right
 * recycler views. The start button saves the object to preferences under "START_GAME_SAVE_OBJ",
 * opens GameOperationActivity and closes this screen. Analytics sessions follow onResume and
 * onPause.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.StartPlayLeftAddPlayerAdapter
import cc.vv.scoring.services.adapter.StartPlayRightAddPlayerAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.StartPlayingActivityDelegate
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj

import com.umeng.analytics.MobclickAgent

class StartPlayingActivity : BaseActivityMVP<StartPlayingActivityDelegate>() {

    private var startPlayingObj: StartPlayingObj? = null
    private var leftAdapter: StartPlayLeftAddPlayerAdapter? = null
    private var rightAdapter: StartPlayRightAddPlayerAdapter? = null
    private var leftlistData: ArrayList<PersonPlayerObj>? = null
    private var rightlistData: ArrayList<PersonPlayerObj>? = null


    /**
     * 初始化数据
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("准备开始")
        // Any exception in this block stops setup at that point and is caught by the empty catch
        // below. A missing extra fails the cast on the next line, so in that case the rule text
        // and the lists are never set.
        try {
            startPlayingObj = intent.getSerializableExtra("gameRule") as StartPlayingObj
            viewDelegate?.setRuleType(startPlayingObj?.gameType, LKAppUtil.getInstance().filterChatStr(startPlayingObj?.settingRuleData))
            when (startPlayingObj?.teamType) {
                0 -> {
                    leftlistData = ArrayList<PersonPlayerObj>()
                    rightlistData = ArrayList<PersonPlayerObj>()
                    // teamName needs at least two entries: index 0 labels the left side and index
                    // 1 the right.
                    viewDelegate?.setLeftOrRight(startPlayingObj!!.teamName!![0], startPlayingObj!!.teamName!![1])
                    viewDelegate!!.leftRecyclerView.setLayoutManager(LinearLayoutManager(this))
                    viewDelegate!!.rightRecyclerView.setLayoutManager(LinearLayoutManager(this))
                    leftAdapter = StartPlayLeftAddPlayerAdapter(R.layout.acivity_start_add_team_player_item)
                    rightAdapter = StartPlayRightAddPlayerAdapter(R.layout.acivity_start_add_team_player_item)
                    viewDelegate!!.rightRecyclerView.setAdapter(rightAdapter)
                    viewDelegate!!.leftRecyclerView.setAdapter(leftAdapter)
                    // Players with teamType 0 go to the left list, and any other value goes to the
                    // right. For teamTypes [0, 1, 0, 2], each side gets two players.
                    for (i in 0..startPlayingObj!!.playerNumberList!!.size - 1) {
                        if (startPlayingObj!!.playerNumberList!![i].teamType == 0) {
                            leftlistData!!.add(startPlayingObj!!.playerNumberList!![i])
                        } else {
                            rightlistData!!.add(startPlayingObj!!.playerNumberList!![i])
                        }
                    }
                    // The adapters receive the finished lists only after the split, so each side
                    // gets its full list at once.
                    leftAdapter?.setNewData(leftlistData)
                    rightAdapter?.setNewData(rightlistData)
                    leftAdapter?.notifyDataSetChanged()
                    rightAdapter?.notifyDataSetChanged()

                }
                // teamType 1 builds no lists. Any other value matches no branch and is also left
                // empty.
                1 -> {
                }

            }

        } catch (e: Exception) {
        }

    }

    /**
     * 绑定事件
     */
    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }

        })
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this, "129_startGame_onclick")
            // The object is stored before the next screen starts. It is null here if the cast in
            // initData failed.
            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
            val intent = Intent()
            intent.setClass(this, GameOperationActivity::class.java)
            startActivity(intent)
            // This screen finishes, so going back from GameOperationActivity does not return to
            // it.
            finish()
        }, R.id.tv_aspS_startGame)

    }

    /**
     * 获取delegate字节码对象
     */
    override fun getDelegateClass(): Class<StartPlayingActivityDelegate> {
        return StartPlayingActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
