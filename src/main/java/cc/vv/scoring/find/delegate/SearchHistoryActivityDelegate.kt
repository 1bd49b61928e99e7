/*
 * Wraps the search-history activity layout, which has a search box with a clear icon, a tag flow
 * layout with a delete-all image, and four tab labels each paired with an underline image.
 * initWidget collects the tabs and the images into two parallel lists in the same order.
 * setTextStatus relies on that order to bold the chosen tab and show its underline.
 */
package cc.vv.scoring.find.delegate

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.util.Editable
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R

import com.zhy.view.flowlayout.TagFlowLayout

class SearchHistoryActivityDelegate : BaseAppDelegate(){
    override fun initWidget() {
        val mTabLeagueNav = getView<TextView>(R.id.tv_league)
        val mTabGameNav = getView<TextView>(R.id.tv_game)
        val mTabTeamNav = getView<TextView>(R.id.tv_team)
        val mTabPlayerNav = getView<TextView>(R.id.tv_player)

        val mIvLeagueNav = getView<ImageView>(R.id.iv_leagueLIne)
        val mIvGameNav = getView<ImageView>(R.id.iv_game)
        val mIvTeamNav = getView<ImageView>(R.id.iv_team)
        val mIvPlayerNav = getView<ImageView>(R.id.iv_player)

        // This order must match imageArr below: index 0 is league, 1 is game, 2 is team and 3 is
        // player.
        this.textArr = arrayListOf(mTabLeagueNav,mTabGameNav,mTabTeamNav,mTabPlayerNav)
        this.imageArr = arrayListOf(mIvLeagueNav,mIvGameNav,mIvTeamNav,mIvPlayerNav)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_search_history
    }
    fun setOnEditorListener(listener: TextView.OnEditorActionListener){
        val editText = getView<EditText>(R.id.et_ashS_searchHistory)
        editText?.setOnEditorActionListener(listener)
    }
    fun setCleanKeyShow(isShow:Boolean){
        val mImgCleanViw = getView<ImageView>(R.id.iv_ashS_cleanKey)
        if (isShow){
            mImgCleanViw?.visibility = View.VISIBLE
        }else{
            mImgCleanViw?.visibility = View.GONE
        }

    }
    fun getEditTextView(): EditText {
       return getView(R.id.et_ashS_searchHistory)
    }
    fun setEditTextViewStr(key: String){
        val editText = getView<EditText>(R.id.et_ashS_searchHistory)
        editText?.text = key.Editable()
    }
    fun getEditTextStr(): String{
        // Leading and trailing whitespace is stripped, so a box holding only spaces yields an
        // empty string.
        return getView<TextView>(R.id.et_ashS_searchHistory).text.toString().trim()
    }
    private var textArr:ArrayList<TextView> = ArrayList()
    private var imageArr:ArrayList<ImageView> = ArrayList()

    /**
     * 改变状态
     * @param pagerPos 选中的下标
     */
    fun setTextStatus(pagerPos:Int){

        // First resets every tab to normal weight and hides every underline (INVISIBLE keeps the
        // space), then highlights only pagerPos. After initWidget has run, pagerPos must be in
        // 0..3. Before initWidget runs, both lists are empty and the indexing below throws.
        for (i in textArr.indices){
            textArr[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            imageArr[i].visibility = View.INVISIBLE
        }

        imageArr[pagerPos].visibility = View.VISIBLE
        textArr[pagerPos].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    fun getTagFlowLayout() : TagFlowLayout{
        return  getView(R.id.id_flowlayout)
    }

    fun getImageDeleter():ImageView{
        return getView(R.id.image_deleter_history_All)
    }
}
