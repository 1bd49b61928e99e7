/*
 * Runs the phone account flows against the server routes. Each test uses its own phone number,
 * drives fields and buttons through Ui, then checks both the screen and the account record that
 * CoreRoutes holds. code() is the shared step: it presses a send-code button and reads back the
 * code issued for that purpose and phone, so each test types the real code. Passwords are compared
 * as MD5 digests, the form in which the account record keeps them.
 */
package cc.vv.scoring.shell;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.baselibrary.util.MD5;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.BindNewPhoneNumberActivity;
import cc.vv.scoring.activity.PhoneRegisterActivity;
import cc.vv.scoring.fragment.PhoneLoginFragment;
import cc.vv.scoring.fragment.PhoneRegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The phone account's own jobs: register, forgotten and changed password, a new phone number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class AccountTest {

    /**
     * Starts the main screen, taps the tab at index 3, and returns the activity that tap starts;
     * the tests use it as the login screen.
     */
    private static Activity loginScreen() {
        Activity main = Shell.startMain();
        ((FragmentTabHost) main.findViewById(R.id.ft_btha_tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        return Ui.next();
    }

    /** Asks for the code on the screen and waits until the stand-in has sent it and the countdown runs. */
    private static String code(View root, int button, String purpose, String phone) {
        Ui.tap(root, button);
        // Both conditions must hold: a code has been issued for this purpose and phone, and the
        // button label shows the resend countdown, meaning the screen has taken the send as done.
        assertTrue(Ui.until(() -> CoreRoutes.lastCode(purpose, phone) != null && Ui.text(root, button).startsWith("重新发送(")));
        // The code is looked up again because Ui.until only reports whether the condition held.
        return CoreRoutes.lastCode(purpose, phone);
    }

    @Test
    public void register() {
        String phone = "13900000201";
        Activity login = loginScreen();
        Ui.tap(login, R.id.register_tv);
        View page = Ui.fragment(login, PhoneRegisterFragment.class);
        Ui.type(page, R.id.et_arP_phoneNum, phone);
        Ui.type(page, R.id.et_arP_code, code(page, R.id.tv_arP_getCode, "reg", phone));
        Ui.type(page, R.id.et_arP_passWord, "abc123");
        Ui.type(page, R.id.et_arP_passWord, "abcdef");
        Ui.tap(page, R.id.tv_arP_register);
        assertTrue(Ui.toastShows("请输入6-16位数字字母组合密码"));
        // No account exists after the refusal, so the password check happens on the screen before
        // any request is sent.
        assertNull(CoreRoutes.account(phone));

        Ui.type(page, R.id.et_arP_passWord, "abc12345");
        Ui.tap(page, R.id.tv_arP_register);
        // A successful registration closes the login screen and leaves the user signed in. The
        // stored password is the digest of the second, valid password.
        assertTrue(Ui.finishing(login));
        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals(MD5.md5("abc12345"), CoreRoutes.account(phone).get("password").getAsString());
    }

    @Test
    public void forgottenPassword() {
        String phone = "13900000202";
        // The account is created before launch so that the forgotten-password flow has something
        // to reset.
        AppTestSupport.register(phone, "abc12345");
        Activity login = loginScreen();
        View page = Ui.fragment(login, PhoneLoginFragment.class);
        Ui.tap(page, R.id.phone_add_password);
        Ui.tap(page, R.id.tv_alP_forgetPsd);
        Activity forgot = Ui.next();
        assertTrue(forgot instanceof PhoneRegisterActivity);
        View root = forgot.getWindow().getDecorView();
        Ui.type(root, R.id.et_arP_phoneNum, phone);
        // The forgotten and changed password flows both ask for a "pwd" code. Registration uses
        // "reg", and the phone change uses "bind" and then "edit".
        Ui.type(root, R.id.et_arP_code, code(root, R.id.tv_arP_getCode, "pwd", phone));
        Ui.type(root, R.id.et_arP_passWord, "new12345");
        Ui.tap(root, R.id.tv_arP_complete);
        assertTrue(Ui.finishing(forgot));
        assertEquals(MD5.md5("new12345"), CoreRoutes.account(phone).get("password").getAsString());
    }

    @Test
    public void changedPassword() {
        String phone = "13900000203";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc12345");
        // The screen is opened by class name through the router rather than from a menu.
        Activity change = AppTestSupport.open(RouterTransferCenterUtil.getInstance()
                .getRouterIntent(RuntimeEnvironment.getApplication(), "cc.vv.scoring.activity.ChangePsdActivity"));
        View root = change.getWindow().getDecorView();
        // The phone field is already filled with the signed-in number.
        assertEquals(phone, Ui.text(root, R.id.et_arP_phoneNum));
        String code = code(root, R.id.tv_arP_getCode, "pwd", phone);
        // The real code is held back. A three-character code is typed first so that the six-digit
        // toast shows, and the real code is used on the second try.
        Ui.type(root, R.id.et_arP_code, "123");
        Ui.type(root, R.id.et_arP_passWord, "new12345");
        Ui.tap(root, R.id.tv_arP_complete);
        assertTrue(Ui.toastShows("请输入6位验证码"));

        Ui.type(root, R.id.et_arP_code, code);
        Ui.tap(root, R.id.tv_arP_complete);
        assertTrue(Ui.finishing(change));
        assertEquals(MD5.md5("new12345"), CoreRoutes.account(phone).get("password").getAsString());
    }

    @Test
    public void newPhoneNumber() {
        String phone = "13900000204";
        String newPhone = "13900000214";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc12345");
        Activity revise = AppTestSupport.open(RouterTransferCenterUtil.getInstance()
                .getRouterIntent(RuntimeEnvironment.getApplication(), "cc.vv.scoring.activity.RevisePhoneNumActivity"));
        View root = revise.getWindow().getDecorView();
        // The current phone confirms with a "bind" code before the screen for the new number
        // appears.
        Ui.type(root, R.id.edit_revise_code, code(root, R.id.get_revise_code, "bind", phone));
        Ui.tap(root, R.id.tv_revise_next);
        Activity bind = Ui.next();
        assertTrue(bind instanceof BindNewPhoneNumberActivity);
        // Moving on finishes the revise screen.
        assertTrue(revise.isFinishing());

        View page = bind.getWindow().getDecorView();
        Ui.type(page, R.id.edit_phone, newPhone);
        // The new number gets its own "edit" code, looked up under the new phone rather than the
        // old one.
        Ui.type(page, R.id.edit_code, code(page, R.id.get_code, "edit", newPhone));
        Ui.tap(page, R.id.tv_ok);
        assertTrue(Ui.finishing(bind));
        assertEquals(newPhone, UserInfoManageUtil.getPhone());
        assertNotNull(CoreRoutes.account(newPhone));
        // The account is moved to the new number: an account exists under the new phone and none
        // under the old one.
        assertNull(CoreRoutes.account(phone));
    }
}
