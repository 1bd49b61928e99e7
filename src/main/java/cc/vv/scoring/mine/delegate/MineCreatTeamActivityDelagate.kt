/*
 * Supplies the create-team layout and lets its activity reach that layout's widgets by id: the top
 * bar, the name, location and head-coach fields, the recruit switch, the post button and the
 * emblem area. Most getters return the widget so the caller reads or fills it, while setImage
 * applies a picked emblem.
 */
package cc.vv.scoring.mine.delegate

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineCreatTeamActivityDelagate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_creat_team
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle:String){
        var btvTeam=getView<BaseTopBarView>(R.id.btv_creatTeam_topBar)
        btvTeam?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        var btvTeam=getView<BaseTopBarView>(R.id.btv_creatTeam_topBar)
        btvTeam?.setEventInterface(event)
    }

    /**
     * The !! makes a missing view throw NullPointerException, so this must run after the layout is
     * inflated.
     */
    fun setTeamName():EditText{
        var teamName=getView<EditText>(R.id.team_name_tv)
        return teamName!!
    }

    fun setLocationText():TextView{
        var locationText=getView<TextView>(R.id.location_tv)
        return locationText!!
    }

    fun setHeadCoachEditText():EditText{
        var headCoachText=getView<EditText>(R.id.head_coach_editText)
        return headCoachText!!
    }

    fun getRecruitSwitchState():SwitchButton{
        var recruitSwitch=getView<SwitchButton>(R.id.recruit_switch)
        return recruitSwitch!!
    }

    fun setImage(chooserHeadImg: ChooserHeadImg?, requestCode: Int, resultCode: Int, data: Intent){
        // A null chooser skips only this step; the background, icon and caption changes below
        // still run.
        chooserHeadImg?.onActivityResult(requestCode, resultCode, data, getView<ImageView>(R.id.team_head_image))
        // Clearing the background, showing the icon and setting a fixed caption switch the emblem
        // area from its empty look to its picked look.
        getView<RelativeLayout>(R.id.rel_teamHead_layout)!!.setBackground(null)
        var headText=getView<TextView>(R.id.text_teamHead)
        var headImageIcon=getView<ImageView>(R.id.image_addhead_icon)
        headImageIcon!!.setVisibility(View.VISIBLE)
        headText!!.setText("球队队徽")

    }
    fun setPostTextBg():TextView{
        var postTextBg=getView<TextView>(R.id.tv_post_ok)
        return postTextBg!!
    }
}
