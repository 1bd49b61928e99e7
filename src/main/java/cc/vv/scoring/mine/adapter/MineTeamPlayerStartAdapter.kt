/*
 * Binds a starting-lineup row with a round head image, the name and the number text. The
 * constructor's rule picks the number field: rule 0 reads number, and every other value reads
 * temNumber. In either case a null value clears the text. Binding only reads the item and
 * registers no click handlers.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

class MineTeamPlayerStartAdapter : SimpleCommonAdapter<MineGameFirstTeamPlayerObj> {

    /**
     * Any value other than 0, including -1, selects temNumber in convert.
     */
    private var numberShowRuleType: Int = -1

    constructor(layoutInt: Int, numberShowRuleTypes: Int) : super(layoutInt) {
        this.numberShowRuleType = numberShowRuleTypes
    }

    override fun convert(helper: ExtendViewHolder, item: MineGameFirstTeamPlayerObj, position: Int) {
        val imge_logo = helper!!.getView<LKCircleImageView>(R.id.team_player_logo)
        val team_player_name = helper.getView<TextView>(R.id.team_player_name)
        val team_player_number = helper.getView<TextView>(R.id.team_player_number)
        // A null name keeps the previous name text.
        if (item.name != null) {
            team_player_name.text = item.name
        }
        when(numberShowRuleType){
            0->{
                // For example, number "7" shows "7号", and null shows an empty text.
                if (item.number != null) {
                    team_player_number.text = item.number+"号"
                } else {
                    team_player_number.text = ""
                }
            }
            else->{

                // A missing temNumber is not filled from the position here, so the number text is
                // cleared.
                if (item.temNumber != null) {
                    team_player_number.text = item.temNumber+"号"
                } else {
                    team_player_number.text = ""
                }
            }
        }
        // A null faceUrl is passed as an empty string. The placeholder and error drawable in
        // setTeamPlayerLogo cover it.
        if (item.faceUrl != null) {
            setTeamPlayerLogo(item.faceUrl, imge_logo)
        } else {
            setTeamPlayerLogo("", imge_logo)
        }
    }

    /**
     * 设置球员头像
     * @param temaHead 頭像
     */
    fun setTeamPlayerLogo(headUrl: String?, temaHead: LKCircleImageView) {
        // Center-crops into the round view, with one default drawable for loading and for failure.
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang).load(headUrl).into(temaHead)
    }
}
