/*
 * Lists height options and paints in red (#ED1740) the row whose typeHeight equals the type passed
 * to the constructor. Every other row gets back the text colours it had when first bound.
 */
package cc.vv.scoring.find.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.HeightObj

/**
 * desc 身高Adapter
 */

class HeightAdapter(layoutResId:Int,type:Int): SimpleCommonAdapter<HeightObj>(layoutResId){

   private var type:Int

    init {
        this.type = type
    }

    override fun convert(helper: ExtendViewHolder, item: HeightObj, position: Int) {
        val txt_itemHeight :TextView = helper.getView(R.id.location_tv) as TextView
        txt_itemHeight.text = item.heightName
        // The first bind stores the view's original colours in its tag. A recycled view that was
        // painted red can then be restored instead of keeping the highlight.
        val defaultColors = (txt_itemHeight.getTag(R.id.location_tv) as? ColorStateList)
                ?: txt_itemHeight.textColors.also { txt_itemHeight.setTag(R.id.location_tv, it) }
        if(item.typeHeight == this.type){
            txt_itemHeight.setTextColor(Color.parseColor("#ED1740"))
        } else {
            txt_itemHeight.setTextColor(defaultColors)
        }
    }

}
