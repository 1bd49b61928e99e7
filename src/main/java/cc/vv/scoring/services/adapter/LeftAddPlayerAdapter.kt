/*
 * Binds add-player rows as name and number texts, plus click targets for the number, the name and
 * delete. It also writes defaults back into each PersonPlayerObj: a missing number and a null
 * teamType of 0.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 添加球员的适配器
 */
class LeftAddPlayerAdapter : SimpleCommonAdapter<PersonPlayerObj> {
    constructor(layoutInt: Int) : super(layoutInt) {}

    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        //获取控件
        val textPlayerName = helper.getView<TextView>(R.id.text_player_name)
        val textPlayerNumber = helper.getView<TextView>(R.id.text_player_number)
        //添加对应的内容
        //球员姓名
        if (item != null && item.playerName != null) {
            textPlayerName.text = item.playerName
        } else {
            textPlayerName.text = ""
        }
        //球员号码
        if (item != null && item.playerNumber != null) {
            textPlayerNumber.text = item.playerNumber + "号"
        }else{
            //如果编号为空则添加上一个自动编号
            item.playerNumber = (position + 1).toString()
            // playerNumber was just set to position + 1 as text, so the third row becomes 3, and
            // this value stays on the bean.
            textPlayerNumber.text = item.playerNumber+"号"
        }

        if (item.teamType == null) {
            item.teamType = 0
        }

        //给控件设置监听
        helper.addOnClickListener(R.id.text_player_number)//号码
        // These ids, together with text_player_number above, reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.text_player_name)//姓名
        helper.addOnClickListener(R.id.image_deleter)//删除
    }}
