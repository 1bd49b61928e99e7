/*
 * Hosts a record fragment and a result fragment in one container, and two tab views switch between
 * them. initData reads the game object from the intent. It gives that object to the record
 * fragment and its matchId to the result fragment, then shows the record fragment.
 * bindEvenListener wires the back button and both tabs. Each fragment is created once, and every
 * tab click swaps the same instance back in with replace.
 */
package cc.vv.scoring.activity.pad

import android.support.v4.app.Fragment
import android.view.View

import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.delegate.IPadJudgeRecordActivityDelegate
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.fragment.IPadJudgeRecordFragment
import cc.vv.scoring.fragment.IPadResultFragment
import cc.vv.scoring.module.bean.BeainGameObj

import java.util.ArrayList

import me.jessyan.autosize.internal.CancelAdapt

class IPadJudgeRecordActivity : BaseActivityMVP<IPadJudgeRecordActivityDelegate>(), CancelAdapt {
    private var mFragments: ArrayList<Fragment>? = null//当前页面fragment数据集
    private var recordFragment: IPadJudgeRecordFragment? = null
    private var resultFragment: IPadResultFragment? = null
    /**
     * Stays null when the extra is missing or is not a BeainGameObj, because the cast failure is
     * caught and ignored.
     */
    private var gameObj: BeainGameObj? = null

    override fun getDelegateClass(): Class<IPadJudgeRecordActivityDelegate> {
        return IPadJudgeRecordActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    override fun initData() {
        try {
            gameObj = intent.getSerializableExtra("INTENT_KEY_TEAM_OBJ") as BeainGameObj
        } catch (e: Exception) {
        }

        mFragments = ArrayList<Fragment>()

        recordFragment = IPadJudgeRecordFragment()
        // The record fragment may receive null here, and the result fragment then gets a null
        // matchId through the safe call.
        recordFragment!!.setGameObj(gameObj)
        resultFragment = IPadResultFragment()

        resultFragment!!.setMatchId(gameObj?.matchId)

        mFragments!!.add(recordFragment!!)
        mFragments!!.add(resultFragment!!)
        // The record tab is the starting page. commitAllowingStateLoss lets the swap go through
        // even after state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_ajR_content, recordFragment)
                .commitAllowingStateLoss()
        // The flag passed to setRecore follows the visible tab: true with the record fragment and
        // false with the result fragment. The tab listeners keep that pairing.
        viewDelegate?.setRecore(true)
    }

    override fun bindEvenListener() {

        viewDelegate?.setOnClickListener(View.OnClickListener {
            finish()
        }, R.id.iv_ajR_backFinish)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The flag is set before the swap so the tab state and the container change together.
            viewDelegate?.setRecore(true)
            supportFragmentManager.beginTransaction().replace(R.id.fl_ajR_content, recordFragment)
                    .commitAllowingStateLoss()
        }, R.id.tv_ajR_cpjl)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setRecore(false)
            supportFragmentManager.beginTransaction().replace(R.id.fl_ajR_content, resultFragment)
                    .commitAllowingStateLoss()
        }, R.id.tv_ajR_jstj)
    }
}
