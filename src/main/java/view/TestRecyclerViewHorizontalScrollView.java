package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list row's horizontal strip of labels, one per text, scrolled sideways.
 */
public class TestRecyclerViewHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout tabs;

    public TestRecyclerViewHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /** Shows these texts as the row's labels, in place of the ones before. */
    public void addTabText(List<String> texts) {
        tabs.removeAllViews();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (String text : texts) {
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setTextColor(0xFF333333);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tabs.addView(tab);
        }
    }
}
