/*
 * Shows a title-less dialog with lines of text in a vertical RecyclerView and a confirm button
 * below them. Each constructor builds the views with initView and then wires the button with
 * initViewEvent. Callers fill the list with setDataList and get the confirm tap through
 * EventInterface. The last line of the list is drawn with two tappable ranges that open the in-app
 * web page for the service agreement and the privacy policy.
 */
package cc.vv.scoring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cc.vv.baselibrary.util.ColorUtil;
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.api.PhoneApiKey;

import java.util.ArrayList;
import java.util.List;

public class UserInstructionsDateInfoDialog extends Dialog {

    private View view;
    private LayoutInflater layoutInflater;
    private Context mContext;
    public RecyclerView recycler_info;
    public AdapterInfo mAdapter;
    public TextView text_confirm;
    private List<String> updateInfoList = new ArrayList<>();

    public UserInstructionsDateInfoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // initView has to run first, because it assigns text_confirm, which initViewEvent uses.
        initView();
        initViewEvent();
    }

    public UserInstructionsDateInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        initViewEvent();
    }

    protected UserInstructionsDateInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
        initViewEvent();
    }

    private void initView() {

        // With a null context nothing is inflated and the view fields and adapter stay null, so
        // setDataList would then fail on mAdapter.
        if (mContext == null) {
            return;
        }

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        layoutInflater = LayoutInflater.from(mContext);
        // The view is inflated without a parent, so its root layout params are dropped. Its size
        // comes from addContentView below: full width and wrap-content height.
        view = layoutInflater.inflate(R.layout.dialog_agreement_info_layout, null);

        recycler_info = (RecyclerView) view.findViewById(R.id.recycler_info);
        text_confirm = (TextView) view.findViewById(R.id.text_confirm);

        // recycler的使用

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycler_info.setLayoutManager(layoutManager);

        // The adapter has no copy of its own and reads updateInfoList directly, so this list is
        // the single source of rows.
        updateInfoList.clear();
        mAdapter = new AdapterInfo();
        recycler_info.setAdapter(mAdapter);

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private void initViewEvent() {

        if (mContext == null) {
            return;
        }

        // The tap only notifies the listener; the dialog does not dismiss itself here.
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventInterface != null) {
                    eventInterface.confirmOnClick();
                }
            }
        });

    }

    /*Adapter Recycler*/

    public void setDataList(List<String> data) {
        // Replaces the rows and redraws them. data must not be null, because addAll throws on
        // null.
        updateInfoList.clear();
        updateInfoList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    class InfoHolder extends RecyclerView.ViewHolder {
        TextView text_content;

        public InfoHolder(View itemView) {
            super(itemView);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
        }
    }

    class AdapterInfo extends RecyclerView.Adapter<InfoHolder> {
        @Override
        public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row is inflated without a parent, like the dialog body.
            View view = LayoutInflater.from(mContext).inflate(R.layout.agreement_info_item_layout, null);
            InfoHolder infoHolder = new InfoHolder(view);
            return infoHolder;
        }

        @Override
        public void onBindViewHolder(InfoHolder holder, final int position) {
            // Only the final row gets the links. For example, with 3 lines only position 2 is
            // styled.
            if ((position + 1) == getItemCount()) {

                // One intent, looked up through the router by class name, is shared by both spans.
                // Each click rewrites its extras before starting it.
                final Intent intent = RouterTransferCenterUtil.getInstance().getRouterIntent(mContext, "cc.vv.scoring.mine.activity.MineWebDetailActivity");

                SpannableString format_string = new SpannableString(updateInfoList.get(position));

                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "服务协议");
                        intent.putExtra("INTENT_KEY_WEB_URL", PhoneApiKey.severClause);
                        intent.putExtra("INTENT_KEY_IsSHOW", false);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link range in the color_007AFF color, without an underline.
                        ds.setColor(ColorUtil.setBCColor(R.color.color_007AFF));
                        ds.setUnderlineText(false);
                    }
                };
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "隐私政策");
                        intent.putExtra("INTENT_KEY_WEB_URL", PhoneApiKey.privacyClause);
                        intent.putExtra("INTENT_KEY_IsSHOW", false);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ColorUtil.setBCColor(R.color.color_007AFF));
                        ds.setUnderlineText(false);
                    }
                };

                // The offsets are fixed character positions with an exclusive end: 8 to 11 and 15
                // to 18. The last line must be at least 19 characters long, or setSpan throws
                // IndexOutOfBoundsException. The link words must also sit at exactly these
                // positions.
                format_string.setSpan(clickableSpan1, 8, 12, Spanned.SPAN_MARK_MARK);
                format_string.setSpan(clickableSpan2, 15, 19, Spanned.SPAN_MARK_MARK);
                holder.text_content.setText(format_string);
                // Without LinkMovementMethod the TextView would not send taps to the
                // ClickableSpans.
                holder.text_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // All rows except the last are plain text.
                holder.text_content.setText(updateInfoList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return updateInfoList.size();
        }
    }

    /**
     * Stays null until setEventInterface is called, and a confirm tap before then is ignored.
     */
    EventInterface eventInterface = null;

    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    public interface EventInterface {

        void confirmOnClick();

    }

}
