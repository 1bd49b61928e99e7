/*
 * Drives the games page of the first tab against two saved games on different days. It checks that
 * each day forms its own row, that touching a game that hasn't started gives a toast, and that the
 * sponsor area opens a bubble. It then narrows the list with the state filter and opens the
 * finished game's result page. Rows are touched, not clicked, because the game lists react to
 * touches on their rows' parts.
 */
package cc.vv.scoring.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.api.BaseApi;
import cc.vv.baselibrary.view.BaseTopBarView;
import cc.vv.scoring.find.activity.FindWebDetailActivity;
import cc.vv.scoring.find.fragment.GameFragment;
import cc.vv.scoring.shell.RealTabHost;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 赛事, page 赛程: games by day, the state filter, a game's result page and a sponsor's bubble. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class GameTest {

    @Test
    public void gamesAreGroupedFilteredAndOpened() {
        // The finished game (state 2) is on 2 May. The second game, on 1 May, has state 0 and a
        // home-team sponsor.
        JsonObject played = save("match", "teamAName", "猛龙", "teamBName", "雄鹰", "teamAScore", "80", "teamBScore", "75",
                "matchDate", day(2019, 5, 2), "matchState", 2);
        save("match", "teamAName", "火箭", "teamBName", "公牛", "matchDate", day(2019, 5, 1), "matchState", 0,
                "teamASponsorId", "s1", "teamASponsor", "体育用品店", "teamASponsorLogo", "logo.png");
        Activity main = tab(0);
        main.findViewById(R.id.rl_fcF_game).performClick();
        FindTestSupport.idle();
        RecyclerView days = list(in(main, GameFragment.class, R.id.rv_fll_lists));
        // Two dates give two day rows, each holding its own list of games.
        assertRows(2, days);

        // Row 1 holds the 1 May game, since touching it gives the not-started toast. So the later
        // day is row 0.
        RecyclerView later = game(days, 1);
        touch(later, later.getChildAt(0).findViewById(R.id.item_layout));
        assertEquals("比赛尚未开始", toast());
        touch(later, later.getChildAt(0).findViewById(R.id.left_zanzhuShang_layout));
        // Touching the sponsor area opens a dialog whose text names the sponsor.
        TextView bubble = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("球队赞助商 “体育用品店” ", bubble.getText().toString());

        in(main, GameFragment.class, R.id.ll_fll_status).performClick();
        pick(R.id.rv_lpa_status, 3); // 已结束
        close();
        // With state 已结束, only the 2 May day row is left.
        assertRows(1, days);
        // The list is laid out again after the reload, so the view holder for position 0 exists.
        RecyclerView first = game(list(days), 0);
        touch(first, first.getChildAt(0).findViewById(R.id.item_layout));
        Intent result = started();
        assertEquals(FindWebDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("猛龙—雄鹰", result.getStringExtra("INTENT_KEY_WEB_TITLE"));
        // The URL is the result page base followed by the id the store gave the saved game.
        assertEquals(BaseApi.INSTANCE.getGameResultH5Url() + played.get("id").getAsString(),
                result.getStringExtra("INTENT_KEY_WEB_URL"));
        Activity page = AppTestSupport.open(result);
        assertEquals("猛龙—雄鹰", ((BaseTopBarView) page.findViewById(R.id.btv_find_topBar)).getTitle());
    }

    /** The games list of the day row. */
    private static RecyclerView game(RecyclerView days, int day) {
        // This only works when the list is laid out, which is why callers pass it through list
        // first.
        View row = days.findViewHolderForAdapterPosition(day).itemView;
        RecyclerView games = row.findViewById(R.id.comGame_recyclerView);
        assertTrue(games.getAdapter().getItemCount() > 0);
        return list(games);
    }
}
