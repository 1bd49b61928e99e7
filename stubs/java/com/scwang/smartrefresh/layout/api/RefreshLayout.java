// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): what the
// code asks of a pull-to-refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh that is running: the header shows its finish, then the layout springs back. */
    RefreshLayout finishRefresh();

    /** Starts a refresh as if the user had pulled; false when one is already under way. */
    boolean autoRefresh();

    boolean autoRefresh(int delayed);
}
