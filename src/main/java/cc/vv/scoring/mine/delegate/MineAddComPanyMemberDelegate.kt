/*
 * Manages the add-company-member screen: the top bar, the player list, and which of three areas is
 * visible. setAdapterData pushes a list into the adapter and then picks the empty or list state.
 * showNoDataView toggles the empty layout against the list and submit button as a pair, while
 * showAllNoDataView hides all three at once.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.CompanyMemberAddPlayerAdapter
import cc.vv.scoring.mine.module.bean.MineMemberListBean

class MineAddComPanyMemberDelegate : BaseAppDelegate(){
    override fun initLayoutRes(): Int {
        return R.layout.activity_add_company_member
    }

    /**
     * 设置标题
     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val v = getView<BaseTopBarView>(R.id.add_company_TopBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }


    /**
     * 设置标题返回事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.add_company_TopBar)
        if (null != v) {
            v.setEventInterface(event)
        }
    }

    /**
     * 返回recyclerView
     */
     fun getReclcerView():RecyclerView{
        return  getView(R.id.add_player_recyclerView)
    }


    /**
     * 设置数据
     */
    fun setAdapterData(mAdapter: CompanyMemberAddPlayerAdapter?,list: MutableList<MineMemberListBean>?){
        // A null list leaves the adapter untouched and shows the empty state; an empty list is
        // still passed to the adapter, so old rows are cleared before the empty state shows.
        if(null != list){
            // A null adapter skips the data update, but the visibility switch below still runs.
            mAdapter?.setNewData(list)
            if(list.isEmpty()){
                showNoDataView(true)
            }else{
                showNoDataView(false)

            }
        }else{
            showNoDataView(true)

        }
    }


    /**
     * 是否展示空数据页面
     */
    fun showNoDataView(isNoData:Boolean){
        // Each view is looked up as nullable, so a layout missing any of them is skipped rather
        // than failing.
        val layout_null:RelativeLayout? = getView(R.id.rel_list_null_layout)

        val layout_up:LinearLayout? = getView(R.id.recyclerview_list_layout)
        val tvSubmit:TextView? = getView(R.id.tv_frpF_next)
        if(isNoData){//展示无数据的时候显示空数据页面 隐藏recyclerView
            layout_null?.visibility = View.VISIBLE
            layout_up?.visibility = View.GONE
            tvSubmit?.visibility = View.GONE
        }else{
            layout_null?.visibility = View.GONE
            layout_up?.visibility = View.VISIBLE
            tvSubmit?.visibility = View.VISIBLE

        }

    }
    /**
     * 搜索结果下无数据时展示
     */
    fun showAllNoDataView(){
        // Unlike showNoDataView(true), the empty layout is hidden as well, leaving none of the
        // three areas visible.
        val layout_null:RelativeLayout? = getView(R.id.rel_list_null_layout)

        val layout_up:LinearLayout? = getView(R.id.recyclerview_list_layout)
        val tvSubmit:TextView? = getView(R.id.tv_frpF_next)
        layout_up?.visibility = View.GONE
        tvSubmit?.visibility = View.GONE
        layout_null?.visibility = View.GONE


    }

    override fun initWidget() {

    }

}
