/*
 * Opens the picture selector, confirm/cancel and text-input dialogs, a three-choice bottom sheet,
 * date pickers and a game-rule list dialog. Each user choice goes back to the caller as a Message
 * on a caller-supplied Handler, under the caller's what code. The picture path runs from openPic
 * to a permission check, then either straight to the selector or first through an in-app consent
 * dialog. Both openPic overloads share an "imagTag" preference that records consent, so the dialog
 * is asked only until the user confirms once. The object holds no fields of its own; each Dialog
 * and JniCancelAndConfirmDialog is built fresh per call, and currentShiList is a plain filter with
 * no UI.
 */
package cc.vv.scoring.mine.server

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.activity.UtimingBaseActivity
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.baselibrary.view.JniCancelAndConfirmDialogOther
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.baselibrary.view.util.BrithDateChoseInter
import cc.vv.baselibrary.view.util.DateChoseDialog
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.scoring.mine.adapter.MineAddGameRuleAdapter
import cc.vv.scoring.mine.module.bean.GameRuleBeanObj

import com.chad.library.adapter.base.BaseQuickAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * @Description: 调起相机相册工具类
 */

object AvatarOperationServer {

    //权限判断
    fun openPic(activity: Activity) {
        // When requestCarmaSDPermission returns false nothing else happens here, so the selector
        // opens only on a later call once it returns true.
        if (LKPermissionUtil.getInstance().requestCarmaSDPermission(activity)) {
            // The flag defaults to false, so the first call shows the consent dialog. Confirming
            // writes true and later calls skip straight to the selector. Cancelling leaves it
            // false, so the dialog appears again on the next call.
            if (LKPrefUtil.getBoolean("imagTag", false)) {
                setClick(activity)
            } else {
                setDialog(activity)
            }
        }
    }

    /**
     * Same flow as the Activity overload, but the selector is started from the fragment. The
     * activity is still used for the permission request and to host the consent dialog.
     */
    fun openPic(activity: Activity, fragment: Fragment) {
        if (LKPermissionUtil.getInstance().requestCarmaSDPermission(activity)) {
            if (LKPrefUtil.getBoolean("imagTag", false)) {
                setClick(fragment)
            } else {
                setDialog(activity, fragment)

            }
        }
    }

    /**
     * Single-picture selector: mode 1, at most one item, four columns, a camera entry and no
     * videos. Both setClick overloads use identical settings and differ only in what starts the
     * selection.
     */
    private fun setClick(activity: Activity) {
        ImageSelector.getInstance()
                .setSelectModel(1)//设置选择模式
                .setMaxCount(1)//最大选择数量
                .setGridColumns(4)//网格列数
                .setShowCamera(true)//是否显示拍照按钮
                .setShowVideo(false)//是否控制视频的显示
                .startSelectPic(activity)

    }
    private fun setClick(fragmentT: Fragment) {
        ImageSelector.getInstance()
                .setSelectModel(1)//设置选择模式
                .setMaxCount(1)//最大选择数量
                .setGridColumns(4)//网格列数
                .setShowCamera(true)//是否显示拍照按钮
                .setShowVideo(false)//是否控制视频的显示
                .startSelectPic(fragmentT)
    }

