package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.MsgObj

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * 系统消息
 */
class ServiceSysTemMsgAdapter(layoutResId: Int) : SimpleCommonAdapter<MsgObj>(layoutResId) {

    /**
     * Binds a system message row: title, send date, icon by type, and read styling.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: MsgObj, position: Int) {
     
        val tvMsgTitle = helper.getView(R.id.tc_msg_title) as TextView
        val tvMsgData = helper.getView(R.id.tv_msg_data) as TextView
        val msgImage = helper.getView(R.id.msg_image) as ImageView
        if(item.title != null){
            tvMsgTitle.text = item.title
        }
        //判断是不是今年 不是显示年月日  是显示月日
        if(item.sentTime != null){
            // sentTime is used as epoch milliseconds. The send year and the current year are both
            // read in the default time zone, so the comparison uses the same zone on both sides.
            val sim = SimpleDateFormat("yyyy")
            if(item.sentTime != null){
               val currYear = Calendar.getInstance().get(Calendar.YEAR).toString()
                val sendYear = item.sentTime
                // A message from the current year shows only MM-dd. An older message shows
                // yyyy-MM-dd.
                if(sim.format(Date(sendYear!!)) == currYear){//是这一年
                    val sim2 = SimpleDateFormat("MM-dd")
                    tvMsgData.text = sim2.format(Date(item.sentTime!!))
                }else{
                    val sim3 = SimpleDateFormat("yyyy-MM-dd")
                    tvMsgData.text = sim3.format(Date(item.sentTime!!))
                }
            }
        }
        when(item.type){
            2 -> {//通用消息
                if(item.extra != null){
                   // A malformed extra makes the JSONObject constructor throw JSONException out of
                   // convert.
                   val jsonObject = JSONObject(item.extra)
                    if(jsonObject.has("type") && jsonObject.get("type") != null){
                        // JSON integers are parsed as Integer values, so only numeric 0 to 4 match
                        // here. A quoted "0" matches no branch.
                        when (jsonObject.get("type")) {
                            0 -> {
                                //入队审核
                                if (jsonObject.has("state") && jsonObject.get("state") != null) {
                                    // For types 0 and 1, state 0 means success.
                                    if (jsonObject.get("state") == 0) {
                                        //审核成功
                                        msgImage.setImageResource(R.drawable.icon_audit_success)//入队成功
                                    } else {
                                        //审核失败
                                        msgImage.setImageResource(R.drawable.icon_audit_failure)//入队失败
                                    }
                                }
                            }
                            1 -> {
                                //入队审核   球衣是否核对通过
                                if (jsonObject.has("state") && jsonObject.get("state") != null) {
                                    if (jsonObject.get("state") == 0) {
                                        //审核成功
                                        msgImage.setImageResource(R.drawable.icon_audit_success)//入队成功
                                    } else {
                                        //审核失败
                                        msgImage.setImageResource(R.drawable.icon_audit_failure)//入队失败
                                    }
                                }
                            }
                            4 -> {
                                //由球队解散出队
                                if (jsonObject.has("state") && jsonObject.get("state") != null) {
                                    // For type 4 the meaning is reversed: state 0 shows the
                                    // failure icon and any other state shows success.
                                    if (jsonObject.get("state") == 0) {
                                        //失败
                                        msgImage.setImageResource(R.drawable.icon_audit_failure)
                                    } else {
                                        //成功
                                        msgImage.setImageResource(R.drawable.icon_audit_success)
                                    }
                                }
                            }
                            // Types 2 and 3 use the same icon whatever their state.
                            2 -> msgImage.setImageResource(R.drawable.icon_audit_removal)//淘汰申请
                            3 -> msgImage.setImageResource(R.drawable.icon_audit_removal)//退出申请
                        }
                    }
                }
            }
            else -> {//默认
                // Messages of any type other than 2 show their logo. The placeholder image is used
                // while it loads and if loading fails.
                if(item.logo != null){
                    LKImage.load()
                            .scale(ScaleMode.CENTER_CROP)
                            .placeHolder(R.drawable.icon_default_recycler)
                            .error(R.drawable.icon_default_recycler)
                            .load(item.logo)
                            .into(msgImage)
               }
            }

        }

        // Read messages (1) show grey normal text. Any other value is treated as unread and shows
        // dark bold text.
        if(item.read == 1){//1已读0未读
            tvMsgTitle.setTextColor(ColorUtil.setBCColor(R.color.color_93949A))
            tvMsgTitle.typeface = Typeface.DEFAULT
        }else{
            tvMsgTitle.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
            tvMsgTitle.typeface = Typeface.DEFAULT_BOLD
        }
    }

    // The screen turns stable ids on; rows are only appended or replaced, so a row's position is its id
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
