package view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid of spanCount columns: the given margin on the left and right outer edges, on
 * the top and on the bottom, and the given gaps between columns and between rows.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int side;
    private final int top;
    private final int columnGap;
    private final int bottom;
    private final int rowGap;

    public CommonItemDecoration(int spanCount, int side, int top, int columnGap, int bottom, int rowGap) {
        this.spanCount = spanCount;
        this.side = side;
        this.top = top;
        this.columnGap = columnGap;
        this.bottom = bottom;
        this.rowGap = rowGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spanCount;
        // Each item takes its share of the column gaps, so all columns keep the same width.
        outRect.left = column == 0 ? side : side + (columnGap - 2 * side) * column / spanCount;
        outRect.right = column == spanCount - 1 ? side : columnGap - side - (columnGap - 2 * side) * (column + 1) / spanCount;
        outRect.top = position < spanCount ? top : rowGap;
        outRect.bottom = position / spanCount == (count - 1) / spanCount ? bottom : 0;
    }
}
