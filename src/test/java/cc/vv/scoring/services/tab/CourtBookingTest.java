/*
 * Seeds a venue's courts and a paid order that holds one court all day, then drives the
 * whole-court booking page through its city, venue, hour and duration pickers. It then picks
 * courts, submits the order and checks the court list, the picked text, the total, the payment
 * intent and the saved order. court() writes rows straight into the Store tables the app reads,
 * and page() is polled until the booking fragment has a view.
 */
package cc.vv.scoring.services.tab;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.R;
import cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity;
import cc.vv.scoring.services.activity.VenueReservationActivity;
import cc.vv.scoring.services.fragment.ServiceBaoChangFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking whole courts (the reservation screen's second page): only the courts still free at the
 * picked time are offered, half courts combine with half courts only, and the order is handed
 * over to the booking payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CourtBookingTest {

    /**
     * Saves one court row in the Store "court" table and returns the id that save assigned.
     * asMobileMuti is 1 for every court made here. Type 0 rows are the ones later shown with the
     * "(半场)" suffix.
     */
    static String court(String venueId, String name, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("venueId", venueId);
        c.addProperty("courtName", name);
        c.addProperty("courtType", type);
        c.addProperty("asMobileMuti", 1);
        return Store.table("court").save(c).get("id").getAsString();
    }

    /** The booking page once its view is made. */
    static ServiceBaoChangFragment page(VenueReservationActivity screen) {
        // The booking page is added after a tap, so this returns null until a
        // ServiceBaoChangFragment with a created view exists, and callers poll it.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceBaoChangFragment && f.getView() != null) {
                return (ServiceBaoChangFragment) f;
            }
        }
        return null;
    }

    @Test
    public void freeHalfCourtsAreBookedTogetherAndGoToPayment() {
        // A and B are type 0 and C is type 1, so those three should be offered; D is created below
        // only as the court held by the existing order.
        String venueId = WalkInTicketTest.venue().get("id").getAsString();
        court(venueId, "A", 0);
        court(venueId, "B", 0);
        court(venueId, "C", 1);
        // Only the hour is reset, so minutes and seconds keep their current values. The taken slot
        // then runs 24 h (86,400,000 ms) from that start, which covers the hour picked later
        // whatever minute the test runs at.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        JsonObject taken = new JsonObject();
        taken.addProperty("productId", court(venueId, "D", 0));
        taken.addProperty("startTime", day.getTimeInMillis());
        taken.addProperty("endTime", day.getTimeInMillis() + 24 * 3600_000L);
        JsonArray details = new JsonArray();
        details.add(taken);
        JsonObject order = new JsonObject();
        // An order with payState 1 that holds D; the count of 3 below shows that its detail keeps
        // D off the list.
        order.addProperty("payState", 1);
        order.add("bookingDetailList", details);
        Store.table("order").save(order);

        VenueReservationActivity screen = WalkInTicketTest.openReservation("13900000140");
        screen.findViewById(R.id.rl_bapchang).performClick();
        // The page comes up asynchronously after switching pages, so the test waits up to 3 s for
        // it.
        assertTrue(AppTestSupport.runUntil(() -> page(screen) != null, 3000));
        ServiceBaoChangFragment page = page(screen);
        page.getView().findViewById(R.id.rel_location).performClick();
        Steps.pickCity(screen, 2, 1);
        page.getView().findViewById(R.id.select_changguan).performClick();
        Steps.pickInDialog(page.getBottomDialogchangguan(), 0);
        page.getView().findViewById(R.id.select_time).performClick();
        Steps.pickHour(screen, 10);
        TextView time = page.getView().findViewById(R.id.time_tv);
        // The picked hour is written back asynchronously; the duration dialog is opened only after
        // time_tv has text.
        assertTrue(AppTestSupport.runUntil(() -> time.length() > 0, 3000));
        page.getView().findViewById(R.id.select_baochang_time).performClick();
        Steps.pickInDialog(page.getBottomDialogbaochang(), 0);

        page.getView().findViewById(R.id.select_changdi).performClick();
        assertTrue(AppTestSupport.runUntil(() -> page.getBottomDialog1().isShowing(), 5000));
        RecyclerView courts = page.getBottomDialog1().findViewById(R.id.recycler_dialog_changdi);
        // Three rows means A, B and C are offered, with D left out by the taken order.
        assertEquals(3, courts.getAdapter().getItemCount());
        Steps.tapRow(courts, 0);
        Steps.tapRow(courts, 1);
        // After two half courts are picked, row 2 (the other court type) is flagged. Tapping it
        // next still leaves only A and B in the confirmed text.
        assertEquals(Boolean.TRUE, page.getChangDilist().get(2).isTextSelect());
        Steps.tapRow(courts, 2);
        page.getBottomDialog1().findViewById(R.id.tv_confirm).performClick();
        TextView picked = page.getView().findViewById(R.id.changdi_tv);
        assertTrue(AppTestSupport.runUntil(() -> "A(半场)、B(半场)".contentEquals(picked.getText()), 3000));
        // The total is shown only for the two half courts, with the yuan sign and one decimal.
        assertEquals("¥200.0", ((TextView) page.getView().findViewById(R.id.heji_tv)).getText().toString());

        page.getView().findViewById(R.id.tv_post_dingdan).performClick();
        // A one-slot array, so the polling lambda can hand the started intent back out.
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(MinePaymentOrderOtherActivity.class.getName(), next[0].getComponent().getClassName());
        // The payment screen gets bookingType "1" and the total as a string matching the saved
        // fee. The reservation screen finishes itself after handing over.
        assertEquals("1", next[0].getStringExtra("bookingType"));
        assertEquals("200.0", next[0].getStringExtra("totalFee"));
        assertTrue(screen.isFinishing());
        JsonObject booked = Store.table("order").get(next[0].getStringExtra("orderId"));
        // The saved order has one detail per picked court, which is two here.
        assertEquals(2, booked.getAsJsonArray("bookingDetailList").size());
        assertEquals(200.0, booked.get("bookingTotalFee").getAsDouble(), 0.001);
    }
}
