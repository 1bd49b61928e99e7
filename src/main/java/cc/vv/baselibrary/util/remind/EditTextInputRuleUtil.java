/*
 * Builds input filters for text fields. The emoji filter runs first, then the length limit.
 */
package cc.vv.baselibrary.util.remind;

import android.text.InputFilter;

/**
 * Input rules for text fields: a maximum length, and no emoji.
 */
public class EditTextInputRuleUtil {
    private static EditTextInputRuleUtil mInstance;

    public static synchronized EditTextInputRuleUtil getInstance() {
        if (mInstance == null) {
            mInstance = new EditTextInputRuleUtil();
        }
        return mInstance;
    }

    public InputFilter[] setEditTextFilter(int maxLength) {
        InputFilter noEmoji = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // Returning "" drops the whole inserted text, so a paste that contains one
                    // emoji is rejected entirely. Surrogates catch emoji beyond the BMP, and
                    // OTHER_SYMBOL also blocks signs such as ©.
                    return "";
                }
            }
            // null accepts the input unchanged.
            return null;
        };
        return new InputFilter[]{noEmoji, new InputFilter.LengthFilter(maxLength)};
    }
}
