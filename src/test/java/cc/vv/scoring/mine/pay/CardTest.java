/*
 * Tests what a card holder reaches from VipCenterActivity, which centre() opens with a memberType
 * extra and lets settle for a second. Renewing from the personal card lists packages and stores a
 * renewal order for the card. The records list shows paid and refunded orders of a card. A company
 * card owner adds a member found by phone and deletes them again. Each check reads the Store
 * tables the app writes to.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.MineAddComPanyMemberActivity;
import cc.vv.scoring.mine.activity.MineCompanyMemberActivity;
import cc.vv.scoring.mine.activity.MineMyPackageListActivity;
import cc.vv.scoring.mine.activity.MinePaymentOrderActivity;
import cc.vv.scoring.mine.activity.MineRecordsHistoryActivity;
import cc.vv.scoring.mine.activity.VipCenterActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What a card holder does from the member centre: renew, see the purchases, manage members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class CardTest {

    /**
     * memberType picks which centre opens: 1 for the personal card tests and 2 for the company
     * card test, matching the card each test stores.
     */
    private static VipCenterActivity centre(int memberType) {
        VipCenterActivity centre = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class)
                .putExtra("memberType", memberType));
        AppTestSupport.runUntil(() -> false, 1000);
        return centre;
    }

    @Test
    public void renewingACardOrdersTheChosenPackageForThatCard() {
        JsonObject me = PaySupport.user("13900000024");
        JsonObject venue = PaySupport.venue("城南球馆", "绍兴市");
        JsonObject card = PaySupport.card(me, 1, 12, venue);
        // The company package (last argument 1) is stored but must not be offered, which is why
        // only one row is expected for a personal renewal.
        PaySupport.pack(venue, "企业年卡", 2999, 3000, 1);
        JsonObject pack = PaySupport.pack(venue, "个人月卡", 99, 100, 0);
        MineMyPackageListActivity packages = PaySupport.tap(centre(1), R.id.vip_individual_renew);
        assertTrue(PaySupport.rows(packages, R.id.recycler_tanCan, 1));
        PaySupport.row(packages.getWindow().getDecorView(), R.id.recycler_tanCan, 0).findViewById(R.id.xuFei_taoCan_item_bg).performClick();
        Activity pay = AppTestSupport.follow(5000);
        assertTrue(pay instanceof MinePaymentOrderActivity);
        // The default passed here is true, so a false result proves the screen was given
        // "isOpenVip" set to false.
        assertFalse(pay.getIntent().getBooleanExtra("isOpenVip", true));
        List<JsonObject> orders = Store.table("order").find(null);
        // The newest stored order is the renewal: feeType 2, tied to this card and to the monthly
        // package chosen.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(2, order.get("feeType").getAsInt());
        assertEquals(card.get("id"), order.get("cardId"));
        assertEquals(pack.get("id"), order.get("packageId"));
    }

    @Test
    public void theRecordsListTheCardsPaidAndRefundedOrders() {
        JsonObject me = PaySupport.user("13900000025");
        JsonObject venue = PaySupport.venue("城中球馆", "嘉兴市");
        JsonObject card = PaySupport.card(me, 1, 12, venue);
        // Orders in states 1, 3 and 4 are stored, and only state 4 is marked refunded. Each
        // createDate is a few milliseconds apart, so state 1 is the newest.
        for (int payState : new int[]{1, 3, 4}) {
            JsonObject order = new JsonObject();
            order.add("orderUserId", me.get("id"));
            order.add("cardId", card.get("id"));
            order.addProperty("payState", payState);
            order.addProperty("asBack", payState == 4 ? 1 : 0);
            order.addProperty("totalFee", 99);
            order.addProperty("backFee", 99);
            order.addProperty("venueName", "城中球馆");
            order.addProperty("createDate", System.currentTimeMillis() - payState);
            Store.table("order").save(order);
        }
        MineRecordsHistoryActivity records = PaySupport.tap(centre(1), R.id.vip_individual_records);
        // Only two rows appear, because the state-3 order is left out. Row 0 is the paid one and
        // row 1 the refunded one, shown with a minus sign.
        assertTrue(PaySupport.rows(records, R.id.rv_history_list, 2));
        View paid = PaySupport.row(records.getWindow().getDecorView(), R.id.rv_history_list, 0);
        View refunded = PaySupport.row(records.getWindow().getDecorView(), R.id.rv_history_list, 1);
        assertEquals("¥99.0", ((TextView) paid.findViewById(R.id.tv_order_money)).getText().toString());
        assertEquals("-¥99.0", ((TextView) refunded.findViewById(R.id.tv_order_money)).getText().toString());
    }

    @Test
    public void aCompanyCardOwnerFindsAndAddsAMemberAndRemovesOne() {
        JsonObject colleague = PaySupport.user("13900000126");
        JsonObject me = PaySupport.user("13900000026");
        JsonObject card = PaySupport.card(me, 2, 500, PaySupport.venue("城西球馆", "湖州市"));
        MineCompanyMemberActivity members = PaySupport.tap(centre(2), R.id.company_member_management);
        // The member list is opened for the company card, whose id is passed as "companyId".
        assertEquals(card.get("id").getAsString(), members.getIntent().getStringExtra("companyId"));
        MineAddComPanyMemberActivity add = PaySupport.tap(members, R.id.tv_ljtb_right_back);
        ((EditText) add.findViewById(R.id.editText_search)).setText("13900000126");
        // Searching by the colleague's phone must return exactly that one user.
        assertTrue(PaySupport.rows(add, R.id.add_player_recyclerView, 1));
        PaySupport.clickRow(add.getWindow().getDecorView(), R.id.add_player_recyclerView, 0);
        PaySupport.click(add, R.id.tv_frpF_next);
        // Confirming the choice finishes the add screen and stores a cardMember record linking the
        // colleague to the card.
        assertTrue(AppTestSupport.runUntil(add::isFinishing, 5000));
        assertEquals(colleague.get("id"), Store.table("cardMember").first("cardId", card.get("id").getAsString()).get("userId"));

        // Back on the member list, which reloads with the new member, who is then removed.
        PaySupport.back(members, add, 300);
        // Back on the member list, it must reload and show the new member as its only row.
        assertTrue(PaySupport.rows(members, R.id.company_recyclerView, 1));
        PaySupport.row(members.getWindow().getDecorView(), R.id.company_recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        PaySupport.click(PaySupport.dialog(), R.id.btn_jcacd_confirm);
        // Confirming the delete dialog empties both the list and the cardMember table for this
        // card.
        assertTrue(PaySupport.rows(members, R.id.company_recyclerView, 0));
        assertEquals(null, Store.table("cardMember").first("cardId", card.get("id").getAsString()));
    }
}
