/*
 * Fills the league-hosting form opened from the services tab, including a city from the province
 * and city picker. It submits through a confirm dialog, then checks that the success screen opens
 * and that one eventApply row holds the name, the city and province area ids, and the host phone.
 */
package cc.vv.scoring.services.tab;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.ServiceBiddingGameSuccessActivity;
import cc.vv.scoring.services.activity.ServiceBiddingTournamentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Applying to host a league from the services tab, the city picked in the province and city picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueApplicationTest {

    @Test
    public void applicationWithPickedCityIsSent() {
        ServiceBiddingTournamentActivity form = (ServiceBiddingTournamentActivity)
                Steps.enter(Steps.openTab("13900000120"), R.id.rl_bidding_tournament);
        ((EditText) form.findViewById(R.id.gameName_tv)).setText("城市夏季联赛");
        form.findViewById(R.id.rel_location).performClick();
        // Picker indices 2 and 1 pick the city, whose name is written into location_tv.
        Steps.pickCity(form, 2, 1);
        assertEquals("唐山市", ((TextView) form.findViewById(R.id.location_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.sponsor_name)).setText("体育协会");
        ((EditText) form.findViewById(R.id.contacts_tv_name)).setText("王力");
        ((EditText) form.findViewById(R.id.contacts_information_tv)).setText("13900000120");
        ((EditText) form.findViewById(R.id.edit_text)).setText("十六支球队");
        // The counter reads 95 once the five-character description is entered.
        assertEquals("95", ((TextView) form.findViewById(R.id.text_input_number)).getText().toString());

        form.findViewById(R.id.tv_post_dingdan).performClick();
        // Submitting only raises a confirm dialog; nothing is saved until its confirm button is
        // pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_jcacd_confirm).performClick();

        assertTrue(AppTestSupport.follow(5000) instanceof ServiceBiddingGameSuccessActivity);
        assertTrue(form.isFinishing());
        // This test saves only this one application, so the first row of an unfiltered find is it.
        JsonObject apply = Store.table("eventApply").find(null).get(0);
        assertEquals("城市夏季联赛", apply.get("eventName").getAsString());
        // areaId is stored for the picked city and pareaId for the province it sits under.
        assertEquals("130200", apply.get("areaId").getAsString());
        assertEquals("130000", apply.get("pareaId").getAsString());
        assertEquals("13900000120", apply.get("hostphone").getAsString());
    }
}
