/*
 * Runs a search result screen that shows saved search history as a filterable suggestion list
 * above a four-page pager of league, game, team and player fragments. initData loads the history
 * from preferences and hands the starting keyword to every fragment, then fires a global search.
 * Typing filters the suggestions. A keyboard search or a tapped suggestion reruns the global
 * search, moves that keyword to the front of the history and pushes it into all four fragments.
 * The global search response picks which page to show. The pager index, the tab click handlers and
 * the index-based fragment casts all rely on the fragment order league, game, team, player.
 */
package cc.vv.scoring.find.activity

import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.SearchResultAdapter
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchResultActivityDelegate
import cc.vv.scoring.find.fragment.SearchGameFragment
import cc.vv.scoring.find.fragment.SearchLeagueFragment
import cc.vv.scoring.find.fragment.SearchPlayerFragment
import cc.vv.scoring.find.fragment.SearchTeamFragment
import cc.vv.scoring.find.module.bean.SearchHistData
import cc.vv.scoring.find.module.res.GlobalSearchResponseObj
import cc.vv.scoring.find.server.FindHttpServer
import cc.vv.scoring.find.view.FindViewPager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * @Dec 搜索结果页面
 */
class SearchResultActivity : BaseActivityMVP<SearchResultActivityDelegate>(), TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {
    //历史搜索列表保存的内容
    private var searchAdapter: SearchResultAdapter? = null
    //联赛，赛程，球队，球员的Fragment
    private var mFragments: ArrayList<Fragment>? = null
    private var viewPagerAdapter: JniViewPageAdapter? = null
    //搜索的key值
    private var intentSearchKey: String? = null
    //开始时候赋值，结束的时候保存
    private var mDataAllList: ArrayList<SearchHistData>? = null
    //是否是列表item点击事件的回调
    private var isItemClick = false

    /**
     * Becomes true the first time page 3 is selected, so setLoadPage runs at most once per
     * activity instance.
     */
    private var isLoadSuccess = false

    override fun initData() {
        // This key fills the edit box, seeds every fragment and drives the first global search.
        intentSearchKey = intent.getStringExtra("searchKey")
        //获取储存的数据
        mDataAllList = ArrayList()
        // Reads the history with an empty list as default, then copies it into mDataAllList, which
        // the adapter displays and later searches edit and save.
        val localHisList = LKPrefUtil.getObject("SAVE_NEW_SEARCH_HISTORY_VALUE", ArrayList<SearchHistData>())
        if (localHisList != null) mDataAllList!!.addAll(localHisList)
        searchAdapter = SearchResultAdapter(R.layout.layout_search_result_tem, mDataAllList!!)
        this.viewDelegate?.setRecyclerViewAdapter(searchAdapter)
        searchAdapter!!.setNewData(mDataAllList)

        //初始化Fragment
        mFragments = ArrayList()
        //联赛
        val searchLeagueFragment = SearchLeagueFragment()
        // Each fragment receives the keyword before it is placed in the pager. The add order below
        // fixes their positions 0 to 3.
        searchLeagueFragment.setKyeSer(intentSearchKey)
        //赛程
        val searchGameFragment = SearchGameFragment()
        searchGameFragment.setKyeSer(intentSearchKey)
        //球队
        val searchTeamFragment = SearchTeamFragment()
        searchTeamFragment.setKyeSer(intentSearchKey)
        //球员
        val searchPlayerFragment = SearchPlayerFragment()
        searchPlayerFragment.setKyeSer(intentSearchKey)
        mFragments!!.add(searchLeagueFragment)
        mFragments!!.add(searchGameFragment)
        mFragments!!.add(searchTeamFragment)
        mFragments!!.add(searchPlayerFragment)
        viewPagerAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
        viewDelegate?.setViewPagerAdapterData(viewPagerAdapter!!)
        viewDelegate?.setEditTextViewStr(intentSearchKey)
        // The clear icon appears only when a keyword arrived through the intent.
        if (!TextUtils.isEmpty(intentSearchKey)) {
            viewDelegate?.setCleanKeyShow(true)
        }

        //关闭键盘
        handler.postDelayed({ LKAppUtil.getInstance().closeInput(this@SearchResultActivity, viewDelegate?.editTextView) }, 100)
        //全局搜索
        FindHttpServer.getGlobalSearch(intentSearchKey!!)
    }

