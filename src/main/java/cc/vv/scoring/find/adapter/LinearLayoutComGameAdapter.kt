/*
 * Binds one game row. It shows both teams' logos, names and scores, the start time, a colour-coded
 * state badge, and optional team and match sponsor logos. convert sets visibility and content on
 * each bind so a recycled row does not show another game's data. Images go through setImageLogo,
 * and the three score-style text views get their font from setTextViewTTF. Both team-sponsor
 * layouts and the whole item are registered as clickable children at the end.
 */
package cc.vv.scoring.find.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.module.bean.ComGameObj

class LinearLayoutComGameAdapter(layoutResId: Int) : SimpleCommonAdapter<ComGameObj>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ComGameObj, position: Int) {
        val vw_lgi_line = helper.getView<View>(R.id.vw_lgi_line)
        val socre_textView = helper.getView(R.id.socre_textView) as TextView
        setTextViewTTF(socre_textView)
        // The divider is hidden only on the last row. With 5 items, position 4 gives 4 + 1 == 5.
        if(position + 1 == itemCount){
            vw_lgi_line.visibility = View.GONE
        }else{
            vw_lgi_line.visibility = View.VISIBLE
        }
        // This block hides the centre sponsor area first. The matchSponsorId check below runs
        // afterwards and decides the centre's final visibility, so the two blocks must stay in
        // this order.
        if(item.teamASponsorId != null || item.teamBSponsorId != null){//判断是否有赞助商
            val centerBg: LinearLayout = helper.getView(R.id.center_lear) as LinearLayout
            val leftSlSponsorLayout: LinearLayout? = helper.getView(R.id.left_zanzhuShang_layout) as LinearLayout?
            val rightSlSponsorLayout: LinearLayout? = helper.getView(R.id.right_zanzhuShang_layout) as LinearLayout?
            val leftlogo: LKCircleImageView? = helper.getView(R.id.iv_zanzhushang_leftlogo) as LKCircleImageView?
            val rightlogo: LKCircleImageView? = helper.getView(R.id.iv_zanzhushang_rightlogo) as LKCircleImageView?

            centerBg?.visibility = View.GONE
            // Each side shows its sponsor layout only when that side's logo is present. A sponsor
            // id without a logo hides that side.
            if(item.teamASponsorLogo != null){
                leftlogo?.visibility = View.VISIBLE
                leftSlSponsorLayout?.visibility = View.VISIBLE
                setImageLogo(item.teamASponsorLogo!!,leftlogo!!)
            }else{
                leftlogo?.visibility = View.GONE
                leftSlSponsorLayout?.visibility = View.GONE
            }
            if(item.teamBSponsorLogo != null){
                rightSlSponsorLayout?.visibility = View.VISIBLE
                rightlogo?.visibility = View.VISIBLE
                setImageLogo(item.teamBSponsorLogo!!,rightlogo!!)
            }else{
                rightlogo?.visibility = View.GONE
                rightSlSponsorLayout?.visibility = View.GONE
            }
        }else{
            helper.getView<View>(R.id.left_zanzhuShang_layout)?.visibility = View.GONE
            helper.getView<View>(R.id.right_zanzhuShang_layout)?.visibility = View.GONE
        }
        // A match sponsor id shows the centre area even when its logo is missing; in that case
        // only the logo view is hidden.
        if(item.matchSponsorId != null){
            val centerBg: LinearLayout = helper.getView(R.id.center_lear) as LinearLayout
            centerBg?.visibility = View.VISIBLE
            val centerlogo: LKCircleImageView? = helper.getView(R.id.iv_zanzhushang_centerlogo) as LKCircleImageView?
            if(item.matchSponsorLogo != null){
                centerlogo?.visibility = View.VISIBLE
                setImageLogo(item.matchSponsorLogo!!,centerlogo!!)
            }else{
                centerlogo!!.visibility = View.GONE
            }
        }else{
            val centerBg: LinearLayout = helper.getView(R.id.center_lear) as LinearLayout
            centerBg?.visibility = View.GONE
        }

