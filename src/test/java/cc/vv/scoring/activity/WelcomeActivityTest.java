package cc.vv.scoring.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.pad.IPadHomeWebDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: its own layout on the pad and the phone, and where it goes next; the phone
 * splash's advertisement request answered by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void padShowsWelcomeThenLogin() {
        AppTestSupport.screen(true);
        Activity welcome = AppTestSupport.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertNotNull(welcome.findViewById(R.id.iv_wa_picWelcome));

        Activity next = AppTestSupport.follow(3000);
        assertTrue(next instanceof LoginActivity);
        assertNotNull(next.findViewById(R.id.et_login_phone));
    }

    @Test
    public void phoneShowsSplashThenMain() {
        AppTestSupport.screen(false);
        Activity welcome = AppTestSupport.launch();
        assertTrue(welcome.findViewById(R.id.iv_splash_image) instanceof GifImageView);

        Intent[] next = new Intent[1];
        AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
        assertEquals(AppMainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void splashAdIsFetchedAndKeptForTheNextStart() throws Exception {
        String server = AppTestSupport.server();
        JsonObject ad = new JsonObject();
        ad.addProperty("advertiseType", 1);
        ad.addProperty("advertiseLogo", server + "/files/" + Store.putFile(
                Files.readAllBytes(new File("src/main/res/mipmap/icon_splash_gif.png").toPath()), "ad.png"));
        ad.addProperty("advertiseLink", server + "/h5/activity/1");
        Store.table("advertisment").save(ad);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.screen(false);
        AppTestSupport.launch();

        assertTrue(AppTestSupport.runUntil(() -> !UserInfoManageUtil.getAdImagerPath().isEmpty(), 5000));
        assertTrue(new File(UserInfoManageUtil.getAdImagerPath()).length() > 0);
        assertEquals(server + "/h5/activity/1", UserInfoManageUtil.getAdImagerUrl());
    }
}