    /**
     * Consent dialog for the Activity path. Confirm opens the selector first and then stores the
     * flag; cancel does nothing in this code.
     */
    private fun setDialog(activity: Activity) {
        val mJniCancelAndConfirmDialog = JniCancelAndConfirmDialog(activity)
        mJniCancelAndConfirmDialog.setTitle("\"示例应用\"想访问你的照片")
        mJniCancelAndConfirmDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_303030))
        mJniCancelAndConfirmDialog.setTitleSize(16)
        mJniCancelAndConfirmDialog.setContent("是否允许访问你的相册?")
        mJniCancelAndConfirmDialog.setContentColor(ColorUtil.setBCColor(R.color.color_999999))
        mJniCancelAndConfirmDialog.setContextSize(14f)
        mJniCancelAndConfirmDialog.setConfirmBtnText("允许")
        mJniCancelAndConfirmDialog.setCancelBtnText("不允许")
        mJniCancelAndConfirmDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                setClick(activity)
                LKPrefUtil.putBoolean("imagTag", true)
            }

            override fun cancelOnClick() {
            }

        })
        if (!mJniCancelAndConfirmDialog.isShowing) {
            mJniCancelAndConfirmDialog.show()
        }
    }

    /**
     * Fragment variant of the consent dialog; the only difference is that confirming starts the
     * selector from the fragment.
     */
    private fun setDialog(activity: Activity, fragment: Fragment) {
        val mJniCancelAndConfirmDialog = JniCancelAndConfirmDialog(activity)
        mJniCancelAndConfirmDialog.setTitle("\"示例应用\"想访问你的照片")
        mJniCancelAndConfirmDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_303030))
        mJniCancelAndConfirmDialog.setTitleSize(16)
        mJniCancelAndConfirmDialog.setContent("是否允许访问你的相册?")
        mJniCancelAndConfirmDialog.setContentColor(ColorUtil.setBCColor(R.color.color_999999))
        mJniCancelAndConfirmDialog.setContextSize(14f)
        mJniCancelAndConfirmDialog.setConfirmBtnText("允许")
        mJniCancelAndConfirmDialog.setCancelBtnText("不允许")
        mJniCancelAndConfirmDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                setClick(fragment)
                LKPrefUtil.putBoolean("imagTag", true)
            }

            override fun cancelOnClick() {
            }

        })
        if (!mJniCancelAndConfirmDialog.isShowing) {
            mJniCancelAndConfirmDialog.show()
        }
    }


    /**
     * 打开常规的编辑弹框.title-标题,content-内容,cancelHandler-取消时发送的消息
     */
    fun operationDialog(activity: Activity, handler: Handler, what: Int, title: String, content: String, cancelHandler: Int = 200) {
        var mJniCancelAndConfirmDialog = JniCancelAndConfirmDialog(activity)
        // Empty titles and titles without "-" pass through unchanged. Otherwise every "-" becomes
        // "加", so "A-B" shows as "A加B".
        mJniCancelAndConfirmDialog.setTitle(if (TextUtils.isEmpty(title) || !title.contains("-")) title else title.replace("-", "加"))
        mJniCancelAndConfirmDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        mJniCancelAndConfirmDialog.setTitleSize(16)
        mJniCancelAndConfirmDialog.setContent(content)
        mJniCancelAndConfirmDialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))
        mJniCancelAndConfirmDialog.setContextSize(14f)
        mJniCancelAndConfirmDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setConfirmBtnText("确定")
        mJniCancelAndConfirmDialog.setCancelBtnText("取消")
        // Outside taps do not close this dialog.
        mJniCancelAndConfirmDialog.setCanceledOnTouchOutside(false)
        mJniCancelAndConfirmDialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun cancelOnClick() {
                // Cancel and confirm post empty messages with different codes: cancelHandler (200
                // unless the caller passes another) for cancel and what for confirm. As long as
                // the two differ, the caller's handler can tell them apart by what alone.
                handler.sendEmptyMessage(cancelHandler)

            }

            override fun confirmOnClick() {
                handler.sendEmptyMessage(what)
            }

        })
        // Any exception thrown while showing is swallowed, so the method returns normally and the
        // caller gets no message if the dialog failed to appear.
        try {
            if (!mJniCancelAndConfirmDialog.isShowing) {
                mJniCancelAndConfirmDialog.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 打开可监听输入框的编辑框.title-标题
     */
    fun operationDialogView(activity: Activity, handler: Handler, what: Int, title: String) {
        var mJniCancelAndConfirmDialog = JniCancelAndConfirmDialogOther(activity)
        var string = title
        // The same "-" to "加" rewrite as operationDialog is applied to the hint. apply copies the
        // rewritten text into string while the argument is evaluated, so string equals the hint
        // text in both branches.
        mJniCancelAndConfirmDialog.setEditTextHint(
                if (TextUtils.isEmpty(title) || !title.contains("-")) title
                else title.replace("-", "加").apply { string = this })
        // This must stay after setEditTextHint, because string is updated only during that call's
        // argument evaluation. Moved earlier, the title would show the raw text with "-".
        mJniCancelAndConfirmDialog.setTitle(string)
        mJniCancelAndConfirmDialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        mJniCancelAndConfirmDialog.setTitleSize(16)
        mJniCancelAndConfirmDialog.setConfirmBtnText("确定")
        mJniCancelAndConfirmDialog.setCancelBtnText("取消")
        mJniCancelAndConfirmDialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        mJniCancelAndConfirmDialog.setEventInterface(object : JniCancelAndConfirmDialogOther.EventInterface {
            override fun cancelOnClick() {

            }

            // Confirm delivers the entered text in msg.obj as a String under code what. Cancel
            // sends nothing, so the caller hears only about confirmation.
            override fun confirmOnClick(nick: String) {
                var msg = Message()
                msg.what = what
                msg.obj = nick
                handler.sendMessage(msg)
            }

        })
        if (!mJniCancelAndConfirmDialog.isShowing) {
            mJniCancelAndConfirmDialog.show()
        }
    }


    /**
     * 底部弹框-可回调参数
     */
    fun getBottomDialog1(activity: Activity, view: View, handler: Handler, what: Int) {
        // The caller supplies a view that must contain tv_cancel, tv_man and tv_woman; otherwise
        // findViewById yields null and setting a listener throws.
        var dialog = Dialog(activity, R.style.Theme_dialog)
        dialog.setContentView(view)
        val window = dialog.window
        // window!! throws NullPointerException if the dialog has no window. Bottom gravity, full
        // width and wrap-content height pin the sheet across the bottom edge.
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        val tv_cancel = view.findViewById<TextView>(cc.vv.scoring.mine.R.id.tv_cancel)
        val tv_man = view.findViewById<TextView>(cc.vv.scoring.mine.R.id.tv_man)
        val tv_woman = view.findViewById<TextView>(cc.vv.scoring.mine.R.id.tv_woman)
        // Each button sends what with an Int in msg.obj and then dismisses the dialog: tv_cancel
        // sends 2, tv_man 0 and tv_woman 1.
        tv_cancel.setOnClickListener {
            var msg = Message()
            msg.what = what
            msg.obj = 2
            handler.sendMessage(msg)
            dialog.dismiss()
        }
        tv_man.setOnClickListener {
            var msg = Message()
            msg.what = what
            msg.obj = 0
            handler.sendMessage(msg)
            dialog.dismiss()
        }
        tv_woman.setOnClickListener {
            var msg = Message()
            msg.what = what
            msg.obj = 1
            handler.sendMessage(msg)
            dialog.dismiss()
        }

        // The dialog is shown here, unlike getRecyclerviewGameRuleDialog, which leaves showing to
        // the caller.
        dialog.show()
    }


    /**
     * 查询当前的子级数据
     */
    fun currentShiList(id: Long, shiList: ArrayList<ShiObj>?): ArrayList<ShiObj> {
        // Keeps the entries whose parent_id equals id, in list order. A null or empty list gives
        // an empty result. For id 5 and parent_ids [5, 3, 5], the first and third entries come
        // back.
        var result: ArrayList<ShiObj> = ArrayList()
        shiList?.let {
            for (i in 0 until it.size) {
                if (id == it[i].parent_id) {
                    result.add(it[i])
                }
            }
        }
        return result
    }

    /**
     * 调起时间选择器
     */

    fun chooseData(context: Context,mHandler:Handler,what:Int ,dataType:Int=3,
                   title: String?) {
        // The keyboard is hidden only when context is a UtimingBaseActivity. For any other context
        // the ClassCastException is caught and the picker still opens.
        try {
            (context as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {
        }

        // Calendar.MONTH is zero-based, so in March month is 2; it is passed to the picker
        // unchanged.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH)
        val day = Calendar.getInstance().get(Calendar.DATE)
        val formatDateTime = LKDateTimeUtil.formatDateTimeHour(System.currentTimeMillis())
        // hour and min come from the first two colon-separated fields of the formatted current
        // time. If those fields are not plain integers, parseInt throws NumberFormatException and
        // no picker opens.
        val split = formatDateTime.split(":")
        val hour = Integer.parseInt(split[0])
        val min = Integer.parseInt(split[1])
        // The picker is initialised with today and the current hour and minute, then given its
        // listener, then shown, so result handling is attached before the dialog appears.
        DateChoseDialog.getInstance().initBirthDatePicker(context, year, month, day,hour,min, dataType, 1,title)
        DateChoseDialog.getInstance().setBrithDatenterface(object : BrithDateChoseInter {
            override fun resultData(date: Date) {
                // The chosen date goes back in msg.obj as a String in the "yyyy-MM-dd HH:mm"
                // pattern, under code what.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val time = format.format(date)
                val msg = Message()
                msg.what = what
                msg.obj = time
                mHandler?.sendMessage(msg)
            }
        })
        DateChoseDialog.getInstance().showBirthDateDialog()
    }

    /**
     * Birthday variant of chooseData: the picker starts at the caller's year, month and day with
     * hour and minute 0. The result is formatted as "yyyy-MM-dd" only.
     */
    fun setBirthdayData(context: Context,mHandler:Handler,what:Int ,dataType:Int=2,
                        year:Int, month:Int,day:Int){
        try {
            (context as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {
        }

        // Unlike chooseData, the start day comes from the caller rather than the clock, and the
        // title is fixed.
        DateChoseDialog.getInstance().initBirthDatePicker(context, year, month, day,0,0, dataType, 0,"选择出生日期")
        DateChoseDialog.getInstance().setBrithDatenterface(object : BrithDateChoseInter {
            override fun resultData(date: Date) {
                var sdf = SimpleDateFormat("yyyy-MM-dd")
                val time = sdf.format(date)
                val msg = Message()
                msg.what = what
                msg.obj = time
                mHandler?.sendMessage(msg)
            }
        })
        DateChoseDialog.getInstance().showBirthDateDialog()
    }

    /**
     * Builds a bottom list dialog of GameRuleBeanObj items but does not show it. The caller keeps
     * the returned Dialog to show and dismiss it.
     */
    fun getRecyclerviewGameRuleDialog(activity: Activity,
                                      handler: Handler,
                                      title:String,
                                      what:Int,
                                      list:List<GameRuleBeanObj>):Dialog{
        var dialog = Dialog(activity, R.style.Theme_dialog)
        var view = LayoutInflater.from(activity).inflate(R.layout.recycelerview_dialog_item, null)
        dialog.setContentView(view)
        var recyclerView = view.findViewById<RecyclerView>(R.id.recycler_dialog_changdi)
        var linearOk = view.findViewById<LinearLayout>(R.id.linear_ok)
        var tvTitle = view.findViewById<TextView>(R.id.title_name)
        var ll_layout = view.findViewById<LinearLayout>(R.id.layout_dialog)
        tvTitle.text = title
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val bloodAdapter = MineAddGameRuleAdapter(cc.vv.scoring.mine.R.layout.adapter_add_game_rule_item)
        recyclerView.adapter= bloodAdapter
        // setNewData replaces the adapter's data with list, one row per element.
        bloodAdapter.setNewData(list);
        // A tap sends the tapped GameRuleBeanObj in msg.obj under code what; nothing here
        // dismisses the dialog.
        bloodAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var msg = Message()
                msg.obj = adapter.getItem(position)
                msg.what =what
                handler.sendMessage(msg)
            }

        })
        // Both the ok area and the outer layout send empty message 1, whatever what is. Neither
        // dismisses the dialog here, so closing is left to the caller's handling of 1.
        linearOk.setOnClickListener {
           handler.sendEmptyMessage(1)
        }
        ll_layout.setOnClickListener {
            handler.sendEmptyMessage(1)
        }
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is copied from the content view's layout params as they stand after
        // setContentView; !! throws NullPointerException if the view has none.
        lp.height = view.layoutParams!!.height
        window.attributes = lp
        return dialog
    }



}
