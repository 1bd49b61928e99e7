/*
 * Handles the scoring screen's callbacks for three teams, kept as red, yellow and blue player
 * lists, by turning taps into player pickers and football, yellow-card and red-card buttons, and
 * by clearing them again. addView picks the team list from position and the screen side from
 * leftType. It then hands off to SelectPersonAdapter or PlayerController, and to the PlayerView or
 * PlayerRightView that viewDelegate finds. removeView and removeChooseFootBall undo those
 * additions on the same containers and layouts. The team lists and leftType are shared state and
 * must be set before addView runs, since each branch dereferences its team list with !!;
 * getViewPeople prepares the first five players of a list by prepending three status entries for
 * the current side to each.
 */
package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.Gravity
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.view.PlayerRightView
import cc.vv.scoring.services.view.PlayerView
import java.util.ArrayList

/**
 * The class is marked as needing API 21 (Lollipop) or later, so lint flags launches from lower API
 * levels; the suppression silences the clickable-view accessibility check that lint raises for
 * classes handling touch events.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    /**
     * 红队的球员数据列表
     * */
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    /**
     * 黄队的球员数据列表
     * */
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    /**
     * 蓝队的球员数据列表
     * */
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null

    /**
     * 红队的其他球员数据列表
     * */
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    /**
     * 黄队的其他球员数据列表
     * */
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null
    /**
     * 蓝队的其他球员数据列表
     * */
    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null

    /**
     * 红队的默认球员数据列表
     * */
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    /**
     * 黄队的默认球员数据列表
     * */
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    /**
     * 蓝队的默认球员数据列表
     * */
    private var teamBlueDefaultList: ArrayList<PersonPlayerObj>? = null

    private var currentView: View? = null
    /**
     * Chooses the screen side for every callback: 0 selects the left containers and Gravity.LEFT,
     * and any other value, including the initial -1, selects the right ones.
     */
    private var leftType: Int = -1
    private var rightType: Int = -1
    /**
     * 比赛数据对象
     * */
    private var startPlayingObj: StartPlayingObj? = null


    /**
     * Routes a tap by type: 1 opens a player picker, 2 adds a football, 3 a yellow card and 4 a
     * red card; any other type, or a position outside 0 to 2, does nothing. Position picks the
     * team list (0 red, 1 yellow, 2 blue). In every handled branch view and the chosen team list
     * must be non-null, because both are dereferenced with !!, and dynamicState and textView are
     * not read.
     */
    override fun addView(type: Int, dynamicState: Int, view: View?, textView: TextView?, position: Int) {
        when (type) {
            1 -> {
                // Each entry is a fresh PersonPlayerObj carrying only the source player's
                // playerNumberList, so the picker gets the number lists in the team's order and
                // none of the other player data.
                val list: ArrayList<PersonPlayerObj> = ArrayList()
                when (position) {
                    0 -> {
                        // Throws if teamRedList was never assigned; an empty team yields an empty
                        // list that is still passed to repair and the pop-up.
                        teamRedList!!.forEach { redList ->
                            val personPlayerObj = PersonPlayerObj()
                            personPlayerObj.playerNumberList = redList.playerNumberList
                            list.add(personPlayerObj)
                        }

                        //传递view的位置
                        val listView: Int
                        // leftType 0 maps to Gravity.LEFT and every other value to Gravity.RIGHT;
                        // the same gravity value is then passed twice to showPop.
                        if (leftType == 0) {
                            listView = Gravity.LEFT
                        } else {
                            listView = Gravity.RIGHT
                        }
                        // On the left the position goes to toTeamRed unchanged; on the right it is
                        // offset by 10 first, so position 0 becomes 10.
                        val repair = list.repair(when (listView) {
                            Gravity.LEFT -> position.toTeamRed()
                            else -> (position + 10).toTeamRed()
                        })

                        // Anchors the pop-up to the tapped view and passes this activity as the
                        // callback target, together with the gravity and the team position.
                        SelectPersonAdapter.showPop(view!!, repair, listView, this, listView, position)

                    }
                    1 -> {
                        teamYellowList!!.forEach { yellowList ->
                            val personPlayerObj = PersonPlayerObj()
                            personPlayerObj.playerNumberList = yellowList.playerNumberList
                            list.add(personPlayerObj)
                        }
                        //传递view的位置
                        val listView: Int
                        if (leftType == 0) {
                            listView = Gravity.LEFT
                        } else {
                            listView = Gravity.RIGHT
                        }
                        // On the right the argument is position minus 10 plus 200, so position 1
                        // gives (1 - 10) + 200 = 191 before toTeamYellow; on the left it is 1.
                        val repair = list.repair(when (listView) {
                            Gravity.LEFT -> position.toTeamYellow()
                            else -> ((position - 10) + 200).toTeamYellow()
                        })
                        SelectPersonAdapter.showPop(view!!, repair, listView, this, listView, position)

                    }

                    2 -> {
                        teamBlueList!!.forEach { blueList ->
                            val personPlayerObj = PersonPlayerObj()
                            personPlayerObj.playerNumberList = blueList.playerNumberList
                            list.add(personPlayerObj)
                        }

                        //传递view的位置
                        val listView: Int
                        if (leftType == 0) {
                            listView = Gravity.LEFT
                        } else {
                            listView = Gravity.RIGHT
                        }
                        // On the right, position 2 gives (2 - 10) + 300 = 292 before toTeamBlue;
                        // on the left it is 2.
                        val repair = list.repair(
                                when (listView) {
                                    Gravity.LEFT -> position.toTeamBlue()
                                    else -> ((position - 10) + 300).toTeamBlue()
                                })
                        SelectPersonAdapter.showPop(view!!, repair, listView, this, listView, position)

                    }
                }
            }
            2 -> {
                "当前点了足球".showLogMsg()
                // Stored before the team check, so it changes even when the team is empty and only
                // the toast is shown.
                currentView = view!!
                when (position) {
                    0 -> {
                        if (leftType == 0) {
                            // A football is added only when the team has players; with an empty
                            // list a short toast asking for players to be added first is shown
                            // instead, on either side.
                            if (teamRedList!!.isNotEmpty()) {
                                // Footballs pass 0 as addBtn's fourth argument, where yellow cards
                                // pass 1 and red cards 2; the sixth argument repeats the team
                                // index.
                                PlayerController.addBtn(this, 0, view, 0, type, 0, R.drawable.image_football)

                                // Left containers register the foul text view under the tapped
                                // view's own id, along with the team index.
                                viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerOne).addFoulTextView(view.id, 0)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamRedList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 0, type, 0, R.drawable.image_football)
                                // Right containers take the id minus 10, so a tapped view with id
                                // 15 is registered as 5; this offset is the only difference from
                                // the left branch.
                                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerOne).addFoulTextView(view.id - 10, 0)

                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    1 -> {
                        if (leftType == 0) {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 0, type, 1, R.drawable.image_football)
                                // Same pattern as the red team, with team index 1 passed to both
                                // addBtn and addFoulTextView.
                                viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerTwo).addFoulTextView(view.id, 1)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 0, type, 1, R.drawable.image_football)
                                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo).addFoulTextView(view.id - 10, 1)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    2 -> {
                        if (leftType == 0) {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 0, type, 2, R.drawable.image_football)
                                // Same pattern, with team index 2 and the third left container.
                                viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerThree).addFoulTextView(view.id, 2)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 0, type, 2, R.drawable.image_football)
                                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerThree).addFoulTextView(view.id - 10, 2)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }
                }
            }

            3 -> {
                "当前点了黄牌".showLogMsg()
                // Yellow cards follow the football path but add no foul text view, so the left and
                // right branches make the same addBtn call and differ only in which list check
                // runs.
                currentView = view!!
                when (position) {
                    0 -> {
                        if (leftType == 0) {
                            if (teamRedList!!.isNotEmpty()) {
                                // Fourth argument 1 with the btn_yellow drawable; the team index
                                // again follows position.
                                PlayerController.addBtn(this, 0, view, 1, type, 0, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamRedList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 1, type, 0, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    1 -> {
                        if (leftType == 0) {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 1, type, 1, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 1, type, 1, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    2 -> {
                        if (leftType == 0) {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 1, type, 2, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 1, type, 2, R.drawable.btn_yellow)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }
                }
            }

            4 -> {
                "当前点了红牌".showLogMsg()
                // Red cards match the yellow-card path except for addBtn's fourth argument 2 and
                // the btn_red drawable.
                currentView = view!!
                when (position) {
                    0 -> {
                        if (leftType == 0) {
                            if (teamRedList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 0, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamRedList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 0, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    1 -> {
                        if (leftType == 0) {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 1, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamYellowList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 1, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }

                    2 -> {
                        if (leftType == 0) {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 2, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        } else {
                            if (teamBlueList!!.isNotEmpty()) {
                                PlayerController.addBtn(this, 0, view, 2, type, 2, R.drawable.btn_red)
                            } else {
                                LKToastUtil.showToastShort("请先添加队员")
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Only type 1 is handled. teamType 0 dismisses the player container for position on the side
     * chosen by leftType, and teamTypes 1 and 2 empty a yellow or red LinearLayout chosen by
     * position alone, without reading leftType. Other types, teamTypes or positions change
     * nothing, and view, parent, imageResourceId, dynamicState and mTV are not read.
     */
    override fun removeView(type: Int, dynamicState: Int, view: View?, parent: View?, imageResourceId: Int, position: Int, teamType: Int, mTV: TextView?) {
        when(type){
            1 ->{
                // A single val is allowed here because each when branch assigns it at most once.
                val llParent: LinearLayout?
                when(teamType){
                    0 ->{
                        when (position) {
                            0 -> {
                                if (leftType == 0) {
                                    // Dismisses the whole container found by id for the red team
                                    // on the left side; the right branch does the same on the
                                    // matching right container.
                                    viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerOne).dismiss()
                                }else{
                                    viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerOne).dismiss()
                                }
                            }

                            1 -> {
                                if (leftType == 0) {
                                    viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerTwo).dismiss()
                                }else{
                                    viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo).dismiss()
                                }
                            }

                            2 -> {
                                if (leftType == 0) {
                                    viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerThree).dismiss()
                                }else{
                                    viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerThree).dismiss()
                                }
                            }

                        }


                    }
                    1 ->{
                        when (position) {
                            0 -> {
                                // Positions 0 and 2 use ids with the ayoT prefix and position 1
                                // the agoT prefix; removeAllViews clears every child of the
                                // layout, not only the most recent card.
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_ayoT_leftYellow)
                                llParent.removeAllViews()

                            }

                            1 -> {
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_agoT_leftYellow)
                                llParent.removeAllViews()

                            }

                            2 -> {
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_ayoT_rightYellow)
                                llParent.removeAllViews()
                            }
                        }

                    }
                    2 ->{
                        when (position) {
                            0 -> {
                                // The red-card layouts follow the same id pattern as the yellow
                                // ones, and all children of the chosen layout are removed.
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_ayoT_leftRed)
                                llParent.removeAllViews()

                            }

                            1 -> {
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_agoT_leftRed)
                                llParent.removeAllViews()

                            }

                            2 -> {
                                llParent = viewDelegate.get<LinearLayout>(R.id.ll_ayoT_rightRed)
                                llParent.removeAllViews()
                            }
                        }

                    }
                }


            }
        }
    }

    /**
     * Finds which of the six player containers holds the tapped football by comparing the
     * grandparent of parent with each container in turn; the first match wins and no match does
     * nothing. Removal then happens only when position is at least that container's team index.
     */
    override fun removeChooseFootBall(type: Int, dynamicState: Int, parent: View?, imageResourceId: Int, position: Int, duration: Long, textView: TextView?) {
        "被点了".showLogMsg()
        when (parent?.getParent()) {
            viewDelegate?.get(R.id.ll_agoT_leftPlayerOne) -> if (position >= 0) {
                // For the first containers any position from 0 up is accepted, and
                // removeFoulTextView receives position itself, with no offset on either side.
                viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerOne).removeFoulTextView(position)
            }

            viewDelegate?.get(R.id.ll_agoT_leftPlayerTwo) -> {
                // Position 0 is ignored on the second containers; for example position 0 here
                // removes nothing, while position 3 is passed straight through.
                if (position >= 1) {
                    viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerTwo).removeFoulTextView(position)
                }
            }
            viewDelegate?.get(R.id.ll_agoT_leftPlayerThree) -> {
                // Positions 0 and 1 are ignored on the third containers.
                if (position >= 2) {
                    viewDelegate.get<PlayerView>(R.id.ll_agoT_leftPlayerThree).removeFoulTextView(position)
                }
            }
            viewDelegate?.get(R.id.ll_agoT_rightPlayerOne) -> if (position >= 0) {
                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerOne).removeFoulTextView(position)
            }

            viewDelegate?.get(R.id.ll_agoT_rightPlayerTwo) -> if (position >= 1) {
                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo).removeFoulTextView(position)
            }
            viewDelegate?.get(R.id.ll_agoT_rightPlayerThree) -> if (position >= 2) {
                viewDelegate.get<PlayerRightView>(R.id.ll_agoT_rightPlayerThree).removeFoulTextView(position)
            }
        }
    }


    /***
     * 球员的数据列表
     * */
    fun getViewPeople(ArrayPeople: ArrayList<PersonPlayerObj>): ArrayList<PersonPlayerObj> {
        // Collects the first five players; the list stays empty unless the input has at least
        // five.
        val people: ArrayList<PersonPlayerObj> = ArrayList()
        // leftType 0 tags the new status entries as "left"; any other value tags them as "right".
        var elementType = ""
        if (leftType == 0) {
            elementType = "left"
        }else{
            elementType = "right"

        }

        // Lists with fewer than five players return an empty list, and longer lists contribute
        // only their first five players, in their original order.
        if (ArrayPeople.size >= 5) {
            for (i in 0..4) {
                // Inserts at indexes 0, 1 and 2, pushing existing entries back. The input players
                // are changed in place, so a second call on the same players prepends three more
                // entries and moves the earlier three to indexes 3 to 5.
                ArrayPeople[i].playerStatus.add(0, GameDataUtil.getPlayerStatusObjOne(elementType, 0))
                ArrayPeople[i].playerStatus.add(1, GameDataUtil.getPlayerStatusObjOne(elementType, 1))
                ArrayPeople[i].playerStatus.add(2, GameDataUtil.getPlayerStatusObjOne(elementType, 2))
                // The returned list holds the same player objects as the input, so later changes
                // to either list's players show in both.
                people.add(ArrayPeople[i])
            }
        }

        // A new list is returned each call, but its players are shared with the input list.
        return people

    }




}
