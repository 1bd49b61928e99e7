/*
 * Shows up to three wheels inside the bottom sheet. The Builder collects texts, colors and sizes,
 * and the private constructor inflates pickerview_options and styles the wheels. setPicker loads
 * the first-level list and a parallel list of second-level lists; turning the first wheel swaps
 * the second wheel's data to the matching sub-list and resets it to the top. On submit the
 * listener gets the current index of each wheel, then the sheet closes. Cancel, or a tap on the
 * mask when allowed, just closes it.
 */
package cc.vv.baselibrary.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter;
import cc.vv.baselibrary.view.pickerview.lib.WheelView;
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener;

/**
 * Description：联动的条件选择器（最多三级），确定时回调各级选中下标
 */
public class OptionsPickerView<T> extends BasePickerView {

    /**
     * May be null, in which case submit only dismisses.
     */
    private final OnOptionsSelectListener optionsSelectListener;
    private final WheelView wvOption1, wvOption2, wvOption3;
    /**
     * Kept so the first wheel's listener can look up sub-lists after setPicker; it is null until
     * then.
     */
    private List<List<T>> options2Items;

    private OptionsPickerView(final Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        setOutSideCancelable(builder.outSideCancelable);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        TextView tvTitle = view.findViewById(R.id.tv_pvo_title);
        final TextView btnSubmit = view.findViewById(R.id.tv_pvo_submit);
        TextView btnCancel = view.findViewById(R.id.tv_pvo_cancel);
        // titleText is null when never set on the Builder.
        tvTitle.setText(builder.titleText);
        if (builder.submitText != null) {
            btnSubmit.setText(builder.submitText);
        }
        if (builder.cancelText != null) {
            btnCancel.setText(builder.cancelText);
        }
        // A zero in any color field means the layout's own color is kept.
        if (builder.submitColor != 0) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            btnCancel.setTextColor(builder.cancelColor);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // All three indices are passed even though setPicker hides the third wheel;
                    // the submit button is passed as the view.
                    optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem(), btnSubmit);
                }
                dismiss();
            }
        });
        wvOption1 = view.findViewById(R.id.wv_pvo_options1);
        wvOption2 = view.findViewById(R.id.wv_pvo_options2);
        wvOption3 = view.findViewById(R.id.wv_pvo_options3);
        // Applies the same styling to all three wheels.
        for (WheelView wheelView : new WheelView[]{wvOption1, wvOption2, wvOption3}) {
            wheelView.setCyclic(false);
            if (builder.dividerColor != 0) {
                wheelView.setDividerColor(builder.dividerColor);
            }
            if (builder.textColorCenter != 0) {
                wheelView.setTextColorCenter(builder.textColorCenter);
            }
            wheelView.setTextSize(builder.contentTextSize);
            wheelView.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        }
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An index past the end of options2Items leaves the second wheel unchanged.
                if (options2Items != null && index < options2Items.size()) {
                    wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index), Integer.MAX_VALUE));
                    // Resetting to 0 keeps the index inside the new, possibly shorter sub-list.
                    wvOption2.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * 设置两级联动数据：options2Items 的第 i 项是一级第 i 项下的二级条目
     */
    public void setPicker(List<T> optionsItems, List<List<T>> options2Items) {
        // A null second list hides the second wheel; an empty one keeps it visible without giving
        // it data. For example, with [A, B] and [[A1, A2], [B1]], choosing B leaves only B1. The
        // third wheel is always hidden here.
        this.options2Items = options2Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(optionsItems, Integer.MAX_VALUE));
        wvOption1.setCurrentItem(0);
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null && !options2Items.isEmpty()) {
            wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0), Integer.MAX_VALUE));
        }
        wvOption3.setVisibility(View.GONE);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Defaults are text size 18, line spacing 1.6 and closing on a mask tap; colors left at 0 keep
     * the layout's own.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String titleText, submitText, cancelText;
        private int dividerColor, textColorCenter, submitColor, cancelColor;
        private int contentTextSize = 18;
        private float lineSpacingMultiplier = 1.6f;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * Returns a raw type, so callers get an unchecked OptionsPickerView.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
