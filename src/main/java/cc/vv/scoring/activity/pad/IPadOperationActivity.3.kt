package cc.vv.scoring.activity.pad

import android.util.Log
import android.view.View
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.R
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.enums.RecordType
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt

/**
 * iPad scoring screen. Clicks on the child views of the player lists record
 * scores, fouls and substitutions for the left and right teams.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {
    // true when the last missed shot was recorded for the left team, false for the right team
    private var leftWeiJin = false
    /**
     * Last miss text for each side, kept so the next name click can put it in front of the new
     * description.
     */
    private var leftMiaoShu:String? =null
    private var rightMiaoShu:String ? =null
    /**
     * Id of the shooter of the last miss, compared against each team's list to pick code 1 or 2.
     */
    private var playerId:String ?=null
    private var leftTotalScore = 0
    private var rightTotalScore = 0
    /**
     * Starts at -1, which matches no case in the text mapping.
     */
    private var operationType = -1
    private var mAdapterLeftOne: HuanRenLeftOneAdapter? = null
    private var mAdapterLeftTwo: HuanRenLeftTwoAdapter? = null
    private var mAdapterRightThree: HuanRenRightThreeAdapter? = null
    private var mAdapterRightFour: HuanRenRightFourAdapter? = null
    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
    private var mDataListRight: ArrayList<TeamMemberObj>? = null
    private var mDataListRightNo: ArrayList<TeamMemberObj>? = null
    /**
     * Team foul counts for the current screen. They are compared against qiuDuifanGuiTotalCount.
     */
    private var leftFanGuiCount = 0
    private var rightFanGuiCount = 0
    private var scoreType =0
    private var qiuDuifanGuiTotalCount = 0
    private var geRenfanguiTotalCount = 0
    private var ispause = 0
    private var gameObj: BeainGameObj? = null
    private var daoJiShiTimeSecond:Long =0
    /**
     * Section number sent with every record and request. It starts at 1.
     */
    private var section = 1
    override
    /**
     * Each branch uses position to index a list and uses !! on list fields, so a stale position or
     * a null list throws. The catch below only prints the error. Steps that already ran, such as a
     * score bump, a saved record or a sent request, stay done.
     */
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        try {
            when (view?.id) {
                R.id.tv_iap_score -> {
                    leftTotalScore += scoreType
                    viewDelegate?.setScoreLeft(leftTotalScore)
                    viewDelegate?.showMemberView(false, "", 0)
                    viewDelegate?.setDescLeftStr(
                        mDataListLeft?.get(position)?.name
                            .toString() + "得" + scoreType + "分"
                    )
                    // One uuid goes to both the local record and the request, so the two copies of
                    // this event share an id.
                    val uuid = getUuid()
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number,
                        scoreType, true,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )

                    // The left side passes scoreType as the first argument here, while the right
                    // side passes operationType.
                    operaChoosePeopleHttp(
                        scoreType, true, true, position,
                        scoreType, section, 0, uuid
                    )
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore,
                        daoJiShiTimeSecond, -1, (mDataListLeft?.get(position)?.name + "得" + scoreType + "分"), 1,
                        false, false, false, 0
                    )
                    // A scored 1 leaves operationType as it is. Any other score sets it to 9 and
                    // shows the list for the next pick, passing the scorer's id. The second
                    // argument is 0 for the left and 1 for the right.
                    if (scoreType != 1) {
                        operationType = 9
                        setScoringListView(operationType, 0, mDataListLeft?.get(position)?.id)

                    }
                }
                R.id.tv_iap_isJinQiuNo -> {
                    // Records which team the miss belongs to, so the next name click knows whose
                    // miss text to use as a prefix.
                    leftWeiJin = true
                    val uuid = getUuid()
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number,
                        scoreType, false,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, true, false, position,
                        0, section, 0, uuid
                    )
                    // The shooter and the miss text are kept for the name click that follows.
                    // operationType 16 sends that click into the branch above.
                    playerId= mDataListLeft?.get(position)?.id
                    leftMiaoShu= mDataListLeft?.get(position)?.name+(scoreType.toString()+" 分未中")
                    viewDelegate?.setDescLeftStr(leftMiaoShu)
                    // From here on, name clicks on either list go to the operationType 16 branch
                    // until operationType changes.
                    operationType = 16
                    setScoringListView(operationType, 2)
                }
                R.id.ll_iap_perName -> {
                    val leftDescStr: String = mDataListLeft?.get(position)?.name.toString() + viewDelegate?.leftTopStr
                    viewDelegate?.showMemberView(false, "", 2)
                    val uuid = getUuid()
                    if(operationType ==16){
                            // leftWeiJin is true only when the miss was recorded on the left, so
                            // only then is the left miss text put in front of the chosen name.
                            if(leftWeiJin) viewDelegate?.setDescLeftStr(leftMiaoShu+","+leftDescStr)
                            else  viewDelegate?.setDescLeftStr(leftDescStr)
                            // playerId still holds the shooter from the last missed shot. Code 1
                            // is sent when that shooter is on this team's list and code 2 when
                            // not. Every other operation sends 0.
                            var idIn = mDataListLeft!!.stream().anyMatch { item -> playerId == item.id }
                            if (idIn){
                                operaChoosePeopleHttp(
                                    operationType, true, false, position,
                                    0, section, 1, uuid
                                )
                            }else{
                                operaChoosePeopleHttp(
                                    operationType, true, false, position,
                                    0, section, 2, uuid
                                )
                            }

                    }else{
                    // The foul bookkeeping runs only for operation 4. All other operations just
                    // update the text and send the request.
                    if (operationType == 4) { //犯规
                        leftFanGuiCount++
                        val shangcogeRen =
                            LKPrefUtil.getInt("geRenFanGuiNum" + gameObj?.matchId + mDataListLeft?.get(position)?.id,0)+1
                        LKPrefUtil.putInt("geRenFanGuiNum" + gameObj?.matchId + mDataListLeft?.get(position)?.id,shangcogeRen)
                        viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                        var isStop: Boolean = false
                        // The team limit is passed only when the count is strictly greater. For
                        // example, with qiuDuifanGuiTotalCount = 4, the fifth team foul triggers
                        // it.
                        if (leftFanGuiCount > qiuDuifanGuiTotalCount) {
                            getHandler().postDelayed(OnItemChildClick1, 200)
                            isStop = true
                        }
                        // The personal limit is reached on equality. With geRenfanguiTotalCount =
                        // 5, the fifth foul triggers it.
                        if (shangcogeRen >= geRenfanguiTotalCount) {
                            // When both limits fire, the personal one waits 2500 ms instead of 200
                            // ms, so it comes after the team one rather than with it.
                            if (isStop) {
                                getHandler().postDelayed(OnItemChildClick2, 2500)
                            } else {
                                getHandler().postDelayed(OnItemChildClick3, 200)
                            }

                        }else{
                            // The toast carries the shirt number only when the player has one.
                            if(mDataListLeft?.get(position)?.number!=null){
                                getHandler().postDelayed({
                                    LKToastUtil.showToastShort(
                                        mDataListLeft?.get(position)?.number.toString() + "号" + mDataListLeft?.get(position)?.name + "已犯规" + shangcogeRen.toString() + "次"
                                    )
                                }, 2500)
                            }else{
                                getHandler().postDelayed({
                                    LKToastUtil.showToastShort(
                                        mDataListLeft?.get(position)?.name + "已犯规" + shangcogeRen.toString() + "次"
                                    )
                                }, 2500)
                            }
                        }
                    }
                    viewDelegate?.setDescLeftStr(leftDescStr)

                    operaChoosePeopleHttp(
                        operationType, true, false, position,
                        0, section, 0, uuid
                    )

                }
                    // This runs after both the 16 branch and the else branch. Codes 8 and 16 give
                    // the same text. Any code outside 1..16, including the starting -1, leaves
                    // descKou null when it is sent.
                    var descKou:String? =null
                    when (operationType) {
                        1 -> descKou =mDataListLeft?.get(position)?.name + "1分未中"
                        2 -> descKou = mDataListLeft?.get(position)?.name + RecordType.LIANGFEN.type + "未中"
                       3 -> descKou = mDataListLeft?.get(position)?.name + RecordType.SANFEN.type + "未中"
                        4-> descKou = mDataListLeft?.get(position)?.name + RecordType.FANGUI.type
                        5 -> descKou =mDataListLeft?.get(position)?.name + RecordType.SHIWU.type
                        6-> descKou = mDataListLeft?.get(position)?.name + RecordType.HUANREN.type
                        7 -> descKou =mDataListLeft?.get(position)?.name + RecordType.JIAOZANTING.type
                        8 -> descKou = mDataListLeft?.get(position)?.name + RecordType.LANBAN.type
                        9 -> descKou = mDataListLeft?.get(position)?.name + RecordType.ZHUGONG.type
                        10-> descKou = mDataListLeft?.get(position)?.name + RecordType.QIANGDUAN.type
                        11-> descKou = mDataListLeft?.get(position)?.name + RecordType.GAIMAO.type
                        12-> descKou = mDataListLeft?.get(position)?.name + RecordType.JINGONGDAOJISHI.type
                        13-> descKou = mDataListLeft?.get(position)?.name + RecordType.TINGBIAO.type
                        14-> descKou = mDataListLeft?.get(position)?.name + RecordType.JIESHUBISAI.type
                        15-> descKou = mDataListLeft?.get(position)?.name + RecordType.JIESHUBENJIE.type
                        16->descKou = mDataListLeft?.get(position)?.name + RecordType.LANBAN.type
                    }
                    // Each recorded event clears ispause before the new state is sent.
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, descKou, 1,
                        false, false, false, 0
                    )
                    // The local record is written after the request is sent, reusing the uuid from
                    // the start of this branch.
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number, scoreType, false,
                        0, 0, 0, 0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )
                }

                R.id.tv_iapRight_score -> {
                    val uuid = getUuid()
                    rightTotalScore += scoreType
                    viewDelegate?.setScoreRight(rightTotalScore)
                    viewDelegate?.showMemberView(false, "", 1)
                    viewDelegate?.setDescRightStr(
                        mDataListRight?.get(position)?.name
                            .toString() + "得" + scoreType + "分"
                    )
                    saveLocationDb(
                        gameObj?.teamBId,
                        mDataListRight?.get(position)?.id,
                        mDataListRight?.get(position)?.number,
                        scoreType, true,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, false, true, position,
                        scoreType, section, 0, uuid
                    )
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore,
                        daoJiShiTimeSecond, -1, (mDataListRight?.get(position)?.name + "得" + scoreType + "分"), 1,
                        false, false, false, 0
                    )
                    if (scoreType != 1) {
                        operationType = 9
                        setScoringListView(operationType, 1, mDataListRight?.get(position)?.id)

                    }
                }
                R.id.tv_iapRight_isJinQiuNo -> {
                    val uuid = getUuid()
                    // Marks the last miss as belonging to the right team, which the right name
                    // branch relies on.
                    leftWeiJin = false
                    saveLocationDb(
                            gameObj?.teamBId,
                            mDataListRight?.get(position)?.id,mDataListRight?.get(position)?.number,
                            scoreType, false,
                            0, 0, 0,
                            0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, false, false, position,
                        0, section, 0, uuid
                    )
                    playerId=mDataListRight?.get(position)?.id
                    // The order differs from the left branch: operationType and the list are set
                    // before the miss text is shown. The resulting state is the same.
                    operationType = 16
                    setScoringListView(operationType, 2)
                    rightMiaoShu =mDataListRight?.get(position)?.name + (scoreType.toString() + " 分未中")
                    viewDelegate?.setDescRightStr(rightMiaoShu)
                }
                R.id.ll_iapRight_perName -> {
                    val uuid = getUuid()
                    val rightDescStr: String = mDataListRight?.get(position)?.name.toString() + viewDelegate?.rightTopStr
                    if(operationType ==16){
                        // The flag is read the other way round from the left side. The right miss
                        // text is put in front only when the miss was recorded on the right, which
                        // is when leftWeiJin is false.
                        if(leftWeiJin) viewDelegate?.setDescRightStr(rightDescStr)
                        else  viewDelegate?.setDescRightStr(rightMiaoShu+","+rightDescStr)
                        // Same test as on the left. Code 1 means the shooter of the last miss is
                        // in the right list, code 2 means not.
                        var idIn = mDataListRight!!.stream().anyMatch { item -> playerId == item.id }
                        if (idIn){
                            operaChoosePeopleHttp(
                                operationType, false, false, position,
                                0, section, 1, uuid
                            )
                        }else{
                            operaChoosePeopleHttp(
                                operationType, false, false, position,
                                0, section, 2, uuid
                            )
                        }

                    }else{
                    if (operationType == 4) { //犯规
                        rightFanGuiCount++
                        val rightshangcogeRen =
                            LKPrefUtil.getInt("geRenFanGuiNum" + gameObj?.matchId + mDataListRight?.get(position)?.id,0)+1
                        LKPrefUtil.putInt("geRenFanGuiNum" + gameObj?.matchId + mDataListRight?.get(position)?.id,rightshangcogeRen)
                        viewDelegate?.setFoulRightCount(rightFanGuiCount)
                        var isStop= false
                        // Same rule as on the left: strictly greater than the team limit, and a
                        // second handler delayed to 2500 ms when both limits fire.
                        if (rightFanGuiCount > qiuDuifanGuiTotalCount ) {
                            getHandler().postDelayed(OnItemChildClick6, 200)
                            isStop = true
                        }
                        if (rightshangcogeRen >= geRenfanguiTotalCount ) {
                            if (isStop) {
                                getHandler().postDelayed(OnItemChildClick7, 2500)
                            } else {
                                getHandler().postDelayed(OnItemChildClick8, 200)
                            }
                        }else {
                            getHandler().postDelayed({
                                if (mDataListRight?.get(position)?.number != null) {
                                    LKToastUtil.showToastShort(
                                            mDataListRight?.get(position)?.number.toString() + "号" + mDataListRight?.get(position)?.name + "已犯规" + rightshangcogeRen.toString() + "次"
                                    )
                                } else {
                                    LKToastUtil.showToastShort(
                                            mDataListRight?.get(position)?.name + "已犯规" + rightshangcogeRen.toString() + "次"
                                    )
                                }
                            }, 2500)
                        }
                    }
                        // For any operation other than 16, the right name is shown with
                        // rightTopStr and code 0 is sent.
                        viewDelegate?.setDescRightStr(rightDescStr)
                        operaChoosePeopleHttp(
                            operationType, false, false, position,
                            0, section, 0, uuid
                        )
                    }
                    // The member view is hidden after the request here, while on the left it is
                    // hidden first.
                    viewDelegate?.showMemberView(false, "", 2)
                    var rightStr: String? = null
                    // Same mapping as on the left: codes 8 and 16 give the same text, and an
                    // unlisted code leaves rightStr null.
                    when (operationType) {
                        1 -> rightStr = mDataListRight?.get(position)?.name + "1分未中"
                        2 -> rightStr = mDataListRight?.get(position)?.name + RecordType.LIANGFEN.type + "未中"
                        3 -> rightStr = mDataListRight?.get(position)?.name + RecordType.SANFEN.type + "未中"
                        4 -> rightStr = mDataListRight?.get(position)?.name + RecordType.FANGUI.type
                        5 -> rightStr = mDataListRight?.get(position)?.name + RecordType.SHIWU.type
                        6 -> rightStr = mDataListRight?.get(position)?.name + RecordType.HUANREN.type
                        7 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIAOZANTING.type
                        8 -> rightStr = mDataListRight?.get(position)?.name + RecordType.LANBAN.type
                        9 -> rightStr = mDataListRight?.get(position)?.name + RecordType.ZHUGONG.type
                        10 -> rightStr = mDataListRight?.get(position)?.name + RecordType.QIANGDUAN.type
                        11 -> rightStr = mDataListRight?.get(position)?.name + RecordType.GAIMAO.type
                        12 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JINGONGDAOJISHI.type
                        13 -> rightStr = mDataListRight?.get(position)?.name + RecordType.TINGBIAO.type
                        14 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIESHUBISAI.type
                        15 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIESHUBENJIE.type
                        16 ->rightStr = mDataListRight?.get(position)?.name + RecordType.LANBAN.type
                    }
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, rightStr, 1,
                        false, false, false, 0
                    )
                    saveLocationDb(
                        gameObj?.teamBId,
                        mDataListRight?.get(position)?.id,
                        mDataListRight?.get(position)?.number, scoreType, false,
                        0, 0, 0, 0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )

                }
                R.id.tv_huaR_one -> {
                    // Toggles the pick for a substitution. A null isSelectChoose makes !! throw,
                    // and the catch swallows it.
                    if (mDataListLeftNo?.get(position) != null) {
                        mDataListLeftNo?.get(position)?.isSelectChoose =
                            !mDataListLeftNo?.get(position)?.isSelectChoose!!
                    }
                    // The whole list is redrawn, not only the changed row.
                    mAdapterLeftOne?.notifyDataSetChanged()
                }
                R.id.ll_huaR_two -> {
                    if (mDataListLeft?.get(position) != null) {
                        mDataListLeft?.get(position)?.isSelectChoose = !mDataListLeft?.get(position)?.isSelectChoose!!
                    }

                    mAdapterLeftTwo?.notifyDataSetChanged()
                }
                R.id.tv_huaR_three -> {
                    if (mDataListRight?.get(position) != null) {
                        mDataListRight?.get(position)?.isSelectChoose =
                            !mDataListRight?.get(position)?.isSelectChoose!!
                    }

                    mAdapterRightThree?.notifyDataSetChanged()
                }
                R.id.tv_huaR_four -> {
                    // Logs every name in the list on each click. !! throws if the list was never
                    // set.
                    for (indext in mDataListRightNo!!.indices) {
                        Log.d(
                            "zgcmDataListRightNo",
                            "mDataListRightNo::" + mDataListRightNo!![indext].name
                        )
                    }
                    if (mDataListRightNo?.get(position) != null) {
                        mDataListRightNo?.get(position)?.isSelectChoose =
                            !mDataListRightNo?.get(position)?.isSelectChoose!!
                    }

                    mAdapterRightFour?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
