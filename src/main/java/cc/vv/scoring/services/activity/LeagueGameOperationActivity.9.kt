package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener
        , View.OnDragListener
, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {
    private var childAt: RelativeLayout? = null
    var leftScore = 0
    var rightScore = 0
    var startPlayingObj: BaseStartGameBean? = null
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor
    private var leftPerView: ArrayList<View> = ArrayList()
    private var rightPerView: ArrayList<View> = ArrayList()
    private var scoreView: ArrayList<ImageView> = ArrayList()
    private var statusType = -1
    private var highlightStatus = -1
    private var noClickItemId = -1
    // Floats a "+N" label from the scorer's row; a negative or out-of-range position does nothing.
    private fun startDescAnimation(posView: Int? , descStr: String, leftDrag: Boolean) {
        if (posView == null || posView < 0) {
            return
        }
        viewDelegate?.animationDesc?.text = descStr
        viewDelegate?.animationDesc?.setTextColor(textColor)
        val xFrom = viewDelegate?.animationDesc?.left
        val yFrom = viewDelegate?.animationDesc?.top

        var xTo: Float = 0f
        var yTo: Float = 0f
        var xFromDrag: Float = 0f
        var yFromDrag: Float = 0f
        if (leftDrag) {
            if (posView >= leftPerView.size) return
            leftPerView[posView].let {
                val t = it.top
                val b = it.bottom
                // X start and end are equal, so the label only moves vertically; left and right
                // rows use different fixed x offsets.
                xFromDrag = (-(xFrom!! - 68f)).toFloat()
                xTo = (-(xFrom - 68f)).toFloat()
                // (b - t) / 2 is integer division. The end point is exactly 145 px above the
                // start. Example: yFrom=400, t=100, b=200 gives yFromDrag=-200 and yTo=-345.
                yFromDrag = (-(yFrom!! * 1f -t * 1f - (b - t) / 2 - 50)).toFloat()
                yTo = (-(yFrom * 1f - t * 1f - (b - t) / 2 - 50 + 145)).toFloat()
            }
        } else {
            if (posView >= rightPerView.size) return
            rightPerView[posView].let {
                val t = it.top
                val b = it.bottom
                xFromDrag = xFrom!! * 1f - 73
                xTo = xFrom * 1f - 73
                yFromDrag = (-(yFrom!! * 1f -t * 1f - (b - t) / 2 - 50)).toFloat()
                yTo = (-(yFrom * 1f - t * 1f - (b - t) / 2 - 50 + 145)).toFloat()
            }
        }
        // TranslateAnimation values are deltas from the label's own laid-out position, which is
        // why yFrom is subtracted.
        val translateAnimation = TranslateAnimation(xFromDrag, xTo, yFromDrag, yTo)
        translateAnimation.duration = 1000
        val translateAnimation2 = AlphaAnimation(0f, 1f)
        translateAnimation2.duration = 1000
        // false means each child animation keeps its own interpolator. Both last 1000 ms, so the
        // label fades in while it rises.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(translateAnimation2)
        animationSet.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // INVISIBLE rather than GONE keeps the label's layout position, so left/top stay
                // valid for the next animation.
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

    // Only drags that start from one of the score images count. Image index 0, 1 or 2 gives 1, 2
    // or 3 points.
    private fun addScoreLogical(dragId: Int , targetId: Int) {
        var isScore = false
        var scorePos = 0
        scoreView.forEachIndexed { index, imageView ->
            if (!isScore && dragId == imageView.id) {
                isScore = true
                scorePos = index
            }
        }
        if (isScore) {
            // Targets with ids 0..4 are left-side players. Any other id goes to the right, where
            // ids carry an offset of 10.
            if (targetId < 0 || 4 < targetId) {
                //右边分
                when(scorePos) {
                    0 -> addRightScore(targetId , 1)
                    1 -> addRightScore(targetId , 2)
                    2 -> addRightScore(targetId , 3)
                }
            } else {
                //左边分
                when(scorePos) {
                    0 -> addLeftScore(targetId , 1)
                    1 -> addLeftScore(targetId , 2)
                    2 -> addLeftScore(targetId , 3)
                }
            }
        }
    }

    // tagId must match a left row view id and is also used directly as the index into teamRedList.
    // Without a matching row, nothing is scored.
    private fun addLeftScore(tagId: Int , score: Int){
        var posView = -1
        leftPerView.forEachIndexed { index, rltView ->
            if (posView < 0 && tagId == rltView.id) {
                posView = index
            }
        }
        if (posView < 0) return
        leftScore += score
        // textColor is read by startDescAnimation, so it must be set before the animation starts.
        textColor = greenColor
        startDescAnimation(posView, "+" + score, true)
        viewDelegate?.setLeftScore(leftScore , handler)
        // The scorer is highlighted only for a 2- or 3-point score, with more than one player on
        // the team and isshowAST on. In every other case both states reset to -1.
        if (score != 1) {
            //开始计算可以切换的选手
            if (teamRedList!!.size > 1) {
                //开启ASTVis吗
                if (startPlayingObj?.match!!.isshowAST == true) {
                    // Clears the previously selected row before the scorer takes the highlight.
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    childAt = null
                    noClickItemId = tagId
                    viewDelegate?.setLeftHighlight(tagId , true)
                    statusType = 4
                    highlightStatus = 0
                } else {
                    statusType = -1
                    highlightStatus = -1
                }
            } else {
                statusType = -1
                highlightStatus = -1
            }
        } else {
            statusType = -1
            highlightStatus = -1
        }

        // The player's running total starts at the scored value when it was null.
        val get = teamRedList!!.get(tagId)
        when(score) {
            1 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 1 else 1
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 1 , true , 1)
                }
            }
            2 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 2 else 2
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 2 , true , 2)
                }
            }
            3 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 3 else 3
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 3 , true , 3)
                }
            }
        }
    }
    // Right ids are offset by 10, so tagId - 10 is the index into teamYellowList. Example: tagId
    // 12 is index 2.
    private fun addRightScore(tagId: Int , score: Int){
        var posView = -1
        rightPerView.forEachIndexed { index, rltView ->
            if (posView < 0 && tagId == rltView.id) {
                posView = index
            }
        }
        if (posView < 0) return
        rightScore += score
        textColor = greenColor
        startDescAnimation(posView, "+" + score, false)
        viewDelegate?.setRightScore(rightScore , handler)
        if (score != 1) {
            //开始计算可以切换的选手
            if (teamYellowList!!.size > 1) {
                //开启ASTVis吗
                if (startPlayingObj?.match!!.isshowAST == true) {
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    childAt = null
                    // noClickItemId stores the list index, not the view id.
                    noClickItemId = tagId - 10
                    viewDelegate?.setRightHighlight(tagId - 10, true)
                    highlightStatus = 1
                    statusType = 4
                } else {
                    statusType = -1
                    highlightStatus = -1
                }
            } else {
                statusType = -1
                highlightStatus = -1
            }
        } else {
            statusType = -1
            highlightStatus = -1
        }

        val get = teamYellowList!!.get(tagId - 10)
        when(score) {
            1 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 1 else 1
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    // Unlike the left side, saveData receives the raw view id here, not the list
                    // index.
                    saveData(false , tagId , 1 , true , 1)
                }
            }
            2 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 2 else 2
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    saveData(false , tagId , 2 , true , 2)
                }
            }
            3 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 3 else 3
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    saveData(false , tagId , 3 , true , 3)
                }
            }
        }
    }
}
