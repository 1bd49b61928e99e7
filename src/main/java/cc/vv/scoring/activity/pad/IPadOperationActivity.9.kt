package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.adapter.AllLeftPersonAdapter
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.enums.RecordType
import cc.vv.scoring.module.bean.BeainGameObj
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Scoring screen holding four timers: shot clock, section, rest and overtime. CancelAdapt opts
 * this screen out of AutoSize scaling.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    private var mAdapterLeft: AllLeftPersonAdapter? = null
    private var mAdapterRight: AllRightPersonAdapter? = null

    private var xxdjsTotalTime: Long = 0
    private var djsTime: Long = 24
    private var sectionCountDown: OtherBaseCountDownTimer? = null
    /** 休息时间倒计时 */
    private var xiuXiCountDown: BaseCountDownTimer? = null
    /** 加时赛倒计时 */
    private var jiaShiSaiCountDown: BaseCountDownTimer? = null
    private var jssTimeTotal: Long = 0

    private var sectionDJSTime = true

    private var gameObj: BeainGameObj? = null


    /**
     * 设置成员列表状态
     */
    private fun setScoringListView(openType: Int, lanbansize: Int, huanRenType: String = "") {
        // Adapters take the new mode before the member view is shown, and they are refreshed after
        // it.
        if (mAdapterLeft != null)
            mAdapterLeft!!.setType(openType, huanRenType)
        if (mAdapterRight != null)
            mAdapterRight!!.setTypeRight(openType, huanRenType)
        var markCase: String? = null
        // Type 16 records the same case as 8. Any other value leaves markCase null, and that null
        // is what showMemberView receives.
        when (openType) {
            1 -> markCase = RecordType.FAQIU.type//输入发球
            2 -> markCase = RecordType.LIANGFEN.type//输入两分
            3 -> markCase = RecordType.SANFEN.type //输入三分
            4 -> markCase = RecordType.FANGUI.type //输入犯规
            5 -> markCase = RecordType.SHIWU.type  //输入失误
            6 -> markCase = RecordType.HUANREN.type //输入换人
            7 -> markCase = RecordType.JIAOZANTING.type    //输入叫暂停
            8 -> markCase = RecordType.LANBAN.type    //输入篮板
            9 -> markCase = RecordType.ZHUGONG.type //输入助攻
            10 -> markCase = RecordType.QIANGDUAN.type //输入抢断
            11 -> markCase = RecordType.GAIMAO.type //输入盖帽
            12 -> markCase = RecordType.JINGONGDAOJISHI.type //记录进攻倒计时
            13 -> markCase = RecordType.TINGBIAO.type //记录停表
            14 -> markCase = RecordType.JIESHUBISAI.type //记录结束比赛
            15 -> markCase = RecordType.JIESHUBENJIE.type //记录结束本节
            16 ->
                markCase = RecordType.LANBAN.type
        }
        viewDelegate?.showMemberView(true, markCase, lanbansize)
        if (mAdapterLeft != null)
            mAdapterLeft!!.notifyDataSetChanged()
        if (mAdapterRight != null)
            mAdapterRight!!.notifyDataSetChanged()
    }

    /**
     * 设置换人成员列表
     */
    private fun setHuanRenLognic(isShow: Boolean, type: Int) {
        viewDelegate?.setHuanRenShowView(isShow, type)
    }

    /**
     * 进攻倒计时
     */
    private fun obtainVerificationCodeCountdown(countDownTime: Long) {
        // Cancel first so that only one shot clock ever writes djsTime.
        countDownCancel()
        // Show the current value at once, before the first tick arrives.
        viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
        countDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, e.g. 23999 left shows as 23.
                djsTime = millisUntilFinished / 1000

                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
            }

            override fun onFinish() {
                // When sectionDJSTime is set, the shot clock reloads itself (24 for a full game,
                // otherwise 12). When it is not, the clock stays at 0 until started again.
                if (sectionDJSTime) {
                    // 全场比赛 24 秒，否则 12 秒，然后重新开始
                    djsTime = if (gameObj?.match?.isfullGame == 1) 24 else 12
                    viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                    // The restart length is one more than the shown value, so the clock starts
                    // again from 24 or 12 without waiting for another tap.
                    obtainVerificationCodeCountdown(djsTime + 1)

                } else {
                    djsTime = 0
                    viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                    countDown?.cancel()
                }
            }
        })
        countDown?.start()
    }

    private var countDown: BaseCountDownTimer? = null

    private var daoJiShiTimeSecond: Long = 0


    /**
     * 节倒计时
     * @param countDownTime 秒
     * @param haoMiao 额外的毫秒
     */
    private fun sectionCountdown(countDownTime: Long, haoMiao: Long = 0) {
        sectionDownCancel()
        // The length is in milliseconds, e.g. 600 seconds plus 500 extra gives 600500.
        sectionCountDown = OtherBaseCountDownTimer(countDownTime * 1000 + haoMiao, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                val l = millisUntilFinished / 1000
                daoJiShiTimeSecond = l

                // Tick and finish only post handler codes (101 and 100 here; 103/102 for rest,
                // 105/104 for overtime), so those codes must stay distinct.
                handler.sendEmptyMessage(101)
            }

            override fun onFinish() {

                handler.sendEmptyMessage(100)
            }
        })
        sectionCountDown?.start()
    }

    private var stopWatch = false
    /**
     *  休息倒计时
     */
    private fun xiuXiCountdown(countDownTime: Long) {
        stopWatch = false
        xiuXiDownCancel()
        xiuXiCountDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                // Every tick clears stopWatch again, so it reads false while rest time runs.
                stopWatch = false
                val l = millisUntilFinished / 1000
                xxdjsTotalTime = l

                handler.sendEmptyMessage(103)
            }

            override fun onFinish() {
                handler.sendEmptyMessage(102)
            }
        })
        xiuXiCountDown?.start()
    }

    private fun jiaShiSaiCountdown(countDownTime: Long) {
        jiaShiSaiDownCancel()
        jiaShiSaiCountDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                val l = millisUntilFinished / 1000
                jssTimeTotal = l

                handler.sendEmptyMessage(105)
            }

            override fun onFinish() {
                handler.sendEmptyMessage(104)
            }
        })
        jiaShiSaiCountDown?.start()
    }

    /**
     * 取消加时赛倒计时
     */
    private fun jiaShiSaiDownCancel() {
        // The field is nulled after cancelling, so calling this again, or before any start, does
        // nothing.
        if (null !== jiaShiSaiCountDown) {
            jiaShiSaiCountDown?.cancel()
            jiaShiSaiCountDown = null
        }
    }

    /**
     * 取消进攻倒计时
     */
    private fun countDownCancel() {
        if (null !== countDown) {
            countDown?.cancel()
            countDown = null
        }
    }

    /**
     * 取消节数倒计时
     */
    private fun sectionDownCancel() {
        if (null !== sectionCountDown) {
            sectionCountDown?.cancel()
            sectionCountDown = null
        }
    }

    /**
     * 取消休息时间倒计时
     */
    private fun xiuXiDownCancel() {
        if (null !== xiuXiCountDown) {
            xiuXiCountDown?.cancel()
            xiuXiCountDown = null
        }
    }



}
