/*
 * Lets the user build two team rosters (left and right) for a scoring session, each shown in its
 * own RecyclerView and capped at five players, and then passes both rosters and both team names on
 * through a SettingRuleClickInterface. Players are picked or replaced in
 * ServiceSelecterTeamPlayerActivity, and the result comes back through onActivityResult. Names and
 * shirt numbers are typed into LKDialogUtil edit dialogs, which report back through the fragment's
 * Handler into onHandleMsg. The fragment keeps leftlistData and rightlistData as the lists the
 * adapters were given and changes them in place. listData is the shared pool of candidate players
 * that is sent to the picker. setListPerPlayer reloads that pool from PersonPlayerDataDao and
 * drops any roster entries that are no longer in it.
 */
package cc.vv.scoring.services.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ServiceSelecterTeamPlayerActivity
import cc.vv.scoring.services.adapter.LeftAddPlayerAdapter
import cc.vv.scoring.services.adapter.RightAddPlayerAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.dao.PersonPlayerDataDao
import cc.vv.scoring.services.delegate.PlayerNumberFragmentDelegate
import cc.vv.scoring.services.inter.SettingRuleClickInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.umeng.analytics.MobclickAgent

/**
 * Request codes 205–208 and the matching teamType extras 1–4 pair up as follows: add left, add
 * right, replace left row, replace right row. A result is only accepted when the resultCode equals
 * the requestCode.
 */
class PlayerNumberFragment : BaseFragmentMVP<PlayerNumberFragmentDelegate>() {

    //弹窗
    private var leftteamNameDialog: Dialog? = null
    /**
     * Each dialog field holds the last dialog created for that purpose, so onHandleMsg can dismiss
     * the right one when its message arrives.
     */
    private var rightteamNameDialog: Dialog? = null
    private var leftRecycleviewNameDialog: Dialog? = null
    private var rightRecycleviewNameDialog: Dialog? = null
    /**
     * Row object last tapped in the left list; a number entered in the dialog is written straight
     * into this object, and the object is the one stored in leftlistData.
     */
    private var leftpersonobj: PersonPlayerObj? = null
    private var rightpersonobj: PersonPlayerObj? = null


    //点击下一步刷新
    private var clickInterface: SettingRuleClickInterface? = null

    //队伍名称
    private var leftTeamName: TextView? = null
    private var rightTeamName: TextView? = null

    //球队集合和数据库数据
    private var leftlistData: ArrayList<PersonPlayerObj>? = null
    private var rightlistData: ArrayList<PersonPlayerObj>? = null
    /**
     * Created lazily in initData and reused afterwards; setDataList and setListPerPlayer
     * dereference it with !!, so they must not run before initData.
     */
    private var listData: ArrayList<PersonPlayerObj>? = null

    //录入删除上次录入球员
    private var leftAddPlayerAdapter: LeftAddPlayerAdapter? = null
    private var rightAddPlayerAdapter: RightAddPlayerAdapter? = null
    /**
     * Indices in leftlistData/rightlistData whose player is missing from the reloaded pool,
     * collected in ascending order by setListPerPlayer.
     */
    private var leftArray: ArrayList<Int>? = null
    private var rightArray: ArrayList<Int>? = null

    fun setClickInter(clickInterface: SettingRuleClickInterface) {
        this.clickInterface = clickInterface
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        this.rightTeamName = viewDelegate!!.getView(R.id.right_text_team_name) as TextView?
        this.leftTeamName = viewDelegate!!.getView(R.id.left_text_team_name) as TextView?
    }

    /**
     * Position of the most recently tapped row, shared by both lists; a left tap followed by a
     * right tap overwrites it, so the number dialogs use whichever row was tapped last.
     */
    private var ponstion: Int? = null

