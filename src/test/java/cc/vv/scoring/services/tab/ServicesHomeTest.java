/*
 * Signs in, seeds three messages and one banner ad, and opens the services tab. It checks that the
 * newest message's title and month/day are shown, and that the unread count appears on the tab and
 * on the main screen's third tab badge. It then taps the banner and checks the web-detail intent
 * it starts, which must also open.
 */
package cc.vv.scoring.services.tab;

import android.content.Intent;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AppMainActivity;
import cc.vv.scoring.delegate.BaseTableHostDelegate;
import cc.vv.scoring.services.fragment.ServicesFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The services tab (tab 3 of the main screen) of a signed-in phone user, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesHomeTest {

    @Test
    public void showsLastMessageUnreadCountAndOpensBanners() {
        PhoneUserAllObj user = AppTestSupport.login("13900000101", "pass1234");
        // The last argument is 0 for two messages and 1 for one, and the badge reads 2, so 0 marks
        // a message as unread. This message has the latest time though it is saved first, so the
        // shown title is picked by time, not by insert order.
        Steps.message(user, "报名已通过", 1_700_049_600_000L, 0);
        Steps.message(user, "欢迎使用", 1_600_000_000_000L, 1);
        Steps.message(user, "场馆上新", 1_650_000_000_000L, 0);
        JsonObject ad = new JsonObject();
        ad.addProperty("advertiseType", 2);
        ad.addProperty("advertiseState", 1);
        // The logo points at a file under the server base, and the link and advertiser become the
        // web page's URL and title.
        ad.addProperty("advertiseLogo", AppTestSupport.server() + "/files/none.png");
        ad.addProperty("advertiseLink", AppTestSupport.server() + "/h5/news/3");
        ad.addProperty("advertiser", "联赛资讯");
        Store.table("advertisment").save(ad);

        AppMainActivity main = Steps.openTab("13900000101");
        ServicesFragment tab = Steps.tab(main);
        TextView title = tab.getView().findViewById(R.id.tv_system_push);
        assertTrue(AppTestSupport.runUntil(() -> "报名已通过".contentEquals(title.getText()), 5000));
        assertEquals("11/15", ((TextView) tab.getView().findViewById(R.id.tv_timeDate)).getText().toString());
        assertEquals("2", tab.getBadgeView().getBadgeText());
        BaseTableHostDelegate host = main.viewDelegate;
        // The host's tab badge is updated after the tab's own badge, so the test polls for it.
        assertTrue(AppTestSupport.runUntil(() -> "2".equals(host.getBadgeView3().getBadgeText()), 3000));

        // Banner items are built only after the ads load, so the test waits for the item view
        // before clicking.
        assertTrue(AppTestSupport.runUntil(() -> tab.getView().findViewById(R.id.iv_banner_itemPic) != null, 5000));
        tab.getView().findViewById(R.id.iv_banner_itemPic).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cc.vv.scoring.mine.activity.MineWebDetailActivity", web.getComponent().getClassName());
        assertEquals(AppTestSupport.server() + "/h5/news/3", web.getStringExtra("INTENT_KEY_WEB_URL"));
        assertEquals("联赛资讯", web.getStringExtra("INTENT_KEY_WEB_TITLE"));
        assertTrue(AppTestSupport.open(web) != null);
    }
}
