/*
 * Exposes the face settings screen's views to its host: the top bar gets a title and a back
 * handler here, while the switch and two layouts are only returned so the caller can wire them up.
 */
package cc.vv.scoring.mine.delegate

import android.widget.RelativeLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class FaceEngineActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_facengin_layout
    }

    /**
     * 设置标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        // Skips silently when face_topBar is not found in the layout.
        val v = getView<BaseTopBarView>(R.id.face_topBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }

    /**
     * 设置标题返回事件
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.face_topBar)
        if (null != v) {
            v.setEventInterface(event)
        }
    }

    /**
     * 设置是否开启人脸支付
     */
    val facePaymentState: SwitchButton get() {
        return  getView(R.id.face_switch)

    }

    /**
     * 展示已经录入了的人脸照片
     */
    val faceDataLayout: RelativeLayout get() {
        return getView(R.id.layout_faceData)
    }

    /**
     * 点击跳转人脸录入控件
     */
    fun setAddFaceDataLayout(): RelativeLayout {
        // Returns the tv_regins view typed as a RelativeLayout, without changing anything on it.
        return  getView(R.id.tv_regins)
    }

    override fun initWidget() {

    }
}
