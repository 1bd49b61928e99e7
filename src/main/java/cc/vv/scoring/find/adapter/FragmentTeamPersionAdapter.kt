/*
 * Binds one team or player row. setHead loads the avatar, and the name is shown as given. The
 * province and area names are joined into a location line. A StringBuffer builds the
 * height-and-position line. Each optional line is set to GONE when it has nothing to show, so a
 * recycled row does not keep another item's text.
 */
package cc.vv.scoring.find.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.R
import cc.vv.scoring.mine.module.res.FindTeamPersionListResponseObj

/**
 * 球队、球员Adapter
 */
class FragmentTeamPersionAdapter(layoutResId: Int) : SimpleCommonAdapter<FindTeamPersionListResponseObj>(layoutResId){

    override fun convert(helper: ExtendViewHolder, item: FindTeamPersionListResponseObj, position: Int) {
        val temaHead:LKCircleImageView = helper.getView(R.id.fp_teamHead) as LKCircleImageView
        val teamName: TextView = helper.getView(R.id.fp_team_name) as TextView
        val teamLocation: TextView = helper.getView(R.id.fp_team_location) as TextView
        val persionNumber: TextView = helper.getView(R.id.fp_team_persionNumber) as TextView

        //队伍或球员头像
        setHead(item.faceUrl,temaHead)
        //队伍或球员名称
        teamName.setText(item.name)
        //所在区域
        if(item.pareaName != null){
            // Province and area are joined by two spaces. With no province, the location is hidden
            // even when an area is present.
            if(item.areaName != null){
                teamLocation.setText(item.pareaName+"  "+item.areaName )
                teamLocation.visibility = View.VISIBLE
            }else{
                teamLocation.setText(item.pareaName )
                teamLocation.visibility = View.VISIBLE
            }
        }else{
            teamLocation.visibility = View.GONE
        }
        //队员身高和位置信息
        val buffer = StringBuffer()
        // A height of 0 adds nothing. Any other height is written with "cm" and a full-width
        // comma, so 185 gives "185cm，", ready for a position name to follow.
        if(item.height != null){
            if(item.height == 0){
            }else{
                buffer.append(item.height.toString()+"cm，")
            }
        }
        // Traced examples: height 185 with positionID 3 gives "185cm，中锋". With positionID 7 it
        // gives "185cm". With height 0 and positionID 7 the buffer stays empty and the line is
        // hidden.
        if(item.positionID != null){
            // Only positionID 1 to 5 map to a position name. Any other id drops the trailing comma.
            if(item.positionID == 1){
                buffer.append("大前锋")
            }else if(item.positionID == 2){
                buffer.append("小前锋")
            }else if(item.positionID == 3){
                buffer.append("中锋")
            }else if(item.positionID == 4){
                buffer.append("控球后卫")
            }else if(item.positionID == 5){
                buffer.append("得分后卫")
            }else if(buffer.length>0){
                //去掉末尾的逗号
                buffer.setLength(buffer.length - 1)
            }
            if(buffer.toString().length>0){
                persionNumber.visibility = View.VISIBLE
                persionNumber.setText(buffer.toString())
            }else{
                persionNumber.visibility = View.GONE
            }
        }else{
            // A non-empty buffer here always ends with the comma, so cutting the last character
            // turns "185cm，" into "185cm".
            if(buffer.toString().length>0){
                persionNumber.visibility = View.VISIBLE
                //去掉末尾的逗号
                persionNumber.setText(buffer.toString().substring(0, buffer.toString().length - 1))
            }else{
                persionNumber.visibility = View.GONE
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * description:设置球队头像和球员的头像
     * @param headUrl : 头像地址
     * @param temaHead : 头像控件
     */
    fun setHead(headUrl:String?,temaHead:LKCircleImageView){
        // The placeholder and the error image are both the default person icon, so a failed load
        // looks the same as the loading state.
        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_people)
                .error(R.drawable.icon_default_people)
                .load(headUrl)
                .into(temaHead as ImageView?)
    }
}
