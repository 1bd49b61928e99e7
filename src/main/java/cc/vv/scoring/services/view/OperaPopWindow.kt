/*
 * Shows a drop-down panel with two switches and forwards each switch change to a Handler as a
 * Message. setPopWindowConfig must be called first: it stores the activity, the two initial switch
 * states and the handler, then init builds the content view and the dismiss behavior. While the
 * panel is open, the activity window is dimmed to alpha 0.7, and the dismiss listener puts alpha
 * back to 1.0.
 */
package cc.vv.scoring.services.view

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import cc.vv.baselibrary.view.SwitchButton
import cc.vv.scoring.services.R

class OperaPopWindow : PopupWindow() {

    private var mActivity: Activity? = null
    private var handler: Handler? = null
    private var params: WindowManager.LayoutParams? = null
    private var zhuGong: Boolean = true
    private var lanBan: Boolean = true
    private var clickListener: SwitchButton.OnCheckedChangeListener? = null
    fun setPopWindowConfig(mActivity: Activity,zhuGong:Boolean,lanBan:Boolean,handler: Handler){
        this.mActivity=mActivity;
        this.zhuGong=zhuGong;
        this.lanBan=lanBan;
        this.handler=handler
        init();
    }
    private fun init(){
        // The dismiss listener later restores alpha on the attributes captured here.
        params = mActivity?.window?.attributes

        clickListener = ClickListener()

        val view: View? =mActivity?.layoutInflater?.inflate(R.layout.layout_operation_set, null)
        val swb_los_setZhuGong: SwitchButton? = view?.findViewById(R.id.swb_los_setZhuGong)
        val swb_los_setLanBan: SwitchButton? = view?.findViewById(R.id.swb_los_setLanBan)
        // Initial states are set before the listener is attached, so building the panel sends no
        // messages.
        swb_los_setZhuGong?.isChecked =zhuGong
        swb_los_setLanBan?.isChecked = lanBan
        swb_los_setZhuGong?.setOnCheckedChangeListener(clickListener)
        swb_los_setLanBan?.setOnCheckedChangeListener(clickListener)
        width =LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView = view
        isFocusable = true// 设置PopupWindow可获得焦点
        isOutsideTouchable = true
        animationStyle = R.style.mypopwindow_anim_style
        // If the activity had no window attributes when init ran, params is null and dismissing
        // throws NullPointerException.
        this.setOnDismissListener(object :OnDismissListener{
            override fun onDismiss() {
                params?.apply {
                    this.alpha=1.0f
                    mActivity?.window?.attributes = params
                }?:let {
                    throw NullPointerException()
                }
            }

        })
    }

    /**
     * Toggles the panel: a call while it is already showing dismisses it instead.
     */
    fun showPopupWindow( parent: View?) {
        if (!isShowing) {
            showAsDropDown(parent, 0, 0)
            val params: WindowManager.LayoutParams? = mActivity?.window?.attributes
            params?.alpha=0.7f
            mActivity?.window?.attributes = params
        } else {
            dismiss();
        }
    }

    fun popDisMiss(){
        if(isShowing){
            dismiss()
        }
    }

    private inner class ClickListener : SwitchButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
            // Each switch sends its own what code, 310 or 311, with the new Boolean state as obj;
            // other ids are ignored.
            if (view.id == R.id.swb_los_setZhuGong) {
                val message = Message()
                message.what = 310
                message.obj = isChecked
                handler?.sendMessage(message)
            } else if (view.id == R.id.swb_los_setLanBan) {
                val message = Message()
                message.what = 311
                message.obj = isChecked
                handler?.sendMessage(message)
            }
        }
    }
}
