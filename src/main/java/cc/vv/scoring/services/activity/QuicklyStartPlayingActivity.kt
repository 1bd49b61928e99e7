/*
 * Sets up the quick-start screen before a game. It reads the StartPlayingObj passed under
 * "gameRule", splits its players into left and right team lists by teamType, and shows each list
 * in its own RecyclerView. Saved players from the local DAO are loaded as the pick list for the
 * selector screen. Tapping a row's number opens an edit dialog whose result comes back through the
 * handler. Tapping a row's name opens the selector, whose result comes back through
 * onActivityResult. The start button merges both lists back into the rule object, saves it to
 * preferences and opens GameOperationActivity.
 */
package cc.vv.scoring.services.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.QuicklyLeftAdapTer
import cc.vv.scoring.services.adapter.QuicklyRightAdapTer
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.dao.PersonPlayerDataDao
import cc.vv.scoring.services.delegate.QuicklyStartPlayingActivityDelegate
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.umeng.analytics.MobclickAgent
import java.io.Serializable

/**
 * Description: (快速开始比赛界面)
 */
class QuicklyStartPlayingActivity : BaseActivityMVP<QuicklyStartPlayingActivityDelegate>() {
    /**
     * Players read from the local record DAO in initData. Only id, name and phone are copied into
     * each entry, which is then passed to the selector as "listData".
     */
    private var listData: ArrayList<PersonPlayerObj>? = null//人员姓名列表
    /**
     * Filled in initData and edited in place by the dialogs and by onActivityResult. The adapter
     * is then notified, and on start the list is merged into playerNumberList ahead of the right
     * list.
     */
    private var leftlistData: ArrayList<PersonPlayerObj>? = null//左边人员列表数据
    private var rightlistData: ArrayList<PersonPlayerObj>? = null//右边人员列表数据
    /**
     * Row object from the last left tap. The number dialog result is written straight into this
     * object.
     */
    private var leftpersonobj: PersonPlayerObj? = null//点击的左边球员

    private var rightpersonobj: PersonPlayerObj? = null//点击的右边球员
    /**
     * Position of the last tapped row on either side, so it follows whichever list was tapped most
     * recently. It is used to refresh that row and is sent to the selector as "position".
     */
    private var ponstion: Int? = null                    //点击的条目位置
    /**
     * The dialogs are kept so that handler cases 1, 4 and 5 can dismiss them.
     */
    private var leftRecycleviewNameDialog: Dialog? = null//左边RecycleviewNameDialog
    private var rightRecycleviewNameDialog: Dialog? = null//右边RecycleviewNameDialog
    // adapter
    private var quicklyLeftAdapter: QuicklyLeftAdapTer? = null
    private var quicklyRightAdapter: QuicklyRightAdapTer? = null
    /**
     * Rule object received from the caller. The rule picker updates it, and it is saved on start.
     */
    private var startPlayingObj: StartPlayingObj? = null //封装的对象
    private var arrList = ArrayList<String>()//赛制选项列表
    /**
     * Value 0, 1 or 2, which picks the option range used by getListData and the offset used for
     * dataChoosePos.
     */
    private var chooseType: Int? = 0//比赛类型
    /**
     * Holds the rule value itself, such as 30 points, not a list index. It is turned into an index
     * by subtracting the range start (10 for type 0, 5 otherwise) and back by adding it.
     */
    private var dataChoosePos: Int = 0  //数据选择的位置

