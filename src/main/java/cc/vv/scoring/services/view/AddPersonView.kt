/*
 * Builds a horizontal row of team columns from a list of player beans, for either two or three
 * teams. Each call to addAllSelectedFileView first empties the container, then, for each team,
 * adds a grey separator and a fixed-size white column. Each column holds a coloured header, one
 * row per player whose teamType matches that team, and an add button while the team has fewer than
 * five players. Clicks on player rows and add buttons are forwarded to the supplied
 * AddPlayerOrChangeInterface, with the team index and, for player rows, the player's position in
 * the full list.
 */
package cc.vv.scoring.services.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkbasecomponent.util.LKScreenUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.inter.AddPlayerOrChangeInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * Suppresses the lint warning about building displayed text by concatenation, as done for the
 * player number label.
 */
@SuppressLint("SetTextI18n")
class AddPersonView @JvmOverloads constructor(private val mContext: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : LinearLayout(mContext, attrs, defStyleAttr){

    /**
     * Container that receives every separator and column. It is assigned once in init and emptied
     * at the start of each rebuild.
     */
    private var llSelectedAll: LinearLayout? = null

    init {
        // Inflating with a null root drops the layout attributes of the layout's root element, so
        // addView below gives it this LinearLayout's default layout params.
        val view = View.inflate(mContext, R.layout.layout_add_person_view, null)
        llSelectedAll = view.findViewById(R.id.ll_asj_selectedAll) as LinearLayout?

        addView(view)
    }

    /**
     * itemAll is the team count, and only 2 and 3 produce output. Clearing comes before the null
     * check, so a null list leaves the view empty rather than showing stale columns.
     */
    fun addAllSelectedFileView(optionList: ArrayList<PersonPlayerObj>?, itemAll: Int, addInterface: AddPlayerOrChangeInterface?) {

        clearAllJobOptionView()
        val list = optionList ?: return

        // Any team count other than 3 or 2 leaves the container empty after clearing.
        if(itemAll == 3){
            //每列宽度
            val allWidth: Int = LKScreenUtil.getScreenWidth() - LKScreenUtil.dp2px(40F)
            // Integer division truncates. For example, if the screen is 1080 px and dp2px(40F)
            // returns 120, each column is 960 / 3 = 320 px wide.
            val itemWidth = allWidth/itemAll
            // This single params instance is assigned to all three columns, so every column has
            // the same width and a fixed height of 186dp.
            val params = LayoutParams(itemWidth, LKScreenUtil.dp2px(186F))

            //计算每个红黄蓝队的人数
            var red_team = 0
            // Counters start at zero and are only incremented for the team currently being built,
            // so each one ends up holding that team's player count before its add button check.
            var yellow_team = 0
            var blue_team = 0

            //每次循环一个队伍
            for (team in 0 until itemAll) {

                //设置分隔符
                val textView = TextView(mContext)
                // The separator is added before its column, so the row reads separator, column,
                // separator, column, and so on, beginning with a 10dp gap.
                val mLayoutParams = LinearLayout.LayoutParams(LKScreenUtil.dp2px(10F), LayoutParams.MATCH_PARENT)
                textView.layoutParams = mLayoutParams
                textView.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))
                llSelectedAll!!.addView(textView)

                //设置子类
                val mLinearLayout = LinearLayout(context)
                mLinearLayout.orientation = LinearLayout.VERTICAL
                mLinearLayout.gravity = Gravity.CENTER_HORIZONTAL
                mLinearLayout.layoutParams = params
                mLinearLayout.weightSum = 3F
                mLinearLayout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))

                //添加队伍名称
                val layoutItemPerType = LayoutInflater.from(mContext).inflate(R.layout.layout_item_per_type, null)
                val vw_liP_lineColor = layoutItemPerType.findViewById(R.id.vw_liP_lineColor) as View
                val tv_liP_teamDesc = layoutItemPerType.findViewById(R.id.tv_liP_teamDesc) as TextView
                // Team index 0, 1 and 2 select the red, yellow and blue header colour and label.
                // The index is also the teamType value that beans must carry to appear in the
                // column.
                when (team) {
                    0 -> {
                        vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                        tv_liP_teamDesc.text = "红队队员"
                    }
                    1 -> {
                        vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                        tv_liP_teamDesc.text = "黄队队员"
                    }
                    2 -> {
                        vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_55A6E5))
                        tv_liP_teamDesc.text = "蓝队队员"
                    }
                }
                mLinearLayout.addView(layoutItemPerType)

                //添加队伍队员
                list.forEachIndexed{ index, bean  ->
                    if(bean.teamType != null && bean.teamType == team){
                        //添加队员
                        if(team == 0) red_team++
                        else if(team == 1) yellow_team++
                        else if(team == 2) blue_team++

                        val layoutItemPerson = LayoutInflater.from(mContext).inflate(R.layout.layout_item_person, null)
                        // Reached only for beans whose teamType equals this column's team. The
                        // whole list is scanned once per team, so beans with a null teamType or
                        // one outside 0 to 2 appear in no column.
                        val iv_player_number = layoutItemPerson.findViewById(R.id.iv_player_number) as TextView?
                        val iv_player_name = layoutItemPerson.findViewById(R.id.iv_player_name) as TextView?
                        iv_player_number?.text = bean.playerNumber + "号"
                        iv_player_name?.text = bean.playerName
                        mLinearLayout.addView(layoutItemPerson)

                        layoutItemPerson?.setOnClickListener {
                            // The teamType was checked non-null just above. index is the position
                            // in the full optionList, not within the team, so the callee can
                            // address the bean directly.
                            addInterface?.changePlayerInfoThreeTeam(bean.teamType!!, index)
                        }
                    }
                }
                // An add button appears only below five players. With five or more red players,
                // the red column shows players only. Both arguments passed to the callback are the
                // team index.
                if(team == 0 && red_team < 5) {
                    //加入key+按钮
                    val layoutItemAddPer = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_per, null)
                    mLinearLayout.addView(layoutItemAddPer)
                    layoutItemAddPer?.setOnClickListener {
                        addInterface?.addPersonThreeTeam(team, team)
                    }
                }else if(team == 1 && yellow_team < 5)  {
                    //加入key+按钮
                    val layoutItemAddPer = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_per, null)
                    mLinearLayout.addView(layoutItemAddPer)
                    layoutItemAddPer?.setOnClickListener {
                        addInterface?.addPersonThreeTeam(team, team)
                    }
                }else if(team == 2 && blue_team < 5) {
                    //加入key+按钮
                    val layoutItemAddPer = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_per, null)
                    mLinearLayout.addView(layoutItemAddPer)
                    layoutItemAddPer?.setOnClickListener {
                        addInterface?.addPersonThreeTeam(team, team)
                    }
                }

                // The finished column is appended after its separator, which keeps each separator
                // to the left of its column.
                llSelectedAll?.addView(mLinearLayout)

            }
        }else if(itemAll == 2){
            //每列宽度
            val allWidth: Int = LKScreenUtil.getScreenWidth() - LKScreenUtil.dp2px(60F)
            // Same width rule with 60dp reserved. For example, with a 1080 px screen and
            // dp2px(60F) returning 180, each column is (1080 - 180) / 2 = 450 px.
            val itemWidth = allWidth/itemAll
            val params = LayoutParams(itemWidth, LKScreenUtil.dp2px(186F))

            //计算每个红黄队的人数
            var red_team = 0
            var yellow_team = 0

            //每次循环一个队伍
            for (team in 0 until itemAll) {

                //设置分隔符
                val textView = TextView(mContext)
                // Two-team separators are 20dp wide, twice the three-team width.
                val mLayoutParams = LinearLayout.LayoutParams(LKScreenUtil.dp2px(20F), LayoutParams.MATCH_PARENT)
                textView.layoutParams = mLayoutParams
                textView.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))
                llSelectedAll!!.addView(textView)

                //设置子类
                val mLinearLayout = LinearLayout(context)
                mLinearLayout.orientation = LinearLayout.VERTICAL
                mLinearLayout.gravity = Gravity.CENTER_HORIZONTAL
                mLinearLayout.layoutParams = params
                mLinearLayout.weightSum = 2F
                mLinearLayout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))

                //添加队伍名称
                val layoutItemPerType = LayoutInflater.from(mContext).inflate(R.layout.layout_item_per_type, null)
                val vw_liP_lineColor = layoutItemPerType.findViewById(R.id.vw_liP_lineColor) as View
                val tv_liP_teamDesc = layoutItemPerType.findViewById(R.id.tv_liP_teamDesc) as TextView
                if (team == 0) {
                    vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                    tv_liP_teamDesc.text = "红队队员"
                } else if (team == 1) {
                    vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                    tv_liP_teamDesc.text = "黄队队员"
                }
                mLinearLayout.addView(layoutItemPerType)

                if (team == 0) {
                    vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E55570))
                    tv_liP_teamDesc.text = "红队队员"
                } else if (team == 1) {
                    vw_liP_lineColor.setBackgroundColor(ColorUtil.setBCColor(R.color.color_E5CA55))
                    tv_liP_teamDesc.text = "黄队队员"
                }
                //添加队伍队员
                list.forEachIndexed{ index, bean  ->
                    if(bean.teamType != null && bean.teamType == team){

                        //添加队员
                        if(team == 0) red_team++
                        else if(team == 1) yellow_team++

                        val layoutItemPerson = LayoutInflater.from(mContext).inflate(R.layout.layout_item_person, null)
                        val iv_player_number = layoutItemPerson.findViewById(R.id.iv_player_number) as TextView?
                        val iv_player_name = layoutItemPerson.findViewById(R.id.iv_player_name) as TextView?
                        iv_player_number?.text = bean.playerNumber + "号"
                        iv_player_name?.text = bean.playerName
                        mLinearLayout.addView(layoutItemPerson)

                        layoutItemPerson?.setOnClickListener {
                            // Two-team variant of the change callback. It receives the bean's
                            // teamType and its index in the full list.
                            addInterface?.changePlayerInfoTwoTeam(bean.teamType!!, index)
                        }
                    }
                }
                // The same five-player limit applies to both teams in the two-team layout.
                if(team == 0 && red_team < 5)  {
                    //加入key+按钮
                    val layoutItemAddPer = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_per, null)
                    mLinearLayout.addView(layoutItemAddPer)
                    layoutItemAddPer?.setOnClickListener {
                        addInterface?.addPersonTwoTeam(team, team)
                    }
                }else if(team == 1 && yellow_team < 5)  {
                    //加入key+按钮
                    val layoutItemAddPer = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_per, null)
                    mLinearLayout.addView(layoutItemAddPer)
                    layoutItemAddPer?.setOnClickListener {
                        addInterface?.addPersonTwoTeam(team, team)
                    }
                }

                // As in the three-team branch, the column follows its separator in the row.
                llSelectedAll?.addView(mLinearLayout)

            }
        }

    }

    /**
     * Removes every separator and column, together with their click listeners, so the next build
     * starts from an empty row.
     */
    private fun clearAllJobOptionView() {
        llSelectedAll?.removeAllViews()
    }

}
