/*
 * Supplies a two-team player selection layout: a top bar, then for each of teams A and B a
 * circular logo, a name, a player count and a RecyclerView for that team's players. The two team
 * setters fill one side each and share setTeamLogo, and the getters return each side's list for
 * the caller to configure.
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

class MineDoubleTeamSelectePlayerDelegate : BaseAppDelegate(){
    override fun initLayoutRes(): Int {
        return R.layout.activity_double_team_seletct_player
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle:String){
        val bv=getView<BaseTopBarView>(R.id.double_team_TopBar)
        bv?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val bv=getView<BaseTopBarView>(R.id.double_team_TopBar)
        bv?.setEventInterface(event)
    }

    /**
     * The count gets a fixed suffix appended, e.g. "12" becomes "12人"; the name and count are set
     * before the logo load starts, and any missing view throws through !!.
     */
    fun setTeamALogoName(imageUrl:String,name:String,personNumber:String){
        val lkCircleImageView=getView<LKCircleImageView>(R.id.lkc_teamA_Logo)
        val teamName= getView<TextView>(R.id.team_nameA)!!
        teamName.setText(name)
        val personNumberA=getView<TextView>(R.id.team_personNumberA)!!
        personNumberA.setText("$personNumber"+"人")
        setTeamLogo(imageUrl,lkCircleImageView!!)
    }
    fun setTeamBLogoName(imageUrl:String,name:String,personNumber:String){
        val lkCircleImageView=getView<LKCircleImageView>(R.id.lkc_teamB_Logo)
        val teamName= getView<TextView>(R.id.team_nameB)!!
        teamName.setText(name)
        val personNumberA=getView<TextView>(R.id.team_personNumberB)!!
        personNumberA.setText("$personNumber"+"人")
        setTeamLogo(imageUrl,lkCircleImageView!!)
    }
    /**
     * Centre-crops the URL into the view, with one default image shown while loading and on
     * failure.
     */
    fun setTeamLogo(headUrl:String?,temaHead: LKCircleImageView){
        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang)
                .load(headUrl).into(temaHead)
    }
    /**
     * The !! throws if the id is absent, so this is for use after the layout is inflated.
     */
    fun getTeamARecyclerView():RecyclerView{
        val teamARecyclerView=getView<RecyclerView>(R.id.recycler_teamA)!!
        return teamARecyclerView
    }
    fun getTeamBRecyclerView():RecyclerView{
        val teamBRecyclerView=getView<RecyclerView>(R.id.recycler_teamB)!!
        return teamBRecyclerView
    }



}