    override fun initData() {
        listData = ArrayList()
        leftlistData = ArrayList<PersonPlayerObj>()
        rightlistData = ArrayList<PersonPlayerObj>()
        viewDelegate?.setTopBarTitle("快速开始")
        //初始化左边右边adapter
        quicklyLeftAdapter = QuicklyLeftAdapTer(R.layout.quick_adapter_person_item)
        quicklyRightAdapter = QuicklyRightAdapTer(R.layout.quick_adapter_person_item)
        //设置recycleView的布局管理器
        viewDelegate.leftRycleView.layoutManager = LinearLayoutManager(this)
        viewDelegate.rightRycleView.layoutManager = LinearLayoutManager(this)
        //关联数据
        viewDelegate.leftRycleView.adapter = quicklyLeftAdapter
        viewDelegate.rightRycleView.adapter = quicklyRightAdapter
        //获取比赛规则
        startPlayingObj = intent.getSerializableExtra("gameRule") as StartPlayingObj
        //设置设置队名
        viewDelegate.getView<TextView>(R.id.left_text_team_name).text = startPlayingObj!!.teamName!![0]
        viewDelegate.getView<TextView>(R.id.right_text_team_name).text = startPlayingObj!!.teamName!![1]
        chooseType = startPlayingObj?.gameType
        viewDelegate?.setRuleType(startPlayingObj?.gameType, LKAppUtil.getInstance().filterChatStr(startPlayingObj?.settingRuleData))
        // The filtered rule text must parse as an integer, or toInt throws.
        dataChoosePos = LKAppUtil.getInstance().filterChatStr(startPlayingObj?.settingRuleData).toInt()
        // Preset players are split only when the rule's teamType is 0; otherwise both lists start
        // empty. Each player's scoring and foul counts are reset to 0. Players with teamType 0 go
        // left, 1 go right, and any other value is dropped.
        if (startPlayingObj?.teamType != null && startPlayingObj?.teamType?.toInt() == 0) {
            if (startPlayingObj?.playerNumberList != null) {
                for (i in startPlayingObj!!.playerNumberList!!.indices) {
                    startPlayingObj!!.playerNumberList!![i].scoingNumber = 0
                    startPlayingObj!!.playerNumberList!![i].foulNumber = 0
                    if (startPlayingObj!!.playerNumberList!![i].teamType != null && startPlayingObj!!.playerNumberList!![i].teamType?.toInt() == 0) {
                        leftlistData!!.add(startPlayingObj!!.playerNumberList!![i])
                    } else if (startPlayingObj!!.playerNumberList!![i].teamType != null && startPlayingObj!!.playerNumberList!![i].teamType?.toInt() == 1) {
                        rightlistData!!.add(startPlayingObj!!.playerNumberList!![i])
                    }
                }
            }
        }
        //查询本地数据
        val list = PersonPlayerDataDao.getInstance().queryAllRecord()
        for (i in list.indices) {
            val obj = PersonPlayerObj()
            obj.playerId = list[i].playerId
            obj.playerName = list[i].playerName
            if (list[i].playPhone != null) {
                obj.playPhone = list[i].playPhone
            }
            listData!!.add(obj)
        }
        //设置列表数据
        quicklyLeftAdapter?.setNewData(leftlistData)
        quicklyLeftAdapter?.notifyDataSetChanged()
        quicklyRightAdapter?.setNewData(rightlistData)
        quicklyRightAdapter?.notifyDataSetChanged()
    }

