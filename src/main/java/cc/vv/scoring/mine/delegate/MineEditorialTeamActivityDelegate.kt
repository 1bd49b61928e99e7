/*
 * Supplies the edit-team layout and exposes its widgets by id: the top bar with a right-side
 * action, the name, location and head-coach fields, the recruit switch, the emblem and a QR image.
 * Setters fill views from passed data, getters return views for the caller to read or fill.
 */
package cc.vv.scoring.mine.delegate

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.util.ZXingUtils
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineEditorialTeamActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_editteam
    }

    override fun initWidget() {

    }
    /**Logo**/
    fun setTeamImageUrl(headUrl:String){
        var head=getView<LKCircleImageView>(R.id.team_head_image)
        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang)
                .load(headUrl).into(head)
    }
    fun setTopBarTitle(topBarTitle:String){
        var btvTeam=getView<BaseTopBarView>(R.id.btv_creatTeam_topBar)
        btvTeam?.setTitle(topBarTitle)
    }

    /**
     * Besides the back handler, this puts fixed text at size 16 in the top bar's right-side slot,
     * so that label appears only once this is called.
     */
    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        var btvTeam=getView<BaseTopBarView>(R.id.btv_creatTeam_topBar)
        btvTeam?.setEventInterface(event)
        btvTeam?.setRightTVContent("解散球队")
        btvTeam?.setRightTVFontSize(16)
    }

    /**球队名称**/
    fun setTeamName():EditText{
        var teamName=getView<EditText>(R.id.team_name_tv)
        return teamName!!
    }
    /**地址**/
    fun setLocationText():TextView{
        var locationText=getView<TextView>(R.id.location_tv)
        return locationText!!
    }
    /**主教练**/
    fun setHeadCoachEditText():EditText{
        var headCoachText=getView<EditText>(R.id.head_coach_editText)
        return headCoachText!!
    }
    /**招募开关**/
    val recruitSwitchState: SwitchButton get() {
        var recruitSwitch=getView<SwitchButton>(R.id.recruit_switch)
        return recruitSwitch!!
    }
    /**球队队徽**/
    fun setImage(chooserHeadImg: ChooserHeadImg?, requestCode: Int, resultCode: Int, data: Intent){
        chooserHeadImg?.onActivityResult(requestCode, resultCode, data, getView<ImageView>(R.id.team_head_image))
        getView<RelativeLayout>(R.id.rel_teamHead_layout)!!.setBackground(null)
        var headText=getView<TextView>(R.id.text_teamHead)
        headText!!.visibility=View.GONE


    }
    /**
     * The QR bitmap is sized from the ImageView's layout-param width and height, the size declared
     * in the layout rather than a measured one, so it can be built before the view is laid out.
     */
    fun createQRImage(url:String){
            var imageview=getView<ImageView>(R.id.code_imageview)
            imageview!!.let {
                val layoutParams = it.layoutParams
                val bitmap = ZXingUtils.createQRImage(url,
                        layoutParams.width, layoutParams.height)
                imageview.setImageBitmap(bitmap)
            }
    }
}
