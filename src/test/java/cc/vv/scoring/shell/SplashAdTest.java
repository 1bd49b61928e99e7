package cc.vv.scoring.shell;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AdvertisementActivity;
import cc.vv.scoring.activity.AppMainActivity;
import cc.vv.scoring.activity.PhoneLoginActivity;
import cc.vv.scoring.activity.WebPushDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The phone's start: the splash asks for the start-up ad and keeps its image; the next start shows
 * the ad with its countdown before the main screen, and a tap on the ad opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class SplashAdTest {

    @Test
    public void adIsKeptThenShownAndOpened() throws Exception {
        String server = AppTestSupport.server();
        String image = Store.putFile(Files.readAllBytes(Paths.get("src/main/res/drawable/btn_red.png")), "ad.png");
        JsonObject ad = new JsonObject();
        ad.addProperty("advertiseType", 1);
        ad.addProperty("advertiseLogo", server + "/files/" + image);
        ad.addProperty("advertiseLink", server + "/h5/ad/summer");
        ad = Store.table("advertisment").save(ad);
        Ui.grantStorage();

        AppTestSupport.launch();
        assertTrue(Ui.until(() -> !UserInfoManageUtil.getAdImagerPath().isEmpty()));
        assertTrue(new File(UserInfoManageUtil.getAdImagerPath()).length() > 0);
        assertEquals(server + "/h5/ad/summer", UserInfoManageUtil.getAdImagerUrl());
        // The splash goes on to the main screen, or to the ad when its image came in time (and
        // then, after its countdown, to the main screen).
        if (Ui.next() instanceof AdvertisementActivity) {
            assertTrue(AppTestSupport.follow(6000) instanceof AppMainActivity);
        }

        AppTestSupport.launch();
        Activity shown = Ui.next();
        assertTrue(shown instanceof AdvertisementActivity);
        assertTrue(Ui.until(() -> ((ImageView) shown.findViewById(R.id.advertisement_image)).getDrawable() != null));
        assertTrue(AppTestSupport.follow(6000) instanceof AppMainActivity);

        AppTestSupport.launch();
        Activity again = Ui.next();
        Ui.tap(again, R.id.advertisement_image);
        Activity page = Ui.next();
        assertTrue(page instanceof WebPushDetailActivity);
        Intent opened = page.getIntent();
        assertEquals(server + "/h5/ad/summer", opened.getStringExtra("INTENT_KEY_WEB_URL"));
        assertEquals("advertisment", opened.getStringExtra("advertisment"));
        assertEquals(server + "/h5/ad/summer", Ui.loaded(page, R.id.bwv_push_webView));

        // The page's script opens a linked article in a new page.
        Ui.js(page, R.id.bwv_push_webView, "getWebIntent", "夏季联赛", server + "/h5/news/7", true);
        Activity article = Ui.next();
        assertTrue(article instanceof WebPushDetailActivity);
        assertEquals(server + "/h5/news/7", Ui.loaded(article, R.id.bwv_push_webView));
        assertEquals("夏季联赛", Ui.text(article.getWindow().getDecorView(), R.id.tv_ljtb_title));

        // Back from the ad's page goes on to the main screen.
        Ui.backTo(page);
        Ui.tap(page, R.id.rl_ljtb_left_layout);
        assertTrue(Ui.next() instanceof AppMainActivity);
        assertTrue(page.isFinishing());

        // Signed out, an ad for an activity opens the login screen with its link.
        ad.addProperty("advertiseLink", server + "/h5/activity/cup");
        AppTestSupport.launch();
        Activity cup = Ui.next();
        assertTrue(Ui.until(() -> UserInfoManageUtil.getAdImagerUrl().contains("activity")));
        Ui.tap(cup, R.id.advertisement_image);
        Activity login = Ui.next();
        assertTrue(login instanceof PhoneLoginActivity);
        assertEquals(server + "/h5/activity/cup", login.getIntent().getStringExtra("INTENT_ADVERTISEMENT_KEY_WEB_URL"));
    }

    @Test
    public void pushWithoutLinkStillOpensItsPage() {
        Intent push = new Intent(AppTestSupport.app(), WebPushDetailActivity.class);
        push.putExtra("INTENT_KEY_WEB_TITLE", "通知");
        Activity page = AppTestSupport.open(push);
        assertEquals("通知", Ui.text(page.getWindow().getDecorView(), R.id.tv_ljtb_title));
    }
}
