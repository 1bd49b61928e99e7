/*
 * Fills a judge-record list screen that shows a left and a right team, each with an avatar and a
 * name. Avatars load through LKImage with center-crop, using the default head image as both
 * placeholder and error image. setRecyclerViewAdapter attaches the adapter with a vertical
 * LinearLayoutManager. setnAdapterData then replaces that adapter's contents with setNewData. A
 * null adapter or list makes either method return without touching the views.
 */
package cc.vv.scoring.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R
import cc.vv.scoring.adapter.JudgeRecordAdapter
import cc.vv.scoring.module.bean.OperaScoringObj

class IPadJudgeRecordFragmentDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int = R.layout.activity_judge_record

    /**
     * 设置左边的头像
     */
    fun setImageLeft(imageUrl: String?) {
        // While loading, and when the load fails, the default head mipmap is shown instead of the
        // remote image.
        val teamImageLeft = this.getView(R.id.liv_ajR_teamHeadLeft) as LKCircleImageView?

        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .load(imageUrl)
                .into(teamImageLeft)
    }

    /**
     * 设置左边的名称
     */
    fun setTeamNameLeft(name: String?) {
        (this.getView(R.id.tv_ajR_teamNameLeft) as TextView?)?.text = name
    }

    /**
     * 设置右边的头像
     */
    fun setImageRight(imageUrl: String?) {
        // Mirrors setImageLeft for the right team; only the target view id differs.
        val teamImageLeft = this.getView(R.id.liv_ajR_teamHeadRight) as LKCircleImageView?

        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .load(imageUrl)
                .into(teamImageLeft)
    }

    /**
     * 设置右边的名称
     */
    fun setTeamNameRight(name: String?) {
        (this.getView(R.id.tv_ajR_teamNameRight) as TextView?)?.text = name
    }

    /**
     * 设置RecyclerView的Adpater
     */
    fun setRecyclerViewAdapter(mAdapter: JudgeRecordAdapter?) {
        // A null adapter leaves the RecyclerView without a layout manager or adapter.
        if (mAdapter == null) {
            return
        }

        val recyclerView = this.getView(R.id.lv_ajR_allRecord) as RecyclerView?

        //设置布局
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The layout manager is set before the adapter, so the RecyclerView can lay out items as
        // soon as the adapter has data.
        recyclerView?.adapter = mAdapter
    }

    /**
     * 设置新数据
     */
    fun setnAdapterData(mAdapter: JudgeRecordAdapter?, list: MutableList<OperaScoringObj>?) {
        // A null list is ignored rather than clearing the adapter, so earlier records stay on
        // screen.
        if (list == null || mAdapter == null) {
            return
        }

        // setNewData replaces the whole data set with the given list.
        mAdapter.setNewData(list)
    }
}
