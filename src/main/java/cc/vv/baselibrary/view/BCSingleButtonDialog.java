/*
 * Shows a dialog with no window title, built from a fixed layout with a title, a message and one
 * confirm button. The setters write straight into the text views found once in the constructor.
 * The button passes its click to the EventInterface set last and does nothing when none is set. It
 * does not dismiss the dialog itself, so the listener has to close it.
 */
package cc.vv.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cc.vv.baselibrary.R;

/**
 * Dialog with a title, a message and one button, which calls the EventInterface.
 */
public class BCSingleButtonDialog extends Dialog {
    private EventInterface eventInterface;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnConfirm;

    public BCSingleButtonDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, because the platform throws once
        // content has been added.
        setContentView(R.layout.dialog_bc_single_button);
        tvTitle = findViewById(R.id.tv_bcsbd_title);
        tvContent = findViewById(R.id.tv_bcsbd_content);
        btnConfirm = findViewById(R.id.btn_bcsbd_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventInterface != null) {
                    eventInterface.confirmOnClick();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setConfirmBtnText(String text) {
        btnConfirm.setText(text);
    }

    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    public interface EventInterface {
        void confirmOnClick();
    }
}
