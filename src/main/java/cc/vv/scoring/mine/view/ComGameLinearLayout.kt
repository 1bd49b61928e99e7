/*
 * Shows a list of games as a non-scrolling vertical RecyclerView inside this LinearLayout, and
 * opens a screen when a game row is tapped. initView must be called before anything is shown,
 * because it inflates the inner layout, creates the adapter and wires the child-click listener.
 * The remembered activityType and each game's matchState together choose the screen. Type 0 opens
 * a shareable result page. Any other type opens the starter, player-selection or result screens.
 * Taps on a sponsor area show a bubble dialog next to that view through setDialog.
 */
package cc.vv.scoring.mine.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.api.BaseApi
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.scoring.mine.activity.MineDoubleTeamSelectePlayer
import cc.vv.scoring.mine.activity.MineTeamPlayerStartActivity
import cc.vv.scoring.mine.activity.MineWebDetailActivity
import cc.vv.scoring.mine.adapter.LinearLayoutComGameAdapter
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.module.bean.ComGameObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

import java.io.Serializable

class ComGameLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * 数据
     */
    private var listData: ArrayList<ComGameObj>? = ArrayList()

    private var recyclerView: RecyclerView? = null

    private var mAdapter: LinearLayoutComGameAdapter? = null

    /**
     * Selects which click branch runs. A value of 0 selects the result-page branch, and any other
     * value selects the management branch. It is kept between calls, so initView(list) reuses the
     * last type given.
     */
    private var activityType: Int? = 0

    /**
     * Stores the type first so the listener added by initView(list) reads the new value.
     */
    fun initView(type: Int, list: ArrayList<ComGameObj>) {
        activityType = type
        initView(list)
    }

    fun initView(list: ArrayList<ComGameObj>) {

        // Clears the previous inflated layout so that repeated calls rebuild the view instead of
        // stacking copies. Each call therefore gets a fresh RecyclerView with its own single click
        // listener.
        removeAllViews()

        listData?.clear()

        var inflate = LayoutInflater.from(context).inflate(R.layout.linearlayout_comgame_item, null, false)

        recyclerView = inflate.findViewById(R.id.comGame_recyclerView)

        addView(inflate, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        mAdapter = LinearLayoutComGameAdapter(R.layout.layout_game_item)
        // RecyclerView only allows stable IDs to be switched while the adapter has no observers,
        // so this must happen before the adapter is attached below.
        mAdapter!!.setHasStableIds(true)

        recyclerView?.apply {
            this.isFocusableInTouchMode = false
            this.requestFocus()
            // Vertical scrolling is turned off, so this RecyclerView does not scroll its own rows.
            this.layoutManager = object : LinearLayoutManager(this@ComGameLinearLayout.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }

        recyclerView?.adapter = mAdapter

        listData?.addAll(list)

        mAdapter!!.setNewData(listData)

        mAdapter?.notifyDataSetChanged()

        // Reacts to taps on child views of a row, such as the whole item or a sponsor area, by
        // matching the tapped view's id.
        recyclerView?.addOnItemTouchListener(object : OnItemChildClickListener() {

            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                var data = adapter?.getItem(position) as ComGameObj

                var resId = view?.id

                when (resId) {

                    R.id.item_layout -> {
                        when (activityType) {
                            0 -> {
                                // In type 0, a game with matchState 0 has not started and only
                                // shows a toast. Every other state opens the result page.
                                when (data.matchState) {
                                    0 -> {
                                        LKToastUtil.showToastShort("比赛尚未开始")
                                    }
                                    else -> {
                                        // 拼接球队名和比分，跳转比赛结果 H5 页面
                                        var teamAName = data.teamAName
                                        var teamBName = data.teamBName
                                        // For example, scores 3 and 2 give "3—2", which goes into
                                        // the share text.
                                        var score = "${data.teamAScore}—${data.teamBScore}"

                                        // The target activity is looked up by its class-name
                                        // string through the router rather than referenced as a
                                        // class.
                                        val router = RouterTransferCenterUtil.getInstance()
                                                .getRouterIntent(context, "cc.vv.scoring.find.activity.FindWebDetailActivity")

                                        router.putExtra("INTENT_KEY_WEB_TITLE", "${teamAName}—${teamBName}")
                                        // The page URL is the base result URL with the game id
                                        // appended directly.
                                        router.putExtra("INTENT_KEY_WEB_URL", "${BaseApi.gameResultH5Url}${data.id}")
                                        router.putExtra("shareTitle", "我正在围观${teamAName}和${teamBName}  ${score}的篮球赛，快来看!")
                                        context.startActivity(router)
                                    }
                                }
                            }
                            else -> {
                                // Outside type 0, matchState 0, 1 and 2 each open a different
                                // screen. Any other state does nothing.
                                when (data.matchState) {

                                    0 -> {
                                        var intent = Intent()
                                        // A game that already has a first lineup goes straight to
                                        // the starter screen with the whole game object. Otherwise
                                        // the players are chosen first, using eventRule as the
                                        // person rule.
                                        if (data?.hasFirstPlay == true) {
                                            intent.setClass(this@ComGameLinearLayout.context, MineTeamPlayerStartActivity::class.java)
                                            intent.putExtra("ComGameObj", data as Serializable)
                                            intent.putExtra("matchId", data?.id)
                                            intent.putExtra("hasFirstPlay", true)
                                            intent.putExtra("numberShowRuleType", data?.numberRule)
                                        } else {
                                            intent.setClass(this@ComGameLinearLayout.context, MineDoubleTeamSelectePlayer::class.java)
                                            intent.putExtra("matchId", data?.id)
                                            intent.putExtra("personRule", data?.eventRule)
                                            intent.putExtra("numberShowRuleType", data?.numberRule)
                                        }
                                        this@ComGameLinearLayout.context.startActivity(intent)
                                    }

                                    // State 1 opens the starter screen without the hasFirstPlay
                                    // flag.
                                    1 -> {
                                        var intent = Intent()
                                        intent.setClass(this@ComGameLinearLayout.context, MineTeamPlayerStartActivity::class.java)
                                        intent.putExtra("ComGameObj", data as Serializable)
                                        intent.putExtra("matchId", data?.id)
                                        intent.putExtra("numberShowRuleType", data?.numberRule)
                                        this@ComGameLinearLayout.context.startActivity(intent)

                                    }

                                    // State 2 shows the result page in this module's web screen,
                                    // with a hyphen between team names and a different base URL
                                    // from type 0.
                                    2 -> {
                                        var intent = Intent()
                                        intent.setClass(this@ComGameLinearLayout.context, MineWebDetailActivity::class.java)
                                        intent.putExtra("INTENT_KEY_WEB_TITLE", "${data?.teamAName}-${data?.teamBName}")
                                        intent.putExtra("INTENT_KEY_WEB_URL", "${MineApi.gameResult}${data?.id}")
                                        intent.putExtra("INTENT_KEY_IsSHOW", true)
                                        this@ComGameLinearLayout.context.startActivity(intent)


                                    }
                                }
                            }
                        }
                    }

                    // Team A's sponsor must be non-null here. The value 1 places the bubble text
                    // on the right.
                    R.id.left_zanzhuShang_layout -> {
                        setDialog(this@ComGameLinearLayout.context, view!!, data.teamASponsor!!, 1)
                    }

                    // Team B's sponsor must be non-null here. The value 2 places the bubble text
                    // on the left.
                    R.id.right_zanzhuShang_layout -> {
                        setDialog(this@ComGameLinearLayout.context, view!!, data.teamBSponsor!!, 2)
                    }
                }
            }
        })

    }


    /**
     * Builds a bubble dialog anchored to the tapped view and shows it immediately. It is styled as
     * a black bubble with a white shadow, and its pointer and corner sizes are converted from dp
     * to pixels.
     */
    @SuppressLint("SetTextI18n")
    fun setDialog(context: Context?, view: View, teamSponsor: String, leftOrRight: Int) {
        var inflater = LayoutInflater.from(context)

        // Inflated without a parent because it becomes the dialog's content.
        var bubbleLayout = inflater?.inflate(R.layout.dialog_bubble_layout, null)

        var textView = bubbleLayout?.findViewById<TextView>(R.id.tv_content)

        var mBubbleDialog = BubbleDialog(context)

        var mBubbleLayout = BubbleLayout(context)

        mBubbleLayout.bubbleColor = Color.BLACK

        mBubbleLayout.setShadowColor(Color.WHITE)

        mBubbleLayout.lookLength = Util.dpToPx(context, 10f)

        mBubbleLayout.lookWidth = Util.dpToPx(context, 6f)

        mBubbleLayout.bubbleRadius = Util.dpToPx(context, 6f)

        mBubbleDialog.addContentView(bubbleLayout)

        mBubbleDialog.setClickedView(view)

        mBubbleDialog.setTransParentBackground()

        mBubbleDialog.setBubbleLayout(mBubbleLayout)

        // Shifts the bubble 16 units back toward the anchor.
        mBubbleDialog.setRelativeOffset(-16)

        // The text view belongs to the content already added, so setting its text now still
        // updates what is shown.
        textView?.text = "球队赞助商 “${teamSponsor}” "

        // Only the value 1 selects RIGHT. Every other value falls through to LEFT.
        if (leftOrRight == 1) {
            //文字在右面
            mBubbleDialog.setPosition(BubbleDialog.Position.RIGHT)
        } else {
            //文字在左面
            mBubbleDialog.setPosition(BubbleDialog.Position.LEFT)
        }
        mBubbleDialog.show()
    }
}
