/*
 * Shows a nickname-input dialog: the constructors inflate one layout, keep its title, content,
 * input and button views in fields, and wire the buttons. A text watcher keeps the trimmed input
 * in nickStr, which the confirm button checks before passing it to the registered EventInterface
 * and closing the dialog. Cancel always notifies the callback and closes. The public setters only
 * restyle or replace parts of the already-built layout, so they can be called at any time after
 * construction, usually before show().
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * Description：app 弹出的输入昵称弹窗
 */

public class JniCancelAndConfirmDialogOther extends Dialog {

    /**
     * Stays null until setEventInterface is called; both click handlers check it, so the dialog
     * works without a listener and simply closes.
     */
    EventInterface eventInterface = null;
    private LayoutInflater layoutInflater;
    private Context mContext;
    // 输入昵称内容
    private EditText editText;
    private TextView btn_jcacd_cancel, btn_jcacd_confirm, tv_jcacd_title, tv_jcacd_content;
    /**
     * Starts at 0 and changes only through setTypeClose.
     */
    private int typeClose = 0;

    private RelativeLayout rl_jcacd_content_layout;
    private LinearLayout rl_jcacd_top;


    private View view;
    /**
     * Null until the user first edits the field, then always the trimmed text, so a dialog
     * confirmed before any typing counts as empty.
     */
    private String nickStr;


    public JniCancelAndConfirmDialogOther(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        initViewEvent();
    }

    public JniCancelAndConfirmDialogOther(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        initViewEvent();
    }

    protected JniCancelAndConfirmDialogOther(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
        initViewEvent();
    }

