/*
 * Lets the user pick players from a roster passed in the launching intent and sends the choice
 * back as an activity result. initData reads the roster, both team lineups, a team type and, for
 * types 3 and 4, a current player and slot position, then builds the candidate rows for
 * SelectTeamPlayerAdapter. The item-click handler edits the matching lineup or the single chosen
 * player in place. The confirm button returns them with a result code tied to the team type.
 * teamType steers every branch: 1 and 2 are multi-select for the left or right team, and 3 and 4
 * are single-select replacement.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.SelectTeamPlayerAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceSelecterTeamPlayerDelegate
import cc.vv.scoring.services.module.bean.PersonPlayerObj

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.HashMap

class ServiceSelecterTeamPlayerActivity : BaseActivityMVP<ServiceSelecterTeamPlayerDelegate>() {
    /**
     * Mode read from the "teamType" extra. A value other than 1 to 4 shows an empty list, and
     * confirming then finishes without setting a result.
     */
    var teamType: Int? = null
    var listData: ArrayList<PersonPlayerObj>? = null
    /**
     * Left and right lineups. In mode 1 or 2 the matching list is edited by clicks and returned as
     * the result.
     */
    var teamLeft: ArrayList<PersonPlayerObj>? = null
    var teamRight: ArrayList<PersonPlayerObj>? = null
    /**
     * Rows shown by the adapter. Clicks change the isSelecter flags of these objects directly.
     */
    private var listCurrentData: ArrayList<PersonPlayerObj>? = null
    /**
     * In modes 3 and 4, the union of both lineups; these players are kept out of the candidates.
     */
    private var listDanRenCurrentData: ArrayList<PersonPlayerObj>? = null

    /**
     * Player currently in the slot, replaced by the player picked in modes 3 and 4 and returned on
     * confirm.
     */
    private var beanPositionObj: PersonPlayerObj? = null
    /**
     * Slot index from the intent, echoed back unchanged as a string.
     */
    private var beanPosition: Int? = null
    private var selectTeamPlayerAdapter: SelectTeamPlayerAdapter? = null

    override fun initData() {
        // Android runs this block at once when already on the UI thread, otherwise it posts it;
        // the adapter only exists after it has run.
        runOnUiThread {
            this@ServiceSelecterTeamPlayerActivity?.viewDelegate?.setTopBarTitle("选择球员")
            this@ServiceSelecterTeamPlayerActivity?.viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
                override fun leftOnClick() {
                    finish()
                }

                override fun leftCloseClick() {
                }

                override fun rightOnClick() {
                }
            })

            // Fresh lists on every call, so running initData again does not duplicate entries.
            listData = ArrayList()
            teamLeft = ArrayList()
            teamRight = ArrayList()
            listDanRenCurrentData = ArrayList()
            listCurrentData = ArrayList()

            // Casting a missing extra to a non-null list throws, so "listData", "teamLeft" and
            // "teamRight" must always be supplied.
            var serializableExtra = intent.getSerializableExtra("listData") as ArrayList<PersonPlayerObj>
            listData?.apply {
                addAll(intent.getSerializableExtra("listData") as ArrayList<PersonPlayerObj>)
            }

            serializableExtra = intent.getSerializableExtra("teamLeft") as ArrayList<PersonPlayerObj>
            teamLeft?.apply {
                addAll(intent.getSerializableExtra("teamLeft") as ArrayList<PersonPlayerObj>)
            }
            serializableExtra = intent.getSerializableExtra("teamRight") as ArrayList<PersonPlayerObj>
            teamRight?.apply {
                addAll(intent.getSerializableExtra("teamRight") as ArrayList<PersonPlayerObj>)
            }
            val tmpTeamType = intent.getIntExtra("teamType", 0)
            teamType = intent.getIntExtra("teamType", 0)
            // Optional here, but modes 3 and 4 dereference it with !! and crash without it.
            if (intent.getSerializableExtra("personObj") != null) {
                beanPositionObj = intent.getSerializableExtra("personObj") as PersonPlayerObj
            }
            val tmpPositon = intent.getIntExtra("position", 0)
            beanPosition = intent.getIntExtra("position", 0)
            viewDelegate?.recyclerView?.layoutManager = LinearLayoutManager(this@ServiceSelecterTeamPlayerActivity)
            selectTeamPlayerAdapter = SelectTeamPlayerAdapter(R.layout.select_team_player_item)
            viewDelegate?.recyclerView?.adapter = selectTeamPlayerAdapter

            // Example: roster A,B,C,D with right [D] and left [A] gives candidates A,B,C, with A
            // pre-marked. Row order follows HashMap iteration, not roster order.
            if (teamType == 1) {
                val mapDesAll = HashMap<String, PersonPlayerObj>()
                listData?.forEach {
                    // playerId must be non-null. For duplicate ids, the last roster entry wins.
                    mapDesAll.put(it.playerId!!, it)
                }
                listCurrentData?.addAll(getDiffrent(mapDesAll, teamRight!!))
                for (i in 0 until listCurrentData!!.size) {
                    for (j in 0 until teamLeft!!.size) {
                        if (listCurrentData!![i].playerId == teamLeft!![j].playerId) {
                            listCurrentData!![i].isSelecter = true
                        }
                    }
                }
            } else if (teamType == 2) {
                val mapDesAll = HashMap<String, PersonPlayerObj>()
                listData?.forEach {
                    mapDesAll.put(it.playerId!!, it)
                }
                listCurrentData?.addAll(getDiffrent(mapDesAll, teamLeft!!))
                for (i in 0 until listCurrentData!!.size) {
                    for (j in 0 until teamRight!!.size) {
                        if (listCurrentData!![i].playerId == teamRight!![j].playerId) {
                            listCurrentData!![i].isSelecter = true
                        }
                    }

                }
            } else if (teamType == 3 || teamType == 4) {

                // Players already on either team are excluded, so only unassigned players can
                // replace the current one.
                listDanRenCurrentData?.addAll(teamLeft!!)
                listDanRenCurrentData?.addAll(teamRight!!)
                val mapDesAll = HashMap<String, PersonPlayerObj>()
                listData?.forEach {
                    mapDesAll.put(it.playerId!!, it)
                }

                listCurrentData?.addAll(getDiffrent(mapDesAll, listDanRenCurrentData!!))
                // The current slot holder is forced to the top of the list.
                listCurrentData?.add(0, beanPositionObj!!)


            }
            selectTeamPlayerAdapter?.setNewData(listCurrentData)
            selectTeamPlayerAdapter?.notifyDataSetChanged()
        }
    }
    override fun getDelegateClass(): Class<ServiceSelecterTeamPlayerDelegate> = ServiceSelecterTeamPlayerDelegate::class.java

    override fun bindEvenListener() {

        // Uses a safe call, so no listener is attached unless initData has already created the
        // adapter.
        selectTeamPlayerAdapter?.setOnItemClickListener { adapter, view, position ->
            runOnUiThread {
                val obj: PersonPlayerObj = adapter.getItem(position) as PersonPlayerObj
                if (teamType == 1 || teamType == 2 || teamType == 3 || teamType == 4) {
                    if (teamType == 3 || teamType == 4) {

                        // Single-select: only the clicked id stays marked. Example: rows
                        // A(marked),B,C and a click on C clear A and B, mark C, and make C the
                        // returned player.
                        for (i in 0 until listCurrentData!!.size) {
                            if (listCurrentData!![i].playerId == obj.playerId) {
                                obj.isSelecter = true
                                beanPositionObj = obj
                            } else {
                                listCurrentData!![i].isSelecter = false
                            }
                        }
                        selectTeamPlayerAdapter!!.notifyDataSetChanged()
                    } else if (teamType == 2) {
                        // Toggle. Deselecting removes the lineup entry with the same playerId,
                        // matched by id rather than by object identity.
                        if (obj.isSelecter) {
                            for (i in 0 until teamRight!!.size) {
                                if (teamRight!![i].playerId == obj.playerId) {
                                    obj.isSelecter = false
                                    teamRight!!.removeAt(i)
                                    break
                                }
                            }

                        } else {
                            // Caps the lineup at 5. With 5 already chosen, a sixth click only
                            // shows a toast and changes nothing.
                            if (teamRight!!.size >= 5) {
                                LKToastUtil.showToastShort("最多可选择5名队员")
                            } else {
                                obj.isSelecter = true
                                teamRight!!.add(obj)
                            }

                        }
                        // Only the clicked row is redrawn, since no other row's flag changed.
                        selectTeamPlayerAdapter!!.notifyItemChanged(position)
                    } else {
                        if (obj.isSelecter) {
                            for (i in 0 until teamLeft!!.size) {
                                if (teamLeft!![i].playerId == obj.playerId) {
                                    obj.isSelecter = false
                                    teamLeft!!.removeAt(i)
                                    break
                                }
                            }

                        } else {
                            if (teamLeft!!.size >= 5) {
                                LKToastUtil.showToastShort("最多可选择5名队员")
                            } else {
                                obj.isSelecter = true
                                teamLeft!!.add(obj)
                            }

                        }
                        selectTeamPlayerAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }


        // Confirm button: logs an analytics event, then returns the data for the current mode and
        // always finishes.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(this@ServiceSelecterTeamPlayerActivity, "126_confirm_select_player_onclick")
            val intent = Intent()
            if (teamType == 1) {
                intent.putExtra("listData", teamLeft)
                // The codes 205 to 208 tell the caller which mode produced the result; the lineup
                // always goes under the "listData" key.
                setResult(205, intent)
            } else if (teamType == 2) {
                intent.putExtra("listData", teamRight)
                setResult(206, intent)
            } else if (teamType == 3) {
                intent.putExtra("personObj", beanPositionObj)
                // Sent as a String even though it arrived as an Int, so the caller has to read it
                // as a string.
                intent.putExtra("position", beanPosition.toString())
                setResult(207, intent)
            } else if (teamType == 4) {
                intent.putExtra("personObj", beanPositionObj)
                intent.putExtra("position", beanPosition.toString())
                setResult(208, intent)
            }
            finish()
        }, R.id.tv_frpF_next)
    }

    override fun getDataBinder(): BaseDataBinder<*, *> = ServicesBinder()


    /**
     * Pairs with onPause so the analytics library can track this screen's session.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    // Removes every player of map2 from map1 and returns the players left in map1.
    private fun getDiffrent(map1: HashMap<String, PersonPlayerObj>, map2: List<PersonPlayerObj>): List<PersonPlayerObj> {

        for (i in 0 until map2.size) {
            if (map1.containsKey(map2[i].playerId)) {
                map1.remove(map2[i].playerId)
            }
        }
        // map1 is modified in place, and the returned order follows HashMap iteration.
        val aggregation = ArrayList<PersonPlayerObj>(map1.size)
        map1.entries.forEach { aggregation.add(it.value) }
        return aggregation.toList()
    }
}
