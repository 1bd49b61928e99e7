/*
 * Lets the user pick starting players from a team list passed in through the intent. Players
 * already chosen are matched by id and marked selected before the list is shown. Item clicks add
 * or remove players from playerSelectList, with the size capped by personRule when one is given.
 * On confirm, the selected list is returned under result code 100 or 101, chosen by the caller's
 * listType extra.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineGameFirstPlayerAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameFirstPlayerDelegate
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 描述 首发选人页面
 *
 */
class MineGameFirstPlayerActivity : BaseActivityMVP<MineGameFirstPlayerDelegate>() {

    //我的比赛球队球员适配器RecyclerView的Adapter对象
    private var mAdapter: MineGameFirstPlayerAdapter? = null
    //最多可选择的球员数量
    private var personRule: Int? = null
    //球队球员集合对象
    private var playerList: ArrayList<MineGameFirstTeamPlayerObj>? = null
    //选择球队球员集合对象
    private var playerSelectList: ArrayList<MineGameFirstTeamPlayerObj>? = null

    /**
     * The lists are created before the extras are read so that the addAll calls below have a
     * target even when an extra is missing.
     */
    override fun initData() {

        playerList = ArrayList()

        playerSelectList = ArrayList()

        //设置标题栏标题
        viewDelegate?.setTopBarTitle("选择球员")
        //titleBar 返回
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }
        })


        //获取到上一个界面传递过来的值，球队球员集合
        if (intent.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>? != null) {
            playerList?.addAll(intent.getSerializableExtra("listData") as ArrayList<MineGameFirstTeamPlayerObj>)
        }

        //获取到上一个界面传递过来的值，选择球队球员集合
        if (intent.getSerializableExtra("listSelect") as ArrayList<MineGameFirstTeamPlayerObj>? != null) {
            playerSelectList?.addAll(intent.getSerializableExtra("listSelect") as ArrayList<MineGameFirstTeamPlayerObj>)
        }

        //获取到上一个界面传递过来的值,可首发人员规则
        if (intent.getStringExtra("personRule") != null) {
            // personRule arrives as a string. A non-numeric value makes toInt throw
            // NumberFormatException. When the extra is absent, personRule stays null and no limit
            // applies.
            personRule = intent.getStringExtra("personRule").toInt()
        }

        //赋值加载RecyclerView
        viewDelegate?.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        mAdapter = MineGameFirstPlayerAdapter(R.layout.adapter_first_player_item_layout)
        viewDelegate?.getRecyclerView()?.adapter = mAdapter

        //将选择数据和选项数据进行比对
        for (i in playerSelectList!!.indices) {
            for (j in playerList!!.indices) {
                if (playerList!![j].id == playerSelectList!![i].id) {
                    val model = playerList!![j]
                    model.isSelect = true
                    playerList!![j] = model
                }
            }
        }

        //设置数据
        mAdapter?.setNewData(playerList)
        mAdapter?.notifyDataSetChanged()
    }


    override fun bindEvenListener() {

        //Item点击回调方法
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                runOnUiThread {
                    val obj = adapter.getItem(position) as MineGameFirstTeamPlayerObj

                    //选择态改变
                    if (obj.isSelect) {
                        for (i in playerSelectList!!.indices) {
                            if (obj.id == playerSelectList!![i].id) {
                                obj.isSelect = false
                                playerSelectList?.removeAt(i)
                                mAdapter?.notifyItemChanged(position)
                                return@runOnUiThread
                            }
                        }
                    } else {
                        //选择态改变
                        if (personRule != null && playerSelectList!!.size >= personRule!!) {
                            LKToastUtil.showToastShort("最多只能选择" + personRule + "名球员")
                            return@runOnUiThread
                        }

                        obj.isSelect = true
                        playerSelectList?.add(obj)
                        mAdapter?.notifyItemChanged(position)
                    }


                }


            }

        })

        //点击确定回传数据
        viewDelegate?.setOnClickListener(View.OnClickListener {

            var intent = Intent()

            // The selection goes back under the same "listData" key that carried the full team
            // list in.
            intent.putExtra("listData", playerSelectList)

            // "A" maps to code 100 and "B" to 101. For any other or missing listType, no result is
            // set, yet the page still finishes.
            if (getIntent().getStringExtra("listType") != null) {
                if (getIntent().getStringExtra("listType").equals("A")) {
                    setResult(100, intent)
                } else if (getIntent().getStringExtra("listType").equals("B")) {
                    setResult(101, intent)
                }
            }

            finish()

        }, R.id.post_tv)

    }

    override fun getDelegateClass(): Class<MineGameFirstPlayerDelegate> = MineGameFirstPlayerDelegate::class.java
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


}
