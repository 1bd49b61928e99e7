/*
 * Checks the orders screen. Seeded orders must land in the unpaid, paid, expired and refund tabs
 * by pay state and age, and pulling one tab to refresh must reload only that tab. An unpaid
 * order's row must lead through its details to its payment, carrying the time it has left. The tab
 * helper is how each step waits for a fragment's list to reach the expected size.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineOrderActivity;
import cc.vv.scoring.mine.activity.MineOrderDetailsActivity;
import cc.vv.scoring.mine.activity.MinePaymentOrderActivity;
import cc.vv.scoring.mine.fragment.MineOrderDaiPayMentFragment;
import cc.vv.scoring.mine.fragment.MineOrderOverdueFragment;
import cc.vv.scoring.mine.fragment.MineOrderRefundFragment;
import cc.vv.scoring.mine.fragment.MineOrderSuccessFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class OrdersTest {

    private static MineOrderActivity orders() {
        return AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class));
    }

    /** The list of the tab's fragment, once it shows n rows. */
    static RecyclerView tab(Activity orders, Class<? extends Fragment> tab, int n) {
        // A one-slot array holds the found list because the polling lambda cannot assign a local.
        // Every round rescans all fragments and keeps the list of a matching fragment whose view
        // exists. The wait ends only when that list's adapter reports exactly n rows, and
        // otherwise fails after 5 s with the tab class name.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(tab.getSimpleName(), AppTestSupport.runUntil(() -> {
            for (Fragment f : ((MineOrderActivity) orders).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_ordersucces_list);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == n;
        }, 5000));
        return list[0];
    }

    @Test
    public void theFourTabsSortMyOrdersByTheirState() {
        JsonObject me = PaySupport.user("13900000027");
        // Both unpaid orders have pay state 3. The one made 5 minutes ago is within the order's 30
        // minutes and shows under the unpaid tab; the one made 40 minutes ago shows under the
        // expired tab.
        PaySupport.order(me, 1, 3, "未付球馆", 99, 5);
        PaySupport.order(me, 1, 3, "过期球馆", 99, 40);
        PaySupport.order(me, 2, 1, "已付球馆", 99, 60);
        PaySupport.order(me, 3, 4, "退款球馆", 50, 70);
        MineOrderActivity orders = orders();
        RecyclerView unpaid = tab(orders, MineOrderDaiPayMentFragment.class, 1);
        assertEquals("未付球馆", ((TextView) PaySupport.row(unpaid, R.id.rv_ordersucces_list, 0).findViewById(R.id.tv_title_order)).getText().toString());
        PaySupport.click(orders, R.id.rl_order_success);
        tab(orders, MineOrderSuccessFragment.class, 1);
        PaySupport.click(orders, R.id.rl_order_overdue);
        RecyclerView expired = tab(orders, MineOrderOverdueFragment.class, 1);
        assertEquals("过期球馆", ((TextView) PaySupport.row(expired, R.id.rv_ordersucces_list, 0).findViewById(R.id.tv_title_order)).getText().toString());
        PaySupport.click(orders, R.id.rl_order_refund);
        RecyclerView refunded = tab(orders, MineOrderRefundFragment.class, 1);
        // Passing the list itself as root makes row() use it directly, so the list id argument 0
        // is never looked up.
        assertEquals("退款球馆", ((TextView) PaySupport.row(refunded, 0, 0).findViewById(R.id.tv_title_order)).getText().toString());
        // Pulling the refund tab down reloads refunds, and leaves the expired tab as it was.
        PaySupport.order(me, 3, 4, "又退球馆", 30, 80);
        // The refresh layout sits two levels above the refund list.
        BaseSmartRefreshLayout pull = (BaseSmartRefreshLayout) refunded.getParent().getParent();
        // autoRefresh is called on every poll round until the reloaded refund list holds both
        // refunded orders, for up to 5 s.
        assertTrue(AppTestSupport.runUntil(() -> {
            pull.autoRefresh(); // pulls again while it is not refreshing
            return refunded.getAdapter().getItemCount() == 2;
        }, 5000));
        assertEquals("过期球馆", ((TextView) PaySupport.row(expired, 0, 0).findViewById(R.id.tv_title_order)).getText().toString());
    }

    @Test
    public void anUnpaidOrdersDetailsLeadOnToItsPayment() {
        JsonObject me = PaySupport.user("13900000028");
        // Made 10 minutes ago, so about 20 of its 30 minutes remain when the payment screen opens.
        JsonObject order = PaySupport.order(me, 1, 3, "城东球馆", 199, 10);
        MineOrderActivity orders = orders();
        RecyclerView unpaid = tab(orders, MineOrderDaiPayMentFragment.class, 1);
        PaySupport.row(unpaid, R.id.rv_ordersucces_list, 0).performClick();
        Activity details = AppTestSupport.follow(3000);
        assertTrue(details instanceof MineOrderDetailsActivity);
        assertTrue(PaySupport.shows(details, R.id.changguan_name, "城东球馆"));
        // The fee is stored as a double, so 199 reads as 199.0.
        assertTrue(PaySupport.shows(details, R.id.tv_money_name, "¥199.0"));
        // The backgrounds are compared by constant state because each getDrawable call returns a
        // new object.
        assertEquals(details.getDrawable(R.drawable.icon_order_daipay_details_bg).getConstantState(),
                details.findViewById(R.id.rel_order_details_bg).getBackground().getConstantState());
        assertEquals("继续支付", ((TextView) details.findViewById(R.id.tv_bottom)).getText().toString());
        Activity pay = PaySupport.tap(details, R.id.tv_bottom);
        assertTrue(pay instanceof MinePaymentOrderActivity);
        assertEquals(order.get("outTradeNo").getAsString(), pay.getIntent().getStringExtra("outTradeNo"));
        assertTrue(pay.getIntent().getBooleanExtra("isOpenVip", false));
        // What is left of the order's 30 minutes goes on counting there.
        long left = Long.parseLong(pay.getIntent().getStringExtra("timeTask"));
        // 30 minutes less the 10 since creation leaves 20 minutes (1,200,000 ms). The time the
        // test itself takes lowers this slightly, so any value above 19 minutes is accepted.
        assertTrue(left > 19 * 60000 && left <= 20 * 60000);
    }
}
