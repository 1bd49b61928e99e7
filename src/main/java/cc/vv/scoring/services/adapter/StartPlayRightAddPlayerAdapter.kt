/*
 * Shows one player row during a match from a PersonPlayerObj: the name, set to blank when null so
 * a recycled row does not keep old text, and the shirt number followed by 号.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 比赛过程中添加运动员
 */
class StartPlayRightAddPlayerAdapter(layoutInt: Int) : SimpleCommonAdapter<PersonPlayerObj>(layoutInt) {
    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        val playerName =helper.getView(R.id.text_player_name) as TextView
        val playerPosition =helper.getView(R.id.text_player_number) as TextView

        //运动员名字
        if(item.playerName != null){
            playerName.text =item.playerName
        }else{
            playerName.text =""
        }
        //运动员编号
        if(item.playerNumber != null){
            playerPosition.text =item.playerNumber+"号"
        }else{
            // The item itself is given position + 1 as its number, so later binds and other
            // readers see the stored value. For example, the first row, at position 0, is stored
            // as "1".
            item.playerNumber =(position+1).toString()
            playerPosition.text =item.playerNumber+"号"
        }
    }
}
