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
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var currentView: View? = null
    private var isUpScreen: Boolean = false
    private var isProgressFill: Boolean = false
    private var progressValue = 0
    private var leftFoulNumber = 0
    private var rightFoulNumber = 0
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor
    private var startPlayingObj: StartPlayingObj? = null
    private var leftPerView: ArrayList<View> = ArrayList()
    private var rightPerView: ArrayList<View> = ArrayList()
    private var scoreView: ArrayList<ImageView> = ArrayList()
    private var statusType = -1
    private var rightType = 1
    private var leftType = 0
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    /**
     * Each call adds 4, so an empty bar needs 25 steps to reach 100, with a 20 ms delay before
     * each check. Once the bar is full, further calls do nothing until isProgressFill is cleared,
     * which in this file only the foul branch does.
     */
    private fun setProgressValue(id: Int, left: Boolean) {
        if (isProgressFill) {
            return
        }
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue, false,leftType)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue, false,rightType)
        }
        // Keeps re-triggering through the handler until the progress reaches 100
        handler.postDelayed({
            // Below 100 the id goes back to the handler. The fill completes only when a later pass
            // sees 100 or more.
            if (progressValue < 100) {
                handler.sendEmptyMessage(id)
            } else {
                isProgressFill = true
                if (statusType == 8) {
                    if (left) {
                        leftFoulNumber++
                        viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "$leftFoulNumber 犯规"
                        // A null foulNumber counts as the player's first foul.
                        val personPlayerObj = teamRedList!![id]
                        if (personPlayerObj.foulNumber != null) {
                            val foulNumber = personPlayerObj.foulNumber!!
                            personPlayerObj.foulNumber = foulNumber + 1
                        } else {
                            personPlayerObj.foulNumber = 1
                        }
                        teamRedList!![id] = personPlayerObj
                        viewDelegate?.setLeftFoulNumber(id, personPlayerObj)
                    } else {
                        rightFoulNumber++
                        viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "$rightFoulNumber 犯规"
                        // Right-team player ids start at 10
                        val rightId = id - 10
                        val personPlayerObj = teamYellowList!![rightId]
                        if (personPlayerObj.foulNumber != null) {
                            val foulNumber = personPlayerObj.foulNumber!!
                            personPlayerObj.foulNumber = foulNumber + 1
                        } else {
                            personPlayerObj.foulNumber = 1
                        }
                        teamYellowList!![rightId] = personPlayerObj
                        viewDelegate?.setRightFoulNumber(rightId, personPlayerObj)
                    }
                }
                // Outside a foul, a current view id in 0..15 switches to status 9.
                if (statusType != 8&&(currentView?.id in 0..15)) {
                    textColor = greenColor
                    statusType = 9
                }
                var stringStatus = ""
                var score = 0
                val cV = currentView?.id
                when (cV) {
                    // Dropping one of the three score icons forces status 0, whatever status was
                    // set before.
                    R.id.iv_agoT_scoreOne, R.id.iv_agoT_scoreTwo, R.id.iv_agoT_scoreThree -> statusType = 0
                }
                when (statusType) {
                    0 -> {
                        stringStatus = "未进"
                        when (currentView?.id) {
                            R.id.iv_agoT_scoreOne -> {
                                score = 1
                                // The point value 1, 2 or 3 follows the icon that was dropped.
                                saveData(left, id, 1, false, score)
                            }
                            R.id.iv_agoT_scoreTwo -> {
                                score = 2
                                saveData(left, id, 2, false, score)
                            }
                            R.id.iv_agoT_scoreThree -> {
                                score = 3
                                saveData(left, id, 3, false, score)
                            }
                        }
                        textColor = redColor
                        // Only the counter is reset here; isProgressFill stays true.
                        progressValue = 0
                        // startPlayingObj must be set by now, or this throws.
                        if (startPlayingObj?.lanBanStatus!!) {
                            statusType = 5
                        } else {
                            statusType = -1
                        }
                    }
                    8 -> {
                        isUpScreen = true
                        progressValue = 0
                        // Clearing both values lets the next press fill the bar again from zero.
                        isProgressFill = false
                        stringStatus = "犯规"
                        score = 0
                        saveData(left, id, 8, false, score)
                        textColor = redColor
                    }
                    9 -> {
                        // Ids 0..4 belong to the left side. Other ids are right-side and shifted
                        // down by 10 to index rightPerView.
                        if (currentView!!.id in 0..4) {
                            saveData(true, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id, "盖帽", true)
                        } else {
                            saveData(false, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id - 10, "盖帽", false)
                        }
                        // Returns early so the shared animation below does not run a second time.
                        return@postDelayed
                    }
                }
                if (left) {
                    startDescAnimation(id, stringStatus, true)
                } else {
                    startDescAnimation(id - 10, stringStatus, false)
                }
            }
        }, 20L)
    }

    /**
     * A null, negative or out-of-range row index skips the animation. The label keeps a fixed x
     * and rises 145 px while fading in over 1 s.
     */
    private fun startDescAnimation(posView: Int?, descStr: String, leftDrag: Boolean) {
        if (posView == null || posView < 0) {
            return
        }
        viewDelegate?.animationDesc?.text = descStr
        viewDelegate?.animationDesc?.setTextColor(textColor)
        var fromXDelta: Float
        var toXDelta: Float
        var fromYDelta:Float
        var toYDelta:Float
        if (leftDrag) {
            val left = viewDelegate?.animationDesc?.left
            val top = viewDelegate?.animationDesc?.top
            if(posView>=leftPerView.size) return
            val preTop = leftPerView[posView].top
            val preBottom = leftPerView[posView].bottom
            // fromXDelta equals toXDelta, so there is no horizontal movement. The label is moved
            // to x = 68 on the left side and shifted right by left - 73 on the other side.
            fromXDelta = -(left!!.toFloat() - 68)
            toXDelta = -(left.toFloat() - 68)
            // This puts the label's top 50 px below the row's centre. For example, with top 300
            // and a row spanning 100..200 (centre 150, using integer halving), fromYDelta is -100
            // and toYDelta is -245.
            fromYDelta = -(top!! - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50)
            toYDelta = -(top - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50 + 145)
        } else {
            val left = viewDelegate?.animationDesc?.left
            val top = viewDelegate?.animationDesc?.top
            if(posView>=rightPerView.size) return
            val preTop = rightPerView[posView].top
            val preBottom = rightPerView[posView].bottom
            fromXDelta = left!!.toFloat() - 73
            toXDelta =  left.toFloat() - 73
            fromYDelta = -(top!! - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50)
            toYDelta = -(top - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50 + 145)
        }
        val translateAnimation = TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        translateAnimation.duration = 1000
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        // false means each child animation keeps its own interpolator.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }
        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

    private fun addScoreLogical(dragId: Int, targetId: Int) {
        // The index in scoreView gives the points: 0→1, 1→2, 2→3. Targets 0..4 score for the left
        // side and all others for the right. Only the first matching view counts, and a match
        // beyond index 2 adds nothing but still ends the search.
        for (i in 0 until scoreView.size) {
            if (dragId == scoreView[i].id) {
                if (targetId in 0..4) {
                    when (i) {
                        0 -> {
                            addLeftScore(targetId, 1)
                        }
                        1 -> {
                            addLeftScore(targetId, 2)
                        }
                        2 -> {
                            addLeftScore(targetId, 3)
                        }
                    }
                } else {
                    when (i) {
                        0 -> {
                            addRightScore(targetId, 1)
                        }
                        1 -> {
                            addRightScore(targetId, 2)
                        }
                        2 -> {
                            addRightScore(targetId, 3)
                        }
                    }
                }
                return
            }
        }
    }


}