    override fun bindEvenListener() {
        //添加左边child点击事件
        viewDelegate?.leftRycleView?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                leftpersonobj = adapter?.getItem(position) as PersonPlayerObj
                ponstion = position
                when (view?.id) {
                    R.id.text_player_number -> {
                        // The handler and code 4 route the entered number to onHandleMsg case 4.
                        // The player's current number is passed in as the starting text.
                        leftRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@QuicklyStartPlayingActivity, true, "球员号码", "请输入球员号码", handler, 4, 2, leftpersonobj!!.playerNumber, 3)
                        leftRecycleviewNameDialog!!.show()
                    }
                    R.id.text_player_name -> {
                        // Sends the full pick list, both team lists, side marker 3, the row
                        // position and the tapped player. The reply arrives in onActivityResult
                        // under request 207.
                        val intent = Intent()
                        intent.setClass(this@QuicklyStartPlayingActivity, ServiceSelecterTeamPlayerActivity::class.java)
                        intent.putExtra("listData", listData as Serializable?)
                        intent.putExtra("teamLeft", leftlistData as Serializable?)
                        intent.putExtra("teamRight", rightlistData as Serializable?)
                        intent.putExtra("teamType", 3)
                        intent.putExtra("position", ponstion!!)
                        intent.putExtra("personObj", leftpersonobj as Serializable?)
                        startActivityForResult(intent, 207)
                    }
                }
            }
        })
        //添加右边child点击点击事件
        viewDelegate?.rightRycleView?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                rightpersonobj = adapter?.getItem(position) as PersonPlayerObj
                ponstion = position
                when (view?.id) {
                    R.id.text_player_number -> {
                        rightRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(this@QuicklyStartPlayingActivity, true, "球员号码", "请输入球员号码", handler, 5, 2, rightpersonobj!!.playerNumber, 3)
                        rightRecycleviewNameDialog!!.show()
                    }
                    R.id.text_player_name -> {
                        val intent = Intent()
                        intent.setClass(this@QuicklyStartPlayingActivity, ServiceSelecterTeamPlayerActivity::class.java)
                        intent.putExtra("listData", listData as Serializable?)
                        intent.putExtra("teamLeft", leftlistData as Serializable?)
                        intent.putExtra("teamRight", rightlistData as Serializable?)
                        intent.putExtra("personObj", rightpersonobj as Serializable?)
                        intent.putExtra("position", ponstion!!)
                        intent.putExtra("teamType", 4)
                        startActivityForResult(intent, 208)
                    }
                }
            }
        })
        // 顶部栏
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }
        })
        //开始比赛
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this@QuicklyStartPlayingActivity, "130_quickly_StartGame_onclick")
            // playerNumberList must be non-null here. It is cleared and refilled with the left
            // players first, then the right players. The object is stored under
            // "START_GAME_SAVE_OBJ" for the game screen, and finish keeps back navigation from
            // returning here.
            startPlayingObj?.playerNumberList!!.clear()
            startPlayingObj?.playerNumberList!!.addAll(leftlistData!!)
            startPlayingObj?.playerNumberList!!.addAll(rightlistData!!)
            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
            val startGame = Intent()
            startGame.setClass(this@QuicklyStartPlayingActivity, GameOperationActivity::class.java)
            startActivity(startGame)
            finish()
        }, R.id.tv_aqsG_startGame)
        //设置设置类型
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The three format labels are indexed by chooseType in the wheel dialog.
            arrList.clear()
            arrList.add("比分制")
            arrList.add("计时制")
            arrList.add("进球制")
            // Converts the displayed rule value into an index for the wheel. For example,
            // chooseType 1 with numberStr 20 gives index 15, which is "20分钟" in getListData(1). If
            // numberStr is null, the last stored dataChoosePos is passed unchanged.
            val numberStr = viewDelegate?.numberStr
            if (numberStr != null) {
                if (chooseType == 0) {
                    dataChoosePos = numberStr - 10
                } else if (chooseType == 1) {
                    dataChoosePos = numberStr - 5
                } else if (chooseType == 2) {
                    dataChoosePos = numberStr - 5
                }
            }
            // The wheel reports its choice through the handler with code 15.
            GameOperationActivityServer.getWheelerWayDialog(this@QuicklyStartPlayingActivity, "比赛形式", handler, 15, arrList, chooseType!!, dataChoosePos)
        }, R.id.tv_aqsG_gameType)
    }

    /**
     * 根据比赛类型获取规则选项
     */
    fun getListData(chooseType: Int): List<String> {
        // Each index i maps to the range start plus i. Type 0 yields 91 entries, "10分" to "100分";
        // type 1 yields 56 minute entries from 5; type 2 yields 26 goal entries from 5. Any other
        // type returns an empty list.
        val list = ArrayList<String>()
        list.clear()
        when (chooseType) {
            0 -> {
                for (i in 10..100) {
                    list.add("$i" + "分")
                }
            }
            1 -> {
                for (i in 5..60) {
                    list.add("$i" + "分钟")
                }
            }
            2 -> {
                for (i in 5..30) {
                    list.add("$i" + "球")
                }
            }
        }
        return list
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            // Closes whichever number dialog is showing.
            1 -> { //关闭号码输入框
                if (leftRecycleviewNameDialog != null && leftRecycleviewNameDialog!!.isShowing) {
                    leftRecycleviewNameDialog?.dismiss()
                }
                if (rightRecycleviewNameDialog != null && rightRecycleviewNameDialog!!.isShowing) {
                    rightRecycleviewNameDialog?.dismiss()
                }
            }
            // Runs only when a value arrived and a left row was tapped. It writes the number into
            // that row's object, closes the dialog and refreshes only that row.
            4 -> {//左边选择球衣号码
                if (msg.obj != null && leftRecycleviewNameDialog != null && leftpersonobj != null && ponstion != null) {
                    leftpersonobj!!.playerNumber = msg.obj as String
                    leftRecycleviewNameDialog?.dismiss()
                    quicklyLeftAdapter!!.notifyItemChanged(ponstion!!)
                }
            }
            // Right-side counterpart of case 4, using rightpersonobj and the right adapter.
            5 -> { //右边选择球衣号码
                if (msg.obj != null && rightRecycleviewNameDialog != null && rightpersonobj != null && ponstion != null) {
                    rightpersonobj!!.playerNumber = msg.obj as String
                    rightRecycleviewNameDialog?.dismiss()
                    quicklyRightAdapter!!.notifyItemChanged(ponstion!!)
                }
            }
            15 -> { //设置赛制
                msg.arg1
                msg.arg2
                // arg1 is the new type and arg2 the option index. arg2 must lie within getListData
                // for that type, or get throws. For example, arg1 0 and arg2 20 store "30分" as
                // settingRuleData and set dataChoosePos to 30.
                chooseType = msg.arg1
                startPlayingObj?.gameType = chooseType
                startPlayingObj?.settingRuleData = getListData(chooseType!!).get(msg.arg2)
                if (chooseType == 0) {
                    dataChoosePos = msg.arg2 + 10
                } else if (chooseType == 1) {
                    dataChoosePos = msg.arg2 + 5
                } else if (chooseType == 2) {
                    dataChoosePos = msg.arg2 + 5
                }
                // The rule label is refreshed with the numeric value, not with the stored option
                // text.
                viewDelegate?.setRuleType(chooseType, dataChoosePos.toString())
            }
        }
    }

    override fun getDelegateClass(): Class<QuicklyStartPlayingActivityDelegate> {
        return QuicklyStartPlayingActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request and result codes must match. Cases 205 and 206 replace the whole left or
        // right list with the returned "listData" and redraw it.
        if (requestCode == 205 && resultCode == 205 && data != null) {//队员选择后返回
            if (data.getSerializableExtra("listData") != null) {
                leftlistData!!.clear()
                leftlistData!!.addAll(data.getSerializableExtra("listData") as List<PersonPlayerObj>)
                quicklyLeftAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 206 && resultCode == 206 && data != null) {//队员选择后返回
            if (data.getSerializableExtra("listData") != null) {
                rightlistData!!.clear()
                rightlistData!!.addAll(data.getSerializableExtra("listData") as List<PersonPlayerObj>)
                quicklyRightAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 207 && resultCode == 207 && data != null) {//从选择球员界面回来
            // The returned player replaces the left row at "position", read as a string and
            // parsed. Its playerNumber is set to position plus one, so position 2 gives "3" and
            // overrides any number the player had.
            if ((data.getSerializableExtra("personObj") as PersonPlayerObj) != null && data.getStringExtra("position") != null) {
                val obj: PersonPlayerObj = data.getSerializableExtra("personObj") as PersonPlayerObj
                obj.playerNumber = (data.getStringExtra("position").toInt() + 1).toString()
                leftlistData?.set(data.getStringExtra("position").toInt(), obj)
                quicklyLeftAdapter?.notifyItemChanged(data.getStringExtra("position").toInt())
            }
        } else if (requestCode == 208 && resultCode == 208 && data != null) {//从选择球员界面回来
            // Right-side counterpart of request 207, updating rightlistData and the right adapter.
            if ((data.getSerializableExtra("personObj") as PersonPlayerObj) != null && data.getStringExtra("position") != null) {
                val obj: PersonPlayerObj = data.getSerializableExtra("personObj") as PersonPlayerObj
                obj.playerNumber = (data.getStringExtra("position").toInt() + 1).toString()
                rightlistData?.set(data.getStringExtra("position").toInt(), obj)
                quicklyRightAdapter?.notifyItemChanged(data.getStringExtra("position").toInt())
            }
        }
    }

    //友盟统计
    override fun onResume() {
        super.onResume()
        // Paired with onPause so that the analytics agent sees each visible session of this
        // screen.
        MobclickAgent.onResume(this)
    }

    //友盟统计
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
