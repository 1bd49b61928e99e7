/*
 * Lists sort options and marks the one whose typeSort equals the type given at construction by
 * drawing its label in a different color from the rest.
 */
package cc.vv.scoring.find.adapter

import android.graphics.Color
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.SortObj

class SortAdapter(layoutResId: Int,private var type : Int) : SimpleCommonAdapter<SortObj>(layoutResId) {



    override fun convert(helper: ExtendViewHolder, item: SortObj, position: Int) {
        val locTv =  helper.getView<TextView>(R.id.location_tv)

        locTv.text = item.sortName
        // Since type is private and never reassigned here, the marked row changes only with a new
        // adapter.
        if(type==item.typeSort){
            locTv.setTextColor(Color.parseColor("#ED1740"))
        }else{
            locTv.setTextColor(Color.parseColor("#5C5C66"))

        }

    }
}
