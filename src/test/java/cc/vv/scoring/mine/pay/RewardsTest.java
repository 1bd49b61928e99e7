/*
 * Checks the coupon and points screens opened without extras. Two coupons are saved straight into
 * the coupon table for the user, one expiring a day ahead and one a day ago, and state() reads
 * their rows' labels. The points test opens the points screen before and after a scored game is
 * saved for the user, then claims the daily bonus.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineCouponActivity;
import cc.vv.scoring.mine.activity.MineMyPointsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons and points, as the Mine tab opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class RewardsTest {

    /**
     * Scrolls the coupon list to the row and lays it out through PaySupport.row, then reads its
     * state label.
     */
    private static String state(Activity activity, int position) {
        View row = PaySupport.row(activity.getWindow().getDecorView(), R.id.coupon_recyclerView, position);
        return ((TextView) row.findViewById(R.id.coupon_state)).getText().toString();
    }

    @Test
    public void aCouponToClaimIsClaimedAndAnOldOneShowsExpired() {
        JsonObject me = PaySupport.user("13900000030");
        // 86,400,000 ms is one day, so the first coupon is still valid and the second has already
        // expired. Both are saved with state 0 and price 20.
        for (long expires : new long[]{System.currentTimeMillis() + 86400000L, System.currentTimeMillis() - 86400000L}) {
            JsonObject c = new JsonObject();
            c.add("userId", me.get("id"));
            c.addProperty("couponType", 1);
            c.addProperty("couponPrice", 20);
            c.addProperty("couponState", 0);
            c.addProperty("expireDate", expires);
            Store.table("coupon").save(c);
        }
        MineCouponActivity coupons = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineCouponActivity.class));
        assertTrue(PaySupport.rows(coupons, R.id.coupon_recyclerView, 2));
        assertEquals("立即领取", state(coupons, 0));
        assertEquals("已过期", state(coupons, 1));
        // The claim is made by clicking the row's state layout rather than the row, and the label
        // is polled until it shows the claimed text.
        PaySupport.row(coupons.getWindow().getDecorView(), R.id.coupon_recyclerView, 0).findViewById(R.id.coupon_state_layout).performClick();
        assertTrue(AppTestSupport.runUntil(() -> "已领取".equals(state(coupons, 0)), 5000));
    }

    @Test
    public void theDailyBonusWaitsForAScoredGameAndIsClaimedOnce() {
        JsonObject me = PaySupport.user("13900000031");
        MineMyPointsActivity points = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineMyPointsActivity.class));
        assertTrue(PaySupport.shows(points, R.id.text_point_add, "去完成"));
        PaySupport.click(points, R.id.text_point_add);
        // With no scored game yet, the button starts the scoring history screen; the test checks
        // only the started intent's class name and does not open it.
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cc.vv.scoring.services.activity.ScoringHistoryActivity", history.getComponent().getClassName());

        // A game the user scored today, as the scoring screens save it.
        JsonObject game = new JsonObject();
        JsonArray members = new JsonArray();
        members.add(me.get("account"));
        game.add("members", members);
        game.addProperty("type", 0);
        Store.table("personalGame").save(game);
        // A fresh points screen is opened so the saved game is read again. Its button now offers
        // the claim, and claiming adds 10 points both on screen and to the account record.
        points = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineMyPointsActivity.class));
        assertTrue(PaySupport.shows(points, R.id.text_point_add, "领取"));
        PaySupport.click(points, R.id.text_point_add);
        assertTrue(PaySupport.shows(points, R.id.text_point_add, "已完成"));
        assertTrue(PaySupport.shows(points, R.id.textview_points_number, "10"));
        assertEquals(10, me.get("points").getAsInt());
    }
}
