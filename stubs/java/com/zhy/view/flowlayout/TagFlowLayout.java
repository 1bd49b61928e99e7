// Stand-in for hongyang FlowLayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout of the tags its
// TagAdapter makes; tapping a tag selects it (at most setMaxSelectCount at a time; with 1, the new one
// replaces the old) and tells the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private final LinkedHashSet<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** At most this many tags are selected at once; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        // This stub drops the oldest selections until only count remain, while the library's
        // TagFlowLayout clears every selection once more than count are selected.
        while (maxSelectCount >= 0 && selected.size() > maxSelectCount) {
            Integer first = selected.iterator().next();
            select(first, false);
        }
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selected.clear();
        onChanged();
    }

    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            FrameLayout holder = new FrameLayout(getContext());
            tag.setDuplicateParentStateEnabled(true);
            if (tag.getLayoutParams() != null) holder.setLayoutParams(generateLayoutParams(tag.getLayoutParams()));
            holder.addView(tag);
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(holder);
            holder.setSelected(selected.contains(i));
        }
        selected.retainAll(positions());
    }

    private LinkedHashSet<Integer> positions() {
        LinkedHashSet<Integer> all = new LinkedHashSet<>();
        for (int i = 0; i < getChildCount(); i++) all.add(i);
        return all;
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            select(position, false);
        } else if (maxSelectCount == 1 && !selected.isEmpty()) {
            select(selected.iterator().next(), false);
            select(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position, true);
        }
    }

    private void select(int position, boolean on) {
        if (on) selected.add(position);
        else selected.remove(position);
        if (position < getChildCount()) getChildAt(position).setSelected(on);
    }
}
