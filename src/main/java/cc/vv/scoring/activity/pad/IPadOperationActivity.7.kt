package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.module.bean.TeamMemberObj
import com.chad.library.adapter.base.BaseQuickAdapter
import me.jessyan.autosize.internal.CancelAdapt
import java.util.ArrayList

class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {
    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
    private var mDataListRight: ArrayList<TeamMemberObj>? = null
    private var mDataListRightNo: ArrayList<TeamMemberObj>? = null

    override fun getDelegateClass(): Class<IPadOperationActivityDelegate> {
        return IPadOperationActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        // The base handling always runs first. Only status 10200 also shows the response's
        // statusMessage as a short toast.
        super.getBadCode(obj)
        when (obj?.statusCode) {
            10200 -> {
                LKToastUtil.showToastShort(obj.statusMessage)
            }
        }
    }

    // Clears the selection of every member in all four lists.
    private fun setChangePersonCancel() {
        // Precondition: all four lists must already be assigned, because each !! throws
        // NullPointerException on a null list. An empty list just skips its loop.
        for (i in mDataListLeft!!.indices) {
            mDataListLeft?.get(i)?.selectChoose = false
        }
        for (i in mDataListLeftNo!!.indices) {
            mDataListLeftNo?.get(i)?.selectChoose = false
        }

        for (i in mDataListRight!!.indices) {
            mDataListRight?.get(i)?.selectChoose = false
        }
        for (i in mDataListRightNo!!.indices) {
            mDataListRightNo?.get(i)?.selectChoose = false
        }

        setHuanRenLognic(false, 2)
    }
}
