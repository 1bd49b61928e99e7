/*
 * Shows an update-notes dialog: the constructors inflate one layout, set up a vertical
 * RecyclerView of note rows, and wire four clickable views to an EventInterface. setDataList
 * copies notes into updateInfoList, which the inner adapter reads directly, so the list and
 * adapter share that one field. setForceUpdate switches between a forced mode, where only the
 * force button can leave the dialog, and an optional mode with cancel, close and confirm. Every
 * click handler notifies the callback, if set, and then cancels the dialog.
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.vv.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class VersionUpDateInfoDialog extends Dialog {


    /**
     * Public so callers can restyle or relabel the buttons directly after construction.
     */
    public TextView btn_cancel, btn_confirm, force_commit_dialog;
    public RecyclerView recycler_update_info;
    public ImageView close_dialog;
    public LinearLayout linear_cancel_layout;

    private LayoutInflater layoutInflater;
    private View view;
    private Context mContext;

    // 记录用户操作
    EventInterface  eventInterface = null;

    /**
     * Built once in initView and bound to updateInfoList; setDataList needs it to exist before
     * notifying it.
     */
    public AdapterUpdateInfo mAdapter;

    //记录接口获取的修改信息使用
    private List<String> updateInfoList = new ArrayList<>();

    // 按位置对应修改信息内容的icon
    private int[] infoIconType={
            R.drawable.icon_update_info_one,
            R.drawable.icon_update_info_two,
            R.drawable.icon_update_info_three,
            R.drawable.icon_update_info_four,
            R.drawable.icon_update_info_five
    };


    public VersionUpDateInfoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        initViewEvent();
    }

    public VersionUpDateInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        initViewEvent();
    }

    protected VersionUpDateInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
        initViewEvent();
    }

    /**
     * 初始化窗体
     */
    private void initView() {
        if (mContext == null) {
            return;
        }
        // Must be requested before addContentView at the end of this method, since window features
        // cannot be changed once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.dialog_version_update_info_layout, null);
        linear_cancel_layout = (LinearLayout)view.findViewById(R.id.linear_cancel_layout);
        force_commit_dialog= (TextView) view.findViewById(R.id.force_commit_dialog);
        recycler_update_info= (RecyclerView) view.findViewById(R.id.recycler_update_info);
        close_dialog= (ImageView) view.findViewById(R.id.close_dialog);
        btn_cancel = (TextView) view.findViewById(R.id.cancel_dialog);
        btn_confirm = (TextView) view.findViewById(R.id.commit_dialog);
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        recycler_update_info.setLayoutManager(layoutManager);


        updateInfoList.clear();
        mAdapter=new AdapterUpdateInfo();
        recycler_update_info.setAdapter(mAdapter);
        // The whole layout is attached as window content, matching the screen width and wrapping
        // its height.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化点击
     */
    private void initViewEvent() {
        if (mContext == null) {
            return;
        }
        // 强制升级点击事件
        force_commit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The force button reports the same confirmOnClick as the normal confirm button,
                // so the callback cannot tell the two apart.
                if (eventInterface != null) {
                    eventInterface.confirmOnClick();
                }
                cancel();
            }
        });

        // 取消点击事件
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventInterface != null) {
                    eventInterface.cancelOnClick();
                }
                cancel();
            }
        });


        // 关闭按钮
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon is treated exactly like the cancel button, reporting
                // cancelOnClick before closing.
                if (eventInterface != null) {
                    eventInterface.cancelOnClick();
                }
                cancel();
            }
        });

        // 确定
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventInterface != null) {
                    eventInterface.confirmOnClick();
                }
                cancel();
            }
        });
    }

    /**
     * @param forceType 1 强制升级 其他 不强制升级
     */
    public void setForceUpdate(int forceType) {
        // Only the value 1 selects forced mode; any other number, including 0 or negatives, gives
        // the optional mode.
        if (forceType == 1) {// 强制升级
            linear_cancel_layout.setVisibility(View.GONE);
            close_dialog.setVisibility(View.GONE);
            force_commit_dialog.setVisibility(View.VISIBLE);
            // Not cancelable means the back key and touches outside the dialog no longer close it,
            // leaving the force button as the only exit.
            setCancelable(false);
        } else {// 非强制升级
            linear_cancel_layout.setVisibility(View.VISIBLE);
            close_dialog.setVisibility(View.VISIBLE);
            force_commit_dialog.setVisibility(View.GONE);
            setCancelable(true);
        }
    }


    /**
     * @param list 传修改提示数据进来
     *
     */

    public void setDataList(List<String> list){
        //更新数据
        updateInfoList.clear();
        // The list must be non-null; its elements are copied, so later changes to the caller's
        // list do not show until setDataList is called again.
        updateInfoList.addAll(list);
        // Rebinds every row from the shared list in one pass.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 实现回调接口的方法
     */
    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    /**
     * 自定义实现点击响应的接口
     */
    public interface EventInterface {
        /**
         * 取消
         */
        void cancelOnClick();

        /**
         * 确定
         */
        void confirmOnClick();
    }

   // 更新信息列表的适配器
    class AdapterUpdateInfo extends RecyclerView.Adapter<InfoHolder> {

        @Override
        public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.update_info_item_layout,null);
            return new InfoHolder(view);
        }

        @Override
        public void onBindViewHolder(InfoHolder holder, int position) {
            // Rows are bound in list order, so the first note gets the first icon.
            holder.update_content.setText(updateInfoList.get(position));
            // position indexes the five-entry icon array; rows past the fifth show no icon.
            holder.update_position.setImageResource(position < infoIconType.length ? infoIconType[position] : 0);
        }

        @Override
        public int getItemCount() {
            // Reads the same shared list that setDataList fills, so the row count follows the
            // latest call.
            return updateInfoList.size() ;
        }
    }
    class InfoHolder extends RecyclerView.ViewHolder {
        TextView update_content;
        ImageView update_position;
        public InfoHolder(View itemView) {
            super(itemView);
            // Looks up both child views once per row so binding does not search the layout again.
            update_content= (TextView) itemView.findViewById(R.id.update_content);
            update_position= (ImageView) itemView.findViewById(R.id.image_update_position);
        }
    }

}
