/*
 * Builds a sideways list of one visit's courts inside this layout and opens that court's
 * recordings when one is tapped. initView must run before any tap, because it keeps the visit id
 * that onItemClick sends. Each call clears the earlier list and makes a new adapter.
 */
package cc.vv.scoring.mine.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineVideoVenueActivity
import cc.vv.scoring.mine.adapter.VideoVenueLinearLayoutAdapter
import cc.vv.scoring.mine.module.bean.MineVideoCourtListBean

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * One venue visit's courts in a sideways list; a court opens its recordings of that visit
 * (MineVideoVenueActivity with the court's id, the visit's id and the court's name).
 */
class MineVideoVenueLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), BaseQuickAdapter.OnItemClickListener {

    private var venueId = ""

    fun initView(list: ArrayList<MineVideoCourtListBean>, venueId: String) {
        this.removeAllViews()
        this.venueId = venueId
        // Inflated without a parent, so addView below supplies full-width, wrap-height parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.linearlayout_video_venue_item, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.video_court_recyclerView)
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val mAdapter = VideoVenueLinearLayoutAdapter(R.layout.video_venue_item)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = mAdapter
        // The adapter gets a copy, so later changes to the caller's list don't reach it.
        mAdapter.setNewData(ArrayList(list))
        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val court = adapter?.getItem(position) as MineVideoCourtListBean
        val intent = Intent()
        intent.putExtra("courtId", court.id)
        // The stored venueId travels under the key recordId, beside the court's own id and name.
        intent.putExtra("recordId", venueId)
        intent.putExtra("title", court.courtName)
        intent.setClass(context, MineVideoVenueActivity::class.java)
        context.startActivity(intent)
    }
}
