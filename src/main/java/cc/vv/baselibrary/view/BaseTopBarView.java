/*
 * Inflates the top bar layout into itself and exposes its left area, close text, title, right
 * image and right text as public fields. Four of these views share the single onClick, which maps
 * the clicked view to one of three EventInterface callbacks, so both right-hand buttons end in
 * rightOnClick. No callback fires until setEventInterface has been called.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vv.baselibrary.R;

/**
 * Description：页面顶部标题栏：左侧返回（及隐藏的关闭），中间标题，右侧图片或文字按钮
 */
public class BaseTopBarView extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout rl_ljtb_left_layout;
    public TextView tv_ljtb_left_close;
    public TextView tv_ljtb_title;
    public ImageView iv_ljtb_right_back;
    public TextView tv_ljtb_right_back;

    private EventInterface eventInterface;

    public BaseTopBarView(Context context) {
        this(context, null);
    }

    public BaseTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views become children of this RelativeLayout, and
        // the returned view is this bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_base_top_bar, this, true);
        rl_ljtb_left_layout = view.findViewById(R.id.rl_ljtb_left_layout);
        tv_ljtb_left_close = view.findViewById(R.id.tv_ljtb_left_close);
        tv_ljtb_title = view.findViewById(R.id.tv_ljtb_title);
        iv_ljtb_right_back = view.findViewById(R.id.iv_ljtb_right_back);
        tv_ljtb_right_back = view.findViewById(R.id.tv_ljtb_right_back);
        rl_ljtb_left_layout.setOnClickListener(this);
        tv_ljtb_left_close.setOnClickListener(this);
        iv_ljtb_right_back.setOnClickListener(this);
        tv_ljtb_right_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before a listener is set is dropped, not saved for later.
        if (eventInterface == null) {
            return;
        }
        if (v == rl_ljtb_left_layout) {
            eventInterface.leftOnClick();
        } else if (v == tv_ljtb_left_close) {
            eventInterface.leftCloseClick();
        } else {
            eventInterface.rightOnClick();
        }
    }

    public void setTitle(String title) {
        tv_ljtb_title.setText(title);
    }

    public String getTitle() {
        return tv_ljtb_title.getText().toString();
    }

    public void setRightBtnImageShow(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden image takes no space in the bar.
        iv_ljtb_right_back.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightBtnImage(int resId) {
        iv_ljtb_right_back.setImageResource(resId);
    }

    /**
     * 设置右侧文字按钮；空文字时隐藏
     */
    public void setRightTVContent(String content) {
        // Visibility is decided before the text is stored, so null or empty text hides the button
        // and leaves it blank.
        tv_ljtb_right_back.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tv_ljtb_right_back.setText(content);
    }

    public void setRightTVFontSize(int size) {
        // The int is taken as sp, so 16 means 16sp scaled by the user's font setting.
        tv_ljtb_right_back.setTextSize(size);
    }

    public EventInterface getEventInterface() {
        return eventInterface;
    }

    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    /**
     * 标题栏点击回调
     */
    public interface EventInterface {
        void leftOnClick();

        void leftCloseClick();

        void rightOnClick();
    }
}
