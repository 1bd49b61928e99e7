/*
 * Binds a player row from search results: avatar, name, an optional region line and an optional
 * profile line built from height and position. The region line shows pareaName, followed by
 * areaName when that is present, and is hidden when pareaName is null. The profile line is hidden
 * when it ends up empty.
 */
package cc.vv.scoring.find.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.SearchPlayerObj

class PlayerAdapter(layoutResId: Int) : SimpleCommonAdapter<SearchPlayerObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: SearchPlayerObj, position: Int) {
        val fp_teamHead = helper.getView(R.id.fp_teamHead) as LKCircleImageView
        val fp_team_name = helper.getView(R.id.fp_team_name) as TextView
        val fp_team_location = helper.getView(R.id.fp_team_location) as TextView
        val fp_team_persionNumber = helper.getView(R.id.fp_team_persionNumber) as TextView

        setHead(item.faceUrl, fp_teamHead)
        fp_team_name.text = item.name

        if (item.pareaName != null) {
            if (item.areaName != null) {
                fp_team_location.text = item.pareaName + "  " + item.areaName
                fp_team_location.visibility = View.VISIBLE
            } else {
                fp_team_location.text = item.pareaName
                fp_team_location.visibility = View.VISIBLE
            }
        } else {
            fp_team_location.visibility = View.GONE
        }

        // Height is appended with a trailing full-width comma. Then either a position label
        // follows or the comma is trimmed. Example: height "180" with positionID 3 gives
        // "180cm，中锋"; positionID 9 or null gives "180cm".
        val buffer = StringBuffer()
        // A height equal to the text "null" counts as missing, the same as a real null.
        if (item.height != null && item.height != "null") {
            buffer.append(item.height + "cm，")
        }
        if (item.positionID != null) {
            when(item.positionID) {
                1 -> {
                    buffer.append("大前锋")
                }
                2 -> {
                    buffer.append("小前锋")
                }

                3 -> {
                    buffer.append("中锋")
                }
                4 -> {
                    buffer.append("控球后卫")
                }

                5 -> {
                    buffer.append("得分后卫")
                }

                else ->  {
                    // 去掉末尾的逗号
                    if (buffer.length > 0) buffer.setLength(buffer.length - 1)
                }
            }
            // Unknown positionID values go through the trimming branch, so with no height the
            // buffer stays empty and the row is hidden.
            if (buffer.toString().length>0) {
                fp_team_persionNumber.text = buffer.toString()
                fp_team_persionNumber.visibility = View.VISIBLE
            } else {
                fp_team_persionNumber.visibility = View.GONE
            }


        } else {

            // Here the buffer can hold only the height part, so the substring drops its trailing
            // comma. The length check keeps substring from running on an empty buffer.
            if ((buffer.toString()).length>0) {
                fp_team_persionNumber.visibility = View.VISIBLE
                fp_team_persionNumber.text = buffer.toString().substring(0, buffer.toString().length-1)
            } else {
                fp_team_persionNumber.visibility = View.GONE
            }
        }

    }


    /**
     * Loads the avatar center-cropped and uses the default people drawable while loading and on
     * error.
     */
    fun setHead(headUrl: String?, temaHead: LKCircleImageView) {
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_people)
                .error(R.drawable.icon_default_people)
                .load(headUrl)
                .into(temaHead)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
