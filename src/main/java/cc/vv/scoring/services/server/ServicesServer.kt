/*
 * Builds the dialogs the scoring screens use and reports the user's choices back through
 * callbacks. Three methods report through a Handler: the add-person and confirm dialogs post only
 * on confirm, and the wheel picker posts the picked index. The player-change dialog calls a
 * ChangePlayerInterface instead. Cancel in every dialog sends nothing, so callers hear only about
 * positive choices. Each call builds a new dialog from the given Activity and keeps no shared
 * state between calls.
 */
package cc.vv.scoring.services.server

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.R
import cc.vv.baselibrary.activity.UtimingBaseActivity
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.baselibrary.view.JniCancelAndConfirmDialogAddPerson
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter
import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener
import cc.vv.scoring.services.adapter.ChangePlayerAdapter
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

//弹窗持有
object ServicesServer {
    //添加计分员
    fun addPersonDialogView(activity: Activity, handler: Handler, what: Int, title: String, number: String?, name: String?) {
        val exitDialog = JniCancelAndConfirmDialogAddPerson(activity)
        exitDialog.setType(1)
        exitDialog.setTitle(title)
        exitDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        exitDialog.setTitleSize(16)
        // A name of "-" counts as no name, so the name field is left unset; the number is passed
        // on unchanged, even when null.
        if (!("-" == name))
            exitDialog.setPlayerNume(name)
        exitDialog.setPlayerNumber(number)
        exitDialog.setConfirmBtnText("确定")
        exitDialog.setCancelBtnText("取消")
        exitDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        exitDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        exitDialog.setEventInterface(object : JniCancelAndConfirmDialogAddPerson.EventInterface {
            override fun confirmOnClick(nick: String, mobile: String) {
                val msg = Message()
                msg.what = what
                // The two fields travel as one String joined by '#'. For example, nick "Li" and
                // mobile "138" give "Li#138", and the receiver must split on '#'.
                msg.obj = "" + nick + "#" + mobile
                handler.sendMessage(msg)

            }

            override fun cancelOnClick() {

            }
        })
        if (!exitDialog.isShowing)
            exitDialog.show()
    }

    //确认取消弹窗
    fun serverOperaDialog(activity: Activity, handler: Handler, what: Int, title: String, content: String) {
        val exitDialog = JniCancelAndConfirmDialog(activity)
        exitDialog.setTitle(title)
        exitDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        exitDialog.setTitleSize(16)
        exitDialog.setContent(content)
        exitDialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))
        exitDialog.setContextSize(14f)
        exitDialog.setConfirmBtnText("确定")
        exitDialog.setCancelBtnText("取消")
        exitDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        exitDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        exitDialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                // Confirmation is an empty message that carries only `what`; cancel sends nothing.
                handler.sendEmptyMessage(what)
            }
            override fun cancelOnClick() {

            }
        })
        if (!exitDialog.isShowing)
            exitDialog.show()
    }


    /**
     * @desc 底部弹出滚轮
     */
    fun getWheelerWayDialog(activity: Activity, title: String, mHandler: Handler?, what: Int, strList: List<String>,
                            currentItem: Int) {
        // closeInput exists only on UtimingBaseActivity. A failed cast for any other Activity type
        // is caught and ignored, so the dialog still opens.
        try {
            var mActivity = activity as UtimingBaseActivity
            mActivity.closeInput()
        } catch (e: Exception) {
        }
        // The position starts at currentItem, so confirming without scrolling returns the initial
        // index. The selection listener updates it as the wheel moves.
        var position = currentItem
        val view = activity.layoutInflater.inflate(R.layout.layout_select_cancel_reason_dialog, null)
        val dialog = LKDialogUtil.getBottomDialog(activity, view)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_lscrd_cancel)
        val tv_commit = view.findViewById<TextView>(R.id.tv_lscrd_commit)
        val tvTitle = view.findViewById<TextView>(R.id.tv_lscrd_title)
        tvTitle.text = title
        var wv = view.findViewById<WheelView>(R.id.wv_lscrd_select_cancel_reason)
        wv.setTextSize(16f)
        wv.isCyclic = false
        wv.setLineSpacingMultiplier(2.5f)
        wv.setItemsVisible(7)
        // The adapter gets the whole list and its size, so every entry can be selected; seven rows
        // are visible at once.
        wv.adapter = ArrayWheelAdapter(strList, strList.size)
        wv.currentItem = currentItem // 初始化时显示的数据
        wv.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                position = index
            }
        })

        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        tv_commit.setOnClickListener {
            if (mHandler != null) {
                // The dialog is dismissed at once, but the index is sent 200 ms later as msg.obj,
                // an Int. For example, choosing the third entry sends 2 after the dismiss. With a
                // null handler, confirming only closes the dialog.
                mHandler?.postDelayed({
                    val msg = Message()
                    msg.what = what
                    msg.obj = position
                    if (mHandler != null) {
                        mHandler?.sendMessage(msg)
                    }
                },200)
            }
            dialog.dismiss()
        }
        dialog.show()
    }


    //交换球手弹窗
    fun changePlayerWheelerWayDialog(activity: Activity, changePlayer: MutableList<PersonPlayerObj>, isLeft: Boolean, type: Int, changeInter: ChangePlayerInterface, wayType: Int) {
        // Each row shows one PersonPlayerObj from changePlayer through item_change_person.
        var changePersonAdapter = ChangePlayerAdapter(R.layout.item_change_person)
        val view = activity.layoutInflater.inflate(R.layout.dialog_change_player, null)
        var changePersonListView = view.findViewById(R.id.rv_dcp_listView) as RecyclerView?
        changePersonListView?.layoutManager = LinearLayoutManager(activity)
        changePersonListView?.adapter = changePersonAdapter
        changePersonAdapter.setNewData(changePlayer)
        var dialog = LKDialogUtil.getBottomDialog(activity, view)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_dcp_cancel)
        changePersonAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The tapped row's position indexes into changePlayer, and it is reported together
                // with the caller's isLeft, type and wayType, which pass through untouched. The
                // dialog closes after the callback returns.
                changeInter.changePlayer(isLeft, type, position, wayType)
                dialog.dismiss()
            }
        })

        // Cancel closes the dialog without calling changeInter.
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
