/*
 * Tests payment for a venue booking on the payment screen for non-card orders. Each test stores a
 * user, venue, order and coupons through PaySupport and the Store tables, then opens
 * MinePaymentOrderOtherActivity with the order's extras. It then drives the screen with taps, lets
 * time pass and checks three things: the shown text, the screens the app asks to start, and the
 * stored order fields. The first test covers member prices by card, coupon choice and WeChat. The
 * second covers the face step with a ticket coupon, and the third an order that runs out of time.
 * The orders, coupons and users are read back after the app changes them, so assertions see the
 * app's writes in the same objects.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.activity.FaceAppLivenessActivity;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineOrderActivity;
import cc.vv.scoring.mine.activity.MinePayCouponActivity;
import cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity;
import cc.vv.scoring.mine.activity.MinePurchaseOtherSucceseActivity;
import cc.vv.scoring.mine.fragment.MineOrderSuccessFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class BookingPaymentTest {

    /**
     * Two walk-in tickets for oneself at a venue selling them at 30 (20 for members), as booking
     * them leaves the order.
     */
    private static JsonObject booking(JsonObject me) {
        // Per-ticket prices the screen charges from. With two tickets, the member price gives 2 ×
        // 20 = 40 and the ordinary price gives 2 × 30 = 60, which are the 40.0 and 60.0 asserted
        // later.
        JsonObject venue = PaySupport.venue("城西球馆", "杭州市");
        venue.addProperty("ordinaryPrice", 30);
        venue.addProperty("memberPrice", 20);
        JsonObject order = PaySupport.order(me, 3, 3, "城西球馆", 60, 0);
        order.add("venueId", venue.get("id"));
        // These match the "bookingType" and "singleBookingType" extras the tests hand to the
        // payment screen.
        order.addProperty("bookingType", 2);
        order.addProperty("singleBookingType", 1);
        order.addProperty("bookingUserName", "小李");
        order.add("bookingPhone", me.get("account"));
        order.addProperty("tovenueTime", System.currentTimeMillis());
        // One detail line with productNum 2. Its totalFee of 60 is the non-member sum (2 × 30),
        // the same as the order total.
        JsonObject tickets = new JsonObject();
        tickets.addProperty("productType", 1);
        tickets.addProperty("productNum", 2);
        tickets.add("productId", venue.get("id"));
        tickets.addProperty("totalFee", 60);
        JsonArray details = new JsonArray();
        details.add(tickets);
        order.add("bookingDetailList", details);
        return order;
    }

    /**
     * Stores an active coupon for the user and returns the saved object. The second test changes
     * its type and name after saving, and the screen then lists "体验券". So edits to the returned
     * object reach what the app reads.
     */
    private static JsonObject coupon(JsonObject me, double price) {
        JsonObject c = new JsonObject();
        c.add("userId", me.get("id"));
        c.addProperty("couponName", "满减券");
        c.addProperty("couponType", 1);
        c.addProperty("couponPrice", price);
        c.addProperty("memberType", 1);
        c.addProperty("couponState", 1);
        return Store.table("coupon").save(c);
    }

    /** A signed-in user with face pay turned on. */
    private static JsonObject facePayer(String phone) {
        // Face pay is set on the saved profile and written back, so the payment screen sees it
        // enabled. The card and coupon payments below then start the face check.
        JsonObject me = PaySupport.user(phone);
        PhoneUserAllObj user = UserInfoManageUtil.getPhoneUserInfo();
        user.getClient().setHasFacePay(1);
        UserInfoManageUtil.saveUserInfo(user);
        return me;
    }

    @Test
    public void aBookingIsPaidByCardAtMemberPricesByCouponOrByWeChat() {
        // The user holds a card, which is what makes the member price apply on the payment screen.
        JsonObject me = facePayer("13900000029");
        PaySupport.card(me, 1, 500, PaySupport.venue("城西球馆", "杭州市"));
        JsonObject order = booking(me);
        JsonObject coupon = coupon(me, 100);
        coupon(me, 10);
        // Two coupons exist: 100 and 10. Against the member total of 40, only the 100 one is
        // enough.
        MinePaymentOrderOtherActivity pay = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MinePaymentOrderOtherActivity.class)
                .putExtra("outTradeNo", order.get("outTradeNo").getAsString())
                .putExtra("bookingType", "2")
                .putExtra("singleBookingType", 1)
                .putExtra("reginetTime", order.get("tovenueTime").getAsString())
                .putExtra("orderName", "城西球馆")
                .putExtra("totalFee", "60")
                .putExtra("orderId", order.get("id").getAsString()));
        // The card pays: two tickets at the member price, and the time left counts down.
        assertTrue(PaySupport.shows(pay, R.id.order_money, "40.0"));
        assertTrue(PaySupport.shows(pay, R.id.youhui_name, "已优惠20.0元"));
        // After 1.5 seconds of the half-hour countdown, the minutes field reads "29:".
        AppTestSupport.runUntil(() -> false, 1500);
        assertEquals("29:", ((TextView) pay.findViewById(R.id.time_order_mm)).getText().toString());

        // A coupon that covers the member price can be chosen; one that does not is refused.
        MinePayCouponActivity coupons = PaySupport.tap(pay, R.id.rel_coupon);
        // Both coupons are listed. The screen's order puts the 100 coupon in row 0, since its id
        // is the one later sent to the face check.
        assertTrue(PaySupport.rows(coupons, R.id.coupon_recyclerView, 2));
        // Row 1 is the 10 coupon, which is below the 40 due. It is refused with a toast, and the
        // coupon screen stays open.
        PaySupport.row(coupons.getWindow().getDecorView(), R.id.coupon_recyclerView, 1).findViewById(R.id.coupon_state_layout).performClick();
        assertEquals("余额不足无法使用", PaySupport.toast());
        // Choosing the 100 coupon finishes the coupon screen, which is the precondition for
        // handing its result back.
        PaySupport.row(coupons.getWindow().getDecorView(), R.id.coupon_recyclerView, 0).findViewById(R.id.coupon_state_layout).performClick();
        assertTrue(coupons.isFinishing());
        PaySupport.back(pay, coupons, 210);
        assertTrue(PaySupport.shows(pay, R.id.coupon_text, "100.0元优惠券"));
        // Card and coupon payments are confirmed by the user's face.
        PaySupport.click(pay, R.id.tv_post_dingdan);
        // The face check is only asked for, not run. Its intent carries responseType 3 and the
        // chosen coupon's id.
        Intent face = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cc.vv.scoring.activity.FaceAppLivenessActivity", face.getComponent().getClassName());
        assertEquals(3, face.getIntExtra("responseType", 0));
        assertEquals(coupon.get("id").getAsString(), face.getStringExtra("couponId"));

        // WeChat pays the non-member price, and the order is unpaid until WeChat says it is paid.
        PaySupport.click(pay, R.id.rel_weixin_order);
        // Leaving the card drops the member price, so the total goes back to 2 × 30.
        assertTrue(PaySupport.shows(pay, R.id.order_money, "60.0"));
        PaySupport.click(pay, R.id.tv_post_dingdan);
        // No screen opens on submit, and the order keeps payState 3 until the paid notice and
        // WeChat's answer arrive.
        assertNull(AppTestSupport.follow(2000));
        assertEquals(3, order.get("payState").getAsInt());
        PaySupport.paidNotice(order);
        PaySupport.weChatPaid();
        // After WeChat reports success, the success screen opens and the stored order moves to
        // payState 1.
        Activity result = AppTestSupport.follow(3000);
        assertTrue(result instanceof MinePurchaseOtherSucceseActivity);
        assertTrue(PaySupport.shows(result, R.id.changguan_name, "城西球馆"));
        assertEquals(1, order.get("payState").getAsInt());
        // Its details, from the paid orders, tell that WeChat paid the 60 charged.
        RecyclerView paid = OrdersTest.tab(PaySupport.tap(result, R.id.tv_bottom), MineOrderSuccessFragment.class, 1);
        PaySupport.row(paid, R.id.rv_ordersucces_list, 0).performClick();
        Activity details = AppTestSupport.follow(3000);
        assertTrue(PaySupport.shows(details, R.id.tv_pay_type, "微信"));
        assertTrue(PaySupport.shows(details, R.id.tv_actual_payment, "¥60.0"));
    }

    @Test
    public void aNonMemberPaysByCouponThroughTheFaceStepAndMayLeaveItOnATimeOut() {
        JsonObject me = facePayer("13900000229");
        Bitmap face = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // responseType 1 opens the face screen for enrolment, unlike the 3 sent when paying.
        Intent enrol = new Intent(RuntimeEnvironment.getApplication(), FaceAppLivenessActivity.class).putExtra("responseType", 1);
        // A face step that times out: 取消 leaves it.
        FaceAppLivenessActivity timedOut = AppTestSupport.open(enrol);
        // Idling for the screen's own timeout brings up its dialog. Pressing cancel there must
        // finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceAppLivenessActivity.TIMEOUT_MILLIS));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jcacd_cancel).performClick();
        assertTrue(AppTestSupport.runUntil(timedOut::isFinishing, 3000));
        // The face is enrolled, then a ticket coupon pays the booking through it.
        AppTestSupport.<FaceAppLivenessActivity>open(enrol).onPreviewFrame(face);
        assertTrue(AppTestSupport.runUntil(() -> me.has("faceFeature"), 5000));
        JsonObject order = booking(me);
        // A coupon of price 0, turned into type 2 after saving, is the ticket coupon that pays the
        // booking by itself.
        JsonObject ticket = coupon(me, 0);
        ticket.addProperty("couponType", 2);
        ticket.addProperty("couponName", "体验券");
        MinePaymentOrderOtherActivity pay = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MinePaymentOrderOtherActivity.class)
                .putExtra("outTradeNo", order.get("outTradeNo").getAsString())
                .putExtra("bookingType", "2")
                .putExtra("singleBookingType", 1)
                .putExtra("totalFee", "60")
                .putExtra("orderId", order.get("id").getAsString()));
        MinePayCouponActivity coupons = PaySupport.tap(pay, R.id.rel_coupon);
        // The payment screen is paused while the coupon screen is in front and resumed after the
        // result. This mirrors the system order, so its resume handling runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pay);
        assertTrue(PaySupport.rows(coupons, R.id.coupon_recyclerView, 1));
        PaySupport.row(coupons.getWindow().getDecorView(), R.id.coupon_recyclerView, 0).findViewById(R.id.coupon_state_layout).performClick();
        PaySupport.back(pay, coupons, 210);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        AppTestSupport.runUntil(() -> false, 1000);
        assertTrue(PaySupport.shows(pay, R.id.coupon_text, "体验券"));
        // Submitting now opens the face screen directly, carrying the ticket coupon's id. One
        // frame then completes the payment.
        FaceAppLivenessActivity liveness = PaySupport.tap(pay, R.id.tv_post_dingdan);
        assertEquals(ticket.get("id").getAsString(), liveness.getIntent().getStringExtra("couponId"));
        liveness.onPreviewFrame(face);
        assertTrue(AppTestSupport.runUntil(() -> order.get("payState").getAsInt() == 1, 5000));
        // A paid order with payType 4 is what the coupon-through-face path records.
        assertEquals(4, order.get("payType").getAsInt());
    }

    @Test
    public void anOrderLeftUnpaidExpiresOnTheOrdersExpiredTab() {
        // A plain user with no face pay and no card is enough here, because nothing is paid.
        JsonObject me = PaySupport.user("13900000129");
        JsonObject order = booking(me);
        // Continued from its details with three seconds of its half hour left.
        MinePaymentOrderOtherActivity pay = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MinePaymentOrderOtherActivity.class)
                .putExtra("outTradeNo", order.get("outTradeNo").getAsString())
                .putExtra("timeTask", "3000")
                .putExtra("totalFee", "60")
                .putExtra("orderId", order.get("id").getAsString()));
        // On expiry the screen finishes itself, shows "订单已过期" and opens the orders screen at page
        // "2".
        Activity orders = AppTestSupport.follow(5000);
        assertTrue(orders instanceof MineOrderActivity);
        assertEquals("2", orders.getIntent().getStringExtra("setViewPagerPos"));
        assertEquals("订单已过期", PaySupport.toast());
        assertTrue(pay.isFinishing());
    }
}
