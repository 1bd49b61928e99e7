/*
 * Checks the member centre reached from the Mine tab. A signed-in user is given one card in a
 * saved venue, and the app is launched onto the Mine tab. Tapping its member entry must then open
 * VipCenterActivity showing that card's balance, its renewal button and the company card's open
 * button.
 */
package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.scoring.mine.R;
import cc.vv.scoring.mine.activity.VipCenterActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class MemberCentreTest {

    @Test
    public void memberCentreShowsMyCardsFromTheMineTab() {
        JsonObject me = PaySupport.user("13900000021");
        JsonObject venue = PaySupport.venue("城西球馆", "杭州市");
        // Member type 1 with balance 88.5 is a personal card, since card() gives a company name
        // only to type 2; balance_tv must then read exactly 88.5.
        PaySupport.card(me, 1, 88.5, venue);
        Activity centre = PaySupport.tap(PaySupport.mineTab(), R.id.open_vip_liear);
        assertTrue(centre instanceof VipCenterActivity);
        assertTrue(PaySupport.shows(centre, R.id.balance_tv, "88.5"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.vip_individual_renew).getVisibility());
        // No company card: its card still offers opening one.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.vip_company_open_vip_btn).getVisibility());
    }
}
