/*
 * Base for fragments that react to HTTP progress events on the EventBus. It registers in onCreate,
 * unregisters in onDestroy, and routes each event by response type to the loading display,
 * subclass hooks or failure logging. Successful answers that arrive while the page is shown but
 * not yet selected in a pager are queued and replayed once it is selected.
 */
package cc.vv.baselibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.baselibrary.http.BaseHttpResponseObj;
import cc.vv.baselibrary.util.LKLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UtimingBaseFragment extends BaseVisibilityFragment {

    /** Answers that came before this page of a pager was first seen; it handles them once selected. */
    private final java.util.List<BaseHttpResponseObj> held = new java.util.ArrayList<>();

    /**
     * Super is called first so getUserVisibleHint already reports the new value when queued
     * answers are replayed, oldest first, through the same routing below.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        while (isVisibleToUser && isVisible() && !held.isEmpty()) {
            setRequestResultData(held.remove(0));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Registration runs before super.onCreate, so events can arrive during the rest of
            // creation. A failed registration is only printed, which leaves the fragment receiving
            // no events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initAction(@Nullable Bundle savedInstanceState) {
        super.initAction(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears every sticky event on the default bus, not only those for this fragment,
            // before unregistering.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Priority 100 makes this run before lower-priority subscribers of the same event, on the main
     * thread, since it touches loading views.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseHttpResponseObj httpResponseObj) {
        setRequestResultData(httpResponseObj);
    }

    private void setRequestResultData(BaseHttpResponseObj what) {
        if (what == null) {
            return;
        }
        // 只处理可见界面的消息 (a pager's page keeps those that come before the user first sees it)
        if (this.isVisible() == false || !getUserVisibleHint() && isFirstVisible) {
            // Events are dropped unless the fragment is shown and either selected or no longer
            // flagged isFirstVisible. Of the dropped ones, only successes on a shown page are
            // queued, so start and finish events are lost.
            if (this.isVisible() && "RESPONSE_TYPE_SUCCESS".equals(what.getResponseType())) {
                held.add(what);
            }
            return;
        }

        if ("RESPONSE_TYPE_START".equals(what.getResponseType())) {
            if (what.isLoading())
                getLoading().showLoading();
        } else if ("RESPONSE_TYPE_SUCCESS".equals(what.getResponseType())) {
            BaseResponseObj response = what.getData();
            if (response != null) {

                // Status 200 goes to getData, 998 is swallowed, and any other code, e.g. 500, goes
                // to getBadCode.
                if (200 == response.statusCode) {
                    getData(response);
                } else {
                    if (998 != response.statusCode)
                        getBadCode(response);
                }

            }
        } else if ("RESPONSE_TYPE_FINISH".equals(what.getResponseType())) {
            getLoading().closeLoading();
        } else if ("RESPONSE_TYPE_FAILURE".equals(what.getResponseType())) {
            onHttpFailure(what.getUrl(), what.getExceptionStr());
        }
    }

    protected void onHttpFailure(String url, final String exceptionStr) {
        LKLogUtil.e(url + ":" + exceptionStr);
    }

    protected void getBadCode(BaseResponseObj response) {

    }

    protected void getData(BaseResponseObj response) {

    }
}
