/*
 * Supplies the create-competition layout and exposes its widgets by id: the top bar, location
 * text, the two team-name views and the two circular team logos. Both logo setters look up their
 * own view and share setTeamLogo for loading.
 */
package cc.vv.scoring.mine.delegate

import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineCreateCompetitionDelegate : BaseAppDelegate()  {
    override fun initLayoutRes(): Int {
        return R.layout.activity_crteat_competition
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle:String){
        val bv=getView<BaseTopBarView>(R.id.create_competition_TopBar)
        bv?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val bv=getView<BaseTopBarView>(R.id.create_competition_TopBar)
        bv?.setEventInterface(event)
    }

    fun setLocationText():TextView{
        return getView<TextView>(R.id.text_location)!!
    }

    /**
     * Returns the view for the caller to fill; the !! throws if the id is missing from the layout.
     */
    fun setTeamAName():TextView{
        return getView<TextView>(R.id.text_teamNameA)!!
    }

    fun setTeamBName():TextView{
        return getView<TextView>(R.id.text_teamNameB)!!
    }

    fun setTeamALogo(logoUrl:String){
        var image=getView<LKCircleImageView>(R.id.team_LogoA)!!
        setTeamLogo(logoUrl,image)
    }

    fun setTeamBLogo(logoUrl:String){
        var image=getView<LKCircleImageView>(R.id.team_LogoB)!!
        setTeamLogo(logoUrl,image)
    }
    /**
     * Loads the URL centre-cropped into the given view, using one default image both while loading
     * and when loading fails.
     */
    fun setTeamLogo(headUrl:String?,temaHead: LKCircleImageView){
        LKImage.load().scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang)
                .load(headUrl).into(temaHead)
    }

}
