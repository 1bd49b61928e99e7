package cc.vv.baselibrary;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.view.BCSingleButtonDialog;
import cc.vv.scoring.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A saved login whose token the server no longer knows: the first signed-in request is answered
 * 998, the screen on top shows the login-expired dialog, and its button signs out and asks for
 * a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExpiryTest {

    @Test
    public void unknownTokenSignsOut() {
        AppTestSupport.screen(false);
        AppTestSupport.app();
        AppTestSupport.login("13600000031", "pass1234");
        // Only the token is replaced; the saved user and login flag stay, so the app starts signed
        // in.
        UserInfoManageUtil.saveToken("expired");

        AppTestSupport.launch();
        // Opens the screen the launcher starts within 3 seconds; that screen's signed-in request
        // meets the unknown token.
        AppTestSupport.follow(3000);

        assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BCSingleButtonDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的登录信息已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tv_bcsbd_content)).getText().toString());
        dialog.findViewById(R.id.btn_bcsbd_confirm).performClick();

        // The confirm click alone has to clear the login, since no looper run comes between it and
        // these checks.
        assertFalse(UserInfoManageUtil.isLogin());
        assertEquals("", UserInfoManageUtil.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(65535, next.getIntExtra("type", 0));
    }
}
