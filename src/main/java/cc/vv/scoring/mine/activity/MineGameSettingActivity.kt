/*
 * Edits a GameSettingRuleBean for a match: four switches toggle which stats are shown, and two
 * bottom dialogs choose the number display rule and whether the game is full court. initData takes
 * the bean from the "gameSetting" extra, or starts a new one, mirrors it into the views and builds
 * both dialogs once. bindEvenListener wires the switches straight to the bean and wires two rows
 * to show the dialogs, whose choices are handled in onClick. Every change is written to the bean
 * at once, and leaving through back or the top bar's left button returns it with result code 104,
 * so there is no separate save or discard step.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameSettingDelegate
import cc.vv.scoring.mine.module.bean.GameSettingRuleBean

/**
 * 更多设置
 */
class MineGameSettingActivity : BaseActivityMVP<MineGameSettingDelegate>(),View.OnClickListener {


    /**
     * Working copy edited in place by the switches and dialogs; it is non-null once initData has
     * run and is returned as-is by onBackPressed.
     */
    private var gameSetting : GameSettingRuleBean? = null
    /**
     * Both dialogs are built once in initData and afterwards are only shown or dismissed, so their
     * rows keep this activity as click listener.
     */
    private var numberShowRuleDialog : Dialog? = null
    private var isFullGameDialog : Dialog?= null
    override fun initData() {
        viewDelegate?.setTopBarTitle("比赛设置")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                onBackPressed()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }

        })
        // A missing extra falls back to a fresh bean, so the screen still works and returns that
        // bean's default values.
        val gameSetting1 = intent.getSerializableExtra("gameSetting") as GameSettingRuleBean?
        if (gameSetting1 != null){
            gameSetting = gameSetting1
            viewDelegate?.assistsSwitchButton()?.isChecked = gameSetting!!.isshowAST
            viewDelegate?.stealsSwitchButton()?.isChecked = gameSetting!!.isshowSTL
            viewDelegate?.blockShotSwitchButton()?.isChecked = gameSetting!!.isshowBLK
            viewDelegate?.anErrorSwitchButton()?.isChecked = gameSetting!!.isshowMistake
            // isfullGame 1 shows 是 and 0 shows 否; any other value leaves the label at its layout
            // text.
            if (gameSetting!!.isfullGame == 1){
                viewDelegate?.getView<TextView>(R.id.text_full_court_show_rule)?.text = "是"
            }else if (gameSetting!!.isfullGame == 0){
                viewDelegate?.getView<TextView>(R.id.text_full_court_show_rule)?.text = "否"
            }
            viewDelegate?.getView<TextView>(R.id.text_number_show_rule)?.text = gameSetting!!.gameName
        }else{
            gameSetting = GameSettingRuleBean()
        }
        // This dialog's three rows, and the three rows in the second dialog, all route to this
        // activity's onClick, which tells them apart by view id.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_number_rule_layout,null)
        val tv_xianchang = view.findViewById<LinearLayout>(R.id.xianChang_layout)
        val player_number = view.findViewById<LinearLayout>(R.id.player_number_layout)
        val cancel = view.findViewById<LinearLayout>(R.id.cancel_layout)
        numberShowRuleDialog = LKDialogUtil.getBottomDialog1(this,view,R.style.Theme_dialog)
        tv_xianchang.setOnClickListener(this)
        player_number.setOnClickListener(this)
        cancel.setOnClickListener(this)
        val view1 = LayoutInflater.from(this).inflate(R.layout.dialog_isfull_game_rule_layout,null)
        val game_yes = view1.findViewById<LinearLayout>(R.id.game_yes_layout)
        val game_no = view1.findViewById<LinearLayout>(R.id.game_no_layout)
        val cancel_layout = view1.findViewById<LinearLayout>(R.id.game_cancel_layout)
        isFullGameDialog = LKDialogUtil.getBottomDialog1(this,view1,R.style.Theme_dialog)
        game_yes.setOnClickListener(this)
        game_no.setOnClickListener(this)
        cancel_layout.setOnClickListener(this)



    }


    /**
     * The number-rule rows set both the label text and the numeric code (现场设定 is 1, 按球员球衣号码 is 0).
     * The full-court rows set isfullGame to 1 or 0, and the two cancel rows only dismiss their
     * dialog.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.xianChang_layout -> {
                if (numberShowRuleDialog!=null) {
                    numberShowRuleDialog?.dismiss()
                    gameSetting?.gameName="现场设定"
                    gameSetting?.number=1
                    viewDelegate?.getView<TextView>(R.id.text_number_show_rule)?.text="现场设定"
                }
            }
            R.id.player_number_layout -> {
                if (numberShowRuleDialog!=null) {
                    numberShowRuleDialog?.dismiss()
                    gameSetting?.gameName="按球员球衣号码"
                    gameSetting?.number=0
                    viewDelegate?.getView<TextView>(R.id.text_number_show_rule)?.text="按球员球衣号码"
                }
            }
            R.id.cancel_layout -> {
                if (numberShowRuleDialog!=null) {
                    numberShowRuleDialog?.dismiss()
                }
            }
            R.id.game_yes_layout -> {
                if (isFullGameDialog!=null){
                    isFullGameDialog?.dismiss()
                    gameSetting?.isfullGame = 1
                    viewDelegate?.getView<TextView>(R.id.text_full_court_show_rule)?.text="是"
                }
            }
            R.id.game_no_layout -> {
                if (isFullGameDialog!=null){
                    isFullGameDialog?.dismiss()
                    gameSetting?.isfullGame = 0
                    viewDelegate?.getView<TextView>(R.id.text_full_court_show_rule)?.text="否"
                }
            }
            R.id.game_cancel_layout -> {
                if (isFullGameDialog!=null){
                    isFullGameDialog?.dismiss()
                }

            }
        }
    }


    /**
     * Because back is overridden here, both the system back key and the top bar's left button
     * deliver the edited bean under "gameSetting" with result 104.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("gameSetting",gameSetting)
        setResult(104,intent)
        finish()
    }


    override fun bindEvenListener() {
        // Each switch writes its flag directly into the bean, so the bean always holds the latest
        // toggle state without reading the switches at exit.
        viewDelegate?.assistsSwitchButton()?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                gameSetting?.isshowAST = isChecked
            }
        })
        viewDelegate?.stealsSwitchButton()?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                gameSetting?.isshowSTL = isChecked
            }
        })
        viewDelegate?.blockShotSwitchButton()?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                gameSetting?.isshowBLK = isChecked
            }
        })
        viewDelegate?.anErrorSwitchButton()?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                gameSetting?.isshowMistake = isChecked
            }
        })
        // Tapping the full-court row or the number-rule row only opens the matching dialog; the
        // choice itself is applied in onClick.
        viewDelegate?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                isFullGameDialog?.show()
            }
        },R.id.isFullGame_layout)
        viewDelegate?.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
               numberShowRuleDialog?.show()
            }

        },R.id.rel_number_show_rule)

    }



    override fun getDelegateClass(): Class<MineGameSettingDelegate> {
        return  MineGameSettingDelegate::class.java
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }



}
