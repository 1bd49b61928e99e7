package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.os.Message
import android.support.annotation.RequiresApi
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.RelativeLayout

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.res.MatchInfoResponseObj
import java.util.ArrayList

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(21)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(),
		View.OnTouchListener,
		View.OnDragListener,
		DynamicAddViewInterface,
		ChangePlayerInterface,
		DeleteRecordsInterface,
		Chronometer.OnChronometerTickListener {

	/**
	 * 控制加减分的布尔变量
	 */
	private var isEnd = false   //判断拖动item结束时，图标状态
	private var isProgressFill = false  //判断是否撤销上次玩法,或是否可以加减分
	private var oneScore = false        //判断第一单元是否可以显示减分
	private var twoScore = false        //判断第二单元是否可以显示减分
	private var threeScore = false      //判断第三单元是否可以显示减分
	private var progressValue = 0       //拖动/点击进度条的值
	private var isClosePage = false     //是否关闭页面
	private var isUpdateHttpSuccess = false
	private var delOneKey: String? = null       //第一单元的删除标识
	private var delTwoKey: String? = null       //第二单元的删除标识
	private var delThreeKey: String? = null     //第三单元的删除标识

	/**
	 * 重用变量
	 */
	private var childAt: RelativeLayout? = null     //临时存放Drag窗体view
	private var serverTime: Long = System.currentTimeMillis()       //服务器时间
	private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
	private var textColor = greenColor  //统计左队、右队描述窗体背景色
	private var stopSave: Boolean = false       //终止数据保存
	private var startPlayingObj: StartPlayingObj? = null //开赛对象的实体类
	private var operaType = 0   //0：刷新本页，1：跳转至详情页
	private var matchId: String? = null   //比赛ID
	private var scoreStr: String = ""   //得分详细
	private var leftPerView: ArrayList<View> = ArrayList()      //左队item基本单元
	private var rightPerView: ArrayList<View> = ArrayList()     //右队item基本单元
	private var currentView: View? = null      //当前点击的View，通过该View操作分数

	private var mGestureDetector: GestureDetector? = null    //拖拽与点击手势的合集
	private var leftType = 0
	private var rightType = 1
	private var statusType = -1 //-1:default
	private var highlightStatus = -1   //防犯规动画闪动常量

	private var dragEndId = -1          //结束拖动的item

	var lastId = -1 //上个拖动至的Id

	/**
	 * stopSave makes the save run at most once; a successful match-info response sets it first, so
	 * leaving the page afterwards does not save again.
	 */
	override fun onStop() {
		super.onStop()
		if (stopSave.not()) {
			stopSave = true
			serverTime = System.currentTimeMillis()
			saveData(true, 0, -2, false, 0)
		}
	}

	override fun getData(obj: BaseResponseObj<*>?) {
		super.getData(obj)

		obj?.let { it ->
			if (obj is MatchInfoResponseObj) {
				stopSave = true

				// The stored last match id is cleared once the server confirms the match data.
				LKPrefUtil.putString("LAST_MATCHID_KEY", "")
				if (isClosePage) {
					val intent = Intent()
					intent.setClass(this, MatchDetailActivity::class.java)
					intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
					startActivity(intent)
					finish()
					isClosePage = false
				} else {
					// operaType 0 restarts this activity to reload it, and 1 opens the result page
					// with the score details and match id.
					when (operaType) {
						0 -> {  //刷新本页
							isUpdateHttpSuccess = false
							val intent = Intent()
							intent.setClass(this, GameTestActivity::class.java)
							startActivity(intent)
							finish()
						}
						1 -> {
							val intent = Intent()
							intent.setClass(this, MatchDetailActivity::class.java)
							intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
							intent.putExtra("scoreStr", this.scoreStr)
							intent.putExtra("gameId", matchId)
							startActivity(intent)
							finish()
						}
						else -> {
						}
					}
				}
			}
		}
	}

	/**
	 * On a server error the page still closes when a close was requested.
	 */
	override fun getBadCode(obj: BaseResponseObj<*>?) {
		super.getBadCode(obj)
		LKToastUtil.showToastShort(obj?.statusMessage)
		isUpdateHttpSuccess = false
		if (isClosePage)
			finish()
	}

	/**
	 * On a network failure the page still closes when a close was requested.
	 */
	override fun onHttpFailure(url: String?, exceptionStr: String?) {
		super.onHttpFailure(url, exceptionStr)
		LKToastUtil.showToastShort("网络异常")
		isUpdateHttpSuccess = false
		if (isClosePage)
			finish()
	}

	override fun deleteOneDesc(key: String) {
		delOneKey = key
	}

	override fun deleteTwoDesc(key: String) {
		delTwoKey = key
	}

	override fun deleteThreeDesc(key: String) {
		delThreeKey = key
	}

	/**
	 * Left
	 */
	override fun dynamicViewLeft(leftView: View) {
		leftPerView.add(leftView)
	}

	/**
	 * Each item needs to be clickable and long-clickable so that the touch and gesture events
	 * reach this activity.
	 */
	override fun addLeftViewFinish() {
		val size: Int = leftPerView.size
		for (i in 0 until size) {
			leftPerView[i].setOnDragListener(this@GameTestActivity)
			leftPerView[i].setOnTouchListener(this@GameTestActivity)
			leftPerView[i].isClickable = true
			leftPerView[i].isLongClickable = true
		}
	}

	/**
	 * Listeners are detached before the list is cleared, so the removed views no longer call into
	 * this activity.
	 */
	override fun cleanLeftListener() {
		val size: Int = leftPerView.size
		for (i in 0 until size) {
			leftPerView[i].setOnDragListener(null)
			leftPerView[i].setOnTouchListener(null)
		}
		leftPerView.clear()
	}

	/**
	 * Right
	 */
	override fun dynamicViewRight(rightView: View) {
		rightPerView.add(rightView)
	}

	override fun addRightViewFinish() {
		val size: Int = rightPerView.size
		for (i in 0 until size) {
			rightPerView[i].setOnDragListener(this@GameTestActivity)
			rightPerView[i].setOnTouchListener(this@GameTestActivity)
			rightPerView[i].isClickable = true
			rightPerView[i].isLongClickable = true
		}
	}

	override fun cleanRightListener() {
		val size: Int = rightPerView.size
		for (i in 0 until size) {
			rightPerView[i].setOnDragListener(null)
			rightPerView[i].setOnTouchListener(null)
		}
		rightPerView.clear()
	}

	/**
	 * 手势事件
	 */
	override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
		currentView = view
		if (p1?.action == MotionEvent.ACTION_UP) {
			// On release, progress and pending handler messages are reset so that a quick tap or
			// drag leaves no half-filled progress bar.
			progressValue = 0 //归零，用于拖动结束 && 滑动结束（针对快速操作）
			handler.removeCallbacksAndMessages(null)
			if (childAt != null) childAt!!.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
			childAt = null
			viewDelegate?.setUploadProgressLeft(-1, 0, true, leftType)
			viewDelegate?.setUploadProgressRight(-1, 0, true, rightType)
			// Status 4 and 5 need a follow-up step after the finger lifts.
			if (statusType == 4 || statusType == 5) {
				handler.sendEmptyMessage(1001)
			}
		}
		// mGestureDetector must be set before any touch reaches these views; its result decides
		// whether the event is consumed.
		return mGestureDetector?.onTouchEvent(p1)!!
	}

	private fun descAnimnation(i: Int, desc: String, left: Boolean) {
		startDescAnimation(i, desc, left)
	}

	/**
	 * Drag
	 * 拖动操作
	 */
	override fun onDrag(view: View?, event: DragEvent?): Boolean {
		when (event?.action) {

			DragEvent.ACTION_DRAG_EXITED -> {
				if (isProgressFill) return false
				handler.removeCallbacksAndMessages(null)
				viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
				viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
			}

			DragEvent.ACTION_DRAG_ENTERED -> {
				//拖动状态刷新
				if (isProgressFill) return false
				// Ids 0..4 and 10..14 are the two sides' item ranges. Entering an item of the
				// dragging side only records dragEndId, and entering the rest area changes
				// nothing.
				if (currentView!!.id in 0..4) {
					if (view?.id in 0..4) {
						dragEndId = view!!.id
						return true
					}
					if (view!!.id == R.id.rl_agoT_rest) {
						return true
					}
					textColor = greenColor
					statusType = 6
				} else if (currentView!!.id in 10..14) {
					if (view?.id in 10..14) {
						dragEndId = view!!.id
						return true
					}
					if (view!!.id == R.id.rl_agoT_rest) {
						return true
					}
					textColor = greenColor
					statusType = 6
				}

				progressValue = 0
				viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
				viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
				handler.removeCallbacksAndMessages(null)

				// The handler dispatches on the entered view's id.
				val message = Message()
				message.what = view!!.id
				handler.sendMessage(message)
			}

			DragEvent.ACTION_DROP -> {
				//获取拖动剪辑的文本
				handler.removeCallbacksAndMessages(null)
				// The clip text carries the dragged item's id; non-numeric text or a missing
				// target ends the drag through message 1000 with no scoring.
				val item: ClipData.Item = event!!.clipData.getItemAt(0)
				val itemStr: String = item.text.toString()
				val targetId: Int? = view?.id
				val dragId: Int? = if (LKAppUtil.getInstance().isNumeric(itemStr)) itemStr.toInt() else null
				if (dragId == null || targetId == null) {
					handler.sendEmptyMessage(1000)
					return true
				}
				if (isProgressFill.not()) { //进入加减分
					if (currentView!!.id in 0..4) {
						// Elvis binds tighter than "in", so this tests the target view's id (or
						// dragId when there is no view) against 0..4; a drop onto an item of the
						// dragging side does nothing.
						if (view?.id ?: dragId in 0..4) {
							return true
						}
						if (view != null && view!!.id == R.id.ll_agoT_leftTeam) {
							handler.sendEmptyMessage(302)
						} else if (view != null && view!!.id == R.id.rl_agoT_rest) {
							handler.sendEmptyMessage(306)
						} else {
							if (view!!.id in 10..14) {
								textColor = greenColor
								statusType = 6
								handler.sendEmptyMessage(600)
								//显示文本
								val message = Message()
								message.what = 1009
								message.obj = view.id
								handler.sendMessage(message)
							}
						}
					} else if (currentView!!.id in 10..14) {
						// Same precedence as the left side: a drop onto an item in 10..14 by a
						// 10..14 item is ignored.
						if (view?.id ?: dragId in 10..14) {
							return true
						}
						if (view != null && view!!.id == R.id.ll_agoT_rightTeam) {
							handler.sendEmptyMessage(303)
						} else if (view != null && view!!.id == R.id.rl_agoT_rest) {
							handler.sendEmptyMessage(307)
						} else {
							if (view!!.id in 0..4) {
								textColor = greenColor
								statusType = 6
								handler.sendEmptyMessage(600)
								//显示文本
								val message = Message()
								message.what = 1009
								message.obj = view.id
								handler.sendMessage(message)
							}
						}
					} else {
						addScoreLogical(dragId, targetId)
					}
				} else {
					// While isProgressFill is set, only ids 0..15 count as players; any other id
					// goes to the foul branch, which needs startPlayingObj to be set.
					if (dragId !in 0..15) {
						if (startPlayingObj?.lanBanStatus!!) {
							statusType = 5
							childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
							childAt = null
							highlightStatus = 2
							viewDelegate?.setLeftHighlight(-1, true)
							viewDelegate?.setRightHighlight(-1, true)
						} else {
							statusType = -1
						}
					} else {
						statusType = 9
						handler.sendEmptyMessage(900)
					}
				}
				handler.sendEmptyMessage(1000)
			}

			// Every view with a drag listener receives DRAG_STARTED, so this block runs once per
			// registered item; the score flags are cleared on the first pass, so only one image is
			// hidden.
			DragEvent.ACTION_DRAG_STARTED -> {
				isEnd = true
				if (oneScore) {
					viewDelegate?.imageOne?.visibility = View.INVISIBLE
				} else if (twoScore) {
					viewDelegate?.imageTwo?.visibility = View.INVISIBLE
				} else if (threeScore) {
					viewDelegate?.imageThree?.visibility = View.INVISIBLE
				}
				oneScore = false
				twoScore = false
				threeScore = false

				if (currentView?.id in 0..15) {
					handler.sendEmptyMessage(700)
				}
			}

			// DRAG_ENDED also reaches every listening view; isEnd is set on start and cleared
			// here, so the reset runs only once per drag.
			DragEvent.ACTION_DRAG_ENDED -> {
				handler.sendEmptyMessage(701)

				if (isEnd) {
					//归零
					isEnd = false
					childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
					viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
					viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
					handler.removeCallbacksAndMessages(null)
					viewDelegate?.imageOne?.visibility = View.VISIBLE
					viewDelegate?.imageTwo?.visibility = View.VISIBLE
					viewDelegate?.imageThree?.visibility = View.VISIBLE
					isProgressFill = false
					progressValue = 0
				}
			}
		}
		// DRAG_STARTED must return true, or this view gets no further events for the drag,
		// including ACTION_DROP.
		return true
	}
}
