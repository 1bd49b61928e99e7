/*
 * Builds a dialog with no window title that holds an optional title, an optional message, a slot
 * for a custom view, and cancel and confirm buttons. Each button calls its EventInterface method,
 * if one is set, and then cancels the dialog, so the callback runs before the dialog closes. The
 * text setters hide their view when given empty text, except for the confirm button, which ignores
 * empty text.
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vv.baselibrary.R;

/**
 * Description：app 通用的取消/确定弹窗（输入昵称见 JniCancelAndConfirmDialogOther，添加球员见 ...AddPerson）
 */
public class JniCancelAndConfirmDialog extends Dialog {

    private EventInterface eventInterface = null;
    private TextView btn_jcacd_cancel, btn_jcacd_confirm, tv_jcacd_title, tv_jcacd_content;
    private RelativeLayout rl_jcacd_content_layout;
    /**
     * These fields only mirror the last value passed to the matching setter and are never read
     * back from the views, so each getter returns 0 until its setter has run.
     */
    private int titleColor, titleSize, contentColor, cancelBtnColor, confirmBtnColor;
    private float contextSize;

    public JniCancelAndConfirmDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's own layout attributes are dropped and the
        // params passed to addContentView apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jcacd_cancel_and_confirm, null);
        tv_jcacd_title = view.findViewById(R.id.tv_jcacd_title);
        rl_jcacd_content_layout = view.findViewById(R.id.rl_jcacd_content_layout);
        tv_jcacd_content = view.findViewById(R.id.tv_jcacd_content);
        btn_jcacd_cancel = view.findViewById(R.id.btn_jcacd_cancel);
        btn_jcacd_confirm = view.findViewById(R.id.btn_jcacd_confirm);
        // addContentView, because setContentView below adds into the content area instead.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_jcacd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventInterface != null) {
                    eventInterface.cancelOnClick();
                }
                // cancel() rather than dismiss(), so any cancel listener set on the dialog also
                // fires after either button.
                cancel();
            }
        });
        btn_jcacd_confirm.setOnClickListener(new View.OnClickListener() {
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
     * 设置标题，空标题时隐藏
     */
    public void setTitle(String text) {
        // Empty or null text gives GONE, so the layout closes the gap where the title would be.
        tv_jcacd_title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv_jcacd_title.setText(text);
    }

    public String getTitle() {
        return tv_jcacd_title.getText().toString();
    }

    /**
     * 设置内容，空内容时隐藏
     */
    public void setContent(String text) {
        tv_jcacd_content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv_jcacd_content.setText(text);
    }

    public String getContent() {
        return tv_jcacd_content.getText().toString();
    }

    /**
     * 向中间内容布局中添加自定义View
     */
    @Override
    public void setContentView(View contentView) {
        // A null view is ignored, so a caller can pass an optional view without checking it first.
        if (contentView == null) {
            return;
        }
        // Replaces the view's params with full width and wrapped height; each call adds another
        // child and leaves earlier ones in place.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rl_jcacd_content_layout.addView(contentView);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        tv_jcacd_title.setTextColor(color);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleSize(int size) {
        titleSize = size;
        tv_jcacd_title.setTextSize(size);
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setContentColor(int color) {
        contentColor = color;
        tv_jcacd_content.setTextColor(color);
    }

    public int getContentColor() {
        return contentColor;
    }

    /**
     * 设置内容字体大小（sp），不大于0时忽略
     */
    public void setContextSize(float f) {
        // A size of zero or less changes nothing, e.g. setContextSize(0) keeps the current text
        // size and getContextSize keeps its last value.
        if (f > 0) {
            contextSize = f;
            // The float overload takes sp.
            tv_jcacd_content.setTextSize(f);
        }
    }

    public float getContextSize() {
        return contextSize;
    }

    /**
     * 设置取消按钮文字，空文字时隐藏取消按钮
     */
    public void setCancelBtnText(String str) {
        // Empty text hides the cancel button entirely, which leaves a dialog with one button.
        btn_jcacd_cancel.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        btn_jcacd_cancel.setText(str);
    }

    public String getCancelBtnText() {
        return btn_jcacd_cancel.getText().toString();
    }

    public void setConfirmBtnText(String str) {
        // Unlike the cancel button, empty text is ignored here, so the confirm button keeps its
        // current text and can't be hidden this way.
        if (!TextUtils.isEmpty(str)) {
            btn_jcacd_confirm.setText(str);
        }
    }

    public String getConfirmBtnText() {
        return btn_jcacd_confirm.getText().toString();
    }

    public void setCancelBtnColor(int color) {
        cancelBtnColor = color;
        btn_jcacd_cancel.setTextColor(color);
    }

    public int getCancelBtnColor() {
        return cancelBtnColor;
    }

    public void setConfirmBtnColor(int color) {
        confirmBtnColor = color;
        btn_jcacd_confirm.setTextColor(color);
    }

    public int getConfirmBtnColor() {
        return confirmBtnColor;
    }

    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    /**
     * 点击回调：回调之后弹窗关闭
     */
    public interface EventInterface {
        void cancelOnClick();

        void confirmOnClick();
    }
}
