/*
 * Drives the about screen: it sets the top bar title and back handler, and switches the version
 * area between an update prompt and the current version. When no update is pending, a short-lived
 * label is hidden again through the hosting activity's handler, so this delegate has to live
 * inside MineAboutActivity.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineAboutActivity

class MineAboutActivityDelegate:BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_about
    }

    /**
     * 设置标题
     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val v = getView<BaseTopBarView>(R.id.btv_about_topBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }

    /**
     * 设置标题返回事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.btv_about_topBar)
        if (null != v) {
            v.setEventInterface(event)
        }
    }

    /**
     * 返回是否有新版本的view 字样
     */
    fun setVersionNameText(versioncode:String?,isUpdateApk:Boolean){
        val versionTextView : TextView = getView(R.id.tv_version)
        val upDataApk :LinearLayout = getView(R.id.layout_upDataApk)
        val newVersionText : TextView = getView(R.id.text_new_version)
        // With an update, the text reads "检测到新版本 " plus the code and the update row shows;
        // otherwise, for example, "2.1" becomes "V2.1" and the label shows. A null code is
        // rendered as "null".
        if(isUpdateApk){
            val text =  "检测到新版本 $versioncode"
            versionTextView.text = text
            upDataApk.visibility = View.VISIBLE
            newVersionText.visibility = View.GONE
        }else{
            val text = "V$versioncode"
            versionTextView.text=text
            upDataApk.visibility = View.GONE
            newVersionText.visibility = View.VISIBLE
            (activity as MineAboutActivity).handler.postDelayed({
                newVersionText.visibility = View.GONE

            },3000)
        }
    }

    override fun initWidget() {

    }

}
