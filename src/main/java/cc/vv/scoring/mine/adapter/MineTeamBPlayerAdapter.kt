/*
 * Binds each player of the second team into a row with the name, the number text ending in "号" and
 * a round head image. Under rule 1, the constructor's rule shows the edit icon, reads temNumber
 * and makes the number area clickable. Under rule 0, it hides the icon and reads the fixed number.
 * Rule 1 can write a position-based temNumber back into the item during binding.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

class MineTeamBPlayerAdapter : SimpleCommonAdapter<MineGameFirstTeamPlayerObj> {
    /**
     * Any value other than 0 or 1 leaves the number views untouched, so they keep whatever they
     * showed before.
     */
    private var numberShowRuleType: Int = -1

    constructor(layoutInt: Int, numberShowRuleType: Int) : super(layoutInt) {
        this.numberShowRuleType = numberShowRuleType
    }

    override fun convert(helper: ExtendViewHolder, item: MineGameFirstTeamPlayerObj, position: Int) {
        val text_player_name = helper!!.getView<TextView>(R.id.text_player_name)
        val text_player_number = helper.getView<TextView>(R.id.text_player_number)
        val imageView_player_number = helper.getView<ImageView>(R.id.edit_player_number)
        val imageView_player = helper.getView<LKCircleImageView>(R.id.player_headImage)

        // A null name does not clear the earlier name text.
        if (item.name != null) {
            text_player_name!!.text = item.name
        }
        if (numberShowRuleType == 1) {
            imageView_player_number!!.visibility = View.VISIBLE
            if (item.temNumber != null) {
                text_player_number!!.text = item.temNumber + "号"
            } else {
                // The fallback is the 1-based list position, kept on the item. For example,
                // position 4 stores "5" and shows "5号".
                item.temNumber = (position + 1).toString()
                text_player_number!!.text = item.temNumber + "号"
            }
            // The number area is made clickable only under rule 1.
            helper.addOnClickListener(R.id.linear_layout_player_number)
        } else if (numberShowRuleType == 0) {
            imageView_player_number!!.visibility = View.GONE
            if (item.number != null) {
                text_player_number!!.text = item.number + "号"
            } else {
                text_player_number!!.text = ""
            }
        }
        // A null faceUrl becomes an empty string. The default drawable set in setTeamLogo then
        // covers it.
        if (item.faceUrl != null) {
            setTeamLogo(item!!.faceUrl, imageView_player!!)
        } else {
            setTeamLogo("", imageView_player!!)
        }
    }

    /**
     * 设置球员头像
     * @param temaHead 頭像
     */
    fun setTeamLogo(headUrl: String?, temaHead: LKCircleImageView) {
        // Loads the head center-cropped, and the same default drawable serves as the placeholder
        // and the error image.
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang).load(headUrl).into(temaHead)

    }
}
