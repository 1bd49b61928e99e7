/*
 * Lists match rules fetched through MineHttpServer.getRuleList and lets the user pick one to hand
 * back to the caller. initData builds the adapter and sends the request, and getData refills
 * listData from a MineRuleResponsObj, marking the entry whose id equals the "ruleId" extra.
 * Tapping an item finishes with result code 103 and the chosen MineRuleBeanObj under "ruleObj".
 * The top bar's right button opens MineAddRuleActivity under request code 103, and a matching
 * result reloads the list.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineGameRuleAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameRuleDelegate
import cc.vv.scoring.mine.module.bean.MineRuleBeanObj
import cc.vv.scoring.mine.module.res.MineRuleResponsObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 比赛规则
 */
class MineGameRuleActivity : BaseActivityMVP<MineGameRuleDelegate>(){

    /**
     * Backing list handed to the adapter; it is cleared and refilled on each rule response rather
     * than replaced.
     */
    private var listData: ArrayList<MineRuleBeanObj>? = null
    private var mAdapter: MineGameRuleAdapter? = null


    override fun initData() {
        viewDelegate?.setTopBarTitle("比赛规则")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {
                val intent = Intent()
                intent.setClass(this@MineGameRuleActivity,MineAddRuleActivity::class.java)
                // Request code 103 is the one onActivityResult checks before reloading the rules.
                startActivityForResult(intent,103)
            }

        })

        listData = ArrayList<MineRuleBeanObj>()
        // The adapter is created before the request goes out, so getData has somewhere to put the
        // response.
        mAdapter = MineGameRuleAdapter(R.layout.adapter_game_rule_item)
        viewDelegate.recyclerview.layoutManager = LinearLayoutManager(this)
        viewDelegate?.recyclerview?.adapter = mAdapter
        MineHttpServer.getRuleList()
    }


    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, pos: Int) {
                // The cast assumes every adapter item is a MineRuleBeanObj, which holds because
                // getData only adds those.
                val obj = adapter.getItem(pos) as MineRuleBeanObj
                var intent = Intent()
                intent.putExtra("ruleObj",obj)
                setResult(103,intent)
                finish()
            }
        })
    }


    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineRuleResponsObj){
            val rlistData = obj.data
            if (rlistData != null){
                listData?.clear()
                //反显比赛的规则
                if(intent.getStringExtra("ruleId")!=null ){
                    val size = rlistData.size
                    for(i in 0 until size){
                        if(intent.getStringExtra("ruleId")==rlistData.get(i).id){
                            rlistData.get(i).isSelect = true
                        }
                        listData!!.add(rlistData.get(i))
                    }
                }else{
                    listData?.addAll(rlistData)
                }

                mAdapter?.setNewData(listData)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }


    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // Server-side error codes show up as a short toast with the response's status message.
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun getDelegateClass(): Class<MineGameRuleDelegate> {
        return MineGameRuleDelegate::class.java
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 103 with a non-null Intent triggers a reload; any other result, or 103
        // without data, leaves the list unchanged.
        if (requestCode == 103 && resultCode == 103){
            if (data != null){
                //刷新列表
               MineHttpServer.getRuleList()
            }
        }
    }
}