    /**
     * Wires every listener. The initial tab state 0 matches the pager starting on the league page.
     */
    override fun bindEvenListener() {
        //设置顶部默认的状态为联赛
        viewDelegate?.setTextStatus(0)
        //搜索点击事件
        searchAdapter?.onItemClickListener = this
        //监听输入框
        viewDelegate?.setOnEditorListener(this)
        //点击取消
        viewDelegate?.setOnClickListener(View.OnClickListener { finish() }, R.id.tv_asrT_cancel)
        //清空关键字
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Setting the text to empty also fires afterTextChanged, which hides the clear icon
            // through its empty branch.
            viewDelegate?.setEditTextViewStr("")
            viewDelegate?.setRecyclerViewShow()?.setVisibility(View.GONE)
            searchAdapter?.notifyDataSetChanged()
        }, R.id.iv_asrT_cleanKey)
        viewDelegate?.editTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // onItemClick sets this flag before it writes the chosen keyword into the box.
                // That first text change is skipped so the suggestion list it just hid is not
                // reopened and refiltered, and the flag is reset.
                if (isItemClick) {
                    isItemClick = false
                    return
                }
                // The text is trimmed before the check. For example, "  " hides the list and the
                // clear icon, while "ab " filters suggestions by "ab".
                var strKey = editable.toString()
                strKey = strKey.trim()
                if (TextUtils.isEmpty(strKey)) {
                    viewDelegate?.setCleanKeyShow(false)
                    searchAdapter?.notifyDataSetChanged()
                    viewDelegate?.setRecyclerViewShow()?.setVisibility(View.GONE)
                } else {
                    viewDelegate?.setCleanKeyShow(true)
                    viewDelegate?.setRecyclerViewShow()?.setVisibility(View.VISIBLE)
                    searchAdapter?.filter?.filter(strKey)
                }
            }
        })

        //跳转监听
        viewDelegate?.bindViewPagerListener(object : FindViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Keeps the tab highlight in step with swipes as well as with tab clicks.
            override fun onPageSelected(i: Int) {
                viewDelegate?.setTextStatus(i)

                // Only the first arrival on page 3, the player page, triggers setLoadPage.
                if(!isLoadSuccess && i == 3){
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })


        // Each tab jumps to a fixed pager index in the same order as mFragments.
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.setViewPagerPos(0) }, R.id.rl_fcF_league)
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.setViewPagerPos(1) }, R.id.lear_game)
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.setViewPagerPos(2) }, R.id.lear_team)
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.setViewPagerPos(3) }, R.id.rl_player)
    }

    /**
     * Reruns the search for a tapped history entry. The position indexes the adapter's current,
     * possibly filtered, items, so the bean comes from getItem rather than from mDataAllList.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // The position is a row of the filtered suggestions the adapter shows.
        val bean = searchAdapter!!.getItem(i)!!
        viewDelegate?.setCleanKeyShow(true)
        viewDelegate?.setRecyclerViewShow()?.setVisibility(View.GONE)
        isItemClick = true
        // The work is posted to the handler, so it runs after this click callback returns and
        // after isItemClick has been set.
        handler.post {
            viewDelegate?.setEditTextViewStr(bean.searchName)
            FindHttpServer.getGlobalSearch(bean.searchName!!)
            // Removing and then inserting at index 0 moves the entry to the front and keeps a
            // single copy, so the history size does not change.
            mDataAllList!!.remove(bean)
            mDataAllList!!.add(0, bean)
            LKAppUtil.getInstance().closeInput(this@SearchResultActivity, viewDelegate?.editTextView)
            LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataAllList)
            // An exception from any cast or upListData is swallowed, and the fragments after the
            // failing one keep their previous keyword.
            try {
                var fragment: SearchLeagueFragment
                fragment = mFragments!![0] as SearchLeagueFragment
                fragment.setKyeSer(bean.searchName)
                fragment.upListData()
                var searchGameFragment: SearchGameFragment
                searchGameFragment = mFragments!![1] as SearchGameFragment
                searchGameFragment.setKyeSer(bean.searchName)
                searchGameFragment.upListData()
                var searchTeamFragment: SearchTeamFragment
                searchTeamFragment = mFragments!![2] as SearchTeamFragment
                searchTeamFragment.setKyeSer(bean.searchName)
                searchTeamFragment.upListData()
                var searchPlayerFragment: SearchPlayerFragment
                searchPlayerFragment = mFragments!![3] as SearchPlayerFragment
                searchPlayerFragment.setKyeSer(bean.searchName)
                searchPlayerFragment.upListData()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Action id 3 is EditorInfo.IME_ACTION_SEARCH. The method returns true for every action id, so
     * the event is always consumed.
     */
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == 3) {
            // The text is read once here, before posting, and is not trimmed, so " a" and "a" are
            // stored as separate history entries.
            val editTextStr = viewDelegate?.editTextStr
            if (TextUtils.isEmpty(editTextStr)) {
                LKToastUtil.showToastShort("内容不能为空")
                return true
            }
            // Steps run in order: search, hide suggestions, update and save history, close the
            // keyboard, then refresh the fragments.
            handler.post {
                FindHttpServer.getGlobalSearch(editTextStr!!)
                viewDelegate?.setRecyclerViewShow()?.setVisibility(View.GONE)
                val list = ArrayList<SearchHistData>()
                val searchHis = SearchHistData()
                searchHis.isShowSelect = false
                searchHis.searchName = editTextStr
                list.add(searchHis)
                //如果相同删除重复项，长度>=10时删除第10项，再添加到列表开头
                val mDataAllListSize = mDataAllList!!.size
                // Breaks right after the first removal, so the loop never reads an index shifted
                // by that removal and never reaches the stale size bound.
                for (i1 in 0 until mDataAllListSize) {
                    if (editTextStr == mDataAllList!![i1].searchName) {
                        mDataAllList!!.removeAt(i1)
                        break
                    }
                }
                if (mDataAllList!!.size >= 10) {
                    mDataAllList!!.removeAt(9)
                }
                mDataAllList!!.addAll(0, list)
                LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataAllList)
                LKAppUtil.getInstance().closeInput(this@SearchResultActivity, viewDelegate?.editTextView)
                try {
                    var searchLeagueFragment: SearchLeagueFragment
                    searchLeagueFragment = mFragments!![0] as SearchLeagueFragment
                    searchLeagueFragment.setKyeSer(editTextStr)
                    searchLeagueFragment.upListData()
                    var searchGameFragment: SearchGameFragment
                    searchGameFragment = mFragments!![1] as SearchGameFragment
                    searchGameFragment.setKyeSer(editTextStr)
                    searchGameFragment.upListData()
                    var searchTeamFragment: SearchTeamFragment
                    searchTeamFragment = mFragments!![2] as SearchTeamFragment
                    searchTeamFragment.setKyeSer(editTextStr)
                    searchTeamFragment.upListData()
                    var searchPlayerFragment: SearchPlayerFragment
                    searchPlayerFragment = mFragments!![3] as SearchPlayerFragment
                    searchPlayerFragment.setKyeSer(editTextStr)
                    searchPlayerFragment.upListData()
                } catch (e: Exception) {

                }
            }
        }
        return true
    }

    /**
     * Only GlobalSearchResponseObj responses are handled here. Their data is a numeric type, and a
     * nonzero value selects page type - 1. For example, 2 selects page 1, the game page. Null or 0
     * leaves the current page.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if(obj is GlobalSearchResponseObj){
            if(obj.data != null){
                val type = obj.data

                if(type != null && type != 0){

                    if(viewDelegate != null){
                        viewDelegate!!.setViewPagerPos(type - 1)
                    }
                }
            }
        }
    }

    /**
     * Shows the server's status message after the base class has handled the failed response.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)

        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Saves the history again whenever the screen stops, so the order from the latest searches
     * persists.
     */
    override fun onStop() {
        super.onStop()
        LKPrefUtil.putObject("SAVE_NEW_SEARCH_HISTORY_VALUE", mDataAllList)
    }

    /**
     * Supplies the view delegate and data binder classes to the MVP base activity.
     */
    override fun getDelegateClass(): Class<SearchResultActivityDelegate> = SearchResultActivityDelegate::class.java
    override fun getDataBinder(): BaseDataBinder<*, *> = FindBinder()
}
