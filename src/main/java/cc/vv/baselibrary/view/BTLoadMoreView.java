/*
 * Maps the list adapter library's load-more footer to one layout and to the ids of its loading,
 * failed and end views, which the library switches between by these ids.
 */
package cc.vv.baselibrary.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cc.vv.baselibrary.R;

/**
 * Description：列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class BTLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_bt_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_btlm_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_btlm_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_btlm_end;
    }
}
