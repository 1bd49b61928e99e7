/*
 * Fills the open-VIP form screen. Each setter fetches one view from activity_openvip_layout
 * through getView and writes text, visibility or an image into it. getCompanyEditText reads the
 * typed company name back. The delegate keeps no state of its own and every call looks its view up
 * again, so the setters can be called in any order and repeated.
 */
package cc.vv.scoring.mine.delegate

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

/**
 * 我的界面activity显示的delegate
 */
class MineOpenVipActivityDelegate:BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_openvip_layout
    }

    override fun initWidget() {
    }
    /**
     * 设置顶部状态栏
     */
    fun setTopBarTitle(topBarTitle:String){
        // The nullable cast lets a null lookup skip the title instead of failing;
        // setTitleBackBtnOnClick does the same.
        val topBarUi = getView(R.id.btv_openvip_topBar) as BaseTopBarView?
        topBarUi?.let {
            topBarUi.setTitle(topBarTitle)
        }
    }

    /**
     * 顶部状态栏左边的点击事件
     */
    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val topBarUi = getView(R.id.btv_openvip_topBar) as BaseTopBarView?
        topBarUi?.let {
            topBarUi?.setEventInterface(event)
        }
    }
    fun setName(name : String){
        // The plain casts here and in the methods below need each id to exist in the layout with
        // that view type; a missing view throws instead of being skipped as the top-bar methods
        // do.
        val user_name_tv = getView(R.id.name_tv)as TextView
        user_name_tv.text = name
    }
    fun setFaceData(faceData : String){
        val facedata_right_iv = getView(R.id.facedata_right_iv)as ImageView
        val facedata_tv = getView(R.id.facedata_tv) as TextView
        val face_text = getView(R.id.face_text) as TextView
        // Example: any non-empty faceData shows the 已添加 label and hides the arrow and the prompt
        // text; an empty string does the reverse.
        if (!TextUtils.isEmpty(faceData)){
            facedata_right_iv.visibility = View.GONE
            face_text.visibility = View.VISIBLE
            face_text.text = "已添加"
            facedata_tv.visibility = View.GONE
        }else {
            // The label is cleared as well as hidden, so it holds no old text if it is shown
            // again.
            face_text.text = ""
            facedata_right_iv.visibility = View.VISIBLE
            facedata_tv.visibility = View.VISIBLE
            face_text.visibility = View.GONE
        }
    }
    fun birthdayText(birthdayTime : String){
        val time_tv = getView(R.id.time_tv)as TextView
        time_tv.text = birthdayTime
    }
    /**
     * Returns the location TextView itself and sets nothing, so the caller writes to it directly.
     */
    fun setLcationText() : TextView{
        val location_tv = getView(R.id.location_tv) as TextView

        return location_tv
    }
    fun setChangGuan(changguanName : String){
        val changguan_tv = getView(R.id.changguan_tv) as TextView
        changguan_tv.text = changguanName
    }
    fun setTaoCanType(taocanType : String){
        val taocan_tv = getView(R.id.taocan_type_time_tv) as TextView
        taocan_tv.text = taocanType
    }
    fun setSexType(sex:String){
        val select_sex_type_tv = getView(R.id.select_sex_tv) as TextView
        select_sex_type_tv.text = sex
    }
    fun setPhoneText(phoneText : String){
        val phone_tv = getView(R.id.phone_tv) as TextView
        phone_tv.setText(phoneText)
    }
    fun setCondition(condition : Boolean){
        val imageView = getView(R.id.select_image) as ImageView
        // true shows select_icon and false shows unselect_icon; each call replaces the previous
        // image on the same ImageView.
        if (condition){
            imageView.setImageResource(R.mipmap.select_icon)
        }else{
            imageView.setImageResource(R.mipmap.unselect_icon)
        }

    }
    fun getCompanyEditText(): String {
        val company_tv = getView(R.id.company_tv) as EditText
        val text = company_tv.text
        // Leading and trailing whitespace is trimmed, so an input of only spaces returns an empty
        // string.
        return text.trim().toString()
    }
    fun setVipType(type : Int){
        val textView = getView(R.id.tv_vip_type)as TextView
        // Only 1 maps to 个人卡; every other value, including 0 or a negative, shows 公司卡.
        if (type == 1){
            textView.setText("个人卡")
        }else{
            textView.setText("公司卡")
        }
    }

    fun getCompanyNameLayout(){
        val companyLayout = getView(R.id.company_name)as RelativeLayout
        // No method here hides this row again, so it stays visible once this is called.
        companyLayout.visibility = View.VISIBLE
    }
}
