package cc.vv.scoring.mine.adapter

import android.os.Handler
import android.os.Message
import android.view.View
import cc.vv.baselibrary.adapter.MultiItemCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj

/**
 * 我的球队-球队球员 for the team's manager. A player still applying (verifyState 0) shows adopt and
 * refuse; a member (verifyState 1) can be removed with btnDelete, which sends what 3 to handler
 * with the row as obj and its position as arg1.
 */
class FragmentMyTeamPersionAdapter(list: List<MineTeamPersionListResponseObj>, private val handler: Handler) :
        MultiItemCommonAdapter<MineTeamPersionListResponseObj>(list) {

    init {
        addItemType(0, R.layout.fragment_mypersion_apply_item)
        addItemType(1, R.layout.fragment_mypersion_item)
    }

    override fun convert(helper: ExtendViewHolder, item: MineTeamPersionListResponseObj, position: Int) {
        FragmentTeamPersionAdapter.bindPlayer(helper, item)
        helper.addOnClickListener(R.id.rel_item_onclick)
        if (helper.itemViewType == 0) {
            helper.addOnClickListener(R.id.adopt).addOnClickListener(R.id.refuse)
        } else {
            helper.getView<View>(R.id.btnDelete).setOnClickListener {
                val msg = Message()
                msg.what = 3
                msg.obj = item
                msg.arg1 = position
                handler.sendMessage(msg)
            }
        }
    }
}
