/*
 * Runs a search from the first tab's search icon through the history screen to the results screen.
 * The results pager lands on the page that has hits: page 2 for a team key, page 0 for a league
 * key. The key is kept, so reopening the history screen and tapping the entry searches again.
 * Typing part of a key on the results screen fills a suggestion list whose rows search when
 * tapped.
 */
package cc.vv.scoring.find;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.scoring.find.activity.SearchHistoryActivity;
import cc.vv.scoring.find.activity.SearchResultActivity;
import cc.vv.scoring.find.fragment.SearchLeagueFragment;
import cc.vv.scoring.find.fragment.SearchTeamFragment;
import cc.vv.scoring.shell.RealTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search: a key opens the results on the tab that has hits, the key is kept and reused, and a new key searches again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class SearchTest {

    @Test
    public void searchKeepsItsHistoryAndSearchesAgain() {
        // One team and one league, so the two keys hit on different results pages.
        save("team", "teamName", "猛龙", "points", 3);
        save("event", "eventName", "春季联赛", "state", 4, "matchStartDate", day(2019, 3, 1), "matchEndDate", day(2019, 4, 1));
        Activity main = tab(0);
        main.findViewById(R.id.iv_fcF_searchGame).performClick();
        Activity history = AppTestSupport.follow(20000);
        assertTrue(history instanceof SearchHistoryActivity);
        search(history, R.id.et_ashS_searchHistory, "猛龙");
        Activity results = AppTestSupport.follow(20000);
        assertTrue(results instanceof SearchResultActivity);
        assertSoon(2, () -> page(results));
        assertRows(1, in(results, SearchTeamFragment.class, R.id.rv_fslL_list));
        results.finish();
        // Runs the finished screen's pause, stop and destroy callbacks, so its leaving steps have
        // run before the search screen is opened again.
        end(results);

        main.findViewById(R.id.iv_fcF_searchGame).performClick();
        // The history screen opens the results again through its search_layout entry, which holds
        // the kept key.
        AppTestSupport.follow(20000).findViewById(R.id.search_layout).performClick();
        Activity again = AppTestSupport.follow(20000);
        // The kept key comes back as the searchKey extra.
        assertEquals("猛龙", again.getIntent().getStringExtra("searchKey"));
        assertSoon(2, () -> page(again));
        assertRows(1, in(again, SearchTeamFragment.class, R.id.rv_fslL_list));

        search(again, R.id.et_asrT_searchResult, "春季");
        // "春季" hits only the league, so the pager moves to page 0.
        assertSoon(0, () -> page(again));
        assertRows(1, in(again, SearchLeagueFragment.class, R.id.rv_fslL_list));

        ((EditText) again.findViewById(R.id.et_asrT_searchResult)).setText("猛");
        RecyclerView suggestions = again.findViewById(R.id.rv_asrT_recyclerView);
        assertSoon(1, () -> suggestions.getAdapter().getItemCount());
        assertEquals("猛龙", ((TextView) list(suggestions).findViewHolderForAdapterPosition(0).itemView).getText().toString());
        tapRow(suggestions, 0);
        // Tapping the suggestion searches for "猛龙" and returns to the teams page.
        assertSoon(2, () -> page(again));
    }

    /** Pauses, stops and destroys the finished screen, as the system does. */
    private static void end(Activity a) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(a);
        system.callActivityOnStop(a);
        system.callActivityOnDestroy(a);
    }

    private static int page(Activity results) {
        // The index of the results page shown, as the assertions compare it.
        return ((ViewPager) results.findViewById(R.id.vp_asrT_viewPager)).getCurrentItem();
    }

    private static void search(Activity a, int editId, String key) {
        EditText edit = a.findViewById(editId);
        edit.setText(key);
        // Acts as pressing the keyboard's search key, then lets the app run 300 ms so the next
        // screen can start.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.runUntil(() -> false, 300);
    }
}
