/*
 * Binds one player row from a ServiceTeamPersionListResponseObj: the selection icon, shirt number,
 * name, masked phone, province and city, and height with a position label. Each view is set on
 * both branches of its check, so a recycled row does not carry over the previous player's visible
 * state. Missing data is hidden with INVISIBLE, which keeps the row's layout space, except the
 * phone, which uses GONE and collapses.
 */
package cc.vv.scoring.services.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.res.ServiceTeamPersionListResponseObj

/**
 * 球员信息
 */
class ServiceAddPlayerAdapter(layoutResId: Int) : SimpleCommonAdapter<ServiceTeamPersionListResponseObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: ServiceTeamPersionListResponseObj, position: Int) {
        val addPlayerImage = helper.getView(R.id.liv_lpiP_playerPic) as ImageView//添加运动员的图片
        val tvPlayerPhone = helper.getView(R.id.text_playerPhone) as TextView//运动员手机号
        val playerName = helper.getView(R.id.tv_lpiP_playerName) as TextView//运动员姓名
        val teamInfo = helper.getView(R.id.tv_lpiP_area) as TextView//运动员所属省市
        val playerNumber = helper.getView(R.id.tv_lpiP_playerNumber) as TextView//运动员编号
        val playerPlayerNum = helper.getView(R.id.tv_lpiP_playerPlayerNum) as TextView//身高CM  位置

        if(item.isSelecter){
            addPlayerImage.setImageResource(R.drawable.icon_selected_player)//选中效果
        }else{
            addPlayerImage.setImageResource(R.drawable.icon_unselected_player)//未选中效果
        }
        // A number stored as the literal text "null" counts as missing, just like a real null. For
        // example, "23" shows as 23号, and otherwise the text is cleared so a recycled row loses
        // its old number.
        if (item.number != null && item.number != "null")  {
            playerNumber.text =item.number+"号"
        }else{
            playerNumber.text =""
        }

        if(item.name != null){
            playerName.text = item.name
            playerName.visibility = View.VISIBLE
        }else{
            playerName.visibility = View.INVISIBLE
        }

        if (item.phone != null) {
            if( LKStringUtil.isPhoneNumber(item.phone)){
                // Keeps the first three and the last four characters, so 13812345678 becomes
                // 138****5678. The fixed indices need at least 11 characters, so this relies on
                // isPhoneNumber rejecting shorter input.
                val phone = item.phone!!.substring(0, 3) + "****" + item.phone!!.substring(7, 11)
                tvPlayerPhone.text = phone
                tvPlayerPhone.visibility = View.VISIBLE
            }else{
                // A phone that fails the check is shown unmasked.
                tvPlayerPhone.text = item.phone
                tvPlayerPhone.visibility = View.VISIBLE
            }
        }else{
            tvPlayerPhone.visibility = View.GONE
        }

        var provinceName =""
        var cityName =""
        if(!TextUtils.isEmpty(item.pareaName)){
            provinceName =item.pareaName!!
        }

        if(!TextUtils.isEmpty(item.areaName)){
            cityName =item.areaName!!
        }

        // If only one part is present, the other is empty, and the text keeps the three-space gap
        // as leading or trailing spaces.
        if(TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)){
            teamInfo.visibility = View.INVISIBLE
        }else{
            teamInfo?.text =provinceName +"   "+cityName
            teamInfo.visibility = View.VISIBLE
        }

        //位置获取
        var position =""
        // Any positionID outside 1 to 5 leaves the label empty.
        when(item.positionID){
            1 ->{
                position ="大前锋"
            }
            2 ->{
                position ="小前锋"
            }
            3 ->{
                position ="中锋"
            }
            4 ->{
                position ="控球后卫"
            }
            5 ->{
                position ="得分后卫"
            }
        }

        // Height is checked through its text form, so a height of 0 or a null height hides the
        // line. For example, height 185 with positionID 3 shows "185CM  中锋".
        if (!TextUtils.isEmpty(item.height.toString()) && item.height.toString() !="0" && item.height.toString() !="null") {
            playerPlayerNum?.text =item.height.toString()+"CM  "+position
            playerPlayerNum.visibility = View.VISIBLE
        }else{
            playerPlayerNum.visibility = View.INVISIBLE
        }
    }

}
