/*
 * A view delegate for a scoring screen. It hands its layout resource to the base delegate and
 * keeps no view references, so each method looks up its view by id when called. Callers set the
 * top bar title, fill the home and away player columns, label the game format and show a countdown
 * text whose color follows a type flag. The setters share no state, so their order does not
 * matter.
 */
package cc.vv.scoring.services.delegate

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.view.PlayerRightView
import cc.vv.scoring.services.view.PlayerView
import java.util.ArrayList

class ScoringFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_game_operation_other
    }

    override fun initWidget() {

    }

    //设置标题
    fun setTopBarTitle(topBarTitle: String) {
        // The title is set first, and then the top bar's left layout is hidden, so this screen's
        // bar shows no left-side area.
        val baseTopBarView: BaseTopBarView? = getView(R.id.btv_agoO_topBar)
        baseTopBarView?.apply {
            setTitle(topBarTitle)
        }
        baseTopBarView?.apply {
            rl_ljtb_left_layout?.apply {
                visibility = View.GONE
            }
        }
    }

    //获取主布局
    fun getRelLayout(): RelativeLayout {
            return getView(R.id.rl_agoT_leftPlayer)
        }

    //设置主队ViewGroup
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setPersonViewLeft(saltedDataList: ArrayList<PersonPlayerObj>?,
                          totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType: Int) {
        val playerView: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        playerView?.apply {
            // totalHeight is force-unwrapped here, so a null height throws NullPointerException.
            // The trailing 1 is passed the same way as in setPersonViewRight.
            playerViewWeight(totalHeight!!, saltedDataList, viewInter, colorType, 1)
        }
    }

    //设置客队ViewGroup
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setPersonViewRight(saltedDataList: ArrayList<PersonPlayerObj>?,
                           totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType: Int) {
        val playerView: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        playerView?.apply {
            // Same call as on the home side, with the same force-unwrap of totalHeight and the
            // same trailing 1, but on a PlayerRightView.
            playerViewWeight(totalHeight!!, saltedDataList, viewInter, colorType, 1)
        }
    }

    //设置制式
    fun setGameType(gameType: Int) {
        val tvClassType = getView<TextView>(R.id.tv_agoT_type)
        // The labels are 0 score-based, 1 timed and 2 goal-based. Any other value leaves whatever
        // text the view already shows.
        when (gameType) {
            0 -> {
                tvClassType.setText("比分制")
            }
            1 -> {
                tvClassType.setText("计时制")
            }
            2 -> {
                tvClassType.setText("进球制")
            }
        }
    }

    //中间倒计时
    fun setMiddleCountDowntime(time: String?, type: Int) {
        val timeText: TextView? = getView(R.id.tv_agoT_djs)
        timeText?.apply {
            setText(time)
        }
        // The text is set before the color. Type 0 uses color_FFFFFF and type 1 uses color_ED1740.
        // Any other type keeps the color from the previous call.
        when (type) {
            0 -> {
                timeText?.apply {
                    setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                }
            }
            1 -> {
                timeText?.apply {
                    setTextColor(ColorUtil.setBCColor(R.color.color_ED1740))
                }
            }
        }
    }

    //获取标题栏View
    val currentLayoutRootView: BaseTopBarView get() {
        // This returns the top bar view, not the layout's root.
        return getView(R.id.btv_agoO_topBar)
    }
}
