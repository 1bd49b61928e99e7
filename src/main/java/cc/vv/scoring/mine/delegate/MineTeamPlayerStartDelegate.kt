/*
 * Fills a screen that sets up players for two teams. The title bar gets a title and a back
 * handler. Team A's logo and name go on the left and team B's on the right. The two recycler views
 * and the start view are handed back for the caller to populate and wire.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineTeamPlayerStartDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
       return R.layout.activity_start_team_player
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle:String){
        getView<BaseTopBarView>(R.id.start_TopBar)?.let {
            it.setTitle(topBarTitle)
        }
    }

    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        getView<BaseTopBarView>(R.id.start_TopBar)?.let {
            it.setEventInterface(event)
        }
    }

    /**
     * Plain view accessors; the caller sets adapters and click handlers on them.
     * setStartGameTextView sets nothing and only returns the start view.
     */
    fun getLeftRecyclerView(): RecyclerView = getView<RecyclerView>(R.id.left_recyclerView)
    fun getRightRecyclerView(): RecyclerView = getView<RecyclerView>(R.id.right_recyclerView)
    fun setStartGameTextView(): TextView = getView<TextView>(R.id.start_game)

    /**
     * The name is written at once, while the logo loads through setTeamLogo.
     */
    fun setLeftImageAndTeamName(teamLogoUrl:String,teamName:String){
        val leftLogoView= getView<LKCircleImageView>(R.id.team_LogoA)
        val teamNameView = getView<TextView>(R.id.text_teamNameA)
        teamNameView.text=teamName
        setTeamLogo(teamLogoUrl, leftLogoView)
    }

    fun setRightImageAndTeamName(teamLogoUrl:String,teamName:String){
        val rightLogoView= getView<LKCircleImageView>(R.id.team_LogoB)
        val teamNameView = getView<TextView>(R.id.text_teamNameB)
        teamNameView.text=teamName
        setTeamLogo(teamLogoUrl, rightLogoView)
    }

    /**
     * Loads the logo with centre crop and shows icon_def_fang both while loading and on error. A
     * null headUrl is passed straight to the loader.
     */
    fun setTeamLogo(headUrl: String?, temaHead: LKCircleImageView) {
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang)
                .load(headUrl)
                .into(temaHead)
    }
}
