/*
 * Drives the player page of the second tab against three saved players. It checks the position
 * filter and its reset, then the height filter combined with the score sort. Last it opens a
 * player's page, which hides the top bar's right button.
 */
package cc.vv.scoring.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.view.BaseTopBarView;
import cc.vv.scoring.find.activity.FindWebDetailActivity;
import cc.vv.scoring.find.api.FindApi;
import cc.vv.scoring.find.fragment.FindTeamPersionFragment;
import cc.vv.scoring.shell.RealTabHost;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;

/** Tab 数据, page 球员: players by height and statistic, and a player's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class PlayerTest {

    @Test
    public void playersAreFilteredSortedAndOpened() {
        // Only 张三 has position 4. The heights are 185, 176 and 188, and the scores are 30, 50 and
        // 40.
        JsonObject zhang = save("player", "name", "张三", "height", 185, "positionID", 4, "score", 30,
                "pareaName", "北京市", "areaName", "朝阳区");
        save("player", "name", "李四", "height", 176, "positionID", 1, "score", 50);
        save("player", "name", "王五", "height", 188, "positionID", 1, "score", 40);
        Activity main = tab(1);
        main.findViewById(R.id.rl_fcD_player).performClick();
        idle();
        RecyclerView players = list(in(main, FindTeamPersionFragment.class, R.id.rv_fll_list));
        assertRows(3, players);
        // Position 4 is 控球后卫 in the filter and in the row.
        in(main, FindTeamPersionFragment.class, R.id.ll_fll_position).performClick();
        pick(R.id.rv_lpa_location, 4);
        idle();
        assertRows(1, players);
        // The row text is the height in cm followed by the position's name.
        assertEquals("185cm，控球后卫", ((TextView) list(players).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fp_team_persionNumber)).getText().toString());
        in(main, FindTeamPersionFragment.class, R.id.ll_fll_position).performClick();
        // Choosing 全部 brings back all three players.
        pick(R.id.rv_lpa_location, 0); // 全部
        idle();
        assertRows(3, players);

        in(main, FindTeamPersionFragment.class, R.id.ll_fll_height).performClick();
        // The 181-190 range keeps 张三 (185) and 王五 (188) and drops 李四 (176).
        pick(R.id.rv_lpa_location, 3); // 181-190
        idle();
        in(main, FindTeamPersionFragment.class, R.id.ll_fll_sort).performClick();
        pick(R.id.rv_lpa_location, 4); // 得分
        idle();
        assertRows(2, players);
        // 王五 scores 40 against 张三's 30 and is listed first, so the score sort is highest first.
        assertSoon("王五", () -> name(players, 0));

        // After the sort, row 1 is 张三, so the URL must end with his saved id.
        tapRow(list(players), 1);
        Intent detail = started();
        assertEquals(FindWebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(FindApi.INSTANCE.getPlayerData() + zhang.get("id").getAsString(), detail.getStringExtra("INTENT_KEY_WEB_URL"));
        Activity web = AppTestSupport.open(detail);
        assertEquals("球员详情", ((BaseTopBarView) web.findViewById(R.id.btv_find_topBar)).getTitle());
        assertEquals(View.GONE, web.findViewById(R.id.iv_ljtb_right_back).getVisibility());
    }

    /**
     * Lays the list out again before reading, so the row's view holder exists.
     */
    private static String name(RecyclerView players, int row) {
        return ((TextView) list(players).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fp_team_name)).getText().toString();
    }
}
