/*
 * Manages a company's member list: it reads companyId from the launching intent, fetches members
 * through MineHttpServer and shows them in a pull-to-refresh RecyclerView. Deleting takes two
 * steps. A child click stores the row position and userId and opens a confirm dialog, the dialog
 * posts a message to this activity's handler, and message 2 sends the delete request. The list
 * changes only when a response reaches getData. Returning from the add screen with code 300
 * triggers a refresh that reloads the list.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.NoDoubleClickUtils
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineAddCompanyMemberAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineCompanyMemberDelegate
import cc.vv.scoring.mine.module.bean.MineMemberListBean
import cc.vv.scoring.mine.module.res.MineDeleterCardMemberResponse
import cc.vv.scoring.mine.module.res.MineMemberListResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @class describe 企业成员
 */
class MineCompanyMemberActivity : BaseActivityMVP<MineCompanyMemberDelegate>() {

    /**
     * Obtained in bindEvenListener; until then the safe-call refresh calls on it do nothing.
     */
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * Read from the "companyId" intent extra in initData and again on each pull-to-refresh.
     */
    private var companyId:String? = null
    private var mAdapter:MineAddCompanyMemberAdapter ? = null
    /**
     * Backing list handed to the adapter; getData refills it and delete responses remove from it,
     * which keeps it in step with the rows shown.
     */
    private var companyMemberList:ArrayList<MineMemberListBean> ?= null
    var deleteDialog: Dialog? = null
    /**
     * Position and user of the row chosen for deletion, recorded when the dialog opens and read
     * when the confirm message and the delete response arrive.
     */
    private var deleterPosition:Int ?= null
    private var userId:String ?= null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        viewDelegate?.setTopBarTitle("成员管理")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {
                val intent = Intent()
                intent.setClass(this@MineCompanyMemberActivity,MineAddComPanyMemberActivity::class.java)
                intent.putExtra("companyId",companyId)
                //剩余可添加的成员个数
                val ifMemberSize: Int = 5 - companyMemberList!!.size
                intent.putExtra("selectSize",ifMemberSize)
                // Request code 300 is matched in onActivityResult to reload the list after adding.
                startActivityForResult(intent,300)
            }

        })
        // The dialog reports button presses by posting to this activity's handler, and they arrive
        // in onHandleMsg.
        deleteDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "删除成员", "成员删除后不可恢复，确定删除吗?", handler, 2)

    }

    override fun initData() {

        viewDelegate?.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        mAdapter = MineAddCompanyMemberAdapter(R.layout.adapter_company_member_item)
        viewDelegate?.getRecyclerView()?.adapter = mAdapter
        companyMemberList = ArrayList()
        viewDelegate?.setAdapterData(mAdapter,companyMemberList)
        if(intent.getStringExtra("companyId")!=null){
            companyId = intent.getStringExtra("companyId")
            // Without the extra, no request is sent and the list stays empty.
            MineHttpServer.getMemberList(companyId!!)
        }

    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // Message 1 only closes the dialog; message 2 closes it and sends the delete for the
        // stored userId.
        when(msg?.what){
            1->{
                deleteDialog?.dismiss()
            }
            2->{
                deleteDialog?.dismiss()
                MineHttpServer.delCardMember(companyId,userId)
            }
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Finishing the refresh here, in getBadCode and in onHttpFailure ends the spinner
        // whichever way the request turns out.
        mRefreshLayout?.finishRefresh()
        if(obj is MineMemberListResponseObj){
            // A null data field leaves the current list untouched.
            if(obj.data!=null){
                // An empty result clears the members already shown.
                companyMemberList?.clear()
                if(!obj.data.isEmpty()){
                    companyMemberList?.addAll(obj.data)
                }
                viewDelegate?.setAdapterData(mAdapter,companyMemberList)
            }

        }else if(obj is MineDeleterCardMemberResponse){
            // Removes the row by the position stored at click time. The size check skips removal
            // if the list is now too short; for example, a stored position 4 with 3 items is
            // skipped.
            if(deleterPosition!=null&&companyMemberList!!.size>deleterPosition!!){
                val bean = companyMemberList?.removeAt(deleterPosition!!)
                if(mAdapter!=null){
                    // notifyItemRemoved updates just that row instead of rebinding the whole list.
                    mAdapter!!.notifyItemRemoved(deleterPosition!!)
                }

            }

        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
    }

    override fun bindEvenListener() {
        // Kept so the other callbacks can stop or start refreshing.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Re-reads companyId from the intent on each pull.
                if(intent.getStringExtra("companyId")!=null){
                    companyId = intent.getStringExtra("companyId")
                    MineHttpServer.getMemberList(companyId)
                }
            }

        })

        // The listener is attached only if initData has already created the adapter.
        if(mAdapter!=null){
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if(!NoDoubleClickUtils.isDoubleClick()){
                    deleteDialog?.show()
                    val bean = adapter?.getItem(position) as MineMemberListBean
                    deleterPosition = position
                    // Saved for the confirm step in onHandleMsg.
                    userId = if(bean.userId!=null) bean.userId else null
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 300: the request code sent from rightOnClick and the result code the
        // add screen returns.
        if(resultCode ==300 && requestCode==300){
            // Starts the refresh after 500 ms, which runs the onRefresh listener and reloads the
            // members.
            mRefreshLayout?.autoRefresh(500)
        }
    }

    override fun getDelegateClass(): Class<MineCompanyMemberDelegate> {
        return MineCompanyMemberDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

}
