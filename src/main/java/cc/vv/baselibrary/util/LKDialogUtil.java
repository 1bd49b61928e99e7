/*
 * Builds the app's common dialogs and reports each button press as a Handler message rather than
 * through callbacks. The cancel buttons send what 1, so callers should pass a confirm what other
 * than 1 to tell the two apart. getDialog is the base for the input dialog and, through
 * getBottomDialog1, for every bottom dialog. The methods only build and return a Dialog and never
 * call show(); the caller shows it.
 */
package cc.vv.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog;

/**
 * Description：常用弹窗。带 Handler 的弹窗：取消发 what 1，确定发调用方给的 what；弹窗点击后自行关闭
 */
public class LKDialogUtil {

    /**
     * 居中的确定/取消弹窗；取消的 what 1 当场交给 Handler，这时弹窗仍在显示
     */
    public static Dialog getCenterOkAndCanCeDialog(Activity activity, boolean cancelable, String title, String content, final Handler handler, final int what) {
        JniCancelAndConfirmDialog dialog = new JniCancelAndConfirmDialog(activity);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setCancelable(cancelable);
        dialog.setEventInterface(new JniCancelAndConfirmDialog.EventInterface() {
            @Override
            public void cancelOnClick() {
                // dispatchMessage runs the handler's handleMessage on the calling thread before
                // this method returns, instead of queueing the message.
                handler.dispatchMessage(handler.obtainMessage(1));
            }

            @Override
            public void confirmOnClick() {
                // The confirm message is queued, so the handler gets it on a later pass of its
                // looper.
                handler.sendEmptyMessage(what);
            }
        });
        return dialog;
    }

    /**
     * 下载视频前的确认弹窗，与确定/取消弹窗相同
     */
    public static Dialog getVideoDownLoadDialog(Activity activity, boolean cancelable, String title, String content, Handler handler, int what) {
        return getCenterOkAndCanCeDialog(activity, cancelable, title, content, handler, what);
    }

    /**
     * 带输入框的确定/取消弹窗；确定时 what 消息的 obj 是去掉首尾空格的输入，空输入时为 null
     *
     * @param inputType android.text.InputType 的值，如 1 文字、2 数字
     */
    public static Dialog getEditTextOkAndCanCeDialog(Activity activity, boolean cancelable, String title, String hint, final Handler handler, final int what, int inputType, String text, int maxLength) {
        // Theme 0 and the caller's cancelable flag also apply to outside touches, because
        // getDialog sets both from the same flag.
        final Dialog dialog = getDialog(activity, activity.getLayoutInflater().inflate(R.layout.dialog_jcacd_cancel_and_confirm_other, null), 0, cancelable);
        ((TextView) dialog.findViewById(R.id.tv_jcacd_title)).setText(title);
        dialog.findViewById(R.id.tv_jcacd_content).setVisibility(View.GONE);
        final EditText editText = dialog.findViewById(R.id.et_lpn_nickName_other);
        editText.setHint(hint);
        editText.setInputType(inputType);
        // The length filter limits typing, and the next lines cut a preset text to the same limit:
        // with maxLength 4, "abcdef" shows as "abcd".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text.length() > maxLength ? text.substring(0, maxLength) : text);
            // Puts the cursor after the preset text so typing continues at its end.
            editText.setSelection(editText.length());
        }
        dialog.findViewById(R.id.btn_jcacd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, so the queued what 1 reaches the handler after the dialog has
                // closed.
                handler.sendEmptyMessage(1);
            }
        });
        dialog.findViewById(R.id.btn_jcacd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = editText.getText().toString().trim();
                // The input is trimmed before the empty check, so "  " sends obj null and " ab "
                // sends "ab".
                handler.sendMessage(Message.obtain(handler, what, TextUtils.isEmpty(input) ? null : input));
            }
        });
        return dialog;
    }

    /**
     * 底部弹窗，用 Theme_dialog
     */
    public static Dialog getBottomDialog(Activity activity, View view) {
        return getBottomDialog1(activity, view, R.style.Theme_dialog);
    }

    /**
     * 底部弹窗：宽度铺满，贴在屏幕底部
     */
    public static Dialog getBottomDialog1(Activity activity, View view, int themeResId) {
        Dialog dialog = getDialog(activity, view, themeResId, true);
        // The window exists once setContentView has run in getDialog, so gravity and size are set
        // on the dialog that is returned.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A full-width, content-high window sits along the bottom edge because of the gravity set
        // just above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 底部列表弹窗：标题、列表和取消（取消发 what 1）；条目点击由 adapter 自己处理
     */
    public static Dialog getBottomRecyclerviewDialog1(Activity activity, int themeResId, final Handler handler, String title, RecyclerView.Adapter adapter) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_lk_bottom_recyclerview, null);
        ((TextView) view.findViewById(R.id.tv_lkdu_title)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_lkdu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The dialog is made after the list is set up and is final so the cancel listener can
        // dismiss it.
        final Dialog dialog = getBottomDialog1(activity, view, themeResId);
        view.findViewById(R.id.tv_lkdu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        });
        return dialog;
    }

    /**
     * 居中弹窗，内容为给定的 View
     *
     * @param themeResId 0 时用默认主题
     */
    public static Dialog getDialog(Activity activity, View view, int themeResId, boolean cancelable) {
        Dialog dialog = new Dialog(activity, themeResId);
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Touching outside closes the dialog only when back may also cancel it.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * 底部卡片式弹窗：标题、一行内容（点击发 what）和取消（发 what 1）
     */
    public static Dialog getIOSCardViewDialog(Activity activity, boolean cancelable, String title, String content, final Handler handler, final int what) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_lk_ios_card, null);
        ((TextView) view.findViewById(R.id.tv_lkdu_title)).setText(title);
        TextView tvContent = view.findViewById(R.id.tv_lkdu_content);
        tvContent.setText(content);
        final Dialog dialog = getBottomDialog1(activity, view, R.style.Theme_dialog);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(what);
            }
        });
        view.findViewById(R.id.tv_lkdu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        });
        // getBottomDialog1 made this dialog cancelable; the caller's flag replaces that here.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
