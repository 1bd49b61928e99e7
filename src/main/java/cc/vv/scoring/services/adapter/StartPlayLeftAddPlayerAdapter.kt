/*
 * Shows one player row during a match from a PersonPlayerObj: the name, or blank text when it is
 * absent so a recycled row is cleared, and the number followed by 号.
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
class StartPlayLeftAddPlayerAdapter(layoutInt: Int) : SimpleCommonAdapter<PersonPlayerObj>(layoutInt) {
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
            // A missing number is taken from the row position and written back into the item, so
            // it stays after this bind. For example, the third row, at position 2, gets "3" and
            // shows 3号.
            item.playerNumber =(position+1).toString()
            playerPosition.text =item.playerNumber+"号"
        }
    }
}
