/*
 * Drives the phone build's login screen end to end: each test registers an account, opens the main
 * screen and taps a tab that starts PhoneLoginActivity. It first fails on purpose and checks the
 * error toast, then logs in and checks that the screen finishes, the user is stored as logged in
 * and the tab host lands on the tapped tab.
 */
package cc.vv.scoring.shell;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.PhoneLoginActivity;
import cc.vv.scoring.fragment.PhoneLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in on the phone from a tab that needs it, by SMS code and by password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class PhoneLoginTest {

    @Test
    public void smsCodeLoginReturnsToTheTabItCameFrom() {
        // Each test uses a number of its own, since the backend is started once per JVM and keeps
        // registered accounts in memory between tests.
        String phone = "13900000101";
        AppTestSupport.register(phone, "abc12345");
        Activity main = Shell.startMain();
        FragmentTabHost tabs = main.findViewById(R.id.ft_btha_tabhost);
        // The tap is expected to start the login screen rather than switch tabs; Ui.next waits for
        // that start.
        tabs.getTabWidget().getChildTabViewAt(4).performClick();
        Activity login = Ui.next();
        assertTrue(login instanceof PhoneLoginActivity);
        View page = Ui.fragment(login, PhoneLoginFragment.class);

        Ui.type(page, R.id.et_alP_phoneNum, phone);
        Ui.tap(page, R.id.tv_arP_getCode);
        // The button's text turning into a countdown such as 重新发送(12s) shows that the code request
        // was answered.
        assertTrue(Ui.until(() -> Ui.text(page, R.id.tv_arP_getCode).matches("重新发送\\(\\d+s\\)")));
        Ui.type(page, R.id.edit_Code, "000000");
        Ui.tap(page, R.id.tv_alP_login);
        assertTrue(Ui.toastShows("验证码错误"));

        // The correct code is the one CoreRoutes last recorded for this phone under "login".
        Ui.type(page, R.id.edit_Code, CoreRoutes.lastCode("login", phone));
        Ui.tap(page, R.id.tv_alP_login);
        assertTrue(Ui.finishing(login));
        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals(phone, UserInfoManageUtil.getPhone());
        // Checked with until because the tab change comes after the login screen finishes.
        assertTrue(Ui.until(() -> tabs.getCurrentTab() == 4));
    }

    @Test
    public void passwordLogin() {
        String phone = "13900000102";
        AppTestSupport.register(phone, "abc12345");
        Activity main = Shell.startMain();
        FragmentTabHost tabs = main.findViewById(R.id.ft_btha_tabhost);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        Activity login = Ui.next();
        View page = Ui.fragment(login, PhoneLoginFragment.class);
        // Switches the fragment from SMS code to password entry, after which the link's text
        // offers the way back.
        Ui.tap(page, R.id.phone_add_password);
        assertEquals("手机号+验证码登录", Ui.text(page, R.id.phone_add_password));

        Ui.type(page, R.id.et_alP_phoneNum, phone);
        Ui.type(page, R.id.et_alP_passWord, "abc12399");
        Ui.tap(page, R.id.tv_alP_login);
        assertTrue(Ui.toastShows("账号或密码错误"));

        Ui.type(page, R.id.et_alP_passWord, "abc12345");
        Ui.tap(page, R.id.tv_alP_login);
        assertTrue(Ui.finishing(login));
        assertTrue(UserInfoManageUtil.isLogin());
        assertTrue(Ui.until(() -> tabs.getCurrentTab() == 3));
    }
}
