/*
 * Tracks whether a group of text fields are all filled. setEditTextListener stores the list and
 * attaches one shared watcher to every field. After any edit the watcher runs allFilled and passes
 * the result to the listener from setChangeListener. That listener is read at each change, so it
 * may be set before or after the fields; nothing is reported until a field changes.
 */
package cc.vv.baselibrary.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import cc.vv.baselibrary.vFinal.IEditTextChangeListener;

import java.util.List;

/**
 * Watches several fields and tells the listener, on each change, whether all of them hold text.
 */
public class EditTextChangeListenerUitls {
    private List<? extends TextView> textViews;
    private IEditTextChangeListener changeListener;

    public void setEditTextListener(List<? extends TextView> views) {
        textViews = views;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changeListener != null) {
                    changeListener.textChange(allFilled());
                }
            }
        };
        for (TextView view : views) {
            view.addTextChangedListener(watcher);
        }
    }

    public void setChangeListener(IEditTextChangeListener listener) {
        changeListener = listener;
    }

    private boolean allFilled() {
        for (TextView view : textViews) {
            // Text of only whitespace counts as empty.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }
}