    /**
     * Each adapter is given its own roster list once, through setNewData. Every later change
     * mutates leftlistData/rightlistData in place and then calls notify, so these list instances
     * must not be replaced after this point.
     */
    override fun initData() {
        if (listData == null) {
            listData = ArrayList()
        }
        leftlistData = ArrayList<PersonPlayerObj>()
        rightlistData = ArrayList<PersonPlayerObj>()
        leftAddPlayerAdapter = LeftAddPlayerAdapter(R.layout.add_team_player_item)
        rightAddPlayerAdapter = RightAddPlayerAdapter(R.layout.add_team_player_item)
        viewDelegate?.leftRecyclerView()?.layoutManager = LinearLayoutManager(activity)
        viewDelegate?.rightRecyclerView()?.layoutManager = LinearLayoutManager(activity)
        viewDelegate?.leftRecyclerView()?.adapter = leftAddPlayerAdapter
        leftAddPlayerAdapter?.setNewData(leftlistData)
        leftAddPlayerAdapter?.notifyDataSetChanged()
        viewDelegate?.rightRecyclerView()?.adapter = rightAddPlayerAdapter
        rightAddPlayerAdapter?.setNewData(rightlistData)
        rightAddPlayerAdapter?.notifyDataSetChanged()
    }

    /**
     * Row child clicks on either list do three things: the name opens the picker to replace that
     * row, the number opens an edit dialog, and the delete icon removes the row and shows the add
     * button again.
     */
    override fun bindEvenListener() {
        viewDelegate?.leftRecyclerView()?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The row object and its position are stored before the switch, because the name
                // picker and the number dialog answer asynchronously and need them later.
                leftpersonobj = adapter?.getItem(position) as PersonPlayerObj
                ponstion = position
                when (view?.id) {
                    R.id.text_player_name -> {
                        val intent = Intent()
                        intent.setClass(activity, ServiceSelecterTeamPlayerActivity::class.java!!)
                        intent.putExtra("listData", listData)
                        intent.putExtra("teamLeft", leftlistData)
                        intent.putExtra("teamRight", rightlistData)
                        // teamType 3 with requestCode 207 marks a left-row replacement; the picker
                        // also gets both rosters, presumably so it can tell which players are
                        // already taken.
                        intent.putExtra("teamType", 3)
                        intent.putExtra("position", this@PlayerNumberFragment.ponstion!!.toInt())
                        intent.putExtra("personObj", leftpersonobj)
                        startActivityForResult(intent, 207)
                    }
                    R.id.text_player_number -> {
                        // The argument 4 is the Handler message code that onHandleMsg uses for a
                        // left-row number; the current number is passed in as the dialog's
                        // starting text.
                        leftRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(activity as Activity?, true, "球员号码", "请输入球员号码", getHandler() as Handler, 4, 2, leftpersonobj!!.playerNumber, 3)
                        leftRecycleviewNameDialog!!.show()
                    }
                    R.id.image_deleter -> {
                        // Removing a row takes the roster below five, for example from 5 to 4, so
                        // the add button hidden by onActivityResult has to be made visible again.
                        leftlistData?.removeAt(position)
                        leftAddPlayerAdapter?.notifyItemRemoved(position)
                        if (leftlistData!!.size < 5) {
                            val textView = viewDelegate?.getView(R.id.left_addPlayer) as TextView?
                            textView!!.visibility = View.VISIBLE
                        }
                    }
                }

            }
        })
        viewDelegate?.rightRecyclerView()?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // This listener mirrors the left one, using rightpersonobj, requestCode 208,
                // teamType 4 and message code 5.
                rightpersonobj = adapter?.getItem(position) as PersonPlayerObj
                ponstion = position
                when (view?.id) {
                    R.id.text_player_name -> {
                        val intent = Intent()
                        intent.setClass(activity, ServiceSelecterTeamPlayerActivity::class.java!!)
                        intent.putExtra("listData", listData)
                        intent.putExtra("teamLeft", leftlistData)
                        intent.putExtra("teamRight", rightlistData)
                        intent.putExtra("personObj", rightpersonobj)
                        intent.putExtra("position", this@PlayerNumberFragment.ponstion!!.toInt())
                        intent.putExtra("teamType", 4)
                        startActivityForResult(intent, 208)
                    }
                    R.id.text_player_number     -> {
                        rightRecycleviewNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(activity as Activity?, true, "球员号码", "请输入球员号码", getHandler() as Handler, 5, 2, rightpersonobj!!.playerNumber, 3)
                        rightRecycleviewNameDialog!!.show()
                    }
                    R.id.image_deleter          -> {
                        rightlistData?.removeAt(position)
                        rightAddPlayerAdapter?.notifyItemRemoved(position)
                        if (rightlistData!!.size < 5) {
                            val textView = viewDelegate?.getView(R.id.right_addPlayer) as TextView?
                            textView!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // The next button needs at least one player per team. listData is then rebuilt as all left
        // players followed by all right players, and the team names are sent as a two-item list in
        // left, right order.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (rightlistData!!.size >= 1 && leftlistData!!.size >= 1) {
                val stringArrayList = ArrayList<String>()
                stringArrayList.add(leftTeamName?.text.toString().trim())
                stringArrayList.add(rightTeamName?.text.toString().trim())
                listData!!.clear()
                listData!!.addAll(leftlistData!!)
                listData!!.addAll(rightlistData!!)
                clickInterface?.clickNextFour(listData!!, stringArrayList)

                MobclickAgent.onEvent(activity, "125_start_next_onclick")
            } else
                LKToastUtil.showToastShort("每个队最少指定1名球员")
        }, R.id.tv_frpF_next)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Message code 2 routes the entered left team name back to onHandleMsg; the current
            // label text is used as the dialog's starting value.
            leftteamNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(activity as Activity?, true, "球队名称", "请输入球队名称", getHandler() as Handler, 2, 1, leftTeamName?.text.toString(), 15)
            leftteamNameDialog?.show()
        }, R.id.left_text_team_name)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Message code 3 does the same for the right team name.
            rightteamNameDialog = LKDialogUtil.getEditTextOkAndCanCeDialog(activity as Activity?, true, "球队名称", "请输入球队名称", getHandler() as Handler, 3, 1, rightTeamName?.text.toString(), 15)
            rightteamNameDialog?.show()
        }, R.id.right_text_team_name)
        // Opens the picker to add left players (teamType 1, request 205); the picker answers with
        // a full replacement list, not with a single player.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setClass(activity, ServiceSelecterTeamPlayerActivity::class.java!!)
            intent.putExtra("listData", listData)
            intent.putExtra("teamLeft", leftlistData)
            intent.putExtra("teamRight", rightlistData)
            intent.putExtra("teamType", 1)
            startActivityForResult(intent, 205)
            MobclickAgent.onEvent(activity, "123_left_addPlayer_onclick")
        }, R.id.left_addPlayer)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setClass(activity, ServiceSelecterTeamPlayerActivity::class.java!!)
            intent.putExtra("listData", listData)
            intent.putExtra("teamRight", rightlistData)
            intent.putExtra("teamLeft", leftlistData)
            intent.putExtra("teamType", 2)
            startActivityForResult(intent, 206)
            MobclickAgent.onEvent(activity, "124_right_addPlayer_onclick")
        }, R.id.right_addPlayer)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned list replaces the whole left roster. When it holds five or more players the
        // add button is hidden; for example, a returned list of 5 hides it and a list of 4 leaves
        // it as it was.
        if (requestCode == 205 && resultCode == 205 && data != null) {
            if (data.getSerializableExtra("listData") != null) {
                leftlistData!!.clear()
                leftlistData!!.addAll(data.getSerializableExtra("listData") as List<PersonPlayerObj>)
                leftAddPlayerAdapter?.notifyDataSetChanged()
                if (leftlistData!!.size >= 5) {
                    val textView = viewDelegate?.getView(R.id.left_addPlayer) as TextView?
                    textView!!.visibility = View.GONE
                }
            }
        } else if (requestCode == 206 && resultCode == 206 && data != null) {
            if (data.getSerializableExtra("listData") != null) {
                rightlistData!!.clear()
                rightlistData!!.addAll(data.getSerializableExtra("listData") as List<PersonPlayerObj>)
                rightAddPlayerAdapter?.notifyDataSetChanged()
                if (rightlistData!!.size >= 5) {
                    val textView = viewDelegate?.getView(R.id.right_addPlayer) as TextView?
                    textView!!.visibility = View.GONE
                }
            }
        } else if (requestCode == 207 && resultCode == 207 && data != null) {
            // The position comes back as a String extra and is parsed with toInt. It indexes the
            // roster directly, so it must still be in range, meaning no row may have been deleted
            // while the picker was open.
            val personPlayerObj = data.getSerializableExtra("personObj") as PersonPlayerObj
            if (personPlayerObj != null && data.getStringExtra("position") != null) {
                if (leftlistData != null)
                    // Setting the element replaces that row's object in place, and
                    // notifyItemChanged then redraws only that row.
                    leftlistData!![data.getStringExtra("position").toInt()] = personPlayerObj
                if (leftAddPlayerAdapter != null)
                    leftAddPlayerAdapter!!.notifyItemChanged(data.getStringExtra("position").toInt())
            }
        } else if (requestCode == 208 && resultCode == 208 && data != null) {
            val personPlayerObj = data.getSerializableExtra("personObj") as PersonPlayerObj
            if (personPlayerObj != null && data.getStringExtra("position") != null) {
                if (rightlistData != null)
                    rightlistData!![data.getStringExtra("position").toInt()] = personPlayerObj
                if (rightAddPlayerAdapter != null)
                    rightAddPlayerAdapter!!.notifyItemChanged(data.getStringExtra("position").toInt())
            }
        }
    }

    /**
     * Fresh leftArray and rightArray lists are created on every call, so the clear calls that
     * follow act on lists that are already empty.
     */
    fun setListPerPlayer() {
        leftArray = ArrayList()
        rightArray = ArrayList()
        leftArray?.clear()
        rightArray?.clear()
        listData?.clear()
        leftAddPlayerAdapter?.notifyDataSetChanged()
        rightAddPlayerAdapter?.notifyDataSetChanged()
        //读取数据库的球员并添加
        if (PersonPlayerDataDao.getInstance().queryAllRecord() != null) {
            val personPlayerObjBeans = PersonPlayerDataDao.getInstance().queryAllRecord()
            val personPlayerObjBeansSize = personPlayerObjBeans.size
            for (i in 0 until personPlayerObjBeansSize) {
                val personPlayerObj = PersonPlayerObj()
                personPlayerObj.playerId = personPlayerObjBeans[i].playerId
                personPlayerObj.playerName = personPlayerObjBeans[i].playerName
                if (personPlayerObjBeans[i].playPhone != null)
                    personPlayerObj.playPhone = personPlayerObjBeans[i].playPhone
                listData!!.add(personPlayerObj)
            }
            val leftTeamSize = leftlistData!!.size

            // Indices are only collected when the pool is non-empty, so an empty database keeps
            // both rosters unchanged. Membership is decided by PersonPlayerObj's contains/equals.
            for (i in 0 until leftTeamSize) {
                if (listData!!.size > 0) {
                    if (!listData!!.contains(leftlistData!![i])) {
                        leftArray!!.add(i)
                    }
                }
            }
            val rightTeamSize = rightlistData!!.size
            for (i in 0 until rightTeamSize) {
                if (listData!!.size > 0) {
                    if (!listData!!.contains(rightlistData!![i])) {
                        rightArray!!.add(i)
                    }
                }
            }
            // Stale rows are removed from the highest index down, so earlier indices stay valid.
            // For example, leftArray [1, 3] removes index 3 first and then index 1; going in
            // ascending order would shift the old index 3 to 2.
            val leftArraySize = leftArray!!.size
            for (i in 0 until leftArraySize) {
                val j = leftArraySize - 1 - i
                // runOnUiThread runs the block at once when called on the main thread and posts it
                // otherwise. The size check skips an index that is already past the end of the
                // list.
                activity.runOnUiThread {
                    if (leftlistData!!.size > leftArray!![j]) {
                        leftlistData!!.removeAt(leftArray!![j])
                        if (leftAddPlayerAdapter != null)
                            leftAddPlayerAdapter!!.notifyItemRemoved(leftArray!![j])
                    }
                }

            }

            val rightArraySize = rightArray!!.size
            for (i in 0 until rightArraySize) {
                val j = rightArraySize - 1 - i
                activity.runOnUiThread {
                    if (rightlistData!!.size > rightArray!![j]) {
                        rightlistData!!.removeAt(rightArray!![j])
                        if (rightAddPlayerAdapter != null)
                            rightAddPlayerAdapter!!.notifyItemRemoved(rightArray!![j])
                    }
                }

            }
        }
        // Reapplies the five-player cap to both add buttons from the final roster sizes, covering
        // rows removed above.
        if (leftlistData!!.size < 5) {
            val textView = viewDelegate?.getView(R.id.left_addPlayer) as TextView?
            textView!!.visibility = View.VISIBLE
        } else {
            val textView = viewDelegate?.getView(R.id.left_addPlayer) as TextView?
            textView!!.visibility = View.GONE
        }
        if (rightlistData!!.size < 5) {
            val textView = viewDelegate?.getView(R.id.right_addPlayer) as TextView?
            textView!!.visibility = View.VISIBLE
        } else {
            val textView = viewDelegate?.getView(R.id.right_addPlayer) as TextView?
            textView!!.visibility = View.GONE
        }
    }

    override fun getDelegateClass(): Class<PlayerNumberFragmentDelegate> {
        return PlayerNumberFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    /**
     * The given list goes into the pool first, and then setListPerPlayer reloads the pool from the
     * database and prunes the rosters.
     */
    fun setDataList(listDatas: ArrayList<PersonPlayerObj>) {
        listData!!.clear()
        listData!!.addAll(listDatas)
        setListPerPlayer()
    }

    /**
     * Message codes come from the dialogs created above: 1 means cancelled or no input, 2 and 3
     * are team names, and 4 and 5 are player numbers. A confirmed value is applied only when it is
     * non-null and its dialog exists.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // On a cancel every dialog that is still showing is dismissed, because the message does
        // not say which dialog sent it.
        if (msg?.what == 1) {
            //取消或者点击空白没有输入
            if (leftteamNameDialog?.isShowing == true)
                leftteamNameDialog?.dismiss()
            if (rightteamNameDialog?.isShowing == true)
                rightteamNameDialog?.dismiss()
            if (leftRecycleviewNameDialog?.isShowing == true)
                leftRecycleviewNameDialog?.dismiss()
            if (rightRecycleviewNameDialog?.isShowing == true)
                rightRecycleviewNameDialog?.dismiss()
        } else if (msg?.what == 2) {
            if (msg!!.obj != null && leftteamNameDialog != null) {
                leftteamNameDialog?.dismiss()
                leftTeamName?.text = msg.obj.toString()
            }
        } else if (msg?.what == 3) {
            if (msg!!.obj != null && rightteamNameDialog != null) {
                rightteamNameDialog?.dismiss()
                rightTeamName?.text = msg.obj.toString()
            }
        } else if (msg?.what == 4) {
            if (msg!!.obj != null && leftRecycleviewNameDialog != null && leftpersonobj != null && ponstion != null) {
                // The number is written into the tapped object, which is the same instance stored
                // in leftlistData, so refreshing the row at ponstion is enough to show it.
                leftpersonobj!!.playerNumber = msg.obj as String
                leftRecycleviewNameDialog?.dismiss()
                leftAddPlayerAdapter!!.notifyItemChanged(ponstion!!.toInt())
            }
        } else if (msg?.what == 5) {
            if (msg!!.obj != null && rightRecycleviewNameDialog != null && rightpersonobj != null && ponstion != null) {
                // This relies on ponstion still holding the right-list position; a left tap since
                // the dialog opened would refresh the wrong row.
                rightpersonobj!!.playerNumber = msg.obj as String
                rightRecycleviewNameDialog?.dismiss()
                rightAddPlayerAdapter!!.notifyItemChanged(ponstion!!.toInt())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and is closed by onPageEnd in onPause, so both calls must use
        // the same page name.
        MobclickAgent.onPageStart("个人计分-选择球员")

        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("个人计分-选择球员")
        MobclickAgent.onPause(activity)
    }
}
