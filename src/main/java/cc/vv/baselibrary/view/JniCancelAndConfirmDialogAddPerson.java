/*
 * Shows a dialog with a title, optional content text, a nickname field, a number field and
 * cancel/confirm buttons. Each constructor inflates the layout and then wires the two buttons, and
 * the public setters adjust those views afterwards. On confirm, the trimmed inputs are checked
 * according to `type`. If they pass, they go to the registered EventInterface and the dialog is
 * cancelled; otherwise a short toast names the empty field. Cancel notifies the listener and then
 * cancels the dialog.
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.util.ColorUtil;
import cc.vv.baselibrary.util.LKToastUtil;

public class JniCancelAndConfirmDialogAddPerson extends Dialog {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private View view;
    /**
     * When no listener is set, both buttons still behave as usual, closing the dialog or showing
     * toasts, but nobody is told about it.
     */
    private EventInterface eventInterface = null;

    private LinearLayout rl_jcacd_top;
    private TextView tv_jcacd_title;
    private RelativeLayout rl_jcacd_content_layout;
    private TextView tv_jcacd_content;
    private TextView btn_jcacd_cancel;
    private TextView btn_jcacd_confirm;
    /**
     * 昵称输入框
     */
    private EditText editText;
    /**
     * 号码输入框
     */
    private EditText editTextNumber;
    /**
     * 0代表添加球员  1代表修改号码
     */
    private int type = 0;
    /**
     * Written anew from the input fields on every confirm click, so these hold only the values
     * from the most recent click.
     */
    private String nickStr;
    private String numberStr;
    private int typeClose = 0;


    /**
     * Every constructor calls initView before initViewEvent, because initViewEvent dereferences
     * the buttons that initView looks up.
     */
    public JniCancelAndConfirmDialogAddPerson(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
        initViewEvent();
    }

    public JniCancelAndConfirmDialogAddPerson(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
        initViewEvent();
    }

    /**
     * Same setup as the public constructors, plus the cancel flag and cancel listener handed to
     * Dialog.
     */
    protected JniCancelAndConfirmDialogAddPerson(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
        initViewEvent();
    }

    public int getType() {
        return type;
    }

    /**
     * 0为添加球员  1为修改号码
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does nothing for a null context, which also leaves every view field null; most setters below
     * check for that.
     */
    private void initView() {
        if (mContext == null) {
            return;
        }
        // Must run before any content is added to the window, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.dialog_jcacd_cancel_and_confirm_addperson, null);

        rl_jcacd_top = (LinearLayout) view.findViewById(R.id.rl_jcacd_top);
        tv_jcacd_title = (TextView) view.findViewById(R.id.tv_jcacd_title);
        rl_jcacd_content_layout = (RelativeLayout) view.findViewById(R.id.rl_jcacd_content_layout);
        tv_jcacd_content = (TextView) view.findViewById(R.id.tv_jcacd_content);
        btn_jcacd_cancel = (TextView) view.findViewById(R.id.btn_jcacd_cancel);
        btn_jcacd_confirm = (TextView) view.findViewById(R.id.btn_jcacd_confirm);
        editText = (EditText) view.findViewById(R.id.et_lpn_nickName_other);
        editTextNumber = (EditText) view.findViewById(R.id.et_lpn_nickName_num);

        // Uses addContentView because setContentView(View) is overridden below to insert into the
        // inner content area rather than the window.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the cancel button to GONE so it takes no space; a later setCancelBtnText with non-empty
     * text makes it visible again.
     */
    public void visibleCancle() {
        if (btn_jcacd_cancel != null) {
            btn_jcacd_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Prefills the number field; the confirm handler reads it back trimmed.
     */
    public void setPlayerNumber(String number) {
        editTextNumber.setText(number);
    }

    public void setPlayerNume(String nickName) {
        editText.setText(nickName);
    }

    private void initViewEvent() {
        if (mContext == null) {
            return;
        }
        // The listener runs first, while the dialog is still showing, and cancel() then dismisses
        // it and fires any OnCancelListener.
        btn_jcacd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventInterface != null) {
                    eventInterface.cancelOnClick();
                }
                cancel();
            }
        });


        btn_jcacd_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input made only of whitespace counts as empty in the checks
                // below.
                nickStr = editText.getText().toString().trim();
                numberStr = editTextNumber.getText().toString().trim();

                // Adding a player needs both fields, and the nickname is checked first, so with
                // both empty only the nickname toast appears and the dialog stays open.
                if (type == 0) { //添加球员
                    if (TextUtils.isEmpty(nickStr)) {
                        LKToastUtil.showToastShort("昵称不能为空");
                    } else if (TextUtils.isEmpty(numberStr)) {
                        LKToastUtil.showToastShort("球号不能为空");
                    } else {
                        if (eventInterface != null) {
                            eventInterface.confirmOnClick(nickStr, numberStr);
                        }
                        cancel();
                    }
                } else if (type == 1) {//修改号码
                    if (TextUtils.isEmpty(numberStr)) {
                        LKToastUtil.showToastShort("球号不能为空");
                    } else {
                        if (eventInterface != null) {
                            eventInterface.confirmOnClick(nickStr, numberStr);
                        }
                        cancel();
                    }

                }
            }
        });
    }

    /**
     * A null or empty title hides the title view entirely instead of showing blank text.
     */
    public void setTitle(String title) {
        if (tv_jcacd_title == null) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            tv_jcacd_title.setVisibility(View.GONE);
        } else {
            tv_jcacd_title.setVisibility(View.VISIBLE);
            tv_jcacd_title.setText(title);
        }
    }


    public void setTitle(SpannableString sp) {
        if (tv_jcacd_title == null) {
            return;
        }

        if (TextUtils.isEmpty(sp)) {
            tv_jcacd_title.setVisibility(View.GONE);
        } else {
            tv_jcacd_title.setVisibility(View.VISIBLE);
            tv_jcacd_title.setText(sp);
        }
    }

    /**
     * Appends the view to the content area instead of replacing it, so repeated calls stack views;
     * a null view is ignored.
     */
    @Override
    public void setContentView(View layoutResID) {
        if (rl_jcacd_content_layout == null || layoutResID == null) {
            return;
        }

        layoutResID.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rl_jcacd_content_layout.addView(layoutResID);
    }

    public void setContent(String content) {
        if (tv_jcacd_content == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {
            tv_jcacd_content.setVisibility(View.VISIBLE);
            tv_jcacd_content.setText(content);
        }
    }

    /**
     * Colors the part of `title` from index title2.length() up to (title2 + title3).length(). For
     * example, title "Add 7 now", title2 "Add " and title3 "7" color index 4 to 5, the "7". title2
     * must be non-null, and if the end goes past title's length, setSpan throws. With
     * SPAN_EXCLUSIVE_INCLUSIVE, text inserted right at the span's end takes the color too.
     */
    public void setContentOtherColor(String title, String title2, String title3) {
        if (tv_jcacd_content == null) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {

            tv_jcacd_content.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ColorUtil.setBCColor(R.color.color_A051D8));
            builder.setSpan(redSpan, title2.length(), (title2 + title3).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_jcacd_content.setText(builder);
        }
    }

    public void setContent(SpannableString sp) {
        if (tv_jcacd_content == null) {
            return;
        }

        if (TextUtils.isEmpty(sp)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {
            tv_jcacd_content.setVisibility(View.VISIBLE);
            tv_jcacd_content.setText(sp);
        }
    }

    /**
     * Values of zero or below are ignored; the float overload of TextView.setTextSize reads the
     * value as sp.
     */
    public void setContextSize(float textSize) {
        if (tv_jcacd_content == null) {
            return;
        }

        if (textSize > 0) {
            tv_jcacd_content.setTextSize(textSize);
        }
    }

    /**
     * Passes the extra spacing and the multiplier straight to TextView.setLineSpacing.
     */
    public void setContentSpacing(float amuch, float time) {
        if (tv_jcacd_content == null) {
            return;
        }
        tv_jcacd_content.setLineSpacing(amuch, time);
    }

    /**
     * Null or empty text hides the cancel button, while any other text shows it.
     */
    public void setCancelBtnText(String cancelStr) {
        if (btn_jcacd_cancel == null) {
            return;
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            btn_jcacd_cancel.setVisibility(View.VISIBLE);

            btn_jcacd_cancel.setText(cancelStr);
        } else {
            btn_jcacd_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string when the button was never found, and otherwise the trimmed label.
     */
    public String getCancelBtnText() {
        if (btn_jcacd_cancel == null) {
            return "";
        }
        return btn_jcacd_cancel.getText().toString().trim();
    }

    /**
     * Null or empty text keeps the current label; unlike the cancel button, this one is never
     * hidden here.
     */
    public void setConfirmBtnText(String confirmStr) {
        if (btn_jcacd_confirm == null) {
            return;
        }

        if (!TextUtils.isEmpty(confirmStr)) {
            btn_jcacd_confirm.setText(confirmStr);
        }
    }

    public String getConfirmBtnText() {
        if (btn_jcacd_confirm == null) {
            return "";
        }
        return btn_jcacd_confirm.getText().toString().trim();
    }

    public void setCancelBtnSize(float textSize) {
        if (btn_jcacd_cancel == null) {
            return;
        }

        if (textSize > 0) {
            btn_jcacd_cancel.setTextSize(textSize);
        }
    }

    public void setCancelBold() {
        if (btn_jcacd_cancel == null) {
            return;
        }
        btn_jcacd_cancel.getPaint().setFakeBoldText(true);
    }

    public void setTitleColor(int color) {
        if (tv_jcacd_title == null) {
            return;
        }
        tv_jcacd_title.setTextColor(color);
    }

    public void setContentColor(int color) {
        if (tv_jcacd_content == null) {
            return;
        }
        tv_jcacd_content.setTextColor(color);
    }

    /**
     * Unlike setContextSize, applies any value, including zero or negative ones.
     */
    public void  setContentSize(int size){
        if (tv_jcacd_content == null) {
            return;
        }
        tv_jcacd_content.setTextSize(size);
    }

    public void  setTitleSize(int size){
        if (tv_jcacd_title == null) {
            return;
        }
        tv_jcacd_title.setTextSize(size);
    }

    public void setCancelBtnColor(int color) {
        if (btn_jcacd_cancel == null) {
            return;
        }
        btn_jcacd_cancel.setTextColor(color);
    }

    public void setConfirmBtnColor(int color) {
        if (btn_jcacd_confirm == null) {
            return;
        }
        btn_jcacd_confirm.setTextColor(color);
    }

    /**
     * Applies the size with no positive-value check, unlike setCancelBtnSize.
     */
    public void setConfirmBtnSize(float textSize) {
        if (btn_jcacd_confirm == null) {
            return;
        }
        btn_jcacd_confirm.setTextSize(textSize);
    }

    /**
     * Removes every existing child of the top area before adding the new view, so it replaces
     * rather than appends.
     */
    public void setTopView(View topView) {
        if (rl_jcacd_top == null || topView == null) {
            return;
        }
        rl_jcacd_top.removeAllViews();
        rl_jcacd_top.addView(topView);
    }

    public void setEventInterface(EventInterface event) {
        eventInterface = event;
    }

    public int getTypeClose() {
        return typeClose;
    }

    public void setTypeClose(int typeClose) {
        this.typeClose = typeClose;
    }

    /**
     * The buttons call back through this interface: confirmOnClick gets the trimmed nickname and
     * number after validation passes, and cancelOnClick runs just before the dialog is cancelled.
     */
    public interface EventInterface {
        void confirmOnClick(String nickName, String number);

        void cancelOnClick();
    }
}
