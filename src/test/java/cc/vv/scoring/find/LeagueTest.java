/*
 * Drives the league page of the first tab. It covers the state, area and date filters, the local
 * league table, the league detail page, the shortcut grid and the banner. Each test saves records
 * first and then starts the app through tab, so the page loads them on its first request. Pop-up
 * filters are picked through pick, and close waits for the reload. Row taps are checked through
 * the intent the app starts.
 */
package cc.vv.scoring.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.view.BaseTopBarView;
import cc.vv.scoring.find.activity.FindWebDetailActivity;
import cc.vv.scoring.find.api.FindApi;
import cc.vv.scoring.find.dao.LeagueDataDao;
import cc.vv.scoring.find.fragment.LeagueFragment;
import cc.vv.scoring.shell.RealTabHost;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;

/** Tab 赛事, page 联赛: the league list, its filters, the local table and a league's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class LeagueTest {

    @Test
    public void leaguesAreFilteredKeptAndOpened() {
        // The two leagues differ in state (2 and 5), province and dates, so each filter can
        // separate them.
        JsonObject spring = save("event", "eventName", "春季联赛", "state", 2, "parea", "北京市", "area", "朝阳区",
                "pareaId", 110000, "areaId", 110100, "matchStartDate", day(2019, 3, 1), "matchEndDate", day(2019, 4, 1));
        save("event", "eventName", "秋季杯", "state", 5, "parea", "天津市", "area", "和平区",
                "pareaId", 120000, "areaId", 120100, "matchStartDate", day(2018, 10, 1), "matchEndDate", day(2018, 11, 1));
        Activity main = tab(0);
        assertRows(2, in(main, LeagueFragment.class, R.id.rv_fll_lists));
        // Every league loaded is also written to the local table.
        assertEquals(2, LeagueDataDao.getInstance().queryAllRecord().size());

        main.findViewById(R.id.ll_fll_status).performClick();
        pick(R.id.rv_lpa_status, 2); // 报名中
        close();
        assertRows(1, in(main, LeagueFragment.class, R.id.rv_fll_lists));
        // The filtered list shows one league, but the local table still holds both.
        assertEquals(2, LeagueDataDao.getInstance().queryAllRecord().size());

        tapRow(list(in(main, LeagueFragment.class, R.id.rv_fll_lists)), 0);
        Intent detail = started();
        assertEquals(FindWebDetailActivity.class.getName(), detail.getComponent().getClassName());
        // No user is logged in here, so the URL ends with an empty userId after the league's id.
        assertEquals(FindApi.INSTANCE.getApplyLeagueH5DetailUrl() + spring.get("id").getAsString() + "&userId=",
                detail.getStringExtra("INTENT_KEY_WEB_URL"));
        Activity web = AppTestSupport.open(detail);
        assertEquals("联赛详情", ((BaseTopBarView) web.findViewById(R.id.btv_find_topBar)).getTitle());
        // The league page shows the top bar's right button, while the player page hides it.
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_ljtb_right_back).getVisibility());
    }

    @Test
    public void areaAndDateFiltersNarrowTheList() {
        // Two Beijing leagues, in March 2019 and March 2018, and one Tianjin league in March 2019.
        save("event", "eventName", "京城杯", "state", 4, "pareaId", 110000, "areaId", 110100,
                "matchStartDate", day(2019, 3, 5), "matchEndDate", day(2019, 3, 20));
        save("event", "eventName", "京城春赛", "state", 5, "pareaId", 110000, "areaId", 110100,
                "matchStartDate", day(2018, 3, 5), "matchEndDate", day(2018, 3, 20));
        save("event", "eventName", "津门杯", "state", 4, "pareaId", 120000, "areaId", 120100,
                "matchStartDate", day(2019, 3, 6), "matchEndDate", day(2019, 3, 21));
        Activity main = tab(0);
        View leagues = in(main, LeagueFragment.class, R.id.rv_fll_lists);
        assertRows(3, leagues);

        in(main, LeagueFragment.class, R.id.ll_fll_area).performClick();
        pick(R.id.rv_lpa_province, 1); // 北京市
        // Picking the city closes the pop-up by itself, so close is not called.
        pick(R.id.rv_lpa_city, 1); // 北京市, and the pop-up closes
        // The Tianjin league is dropped.
        assertRows(2, leagues);
        assertEquals("北京市", ((TextView) in(main, LeagueFragment.class, R.id.tv_fll_area)).getText().toString());

        in(main, LeagueFragment.class, R.id.ll_fll_data).performClick();
        pick(R.id.rv_lpa_province, 1); // 2019
        pick(R.id.rv_lpa_city, 3); // 3月
        // The area filter still applies, so only the Beijing league of March 2019 is left.
        assertRows(1, leagues);
        assertEquals("2019年3月", ((TextView) in(main, LeagueFragment.class, R.id.tv_fll_data)).getText().toString());
    }

    @Test
    public void shortcutsAndBannerOpenTheirScreens() {
        // The icon name is empty, yet the row shows a label, so the label comes from the icon
        // type.
        save("shortcutkeyset", "iconType", 2, "iconName", "", "sortNum", "1");
        save("advertisment", "advertiseType", 5, "advertiseState", 1, "advertiser", "主办方",
                "advertiseLogo", "banner.png", "advertiseLink", "http://h5.example/activity/7");
        Activity main = tab(0);
        RecyclerView menu = list(in(main, LeagueFragment.class, R.id.menu_gridView));
        assertRows(1, menu);
        assertEquals("个人计分", ((TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_text)).getText());
        tapRow(menu, 0);
        // Without a logged-in user, the shortcut opens the phone login screen.
        assertEquals("cc.vv.scoring.activity.PhoneLoginActivity", started().getComponent().getClassName());

        PhoneUserAllObj user = AppTestSupport.login("13615150002", "abc12345");
        // After logging in, the same shortcut opens the scoring history.
        tapRow(menu, 0);
        assertEquals("cc.vv.scoring.services.activity.ScoringHistoryActivity", started().getComponent().getClassName());

        // The banner fills in only after its data arrives, so the test waits until something under
        // it takes taps.
        AppTestSupport.runUntil(() -> clickable(in(main, LeagueFragment.class, R.id.banner_layout)) != null, 20000);
        clickable(in(main, LeagueFragment.class, R.id.banner_layout)).performClick();
        Intent ad = started();
        assertEquals("cc.vv.scoring.activity.WebPushDetailActivity", ad.getComponent().getClassName());
        // The advertisement link gets "?userId=" and the logged-in client's id.
        assertEquals("http://h5.example/activity/7?userId=" + user.getClient().getId(), ad.getStringExtra("INTENT_KEY_WEB_URL"));
        assertEquals("主办方", ad.getStringExtra("INTENT_KEY_WEB_TITLE"));
    }

    /** The first view under v that reacts to a tap. */
    private static View clickable(View v) {
        // The search is depth-first and checks a view before its children. It returns null when no
        // view under v has a click listener.
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
