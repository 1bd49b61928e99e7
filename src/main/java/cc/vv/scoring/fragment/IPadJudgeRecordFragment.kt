/*
 * Loads the judge records stored locally for one match, turns each table row into an
 * OperaScoringObj and lists them under the two teams' logos and names. A long press saves the row
 * index in pos and opens a confirmation dialog, which is given the handler and message code 10.
 * When code 10 arrives, onHandleMsg asks the server to delete the record by its uuid. When the
 * delete response reaches getData, the local record is removed by its sysTime and the row leaves
 * the list. All three steps read the shared pos, so it must still point at the same row when the
 * response arrives.
 */
package cc.vv.scoring.fragment

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.db.daTable.ScoringTable
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.R
import cc.vv.scoring.adapter.JudgeRecordAdapter
import cc.vv.scoring.dao.ScoringDao
import cc.vv.scoring.delegate.IPadJudgeRecordFragmentDelegate
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.OperaScoringObj
import cc.vv.scoring.module.resp.DeleteRecordResponseObj
import cc.vv.scoring.server.AppHomeServer
import cc.vv.scoring.server.ChooseHeadOperationServer

import com.chad.library.adapter.base.BaseQuickAdapter

class IPadJudgeRecordFragment : BaseFragmentMVP<IPadJudgeRecordFragmentDelegate>(), BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Read only once, in initView; if it is still null then, the header gets null values and no
     * records load.
     */
    private var gameObj: BeainGameObj? = null
    private var mAdapter: JudgeRecordAdapter? = null
    /**
     * Created in initView, so getData and onHandleMsg depend on initView having run first.
     */
    private var mDataList: ArrayList<OperaScoringObj>? = null
    // 选中位置
    var pos: Int = 0

    fun setGameObj(gameObj: BeainGameObj?) {
        this.gameObj = gameObj
    }

    // 得到控制器
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }


    override fun getDelegateClass(): Class<IPadJudgeRecordFragmentDelegate> {

        return IPadJudgeRecordFragmentDelegate::class.java// 得到 代理者
    }

    /**
     * Only a DeleteRecordResponseObj is handled here; any other response type is left to the base
     * class.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)

        if (obj is DeleteRecordResponseObj) {

            // 删除数据库中的本地数据
            ScoringDao.getInstance()
                    .deleteRecord(mDataList!![pos].sysTime)

            // The row is removed after the local delete, so pos still points at the right row for
            // the sysTime lookup.
            mDataList!!.removeAt(pos)
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mDataList = ArrayList()

        if (null != viewDelegate) {
            viewDelegate!!.setImageLeft(gameObj?.teamALogo)
        }

        if (null != viewDelegate) {
            viewDelegate!!.setTeamNameLeft(gameObj?.teamAName)
        }
        if (null != viewDelegate) {
            viewDelegate!!.setImageRight(gameObj?.teamBLogo)
        }
        if (null != viewDelegate) {
            viewDelegate!!.setTeamNameRight(gameObj?.teamBName)
        }

        // With a null or empty matchId the list stays empty; otherwise rows are appended in the
        // order queryAllRecord returns them.
        if (!TextUtils.isEmpty(gameObj?.matchId)) {
            val list = ScoringDao.getInstance()
                    .queryAllRecord(gameObj?.matchId)
            if (null != list) {
                val size = list.size
                for (i in 0 until size) {
                    mDataList!!.add(converObj(list[i]))
                }
            }
        }

        mAdapter = JudgeRecordAdapter(R.layout.item_judge_record)
        if (null != viewDelegate) {
            viewDelegate!!.setRecyclerViewAdapter(mAdapter)
        }
        if (null != viewDelegate) {
            viewDelegate!!.setnAdapterData(mAdapter, mDataList)
        }
        if (null != mAdapter) {
            mAdapter!!.setOnItemLongClickListener(this)
        }

    }

    override fun bindEvenListener() {

    }

    /**
     * Copies ten fields across one by one; a null row gives an object whose ten fields are all
     * null.
     */
    private fun converObj(tableObj: ScoringTable?): OperaScoringObj {
        val obj = OperaScoringObj()
        obj.sysTime = tableObj?.systemCurrentTime_
        obj.matchId = tableObj?.matchId
        obj.section = tableObj?.currentSectionNum
        obj.timeStr = tableObj?.operaTimeStr
        obj.memberNum = tableObj?.teamMemberNum
        obj.operaDirection = tableObj?.operaDirection
        obj.isTouJin = tableObj?.isTJ
        obj.operaType = tableObj?.operaType
        obj.operaDesc = tableObj?.operaDesc
        obj.uuid = tableObj?.uuId
        return obj
    }

    /**
     * Only saves the position and shows the dialog; returning false reports the long click as not
     * consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {

        pos = position

        ChooseHeadOperationServer.operationDialog(activity, handler, 10, "删除该条裁判纪录", "")

        return false
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)

        val what = msg?.what

        when (what) {
            // Code 10 matches the one passed to operationDialog in onItemLongClick; the local
            // delete waits for the server's response in getData.
            10 //删除纪录
            -> AppHomeServer.deleteRecord(mDataList!![pos].uuid)
        }

    }
}