        /**左侧球队logo赋值**/
        val leftPic = helper.getView(R.id.liv_lgi_leftPic) as LKCircleImageView?
        if(item.teamALogo != null){
            setImageLogo(item.teamALogo!!,leftPic!!)
        }else{
            // A null team logo still goes through setImageLogo instead of leaving the view
            // untouched.
            leftPic?.let { setImageLogo("",it) }
        }
        /**左侧球队队名赋值**/
        val leftTeamName = helper.getView(R.id.tv_lgi_leftTeamName) as TextView?
        if(leftTeamName != null){
            leftTeamName.setText(item.teamAName)
        }
        /**左侧球队分数赋值**/
        val twoTeamRedScore = helper.getView(R.id.tv_lgi_twoTeamRedScore) as TextView?
        if(!TextUtils.isEmpty(item.teamAScore)){
            if(twoTeamRedScore != null){
                twoTeamRedScore.setText(item.teamAScore)
            }
        } else {
            if(twoTeamRedScore != null){
                twoTeamRedScore.setText("0")
            }
        }
        setTextViewTTF(twoTeamRedScore!!)
        /**右侧侧球队logo赋值**/
        val rightPic = helper.getView(R.id.liv_lgi_rightPic) as LKCircleImageView?
        if(item.teamBLogo != null){
            setImageLogo(item.teamBLogo!!,rightPic!!)
        }else{
            rightPic?.let { setImageLogo("",it) }
        }
        /**右侧球队队名赋值**/
        val rightTeamName = helper.getView(R.id.tv_lgi_rightTeamName) as TextView?
        if(rightTeamName != null){
            rightTeamName.setText(item.teamBName)
        }
        /**右侧球队分数赋值**/
        val twoTeamYellowScore = helper.getView(R.id.tv_lgi_twoTeamYellowScore) as TextView?
        if(!TextUtils.isEmpty(item.teamBScore)){
            if(twoTeamYellowScore != null){
                twoTeamYellowScore.setText(item.teamBScore)
            }
        } else {
            if(twoTeamYellowScore != null){
                twoTeamYellowScore.setText("0")
            }
        }
        setTextViewTTF(twoTeamYellowScore!!)
        /**比赛开始时间**/
        val startTime = helper.getView(R.id.tv_lgi_startTime) as TextView?
        if(startTime != null){
            // matchDate must be non-null and is shown as HH:mm, so a 19:30 start reads "19:30".
            startTime.setText(LKTimeUtil.getInstance().formatTime("HH:mm",item.matchDate!!))
        }
        /**比赛状态**/
        val status = helper.getView(R.id.tv_lgi_status) as TextView?
        status?.let {
            // Only states 0, 1 and 2 are styled. Any other value leaves the badge's text,
            // background and colour as the recycled view had them.
            when(item.matchState){
                0 ->{//未开始
                    status.setText("未开始")
                    status.background = mContext.resources.getDrawable(R.drawable.shap_10_edf8ff)
                    status.setTextColor(ColorUtil.setBCColor(R.color.color_4CB8FE))
                }
                1 ->{//比赛中
                    status.setText("比赛中")
                    status.background = mContext.resources.getDrawable(R.drawable.shap_10_fdedf2)
                    status.setTextColor(ColorUtil.setBCColor(R.color.color_ED1740))
                }
                2 ->{//已结束
                    status.setText("已结束")
                    status.background = mContext.resources.getDrawable(R.drawable.shap_10_f6f6f7)
                    status.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
                }
            }
        }
        // The three ids are registered as clickable children on every bind: the left sponsor
        // layout, the right sponsor layout and the whole item.
        helper.addOnClickListener(R.id.left_zanzhuShang_layout).addOnClickListener(R.id.right_zanzhuShang_layout).addOnClickListener(R.id.item_layout)
    }

    /**
     * Creates a new Typeface from the bundled rubik_regular_webfont.ttf asset on every call.
     * convert makes that call three times per bind.
     */
    fun setTextViewTTF(textView: TextView){
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                "rubik_regular_webfont.ttf"))
    }

    /**
     * Loads a centre-cropped image with the default recycler icon as both placeholder and error
     * image. Despite the parameter name, it serves team, team-sponsor and match-sponsor logos
     * alike.
     */
    fun setImageLogo(teamALogo:String,logoView: LKCircleImageView){
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(teamALogo)
                .into(logoView)
    }

    override fun getItem(position: Int): ComGameObj? {
        return super.getItem(position)
    }

}
