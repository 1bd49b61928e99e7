/*
 * Turns a text into a QR bitmap and hands it straight to the scanner's decoder, bypassing the
 * camera. It checks which screen each kind of decoded text opens. A game-result link opens the
 * result detail, where collecting adds the user to the game and the share dialog can be raised. A
 * team link opens the team details, and any other text or link opens the generic result screen.
 * scan() signs in, opens the scanner from the services tab with camera permission granted, and
 * feeds it the code.
 */
package cc.vv.scoring.services.tab;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.BaseTeamListResponseObj;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AppMainActivity;
import cc.vv.scoring.mine.api.MineApi;
import cc.vv.scoring.services.activity.ScanActivity;
import cc.vv.scoring.services.activity.ScanResultDetailActivity;
import cc.vv.scoring.services.activity.ScanResultOtherActivity;
import cc.vv.scoring.services.api.ServicesApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning from the services tab: a shared game result, then bookmarked and shared; a team code; plain text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * ZXing encodes the text as a 240×240 module matrix, and each module is copied into one black
     * or white pixel of the returned bitmap.
     */
    static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    /** Signed in as this phone, opens the scanner from the services tab and lets it read this code. */
    private static ScanActivity scan(String phone, String code) throws Exception {
        AppMainActivity main = Steps.openTab(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = (ScanActivity) Steps.enter(main, R.id.rl_serMain_scan);
        // Decoding the rendered bitmap directly lets the scanner's own parsing run without any
        // camera frames.
        scan.viewDelegate.getZbScanView().decodeQRCode(qr(code));
        return scan;
    }

    @Test
    public void scannedGameResultIsBookmarkedAndShared() throws Exception {
        // The game's member list holds only another phone, so the scanning user is not a member
        // until the collect step.
        AppTestSupport.login("13900000110", "pass1234");
        JsonObject game = new JsonObject();
        game.addProperty("gameId", "G110");
        game.addProperty("contentJson", "{\"endTime\":\"1600000000000\"}");
        JsonArray members = new JsonArray();
        members.add("13900000111");
        game.add("memberList", members);
        AppTestSupport.call("POST", "/client/personal-game/save", game);

        // The code is the result URL with the game id and a scoreStr appended. The detail screen
        // receives the scan URL with type=1, and the score as a separate extra.
        scan("13900000110", ServicesApi.INSTANCE.getGetMatchResultH5Url() + "G110&scoreStr=12-10");

        ScanResultDetailActivity result = (ScanResultDetailActivity) AppTestSupport.follow(3000);
        assertEquals(ServicesApi.INSTANCE.getGetMatchResultScanH5Url() + "G110&type=1", result.getIntent().getStringExtra("webUrl"));
        assertEquals("12-10", result.getIntent().getStringExtra("scoreStr"));
        View collect = result.findViewById(R.id.tv_ardW_sc);
        collect.performClick();
        // On success the collect button is hidden, which is what the test waits for before
        // checking the toast and the stored members.
        assertTrue(AppTestSupport.runUntil(() -> collect.getVisibility() == View.GONE, 5000));
        // A toast with no view yields null, so the assertion fails plainly instead of throwing.
        assertEquals("收藏成功", ToastUtils.getToast().getView() == null ? null
                : ((android.widget.TextView) ToastUtils.getToast().getView()).getText().toString());
        assertTrue(Store.table("personalGame").get("G110").getAsJsonArray("members").toString().contains("13900000110"));

        assertTrue(result.findViewById(R.id.iv_ljtb_right_back).isShown());
        result.findViewById(R.id.iv_ljtb_right_back).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.tv_bcsd_session) != null);
    }

    /** A team kept by the stand-in under this name; returns its id. */
    private static String savedTeam(String name) {
        AppTestSupport.server();
        JsonObject team = new JsonObject();
        team.addProperty("teamName", name);
        return Store.table("team").save(team).get("id").getAsString();
    }

    @Test
    public void scannedTeamCodeOpensTheTeam() throws Exception {
        // A team code is the team-details prefix plus the saved team id and a userId. It opens the
        // team details in FIND mode with the team object, and the scanner finishes.
        ScanActivity scan = scan("13900000112", MineApi.INSTANCE.getPlayTeamDetails() + savedTeam("飞鹰队") + "&userId=U1");

        Activity details = AppTestSupport.follow(5000);
        assertEquals("cc.vv.scoring.mine.activity.MineTeamDetailsActivity", details.getClass().getName());
        assertEquals("FIND", details.getIntent().getStringExtra("dateType"));
        assertEquals("飞鹰队", ((BaseTeamListResponseObj) details.getIntent().getSerializableExtra("date")).getTeamName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scannedPlainTextIsShown() throws Exception {
        // Text matching none of the app's URL prefixes is shown verbatim on the generic result
        // screen.
        scan("13900000113", "WIFI:S:court;P:8888;;");

        Activity shown = AppTestSupport.follow(5000);
        assertTrue(shown instanceof ScanResultOtherActivity);
        assertEquals("WIFI:S:court;P:8888;;", ((android.widget.TextView) shown.findViewById(R.id.tv_ardO_content)).getText().toString());
    }

    @Test
    public void scannedTeamCodeWithoutUserOpensTheTeam() throws Exception {
        // Without the userId part, the code still resolves to the saved team.
        scan("13900000114", MineApi.INSTANCE.getPlayTeamDetails() + savedTeam("雄鹰队"));

        Activity details = AppTestSupport.follow(5000);
        assertEquals("雄鹰队", ((BaseTeamListResponseObj) details.getIntent().getSerializableExtra("date")).getTeamName());
    }

    @Test
    public void scannedWebLinkIsShown() throws Exception {
        // A link outside the app's URLs is passed on as the webUrl extra to the generic result
        // screen.
        scan("13900000115", "http://example.com/court?id=7");

        Activity shown = AppTestSupport.follow(5000);
        assertTrue(shown instanceof ScanResultOtherActivity);
        assertEquals("http://example.com/court?id=7", shown.getIntent().getStringExtra("webUrl"));
    }
}
