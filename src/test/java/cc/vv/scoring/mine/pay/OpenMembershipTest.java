/*
 * Walks the purchase of a personal card from the VIP centre, through the open-membership form, to
 * the payment screen. The venue gets a company package and a personal one, and the form's venue,
 * package, sex and time pickers are filled in that order. Posting the form must store a new order
 * for this user and package, then open MinePaymentOrderActivity for that order's trade number.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;

import cc.vv.AppTestSupport;
import cc.vv.BaseNewApplication;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineOpenVipActivity;
import cc.vv.scoring.mine.activity.MinePaymentOrderActivity;
import cc.vv.scoring.mine.activity.VipCenterActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class OpenMembershipTest {

    @Test
    public void buyingAPersonalCardMakesAnUnpaidOrderAndOpensItsPayment() {
        JsonObject me = PaySupport.user("13900000022");
        JsonObject venue = PaySupport.venue("城东球馆", "宁波市");
        // The company package (last argument 1) is saved first and not kept. Row 0 of the package
        // dialog must still be the personal package, which shows the company package is left out.
        PaySupport.pack(venue, "企业年卡", 2999, 3000, 1);
        JsonObject pack = PaySupport.pack(venue, "个人季卡", 299, 300, 0);
        BaseNewApplication.LOCATION_CITY = "宁波市";
        VipCenterActivity centre = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class));
        MineOpenVipActivity open = PaySupport.tap(centre, R.id.open_vip_btn);
        // It asks for the location permission, which the user leaves unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        PaySupport.click(open, R.id.select_changguan);
        PaySupport.clickRow(PaySupport.dialog(), R.id.recycler_dialog_changdi, 0);
        assertTrue(PaySupport.shows(open, R.id.changguan_tv, "城东球馆"));
        PaySupport.click(open, R.id.select_taocan_type);
        // Only the personal packages of the venue are offered.
        PaySupport.clickRow(PaySupport.dialog(), R.id.recycler_dialog_changdi, 0);
        assertTrue(PaySupport.shows(open, R.id.taocan_type_time_tv, "个人季卡"));
        PaySupport.click(open, R.id.select_sex);
        PaySupport.click(PaySupport.dialog(), R.id.tv_man);
        PaySupport.click(open, R.id.select_time);
        // The time picker's confirm view only exists once the picker has been built, so the test
        // polls for it for up to 3 s before clicking it.
        AppTestSupport.runUntil(() -> open.findViewById(R.id.tv_bc_sure) != null, 3000);
        PaySupport.click(open, R.id.tv_bc_sure);
        PaySupport.click(open, R.id.tv_post_dingdan);

        Activity pay = AppTestSupport.follow(5000);
        assertTrue(pay instanceof MinePaymentOrderActivity);
        // The order just posted is taken as the last one in the order table.
        List<JsonObject> orders = Store.table("order").find(null);
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(me.get("id"), order.get("orderUserId"));
        assertEquals(pack.get("id"), order.get("packageId"));
        // Pay state 3 is the unpaid state, as PaySupport.order documents it.
        assertEquals(3, order.get("payState").getAsInt());
        assertEquals(order.get("outTradeNo").getAsString(), pay.getIntent().getStringExtra("outTradeNo"));
        assertTrue(PaySupport.shows(pay, R.id.taocan_name, "个人季卡"));
        assertEquals(101, shadowOf(open).getResultCode());
    }
}
