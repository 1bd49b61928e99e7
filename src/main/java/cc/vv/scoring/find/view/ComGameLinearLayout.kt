/*
 * Hosts a vertical list of game rows and reacts to taps on parts of each row. initView must be
 * called with the data before anything shows: it drops any earlier children and rows, inflates a
 * fresh container with its RecyclerView, attaches the adapter and installs one child-click
 * listener. A tap on the row body either shows a toast or opens a web detail screen for that game.
 * A tap on either sponsor area calls setDialog, which builds a new bubble dialog each time,
 * anchored to the tapped view.
 */
package cc.vv.scoring.find.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.api.BaseApi
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.scoring.find.adapter.LinearLayoutComGameAdapter
import cc.vv.scoring.find.module.bean.ComGameObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

/**
 * The two-argument constructor taking an AttributeSet is the form the layout inflater calls, so
 * this view can be declared in XML.
 */
class ComGameLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Cleared and refilled on each initView, so later changes to the caller's list do not reach
     * the rows.
     */
    private var listData: ArrayList<ComGameObj> = ArrayList()
    private var recyclerView: RecyclerView? = null
    private var mAdapter: LinearLayoutComGameAdapter? = null
    /**
     * 初始化视图
     */
    fun initView(list: ArrayList<ComGameObj>){
        //清空LinearLayout所有数据
        this.removeAllViews()
        //清空所有数据
        listData.clear()
        // Inflated with no parent, so the root's XML layout params are ignored; the params passed
        // to addView below decide its size.
        val linearLayout = LayoutInflater.from(context).inflate(R.layout.linearlayout_comgame_item, null, false)
        recyclerView = linearLayout.findViewById(R.id.comGame_recyclerView)
        addView(linearLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        //初始化适配器
        mAdapter = LinearLayoutComGameAdapter(R.layout.layout_game_item)
        // Must come before the adapter is attached at the adapter assignment, because RecyclerView
        // refuses to change stable-id mode once the adapter has observers.
        mAdapter!!.setHasStableIds(true)
        //触摸时不获取焦点
        recyclerView?.isFocusableInTouchMode = false
        //请求的布局的焦点
        recyclerView?.requestFocus()
        //禁止纵向滚动
        recyclerView?.layoutManager = object : LinearLayoutManager(context)
        {
            // Returning false turns off the list's own vertical scrolling, so vertical drags are
            // not consumed by it.
            override fun canScrollVertically(): Boolean {return false }
        }
        recyclerView?.adapter = mAdapter
        //添加数据
        listData.addAll(list)
        mAdapter!!.setNewData(listData)
        mAdapter?.notifyDataSetChanged()
        // The RecyclerView is newly inflated on every initView, so listeners do not pile up on one
        // view across calls.
        recyclerView?.addOnItemTouchListener(object : OnItemChildClickListener(){
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Position comes from the adapter, so the cast assumes every item in the adapter
                // is a ComGameObj.
                val obj: ComGameObj = adapter?.getItem(position) as ComGameObj
                when(view?.id){
                    //跳转比赛页面
                    R.id.item_layout ->{
                        if (obj.matchState == 0){//比赛尚未开始
                            LKToastUtil.showToastShort("比赛尚未开始")
                        }else{
                            // The target screen is looked up by its class name string through the
                            // router, not by a direct class reference.
                            val routerIntent1 = RouterTransferCenterUtil.getInstance().getRouterIntent(context, "cc.vv.scoring.find.activity.FindWebDetailActivity")
                            val teamAliasName = obj.teamAName
                            val teamAlias1 = obj.teamBName
                            // For example, a teamAScore of 78 and a teamBScore of 65 give "78—65".
                            val teamASCore = "${obj.teamAScore}—${obj.teamBScore}"
                            routerIntent1.putExtra("INTENT_KEY_WEB_TITLE", "$teamAliasName—$teamAlias1")
                            // The page address is the base game-result address with the game id
                            // appended.
                            routerIntent1.putExtra("INTENT_KEY_WEB_URL", BaseApi.gameResultH5Url + obj.id)
                            routerIntent1.putExtra("shareTitle", "我正在围观"
                                    + teamAliasName + "和" + teamAlias1 + "  " + teamASCore + "的篮球赛，快来看!")
                            context.startActivity(routerIntent1)
                        }
                    }
                    //左边赞助商
                    R.id.left_zanzhuShang_layout ->{
                        // Left area passes 1, so the bubble opens to the right; teamASponsor must
                        // be non-null or the tap throws.
                        setDialog(context, view!!, obj.teamASponsor!!, 1)
                    }
                    //右边赞助商
                    R.id.right_zanzhuShang_layout ->{
                        // Passes 2, which setDialog treats as "not left", so the bubble opens to
                        // the left; teamBSponsor must be non-null.
                        setDialog(context,view!!,obj.teamBSponsor!!,2)
                    }
                }
            }
        })
    }

    /**
     * 显示赞助商
     */
    @SuppressLint("SetTextI18n")
    fun setDialog(context:Context?, view: View, teamSponsor: String, leftOrRight:Int){
        // Every call inflates a new bubble view and dialog, so nothing is reused between taps.
        val inflater = LayoutInflater.from(context)
        val dialogView: View? = inflater.inflate(R.layout.dialog_bubble_layout, null)
        val btn_ok = dialogView?.findViewById<TextView>(R.id.tv_content)
        //创建对象, 传入context
        val dialog = BubbleDialog(context)
        //添加一个位置布局
        val bubbleLayout = BubbleLayout(context)
        //设置气泡样式
        bubbleLayout!!.setBubbleColor(Color.BLACK)
        bubbleLayout.setShadowColor(Color.WHITE)
        // Sizes are given in dp and converted to pixels for the current screen density.
        bubbleLayout.setLookLength(Util.dpToPx(context, 10f))
        bubbleLayout.setLookWidth(Util.dpToPx(context, 6f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(context, 6f))
        dialog.addContentView(dialogView)
        // Anchors the bubble to the tapped sponsor view so it is drawn beside it.
        dialog.setClickedView(view)
        dialog.setTransParentBackground()
        dialog.setBubbleLayout(bubbleLayout)
        dialog.setRelativeOffset(-16)
        //设置内容文字
        btn_ok?.text = "球队赞助商 “$teamSponsor” "
        //位置方向
        if (leftOrRight == 1) {
            dialog.setPosition(BubbleDialog.Position.RIGHT)
        } else {
            dialog.setPosition(BubbleDialog.Position.LEFT)
        }
        dialog.show()
    }
}
