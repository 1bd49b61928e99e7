package cc.vv.baselibrary;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.global.UserInfoSharePreKey;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.baselibrary.util.UserInfoManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login state the screens read: kept in the preferences by a login, with the user stored as
 * an object, and cleared as the login-expired dialog clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManageUtilTest {

    @Test
    public void loginIsKeptAndCleared() {
        AppTestSupport.app();
        assertFalse(UserInfoManageUtil.isLogin());

        AppTestSupport.login("13900000011", "abc12345");

        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals("13900000011", UserInfoManageUtil.getPhoneUserInfo().getClient().getAccount());
        assertEquals("13900000011", UserInfoManageUtil.getPhone());
        assertEquals(32, UserInfoManageUtil.getToken().length());

        LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA, "TOKEN", UserInfoSharePreKey.LOGIN_INFO, UserInfoSharePreKey.SESSIONID);

        assertFalse(UserInfoManageUtil.isLogin());
        assertEquals("", UserInfoManageUtil.getToken());
    }
}
