/*
 * Checks booking tickets at a venue through the sanke page of the reservation screen. venue()
 * seeds one venue in the store, openReservation grants location and opens the reservation screen
 * from the services tab, and page() finds the sanke fragment among the screen's fragments. The
 * test then picks the city, venue, hour, type and head count in that order, submits, and checks
 * both the intent handed to the payment screen and the stored order. The city comes first because
 * the seeded venue belongs to Tangshan.
 */
package cc.vv.scoring.services.tab;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.R;
import cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity;
import cc.vv.scoring.services.activity.VenueReservationActivity;
import cc.vv.scoring.services.fragment.ServiceSanKeFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying walk-in tickets at a venue of the picked city, handed over to the booking payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkInTicketTest {

    /** A venue of Tangshan as the venues' own system keeps them, on this test's (emptied) stand-in. */
    static JsonObject venue() {
        AppTestSupport.server();
        JsonObject v = new JsonObject();
        v.addProperty("venueName", "唐山体育馆");
        v.addProperty("cityId", "130200");
        v.addProperty("cityName", "唐山市");
        v.addProperty("venuePhone", "03151234567");
        v.addProperty("latitude", 39.63);
        v.addProperty("longitude", 118.18);
        // The expected total of ¥90.0 later equals three members at this ordinary price of 30.0.
        v.addProperty("ordinaryPrice", 30.0);
        v.addProperty("memberPrice", 25.0);
        v.addProperty("billingCycle", 1);
        v.addProperty("bookStartTime", "09:00");
        v.addProperty("bookEndTime", "22:00");
        v.addProperty("mobileBookDay", 7);
        v.addProperty("noCompanyHalftimePrice", 100.0);
        v.addProperty("noCompanyFullAudiencePrice", 180.0);
        v.addProperty("companyHalftimePrice", 80.0);
        v.addProperty("companyFullAudiencePrice", 150.0);
        v.addProperty("companyFullViewCount", 20);
        v.addProperty("companyNoFullViewCount", 10);
        // The test reads the id field of the returned object, so save hands back the stored record
        // with its id.
        return Store.table("venue").save(v);
    }

    static VenueReservationActivity openReservation(String phone) {
        // The location permission is granted before the screen opens, because the shadow
        // application treats ungranted permissions as denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return (VenueReservationActivity) Steps.enter(Steps.openTab(phone), R.id.rl_venue_reservation);
    }

    /**
     * Returns the first attached fragment of the given class. If none is attached, the test fails
     * with the class as its message.
     */
    static <T extends Fragment> T page(VenueReservationActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An AssertionError, rather than a null return, makes a missing page fail right here
        // instead of at a later view lookup.
        throw new AssertionError(type);
    }

    @Test
    public void ticketsForSelfAndFriendsGoToPayment() {
        String venueId = venue().get("id").getAsString();
        VenueReservationActivity screen = openReservation("13900000130");
        ServiceSanKeFragment sanke = page(screen, ServiceSanKeFragment.class);
        sanke.getView().findViewById(R.id.rel_sanke_location).performClick();
        // Province 2 and city 1 are zero-based row indices that skip the header; pickCity adds one
        // to each for it.
        Steps.pickCity(screen, 2, 1);
        assertEquals("唐山市", ((TextView) sanke.getView().findViewById(R.id.location_sanke_tv)).getText().toString());

        sanke.getView().findViewById(R.id.select_sanke_changguan).performClick();
        // Only one venue is seeded, so row 0 is that venue. The phone number shown next confirms
        // it.
        Steps.pickInDialog(sanke.getBottomDialogchangguan(), 0);
        assertEquals("03151234567", ((TextView) sanke.getView().findViewById(R.id.text_phone)).getText().toString());
        sanke.getView().findViewById(R.id.select_sanke_time).performClick();
        // Wheel item 10 is the hour. The picker opened on today, so the time text should start
        // with today's date and hour 10. The first 13 characters (ten for yyyy-MM-dd, a space and
        // two hour digits) capture exactly that.
        Steps.pickHour(screen, 10);
        TextView timeText = sanke.getView().findViewById(R.id.time_sanke_tv);
        assertTrue(AppTestSupport.runUntil(() -> timeText.length() > 0, 2000));
        String time = timeText.getText().toString();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 10", time.substring(0, 13));
        sanke.getView().findViewById(R.id.select_scheduled_type).performClick();
        // These are the type dialog's row 1 and the head-count dialog's row 2. The stored order
        // later shows the second choice as three members.
        Steps.pickInDialog(sanke.getScheduledTypeDialog(), 1);
        sanke.getView().findViewById(R.id.select_scheduled_Number).performClick();
        Steps.pickInDialog(sanke.getPeopleNumberDialog(), 2);
        // ¥90.0 matches three members at the seeded ordinary price of 30.0.
        assertEquals("¥90.0", ((TextView) sanke.getView().findViewById(R.id.sanke_heji_tv)).getText().toString());

        sanke.getView().findViewById(R.id.tv_sanke_post_dingdan).performClick();
        Intent[] next = new Intent[1];
        // The intent goes into a one-element array because a lambda can only assign through an
        // effectively final variable. Each poll takes the next started activity, and polling stops
        // once one has started.
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(MinePaymentOrderOtherActivity.class.getName(), next[0].getComponent().getClassName());
        // bookingType travels as the string "2", while singleBookingType is checked as an int
        // extra.
        assertEquals("2", next[0].getStringExtra("bookingType"));
        assertEquals("90.0", next[0].getStringExtra("totalFee"));
        assertEquals("唐山体育馆", next[0].getStringExtra("orderName"));
        assertEquals(2, next[0].getIntExtra("singleBookingType", 0));
        // Handing over to payment also closes the reservation screen.
        assertTrue(screen.isFinishing());
        // The orderId extra is the key of the stored order, which ties the order back to the
        // seeded venue and its member count.
        JsonObject order = Store.table("order").get(next[0].getStringExtra("orderId"));
        assertEquals(venueId, order.get("venueId").getAsString());
        assertEquals(3, order.get("bookingMemberCount").getAsInt());
        assertTrue(AppTestSupport.open(next[0]) instanceof MinePaymentOrderOtherActivity);
    }
}
