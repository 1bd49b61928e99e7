package cc.vv.scoring.activity.pad

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.dao.ScoringDao
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.enums.RecordType
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.OperaScoringObj
import cc.vv.scoring.server.IPadOperationSever
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.UUID
import me.jessyan.autosize.internal.CancelAdapt

// This file shows the last part of the IPadOperationActivity class: touch dispatch,
// key and destroy handling, saving a scoring record, and making a UUID.
// Members declared in other parts that this part uses:
//   private fun jiaShiSaiDownCancel()
//   private fun countDownCancel()
//   private fun xiuXiDownCancel()
class IPadOperationActivity:BaseActivityMVP<IPadOperationActivityDelegate>(),BaseQuickAdapter.OnItemChildClickListener,
    CancelAdapt {

    private var gameObj:BeainGameObj?=null

    /**
     * 按下时点击在弹出界面以外则关闭或拦截
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            //做点击定位的地方
            val x = ev.rawX
            val y = ev.rawY

            if(viewDelegate?.colorLeftLinView?.visibility == View.VISIBLE || viewDelegate?.colorRightLinView?.visibility == View.VISIBLE){
                //如果点击在颜色选择界面以外
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.colorLeftLinView,x,y) && !IPadOperationSever.isTouchPointInView(
                        viewDelegate?.colorRightLinView,x,y)) {
                    viewDelegate?.setButtonShow(false,false)
                    // The down is consumed after closing the colour pickers, so the same tap does
                    // not also act on the view under it.
                    return true;
                }
            }

            // While the end-game panel is shown over the overlay, taps outside it are swallowed
            // without closing anything.
            if(viewDelegate?.fuCengView?.visibility == View.VISIBLE && viewDelegate?.jIeShuBiSai?.visibility == View.VISIBLE){//如果结束比赛选择界面显示
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.jIeShuBiSai,x,y)){//如果点击不在选择界面内
                    return true
                }
            }
            // The overlay operation panel works the same way: outside taps are dropped and the
            // panel stays open.
            if(viewDelegate?.fuCengView?.visibility == View.VISIBLE && viewDelegate?.fuCengCaoZuo?.visibility == View.VISIBLE) {//如果操作界面显示且点击在其外
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.fuCengCaoZuo,x,y)){
                    return true
                }
            }

            // With both member lists open, a tap inside either list passes through, and a tap
            // elsewhere closes them and is consumed.
            if(viewDelegate?.isShowListLeft?.visibility == View.VISIBLE && viewDelegate?.isShowListRight?.visibility == View.VISIBLE){
                if(IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListLeft,x,y) || IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListRight,x,y)){//如果点击到了两个列表的内容的话
                    return super.dispatchTouchEvent(ev)
                }else{
                    //需要关闭队员界面
                    viewDelegate?.showMemberView(false,"",1)
                    return true

                }
            }
            // This only runs when at most one list is open. A tap outside the open list closes it.
            if((viewDelegate?.isShowListLeft?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListLeft,x,y)) ||
                (viewDelegate?.isShowListRight?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListRight,x,y))){//如果点击在显示的列表以外
                //需要关闭队员界面
                viewDelegate?.showMemberView(false,"",1)
                return true

            }

            if((viewDelegate?.isShowHuanRenLeft?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowHuanRenLeft,x,y)) ||
                (viewDelegate?.isShowHuanRenRight?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowHuanRenRight,x,y))){//如果点击在显示的换人列表以外
                viewDelegate?.setHuanRenShowView(false);
                return true

            }

            return super.dispatchTouchEvent(ev)
        }
        // Non-down events skip the checks below and go to the window, then to onTouchEvent if
        // nothing consumed them, as Activity's own dispatch does.
        return if (!this.window.superDispatchTouchEvent(ev)) this.onTouchEvent(ev) else true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed, so the back key never leaves this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The three countdowns are cancelled so none of them fires after the activity is gone.
        jiaShiSaiDownCancel()
        countDownCancel()
        xiuXiDownCancel()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun saveLocationDb(teamId:String?,memberId:String?,memberNum:String?,score:Int?,istouJin:Boolean?,fanguiNum:Int?,shiwuNum:Int?,huanRenNum:Int?,zanTingNum:Int?,lanBanNums:Int?,zhuGongNum:Int?,qiangDuanNum:Int?,gaiMaoNum:Int?,currentSection:Int?,operaType:Int?,operaDirection:String?,uuid:String?){
        val obj = OperaScoringObj()
        // matchId stays null until gameObj has been set.
        obj.matchId = gameObj?.matchId
        obj.teamId = teamId
        obj.memberId = memberId
        obj.memberNum = memberNum
        obj.score = score
        obj.touJin = istouJin
        obj.fanGuiNum = fanguiNum
        obj.shiwuNum = shiwuNum
        obj.huanRenNum = huanRenNum
        obj.zanTingNum = zanTingNum
        obj.lanBanNum = lanBanNums
        obj.zhuGongNum = zhuGongNum
        obj.qiangDuanNum = qiangDuanNum
        obj.gaiMaoNum = gaiMaoNum
        obj.section = currentSection
        obj.operaType = operaType
        obj.timeStr = viewDelegate?.getMiddleCurrStr()
        obj.operaDirection = operaDirection
        obj.uuid = uuid

        // For types 1 to 3 the label gets the result appended. For example, type 2 with istouJin
        // true gives LIANGFEN.type + "+2分", and with false gives "未进". An operaType outside 1 to
        // 16 leaves type null, and that null is still passed to insertOrUpdate.
        var type:String? = null;
        if(operaType == 1){//罚球
            type = RecordType.FAQIU.type
            // For types 1 to 3, istouJin must be non-null or this throws.
            if(istouJin!!){
                type  = type + "+1分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 2){//两分
            type = RecordType.LIANGFEN.type
            if(istouJin!!){
                type  = type + "+2分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 3){//三分
            type = RecordType.SANFEN.type
            if(istouJin!!){
                type  = type + "+3分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 4){//犯规
            type = RecordType.FANGUI.type
        }else if(operaType == 5){//失误
            type = RecordType.SHIWU.type
        }else if(operaType == 6){//换人
            type = RecordType.HUANREN.type
        }else if(operaType == 7){//叫暂停
            type = RecordType.JIAOZANTING.type
        }else if(operaType == 8){//篮板
            type = RecordType.LANBAN.type
        }else if(operaType == 9){//助攻
            type = RecordType.ZHUGONG.type
        }else if(operaType == 10){//抢断
            type = RecordType.QIANGDUAN.type
        }else if(operaType == 11){//盖帽
            type = RecordType.GAIMAO.type
        }else if(operaType == 12){//进攻倒计时
            type = RecordType.JINGONGDAOJISHI.type
        }else if(operaType == 13){//停表
            type = RecordType.TINGBIAO.type
        }else if(operaType == 14){//结束比赛
            type = RecordType.JIESHUBISAI.type
        }else if(operaType == 15){//结束本节比赛
            type = RecordType.JIESHUBENJIE.type
        }else if(operaType == 16){//篮板
            type = RecordType.LANBAN.type
        }


        val time = System.currentTimeMillis()

        ScoringDao.getInstance().insertOrUpdate(time,obj,type)
    }

    fun getUuid():String{
        var uuid = UUID.randomUUID().toString()
        // The 36-character UUID loses its four hyphens, which leaves 32 hex characters.
        uuid = uuid.replace("-", "")
        return uuid
    }

}
