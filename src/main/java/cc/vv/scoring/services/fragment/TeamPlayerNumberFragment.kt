/*
 * Shows a team's players in a three-column grid, lets the user add players through
 * ServiceAddPlayerActivity and delete one after a confirmation dialog. Two parallel lists are
 * kept: listData holds the response objects handed to the adapter, and perslistData holds matching
 * PersonPlayerObj entries that are written to PersonPlayerDataDao. Both lists are rebuilt together
 * when the add screen returns, and both lose the same index on delete. Dialog buttons arrive as
 * handler messages in onHandleMsg. Whether the next step is allowed, which needs at least two
 * players, is kept in isSelecterNext and also reported to SettingRuleClickInterface.
 */
package cc.vv.scoring.services.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View

import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ServiceAddPlayerActivity
import cc.vv.scoring.services.adapter.TeamPlayerNumberAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.dao.PersonPlayerDataDao
import cc.vv.scoring.services.delegate.TeamNumberFragmentDelegate
import cc.vv.scoring.services.inter.SettingRuleClickInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.res.ServiceTeamPersionListResponseObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class TeamPlayerNumberFragment : BaseFragmentMVP<TeamNumberFragmentDelegate>() {
    //创建adapter
    private var adapter: TeamPlayerNumberAdapter? = null

    /**
     * listData and perslistData must stay aligned index by index, because deletion removes the
     * same position from both.
     */
    private var listData: ArrayList<ServiceTeamPersionListResponseObj>? = null
    private var perslistData: ArrayList<PersonPlayerObj>? = null
    private var clickInterface: SettingRuleClickInterface? = null

    fun setClickInter(clickInterface: SettingRuleClickInterface) {
        this.clickInterface = clickInterface
    }
    //删除对话框
    private var deleterDialog: Dialog? = null

    /**
     * positionPlayer and playerId are set by an item-child click and read when the delete is
     * confirmed; they are not cleared afterwards.
     */
    private var positionPlayer:Int? = null
    private var playerId:String? = null
    /**
     * True when at least two players are listed; read from outside through selecterNextFragment.
     */
    private var isSelecterNext:Boolean  = false
    override fun initData() {
        listData  =  ArrayList<ServiceTeamPersionListResponseObj>()
        perslistData = ArrayList<PersonPlayerObj>()

        //设置RecyclerView为GridLayout布局，3列
        var manager =  GridLayoutManager(context,3)
        viewDelegate?.recyclerView?.layoutManager = manager
        adapter  = TeamPlayerNumberAdapter(R.layout.fragment_team_player_number_item)
        viewDelegate?.recyclerView?.adapter = adapter
        adapter?.setNewData(listData)
        adapter?.notifyDataSetChanged()
        // Clicks do nothing until deleterDialog exists, and it is only created at the end of
        // initData.
        viewDelegate?.recyclerView?.addOnItemTouchListener(object :OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (null != deleterDialog) {
                    positionPlayer  = position
                    var obj:ServiceTeamPersionListResponseObj = adapter?.getItem(position) as ServiceTeamPersionListResponseObj
                    playerId =  obj.id
                    deleterDialog?.show()
                }
            }

        })

        // The dialog reports its buttons through this fragment's handler, so the result is handled
        // in onHandleMsg rather than in a callback here.
        deleterDialog = LKDialogUtil.getCenterOkAndCanCeDialog(activity,true,"删除已添加球员","确定要删除该球员吗?",getHandler(),2)
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1 -> {
                //取消
                if (null != deleterDialog) {
                    deleterDialog?.dismiss()
                }
                MobclickAgent.onEvent(activity, "127_cancel_deleter_onclick")
            }
            2 -> {
                //二次确认 并取消
                if (null != deleterDialog && null != positionPlayer && null != playerId) {
                    MobclickAgent.onEvent(activity, "128_confirm_deleter_onclick")
                    if (null != deleterDialog) {
                        deleterDialog?.dismiss()
                    }
                    // With three players, deleting position 1 removes that index from both lists,
                    // and the entries after it shift down by one.
                    adapter?.notifyItemRemoved(positionPlayer!!)
                    listData?.removeAt(positionPlayer!!)
                    perslistData?.removeAt(positionPlayer!!)
                    // The local flag follows listData, but the interface is told from the DAO
                    // record count after deletion: for example, three records minus one leaves
                    // two, which is more than one, so it is told true.
                    isSelecterNext = listData!!.size >= 2
                    PersonPlayerDataDao.getInstance().deleteRecord(playerId)
                    if (PersonPlayerDataDao.getInstance().queryAllRecord().size > 1) {
                        clickInterface?.isSelecterNext(true)
                    } else {
                        clickInterface?.isSelecterNext(false)
                    }
                }
            }
        }
    }

    override fun bindEvenListener() {
        //下一步
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Either way perslistData is passed on, together with a flag saying whether the
            // minimum of two players is met.
            if (listData!!.size >= 2) {
                clickInterface?.clickItemThree(perslistData!!,true)
                isSelecterNext = true
                MobclickAgent.onEvent(activity, "122_addPlayer_next_onclick")
            } else {
                LKToastUtil.showToastShort("最少添加两个球员")
                isSelecterNext = false
                clickInterface?.clickItemThree(perslistData!!,false)
            }

        },R.id.tv_frpF_next)

        viewDelegate?.setOnClickListener(View.OnClickListener {
        var intent = Intent()
        intent.setClass(activity,ServiceAddPlayerActivity::class.java)
        // The current list goes to the add screen as a serializable extra, so the user edits from
        // what is already listed; request code 204 is matched in onActivityResult.
        intent.putExtra("listData",listData)
        startActivityForResult(intent, 204)

        MobclickAgent.onEvent(activity, "121_addPlayer_onclick")
        },R.id.add_recyclerView_layout)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 204 for the returned list to be
        // applied.
        if (requestCode == 204 && resultCode == 204) {
            if (null != data) {
                (data.getSerializableExtra("listData") as ArrayList<ServiceTeamPersionListResponseObj>)
                // The returned list replaces the current one rather than merging with it. The DAO
                // is then cleared and refilled with one record per player, so stored records
                // mirror listData.
                listData?.clear()
                perslistData?.clear()
                listData?.addAll(data.getSerializableExtra("listData") as ArrayList<ServiceTeamPersionListResponseObj>)
                adapter?.setNewData(listData)
                adapter?.notifyDataSetChanged()
                isSelecterNext = listData!!.size >= 2
                PersonPlayerDataDao.getInstance().deleteRecordAll()
                for (i in 0.until(listData!!.size)) {
                    var obj = PersonPlayerObj()
                    obj.playerId = listData?.get(i)?.id
                    obj.playerName = listData?.get(i)?.name
                    obj.playPhone = listData?.get(i)?.phone
                    perslistData!!.add(obj)
                    // Index i is the entry just added, because perslistData was cleared before
                    // this loop.
                    PersonPlayerDataDao.getInstance().insertOrUpdate(perslistData!!.get(i))
                        if (PersonPlayerDataDao.getInstance().queryAllRecord() != null) {
                            Log.d("zgcPersonPlayerDataDao"," PersonPlayerDataDao.getInstance().queryAllRecord().size===="+ PersonPlayerDataDao.getInstance().queryAllRecord().size)
                        }
                }
            }
        }
    }

    override fun getDelegateClass(): Class<TeamNumberFragmentDelegate> {
        return TeamNumberFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    val selecterNextFragment: Boolean get() {
        return isSelecterNext
    }
    override fun onResume() {
        super.onResume()
        // This page name is paired with onPageEnd in onPause, so time on this screen is measured
        // between resume and pause.
        MobclickAgent.onPageStart("个人计分-添加球员")
        MobclickAgent.onResume(activity)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("个人计分-添加球员")
        MobclickAgent.onPause(activity)
    }
}
