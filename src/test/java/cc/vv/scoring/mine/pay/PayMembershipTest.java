/*
 * Checks that paying for a card completes only after a paid notice from the pay server followed by
 * WeChat's answer. payment() saves an unpaid order for a package and opens the payment screen with
 * the extras it expects. The test then checks the 30-minute countdown and tries both pay apps,
 * with nothing there to take the payment. Finally it sends the notice and the answer, and expects
 * the success screen, a paid order and a card holding the package's content.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MinePaymentOrderActivity;
import cc.vv.scoring.mine.activity.MinePurchaseSucceseActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class PayMembershipTest {

    /** The unpaid order that buying a card leaves, and its payment screen as that screen opens it. */
    private static MinePaymentOrderActivity payment(JsonObject me, JsonObject pack) {
        JsonObject order = new JsonObject();
        // The nano-time suffix keeps trade numbers distinct between orders made in one run.
        order.addProperty("outTradeNo", "T" + System.nanoTime());
        order.addProperty("feeType", 1);
        order.addProperty("payState", 3);
        order.addProperty("memberType", 1);
        order.add("orderUserId", me.get("id"));
        order.add("account", me.get("account"));
        order.add("userName", me.get("name"));
        order.add("packageId", pack.get("id"));
        order.add("packageName", pack.get("packageName"));
        order.add("totalFee", pack.get("packagePrice"));
        order.add("venueId", pack.get("venueId"));
        // The venue name and city are written in directly to match the venue the test creates, and
        // the success screen is later checked for that name.
        order.addProperty("venueName", "城北球馆");
        order.addProperty("cityName", "温州市");
        order.addProperty("createDate", System.currentTimeMillis());
        order = Store.table("order").save(order);
        return AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MinePaymentOrderActivity.class)
                .putExtra("orderId", order.get("id").getAsString())
                .putExtra("outTradeNo", order.get("outTradeNo").getAsString())
                .putExtra("packageNames", order.get("packageName").getAsString())
                .putExtra("totalFee", order.get("totalFee").toString())
                .putExtra("isOpenVip", true));
    }

    @Test
    public void aPaymentStaysUnpaidUntilWeChatReportsItPaid() {
        JsonObject me = PaySupport.user("13900000023");
        JsonObject pack = PaySupport.pack(PaySupport.venue("城北球馆", "温州市"), "个人月卡", 99, 100, 0);
        MinePaymentOrderActivity pay = payment(me, pack);
        JsonObject order = Store.table("order").first("outTradeNo", pay.getIntent().getStringExtra("outTradeNo"));
        // The condition never holds, so this only runs the main looper for 1.5 s, letting the
        // countdown drop below 30:00 to read 29: and some seconds.
        AppTestSupport.runUntil(() -> false, 1500);
        assertTrue(PaySupport.shows(pay, R.id.time_order_mm, "29:"));

        // Alipay and then WeChat are asked to pay, but neither app is there to take the payment: the
        // order stays unpaid and the screen open.
        PaySupport.click(pay, R.id.rel_zfb_order);
        PaySupport.click(pay, R.id.tv_post_dingdan);
        PaySupport.click(pay, R.id.rel_weixin_order);
        PaySupport.click(pay, R.id.tv_post_dingdan);
        // A null result from follow means no screen was started within 2 s.
        assertNull(AppTestSupport.follow(2000));
        assertEquals(3, order.get("payState").getAsInt());
        assertFalse(pay.isFinishing());

        // The pay server's notice and WeChat's answer, as they come once the user has paid.
        PaySupport.paidNotice(order);
        Activity callback = PaySupport.weChatPaid();
        assertTrue(callback.isFinishing());
        Activity result = AppTestSupport.follow(3000);
        assertTrue(result instanceof MinePurchaseSucceseActivity);
        assertTrue(PaySupport.shows(result, R.id.changguan_name, "城北球馆"));
        assertTrue(PaySupport.shows(result, R.id.tv_pay_type, "个人月卡"));
        assertEquals(1, order.get("payState").getAsInt());
        // The card's balance is 100, the package's content, not its price of 99.
        assertEquals(100.0, Store.table("memberCard").first("userId", me.get("id").getAsString()).get("accountBalance").getAsDouble(), 0.001);
    }
}