    /**
     * 初始化窗体
     */
    private void initView() {
        // With a null context no layout is inflated and every view field stays null, which is why
        // most setters below return early on a null view.
        if (mContext == null) {
            return;
        }
        // Must run before any content is attached to the window; Android rejects feature requests
        // made after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.dialog_jcacd_cancel_and_confirm_other, null);
        rl_jcacd_top = (LinearLayout) view.findViewById(R.id.rl_jcacd_top);
        tv_jcacd_title = (TextView) view.findViewById(R.id.tv_jcacd_title);
        rl_jcacd_content_layout = (RelativeLayout) view.findViewById(R.id.rl_jcacd_content_layout);
        tv_jcacd_content = (TextView) view.findViewById(R.id.tv_jcacd_content);
        btn_jcacd_cancel = (TextView) view.findViewById(R.id.btn_jcacd_cancel);
        btn_jcacd_confirm = (TextView) view.findViewById(R.id.btn_jcacd_confirm);
        editText=(EditText) view.findViewById(R.id.et_lpn_nickName_other);

        // Uses addContentView because setContentView is overridden below to put views inside the
        // content area; calling it here would try to nest the root inside its own child.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including deletions; for example typing "  Tom " stores
                // "Tom", and clearing the field or typing only spaces stores "".
                nickStr=editable.toString().trim();
            }
        });

    }

    // 设置输入框提示文字
    public void setEditTextHint(String editTextHint) {
        editText.setHint(editTextHint);
    }

    /**
     * 设置取消隐藏
     */
    public void visibleCancle() {
        // Hides the cancel button with GONE so it takes no space; setCancelBtnText with non-empty
        // text makes it visible again.
        if (btn_jcacd_cancel != null) {
            btn_jcacd_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击
     */
    private void initViewEvent() {
        // Mirrors the guard in initView: with a null context the buttons were never found, so
        // attaching listeners would fail.
        if (mContext == null) {
            return;
        }
        // 取消点击事件
        btn_jcacd_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventInterface != null) {
                    eventInterface.cancelOnClick();
                }
                // The callback runs first, then cancel(), which also fires any OnCancelListener
                // given to the protected constructor before dismissing.
                cancel();
            }
        });
        // 确定点击事件
        btn_jcacd_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and "", so untouched input and
                // whitespace-only input both show the toast and keep the dialog open.
                if (TextUtils.isEmpty(nickStr)){
                    LKToastUtil.showToastShort("昵称不能为空");
                }else {
                    if (eventInterface!=null){
                        eventInterface.confirmOnClick(nickStr);
                    }
                    // Only reached with a non-empty nickname, so the callback never receives an
                    // empty string.
                    cancel();
                }


            }
        });
    }

    /**
     * 设置标题
     *
     * @param text：标题内容
     */
    public void setTitle(String text) {
        if (tv_jcacd_title == null) {
            return;
        }
        // An empty or null title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(text)) {
            tv_jcacd_title.setVisibility(View.GONE);
        } else {
            tv_jcacd_title.setVisibility(View.VISIBLE);
            tv_jcacd_title.setText(text);
        }
    }

    /**
     * 设置标题
     *
     * @param text ：标题内容 SpannableString类型
     */
    public void setTitle(SpannableString text) {
        if (tv_jcacd_title == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tv_jcacd_title.setVisibility(View.GONE);
        } else {
            tv_jcacd_title.setVisibility(View.VISIBLE);
            tv_jcacd_title.setText(text);
        }
    }

    /**
     * 向中间内容布局中添加自定义View
     *
     * @param contentView View
     */
    @Override
    public void setContentView(View contentView) {
        // Adds the view to the middle content layout rather than replacing the dialog's window
        // content; repeated calls stack children, since nothing is removed first.
        if (rl_jcacd_content_layout == null || contentView == null) {
            return;
        }
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rl_jcacd_content_layout.addView(contentView);
    }

    /**
     * 设置内容
     *
     * @param text ：内容
     */
    public void setContent(String text) {
        if (tv_jcacd_content == null) {
            return;
        }
        // Same rule as the title: empty text hides the content view.
        if (TextUtils.isEmpty(text)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {
            tv_jcacd_content.setVisibility(View.VISIBLE);
            tv_jcacd_content.setText(text);
        }
    }

    /**
     * 设置内容部分字体颜色
     *
     * @param content：      内容
     * @param jadeText：      着色部分之前的文字
     * @param originalText： 着色部分
     */
    public void setContentOtherColor(String content, String jadeText, String originalText) {
        if (tv_jcacd_content == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {
            tv_jcacd_content.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            // The colored range runs from the end of jadeText to the end of jadeText+originalText,
            // so content must start with jadeText; for example "Pay 20 now", "Pay ", "20" colors
            // indices 4 to 6, the "20".
            final int endSize = (jadeText + originalText).length();
            final int jadeSize = jadeText.length();
            // EXCLUSIVE_INCLUSIVE means text later inserted at the end of the range also takes the
            // color, while text inserted at its start does not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtil.setBCColor(R.color.color_A051D8))
                    , jadeSize, endSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_jcacd_content.setText(spannableStringBuilder);
        }
    }

    /**
     * 设置内容 SpannableString类型
     *
     * @param text ：内容
     */
    public void setContent(SpannableString text) {
        if (tv_jcacd_content == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tv_jcacd_content.setVisibility(View.GONE);
        } else {
            tv_jcacd_content.setVisibility(View.VISIBLE);
            tv_jcacd_content.setText(text);
        }
    }

    /**
     * 设置内容字体大小
     *
     * @param f
     */
    public void setContextSize(float f) {
        if (tv_jcacd_content == null) {
            return;
        }
        // Zero or negative sizes are ignored and the current size kept;
        // TextView.setTextSize(float) treats the value as scaled pixels.
        if (f > 0) {
            tv_jcacd_content.setTextSize(f);
        }
    }

    /**
     * 设置行间距
     *
     * @param add
     * @param mult
     */
    public void setContentSpacing(float add, float mult) {
        if (tv_jcacd_content == null) {
            return;
        }
        // add is extra spacing in pixels and mult multiplies the line height, as
        // TextView.setLineSpacing defines.
        tv_jcacd_content.setLineSpacing(add, mult);
    }

    /**
     * 设置取消按钮文字
     *
     * @param str
     */
    public void setCancelBtnText(String str) {
        if (btn_jcacd_cancel == null) {
            return;
        }
        // Unlike the confirm text setter, empty text here hides the button; non-empty text also
        // re-shows a button hidden earlier.
        if (!TextUtils.isEmpty(str)) {
            btn_jcacd_cancel.setVisibility(View.VISIBLE);
            btn_jcacd_cancel.setText(str);
        } else {
            btn_jcacd_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 获取取消按钮文字
     */
    public String getCancelBtnText() {
        if (btn_jcacd_cancel == null) {
            return "";
        }
        // Returns "" when the view is missing, and otherwise the trimmed label, so surrounding
        // spaces in the set text are not returned.
        return btn_jcacd_cancel.getText().toString().trim();
    }

    /**
     * 设置确认按钮文字
     *
     * @param str
     */
    public void setConfirmBtnText(String str) {
        if (btn_jcacd_confirm == null) {
            return;
        }
        // Empty text is ignored and the existing label kept; the confirm button is never hidden by
        // this method.
        if (!TextUtils.isEmpty(str)) {
            btn_jcacd_confirm.setText(str);
        }
    }

    /**
     * 获取确认按钮文字
     */
    public String getConfirmBtnText() {
        if (btn_jcacd_confirm == null) {
            return "";
        }
        return btn_jcacd_confirm.getText().toString().trim();
    }

    /**
     * 设置取消按钮字体大小
     *
     * @param f
     */
    public void setCancelBtnSize(float f) {
        if (btn_jcacd_cancel == null) {
            return;
        }
        if (f > 0) {
            btn_jcacd_cancel.setTextSize(f);
        }
    }

    /**
     * 设置取消按钮加粗
     **/
    public void setCancelBold() {
        if (btn_jcacd_cancel == null) {
            return;
        }
        // Fake bold makes the paint draw thicker glyphs without needing a bold typeface.
        btn_jcacd_cancel.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置标题字体颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        if (tv_jcacd_title == null) {
            return;
        }
        tv_jcacd_title.setTextColor(color);
    }

    /**
     * 设置内容字体颜色
     *
     * @param color
     */
    public void setContentColor(int color) {
        if (tv_jcacd_content == null) {
            return;
        }
        tv_jcacd_content.setTextColor(color);
    }

    /**
     * 设置内容字体大小
     *
     * @param size
     */
    public void setContentSize(int size) {
        if (tv_jcacd_content == null) {
            return;
        }
        // Unlike setContextSize, this integer overload applies any value, including zero.
        tv_jcacd_content.setTextSize(size);
    }

    /**
     * 设置标题字体大小
     *
     * @param size
     */
    public void setTitleSize(int size) {
        if (tv_jcacd_title == null) {
            return;
        }
        tv_jcacd_title.setTextSize(size);
    }

    /**
     * 设置取消按钮字体颜色
     *
     * @param color
     */
    public void setCancelBtnColor(int color) {
        if (btn_jcacd_cancel == null) {
            return;
        }
        btn_jcacd_cancel.setTextColor(color);
    }

    /**
     * 设置确认按钮字体颜色
     *
     * @param color
     */
    public void setConfirmBtnColor(int color) {
        if (btn_jcacd_confirm == null) {
            return;
        }
        btn_jcacd_confirm.setTextColor(color);
    }

    /**
     * 设置确认按钮字体大小
     *
     * @param f
     */
    public void setConfirmBtnSize(float f) {
        if (btn_jcacd_confirm == null) {
            return;
        }
        // Applies any value, with no positive check as in setCancelBtnSize.
        btn_jcacd_confirm.setTextSize(f);
    }

    /**
     * 实现回调接口的方法
     */
    public void setEventInterface(EventInterface eventInterface) {
        // Replaces any previous listener; passing null stops callbacks while the buttons still
        // close the dialog.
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
        void confirmOnClick(String sentStringForDialog);
    }


    public void setTopView(View view) {
        if (rl_jcacd_top == null || view == null) {
            return;
        }
        // Clearing first makes this a replacement, so the top area holds only the given view.
        rl_jcacd_top.removeAllViews();
        rl_jcacd_top.addView(view);
    }

    public int getTypeClose() {

        return typeClose;
    }

    public void setTypeClose(int typeClose) {

        this.typeClose = typeClose;
    }


}
