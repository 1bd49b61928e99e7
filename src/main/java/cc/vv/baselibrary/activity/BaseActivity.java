package cc.vv.baselibrary.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cc.vv.baselibrary.bean.PublicViewHolder;

/**
 * Base of the screens that are not MVP: the content view comes from initLayoutRes, and clicks on
 * views given this activity as listener go to baseOnClick.
 */
public abstract class BaseActivity extends UtimingBaseActivity implements View.OnClickListener {
    protected PublicViewHolder viewHolder;

    protected abstract int initLayoutRes();

    protected abstract PublicViewHolder initViewHolderObject();

    protected abstract void baseOnClick(int viewId);

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(initLayoutRes());
        viewHolder = initViewHolderObject();
        super.initView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        baseOnClick(v.getId());
    }
}
