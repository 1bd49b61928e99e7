package cc.vv.scoring.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.pad.IPadHomeWebDetailActivity;
import cc.vv.scoring.api.AppMainApi;

import com.hjq.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pad's login, reached from the launcher, against accounts of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static Activity loginScreen(String phone, String password) {
        AppTestSupport.screen(true);
        AppTestSupport.launch();
        Activity login = AppTestSupport.follow(3000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_passWord)).setText(password);
        login.findViewById(R.id.rl_login_submit).performClick();
        return login;
    }

    @Test
    public void registeredScorerLogsIn() {
        AppTestSupport.server();
        AppTestSupport.register("13700000021", "pass1234");
        loginScreen("13700000021", "pass1234");

        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(IPadHomeWebDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(AppMainApi.INSTANCE.getPadH5Url(), next[0].getStringExtra("INTENT_KEY_WEB_URL"));
        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals("13700000021", UserInfoManageUtil.getPhone());
        assertEquals(32, UserInfoManageUtil.getToken().length());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AppTestSupport.server();
        AppTestSupport.register("13700000022", "pass1234");
        Activity login = loginScreen("13700000022", "wrong123");

        assertTrue(AppTestSupport.runUntil(() -> "账号或密码错误".contentEquals(((TextView) ToastUtils.getToast().getView()).getText()), 5000));
        assertFalse(UserInfoManageUtil.isLogin());
        assertFalse(login.isFinishing());
    }
}
