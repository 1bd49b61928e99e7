package cc.vv.scoring.services.tab;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.view.pickerview.lib.WheelView;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AppMainActivity;
import cc.vv.scoring.services.fragment.ServicesFragment;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the services tab's tests do as a user: open the tab, tap list rows, pick a city. */
final class Steps {
    private Steps() {
    }

    /** Signs in, starts the app from the launcher and opens the services tab; returns the main screen. */
    static AppMainActivity openTab(String phone) {
        AppTestSupport.login(phone, "pass1234");
        AppTestSupport.screen(false);
        AppTestSupport.launch();
        AppMainActivity main = (AppMainActivity) AppTestSupport.follow(5000);
        ((FragmentTabHost) main.findViewById(R.id.ft_btha_tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        AppTestSupport.runUntil(() -> tab(main) != null, 3000);
        return main;
    }

    static ServicesFragment tab(FragmentActivity main) {
        return (ServicesFragment) main.getSupportFragmentManager().findFragmentByTag("服务");
    }

    /** Opens the screen behind one of the tab's entries. */
    static Activity enter(FragmentActivity main, int entry) {
        tab(main).getView().findViewById(entry).performClick();
        return AppTestSupport.follow(3000);
    }

    /** A system message for the user, as the server's other parts leave them. */
    static void message(PhoneUserAllObj user, String title, long sentTime, int read) {
        JsonObject msg = new JsonObject();
        msg.addProperty("userId", user.getClient().getId());
        msg.addProperty("title", title);
        msg.addProperty("type", 1);
        msg.addProperty("sentTime", sentTime);
        msg.addProperty("read", read);
        Store.table("message").save(msg);
    }

    /** Taps the list row at this adapter position once it is laid out. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(AppTestSupport.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a row of the list in the bottom dialog once it shows. */
    static void pickInDialog(Dialog dialog, int position) {
        assertTrue(AppTestSupport.runUntil(dialog::isShowing, 5000));
        tapRow(dialog.findViewById(R.id.rv_lkdu_list), position);
    }

    /** In the date and time picker that just opened (on today), turns the hour wheel to the hour and confirms. */
    static void pickHour(Activity screen, int hour) {
        ((WheelView) screen.findViewById(R.id.pv_hour)).setCurrentItem(hour);
        screen.findViewById(R.id.tv_bc_sure).performClick();
    }

    /** Hands the finished child's result back to the screen that started it, which comes back on top. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(parent);
        host.callActivityOnStop(parent);
        host.callActivityOnRestart(parent);
        host.callActivityOnStart(parent);
        host.callActivityOnResume(parent);
    }

    /** In the region picker the parent just opened, picks the city of the province (list positions; both
     * lists have a header). */
    static void pickCity(Activity parent, int province, int city) {
        Activity region = AppTestSupport.follow(3000);
        tapRow(region.findViewById(R.id.region_recyclerView), province + 1);
        Activity cities = AppTestSupport.follow(3000);
        tapRow(cities.findViewById(R.id.region_recyclerView), city + 1);
        returnTo(region, cities);
        returnTo(parent, region);
    }
}
