/*
 * Drives the online search result screen, which has a search box with a clear icon, a result
 * RecyclerView and a FindViewPager under four header tabs (league, game, team, player), each with
 * a title and an indicator image. initWidget gathers those titles and images into two parallel
 * lists indexed by page position. setViewPagerPos moves the pager and calls setTextStatus to
 * highlight the matching tab. The caller supplies every adapter and listener, and this class only
 * looks up views and applies them.
 */
package cc.vv.scoring.find.delegate

import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.Editable
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.SearchResultAdapter
import cc.vv.scoring.find.view.FindViewPager

/**
 *在线搜索
 */
class SearchResultActivityDelegate: BaseAppDelegate() {
    /**
     * viewPage 端标题 和 图片
     */
    private var textArr :ArrayList<TextView> = ArrayList()
    /**
     * Same order as textArr: index 0 league, 1 game, 2 team, 3 player. Both lists stay empty until
     * initWidget runs.
     */
    private var imageArr :ArrayList<ImageView> = ArrayList()
    override fun initLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    override fun initWidget() {
        val league:TextView = getView(R.id.tv_league)
        val game:TextView = getView(R.id.tv_game)
        val team:TextView = getView(R.id.tv_team)
        val player:TextView = getView(R.id.tv_player)

        val leagueImg:ImageView = getView(R.id.iv_leagueLIne)
        val gameImg:ImageView = getView(R.id.iv_game)
        val teamImg:ImageView = getView(R.id.iv_team)
        val playerImg:ImageView = getView(R.id.iv_player)

        val arrText= arrayOf(league,game,team,player)
        textArr = arrayListOf(*arrText)

        val arrImg= arrayOf(leagueImg,gameImg,teamImg,playerImg)
        imageArr = arrayListOf(*arrImg)
    }

    /**
     * 绑定搜索监听
     */
    fun setOnEditorListener(listener: TextView.OnEditorActionListener) {
        getView<EditText>(R.id.et_asrT_searchResult)?.setOnEditorActionListener(listener)
    }

    fun setCleanKeyShow(isShow: Boolean) {
        if (isShow) {
            getView<ImageView>(R.id.iv_asrT_cleanKey)?.visibility = View.VISIBLE
        } else {
            getView<ImageView>(R.id.iv_asrT_cleanKey)?.visibility = View.GONE
        }
    }

    /**
     * 获取 搜索框
     */
    val editTextView: EditText get() {
        return getView(R.id.et_asrT_searchResult)
    }

    /**
     * 设置 搜索框的 字段
     */
    fun setEditTextViewStr(key: String?) {
        val editText = getView<EditText>(R.id.et_asrT_searchResult)
        // A null key clears the box. TextUtils.isEmpty also covers null, so key!! cannot fail, and
        // the cursor is placed after the last character.
        editText?.text = key?.Editable()
        if (!TextUtils.isEmpty(key)) {
            editText?.setSelection(key!!.length)
        }
    }

    /**
     * 获取 搜索的 key
     */
    val editTextStr: String get() {
        // Leading and trailing spaces are dropped, so a query of only spaces yields an empty
        // string.
        val keys = getView<TextView>(R.id.et_asrT_searchResult).text.toString()
        return keys.trim()
    }

    /**
     * 设置RecyclerView
     */
    fun setRecyclerViewAdapter(mAdapter: SearchResultAdapter?) {
        val mRecyclerView = getView<RecyclerView>(R.id.rv_asrT_recyclerView)
        mRecyclerView?.layoutManager =
                LinearLayoutManager(context)
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * 获取 RecyclerView
     */
    fun setRecyclerViewShow(): RecyclerView {
        return getView<RecyclerView>(R.id.rv_asrT_recyclerView)
    }

    /**
     * 设置 ViewPage 的 adapter
     */
    fun setViewPagerAdapterData(adapter: JniViewPageAdapter) {
        getView<FindViewPager>(R.id.vp_asrT_viewPager)?.adapter = adapter
    }

    /**
     * 设置 ViewPage
     * (viewpage 和 顶部的tab 绑定)
     */
    fun setViewPagerPos(currentPos: Int) {
        // The pager moves first and the header tabs are then restyled to the same index, which
        // keeps the two in step.
        getView<FindViewPager>(R.id.vp_asrT_viewPager)?.currentItem = currentPos
        setTextStatus(currentPos)
    }

    /**
     * ViewPage 和切换监听绑定
     */
    fun bindViewPagerListener(listener: FindViewPager.OnPageChangeListener) {
        getView<FindViewPager>(R.id.vp_asrT_viewPager)?.setOnPageChangeListener(listener)
    }

    /**
     * 给ViewPage 设置一个预加载界面 最好给界面 设置固定大小
     */
    fun setLoadPage() {
        getView<FindViewPager>(R.id.vp_asrT_viewPager)?.offscreenPageLimit = 1
    }

    /**
     * 更改viewpage 头部头部状态
     */
    fun setTextStatus(pagerPos: Int) {
        // Every tab is reset first and then only pagerPos is highlighted. For pagerPos 2 the team
        // title turns bold and its indicator shows, while the other three stay normal with hidden
        // indicators. INVISIBLE keeps the indicators' space, so the header does not shift.
        // pagerPos must be 0 to 3 and initWidget must already have run, or the index lookup
        // throws.
        for (i in textArr.indices){
            imageArr[i].visibility = View.INVISIBLE
            textArr[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        imageArr[pagerPos].visibility = View.VISIBLE
        textArr[pagerPos].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }
}
