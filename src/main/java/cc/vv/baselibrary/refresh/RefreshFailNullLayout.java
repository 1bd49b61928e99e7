/*
 * Placeholder view shown when a refresh fails or returns nothing. The attribute constructor
 * inflates refresh_fail_layout, keeps its text and image views, and adds it as a full-width
 * centered child. The two setters change the text and image afterwards.
 */
package cc.vv.baselibrary.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.vv.baselibrary.R;

@SuppressWarnings("ALL")
public class RefreshFailNullLayout extends LinearLayout {

    private TextView text_content;
    private ImageView image_content;

    /**
     * This constructor inflates nothing, leaving both fields null, so the setters below become
     * no-ops.
     */
    public RefreshFailNullLayout(Context context) {
        super(context);
    }

    public RefreshFailNullLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A null root means the inflated view loses its XML layout params, so new ones are built
        // before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_fail_layout, null);
        text_content = view.findViewById(R.id.date_text);
        image_content = view.findViewById(R.id.date_image);
        // Height wraps the content, unlike NestedScrollViewNullLayout, which fills the layout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        addView(view);
    }

    /**
     * Guarded against the null field left by the one-argument constructor; a null str is passed to
     * setText unchanged.
     */
    public void setTextContent(String str) {
        if (text_content != null) {
            text_content.setText(str);
        }
    }

    /**
     * resId is used directly as a drawable resource id.
     */
    public void setImageContent(int resId) {
        if (image_content != null) {
            image_content.setImageResource(resId);
        }
    }

}
