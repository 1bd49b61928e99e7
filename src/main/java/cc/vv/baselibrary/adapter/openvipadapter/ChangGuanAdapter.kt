package cc.vv.baselibrary.adapter.openvipadapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj

class ChangGuanAdapter(layoutResId: Int) : SimpleCommonAdapter<VenueChangGuanDataObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: VenueChangGuanDataObj, position: Int) {

        val adapterCheckTv = helper.getView<TextView>(R.id.changguan_tv)

        // A null venueName clears the text, so a recycled row does not keep the name it
        // showed before.
        adapterCheckTv.text = item.venueName ?: ""
    }

}
