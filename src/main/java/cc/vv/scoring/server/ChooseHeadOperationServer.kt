/*
 * Builds confirm dialogs and turns their button presses into Handler messages or an image-picker
 * launch; the object holds no state, and each call creates its own dialog. openPic runs a
 * permission check first, then either opens the picker directly or first shows an in-app consent
 * dialog. Confirming that dialog saves the "imagTag" preference, so later calls skip it. The other
 * dialogs post a message on confirm: a possession code chosen by radio button, the caller's own
 * id, or two typed strings joined by '#'. Cancel posts nothing in any of them.
 */
package cc.vv.scoring.server

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.baselibrary.view.JniCancelAndConfirmDialogAddPerson
import cc.vv.baselibrary.view.imgselector.ImageSelector
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.scoring.R

/**
 * 头像操作业务类
 */

object ChooseHeadOperationServer{

    fun openPic(activity: Activity) {

        // Continues only when the permission call returns true; otherwise this call does nothing
        // further, and the caller must call openPic again to proceed.
        if (LKPermissionUtil.getInstance().requestCarmaSDPermission(activity)) {
            // The "imagTag" flag is written only by the confirm button in setDialog, so the first
            // call shows the prompt and later calls go straight to the picker.
            if(LKPrefUtil.getBoolean("imagTag",false)) {
                setClick(activity)
            }else{
                setDialog(activity)
            }
        }
    }

    internal fun setClick(activity: Activity) {

        // Single-pick mode capped at one image, a four-column grid with the camera tile shown and
        // videos hidden; nothing is returned here, so the chosen image reaches the app through the
        // selector and the activity passed in.
        ImageSelector.getInstance().setSelectModel(1)
                .setMaxCount(1)
                .setGridColumns(4)
                .setShowCamera(true)
                .setShowVideo(false)
                .startSelectPic(activity)

    }

    /**
     * Consent prompt shown before the picker is first used; only its confirm button opens the
     * picker.
     */
    private fun setDialog(activity: Activity) {
        var dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle("\"主场体育\"想访问你的照片")
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_303030))//标题颜色
        dialog.setTitleSize(16)//标题大小
        dialog.setContent("是否允许访问你的相册?")
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_999999))//弹出内容颜色
        dialog.setContextSize(14f)//内容大小
        dialog.setConfirmBtnText("允许")//确定按钮
        dialog.setCancelBtnText("不允许")//取消按钮
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))//取消按钮颜色
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))//确定按钮颜色
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                // The picker opens before the flag is saved; cancelling saves nothing, so the
                // prompt shows again on the next openPic.
                setClick(activity)
                LKPrefUtil.putBoolean("imagTag",true)
            }
            override fun cancelOnClick() {}
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
    /**
     * 选择球权
     */
    fun setBallPermisionDialog(activity: Activity,leftballname:String,rightballname:String,handler: Handler) {
        var dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle("选择球权")
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_333333))//标题颜色
        dialog.setTitleSize(16)//标题大小
            var view = LayoutInflater.from(activity).inflate(R.layout.activity_ballpermission,null,false)
        dialog.setContentView(view)
        view.findViewById<RadioButton>(R.id.left_ballname).text = leftballname
        view.findViewById<RadioButton>(R.id.right_ballname).text = rightballname
        // Stays 0 until a radio button is checked: the left one gives 300 and the right one gives
        // 301, and the listener keeps the last choice.
        var intType = 0
        view.findViewById<RadioGroup>(R.id.radio_ball_permision).setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(radioGroup: RadioGroup?, checkId: Int) {
                when (checkId) {
                    R.id.left_ballname -> {              //主队
                                            intType = 300
                                        }
                    R.id.right_ballname -> {  //客队
                                            intType = 301
                                        }
                }
            }
        })
        dialog.setConfirmBtnText("确定")//确定按钮
        dialog.setCancelBtnText("取消")//取消按钮
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))//取消按钮颜色
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))//确定按钮颜色
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                // With no option checked, confirm sends no message; e.g. checking the right button
                // and then confirming sends what = 301.
                if(intType != 0){ handler.sendEmptyMessage(intType)}
            }

            override fun cancelOnClick() {}
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
    /**
     * 操作提示确认
     * what  代表操作id title是提示内容  content是操作内容
     */

    fun operationDialog(activity: Activity, handler: Handler, what:Int,title:String,content:String){
        var dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))//标题颜色
        dialog.setTitleSize(16)//标题大小
        dialog.setContent(content)
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))//弹出内容颜色
        dialog.setContextSize(14f)//内容大小
        dialog.setConfirmBtnText("确定")//确定按钮
        dialog.setCancelBtnText("取消")//取消按钮
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))//取消按钮颜色
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))//确定按钮颜色
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun confirmOnClick() {
                // Posts an empty message whose what is the caller's id, so the handler decides
                // which action runs.
                handler.sendEmptyMessage(what)
            }
            override fun cancelOnClick() {}
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Uses the add-person dialog variant, whose confirm supplies two strings; no content text is
     * set here.
     */
    fun operationDialogView(activity: Activity, handler: Handler, what: Int, title: String){
        var dialog = JniCancelAndConfirmDialogAddPerson(activity)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))//标题颜色
        dialog.setTitleSize(16)//标题大小
        dialog.setConfirmBtnText("确定")//确定按钮
        dialog.setCancelBtnText("取消")//取消按钮
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))//取消按钮颜色
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))//确定按钮颜色
        dialog.setEventInterface(object : JniCancelAndConfirmDialogAddPerson.EventInterface {
            override fun confirmOnClick(nick: String, num: String) {
                var message = Message()
                message.what = what
                // Both inputs go into one string, e.g. nick "Li" and num "23" give "Li#23"; a
                // receiver that splits on '#' gets extra parts if nick itself contains '#'.
                message.obj = nick+"#"+num
                handler.sendMessage(message)
            }
            override fun cancelOnClick() {}
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
