/*
 * Plays the WeChat side of a sign-in without the WeChat app. The @Before method makes WeChat look
 * installed and points the wechat.api property at the backend. signInWithWeChat taps the login
 * screen's WeChat button, gets an authorization code from the backend and delivers a SendAuth
 * response to WXEntryActivity the way WeChat would. Each test then checks what follows for its
 * union id: a new one goes to PhoneBindActivity to bind a number, and an already linked one
 * finishes the login screen at once.
 */
package cc.vv.scoring.shell;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.view.share.WeiXinConstants;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.PhoneBindActivity;
import cc.vv.scoring.fragment.PhoneLoginFragment;
import cc.vv.scoring.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with WeChat: the WeChat app (played here) grants sign-in and calls the app back through
 * its WXEntryActivity; a new WeChat user binds a phone number, a bound one is signed in at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class WeChatLoginTest {

    @Before
    public void weChatIsInstalled() {
        // Sets the wechat.api system property to the backend's /wechat prefix, the same prefix the
        // authorize call below posts to.
        System.setProperty("wechat.api", AppTestSupport.server() + "/wechat");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        // Installs a package named com.tencent.mm with one signature in the shadow package
        // manager, so lookups for that package succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Taps the WeChat button on the login screen, then plays WeChat granting sign-in to this user. */
    private static Activity signInWithWeChat(String unionId) {
        Activity main = Shell.startMain();
        ((FragmentTabHost) main.findViewById(R.id.ft_btha_tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        Activity login = Ui.next();
        View page = Ui.fragment(login, PhoneLoginFragment.class);
        Ui.tap(page, R.id.weiXin_login_layout);

        JsonObject grant = new JsonObject();
        grant.addProperty("appid", WeiXinConstants.WECHAT_APP_ID);
        grant.addProperty("unionid", unionId);
        grant.addProperty("nickname", "阿伟");
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code comes from the backend for this grant, which ties the response to the union id
        // and nickname above.
        resp.code = AppTestSupport.call("POST", "/wechat/authorize", grant).get("code").getAsString();
        resp.state = "wechat_sdk_微信登录";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // Sends the bundle to this app's wxapi.WXEntryActivity as the WeChat app would, which
        // starts that activity for Ui.next to open.
        MMessageActV2.send(app, args);
        Activity callback = Ui.next();
        assertTrue(callback instanceof WXEntryActivity);
        // WXEntryActivity only relays the response and is expected to have finished by the time it
        // is opened.
        assertTrue(callback.isFinishing());
        // Returned so that a test can wait for the login screen to finish.
        return login;
    }

    @Test
    public void newWeChatUserBindsAPhone() {
        String phone = "13900000301";
        signInWithWeChat("union-301");
        Activity bind = Ui.next();
        assertTrue(bind instanceof PhoneBindActivity);
        assertEquals("阿伟", bind.getIntent().getStringExtra("nickName"));
        // Because getIntExtra defaults to 0, a missing extra also fails this check.
        assertEquals(3, bind.getIntent().getIntExtra("typeTable", 0));

        View root = bind.getWindow().getDecorView();
        Ui.type(root, R.id.et_arP_phoneNum, phone);
        Ui.tap(root, R.id.tv_arP_getCode);
        // Waits for CoreRoutes to record a code under "bind" before reading it, because the
        // backend answers requests on its own thread pool.
        assertTrue(Ui.until(() -> CoreRoutes.lastCode("bind", phone) != null));
        Ui.type(root, R.id.et_arP_code, CoreRoutes.lastCode("bind", phone));
        Ui.tap(root, R.id.tv_arP_complete);
        assertTrue(Ui.finishing(bind));
        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals(phone, UserInfoManageUtil.getPhone());
        // The bound account now carries the union id that WeChat sent.
        assertEquals("union-301", CoreRoutes.account(phone).get("unionId").getAsString());
    }

    @Test
    public void boundWeChatUserIsSignedIn() {
        String phone = "13900000302";
        AppTestSupport.register(phone, "abc12345");
        // Links the registered account to the union id before sign-in, so the backend finds an
        // existing user for it.
        CoreRoutes.account(phone).addProperty("unionId", "union-302");
        Activity login = signInWithWeChat("union-302");
        assertTrue(Ui.finishing(login));
        assertTrue(UserInfoManageUtil.isLogin());
        assertEquals(phone, UserInfoManageUtil.getPhone());
    }
}
