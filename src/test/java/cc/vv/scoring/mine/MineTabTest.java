/*
 * Drives the 我的 tab and the account screens behind it. Each test seeds the account or Store rows
 * it needs, opens the tab for a phone through mineTab, and clicks through to a screen. It then
 * checks both the views and the backend rows or cached user info the app updated. Balance,
 * membership, version rows and feedback entries are written before the tab opens, because the
 * screens read them when they load.
 */
package cc.vv.scoring.mine;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.backend.Store;
import cc.vv.baselibrary.util.LKAppUtil;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.view.SwitchButton;
import cc.vv.scoring.activity.ChangePsdActivity;
import cc.vv.scoring.activity.FaceAppLivenessActivity;
import cc.vv.scoring.activity.RevisePhoneNumActivity;
import cc.vv.scoring.mine.activity.FaceEngineActivity;
import cc.vv.scoring.mine.activity.MineAboutActivity;
import cc.vv.scoring.mine.activity.MineFaceOpenSucceseActivity;
import cc.vv.scoring.mine.activity.MineFeedbackActivity;
import cc.vv.scoring.mine.activity.MineInfoActivity;
import cc.vv.scoring.mine.activity.MineWebDetailActivity;
import cc.vv.scoring.mine.activity.SettingActivity;
import cc.vv.scoring.mine.activity.UserHelpActivity;
import cc.vv.scoring.mine.api.MineApi;
import cc.vv.scoring.mine.fragment.MineFragment;
import cc.vv.scoring.shell.RealTabHost;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "我的" tab and its account screens, each reached from the launcher, signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MineTabTest {

    @Test
    public void tabShowsMembershipUpdateAndScoringEntry() {
        String phone = "13911000001";
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        // Member type 1, a balance, a level and the scorer flag are set before the tab loads, so
        // each shows on it; the balance 88.5 must render with two decimals as 88.50.
        account.addProperty("memberType", 1);
        account.addProperty("accountBalance", 88.5);
        account.addProperty("userLevel", 3);
        account.addProperty("asCounter", true);
        // A version row 99.0.0 for channel and system type 0 is expected to count as newer than
        // the installed build, so both the update badge and the about screen's notice appear.
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", "99.0.0");
        version.addProperty("channelType", 0);
        version.addProperty("systemType", 0);
        Store.table("appVersion").save(version);
        View tab = mineTab(phone).getView();
        assertEquals(phone, text(tab, R.id.tv_main_top_nikename));
        assertEquals("余额: 88.50元", text(tab, R.id.my_balance));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.vip_level_image).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.text_update).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.personal_scroing_layout).getVisibility());
        // This account was never made a player, so the player entry offers 成为球员.
        assertEquals("成为球员", text(tab, R.id.palyer_text));
        // The cached user info must also carry the member type the tab fetched, not only the view.
        assertEquals(1, UserInfoManageUtil.getPhoneUserInfo().getMemberType());

        // Settings is opened from the tab, and about from settings, in one chain.
        Activity about = click(click(tab.findViewById(R.id.iv_minefg_setting)).findViewById(R.id.rl_fm_aboutus));
        assertEquals("检测到新版本 99.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.layout_upDataApk).getVisibility());
    }

    @Test
    public void profileTakesNewNickAndCroppedAvatar() throws Exception {
        String phone = "13911000002";
        MineFragment tab = mineTab(phone);
        Activity info = click(tab.getView().findViewById(R.id.rl_mine_top));
        assertTrue(info instanceof MineInfoActivity);

        // The nickname dialog's edit field is filled and confirmed; the new name must show on the
        // screen and reach the account's name field.
        info.findViewById(R.id.rel_nickName).performClick();
        ((EditText) dialog().findViewById(cc.vv.baselibrary.R.id.et_lpn_nickName_other)).setText("灌篮高手");
        confirm();
        assertEquals("灌篮高手", text(info.getWindow().getDecorView(), R.id.tv_nickName));
        assertEquals("灌篮高手", CoreRoutes.account(phone).get("name").getAsString());

        // pickPicture supplies an image whose upload must land under /files/, and the same URL
        // must be copied into the cached client.
        pickPicture(info, R.id.rel_image_user_icon);
        idle(1500);
        String faceUrl = CoreRoutes.account(phone).get("faceUrl").getAsString();
        assertTrue(faceUrl, faceUrl.contains("/files/"));
        assertEquals(faceUrl, UserInfoManageUtil.getPhoneUserInfo().getClient().getFaceUrl());
    }

    @Test
    public void settingsOpenPhoneAndPasswordScreensAndLogOut() {
        String phone = "13911000003";
        Activity settings = click(mineTab(phone).getView().findViewById(R.id.iv_minefg_setting));
        assertTrue(settings instanceof SettingActivity);
        // The phone shows its first three and last four digits with four asterisks between, so
        // 13911000003 becomes 139****0003.
        assertEquals("139****0003", text(settings.getWindow().getDecorView(), R.id.tv_fm_phoneNumber));
        // Each row is checked only for the screen it starts, and settings stays open for the next
        // click.
        assertTrue(click(settings.findViewById(R.id.rl_fm_phoneNum)) instanceof RevisePhoneNumActivity);
        assertTrue(click(settings.findViewById(R.id.rl_fm_changePsd)) instanceof ChangePsdActivity);

        // Confirming log-out must start the login screen, finish settings and clear the cached
        // client.
        settings.findViewById(R.id.exit_app_textView).performClick();
        confirm();
        assertEquals("cc.vv.scoring.activity.PhoneLoginActivity", started().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(UserInfoManageUtil.getPhoneUserInfo().getClient());
    }

    @Test
    public void aboutShowsVersionAndOpensTerms() {
        Activity settings = click(mineTab("13911000004").getView().findViewById(R.id.iv_minefg_setting));
        Activity about = click(settings.findViewById(R.id.rl_fm_aboutus));
        assertTrue(about instanceof MineAboutActivity);
        // The version text is the letter V followed by the installed version string.
        assertEquals("V" + LKAppUtil.getInstance().checkVersionInfo(), text(about.getWindow().getDecorView(), R.id.tv_version));
        Activity terms = click(about.findViewById(R.id.rel_privacy_termsOf));
        assertTrue(terms instanceof MineWebDetailActivity);
        assertEquals(MineApi.INSTANCE.getPrivacyClause(), terms.getIntent().getStringExtra("INTENT_KEY_WEB_URL"));
    }

    @Test
    public void feedbackIsSentAndEarlierOnesPageIn() {
        String phone = "13911000005";
        AppTestSupport.login(phone, PASSWORD);
        // 31 earlier entries are saved with rising dates from 1000 to 1030, and only the last,
        // 第30条, gets a reply. That entry must be among the rows first shown, with its reply text.
        for (int i = 0; i < 31; i++) {
            JsonObject earlier = new JsonObject();
            earlier.addProperty("feedbackAccount", phone);
            earlier.addProperty("feedbackContent", "第" + i + "条");
            earlier.addProperty("feedbackDate", 1000L + i);
            if (i == 30) {
                earlier.addProperty("replyContent", "已修复");
            }
            Store.table("feedback").save(earlier);
        }
        Activity settings = click(mineTab(phone).getView().findViewById(R.id.iv_minefg_setting));
        Activity feedback = click(settings.findViewById(R.id.rl_fm_feedback));
        assertTrue(feedback instanceof MineFeedbackActivity);
        RecyclerView list = feedback.findViewById(R.id.feedback_recyclerview);
        assertEquals("已修复", text(row(list, R.id.tv_feedback_cournt, "第30条"), R.id.tv_feedback_reply));
        // Scrolling to the last loaded row must bring in the remaining entries until the adapter
        // holds all 31, waiting up to 5000.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppTestSupport.runUntil(() -> countRows(list) == 31, 5000));

        text(feedback, R.id.edit_feedback_text, "比分板卡顿");
        // A contact of 12345 is refused with a toast and the screen stays open. An e-mail address
        // is then accepted and the screen finishes. The stored entry must carry the account phone
        // and the contact as linkWay.
        text(feedback, R.id.feedback_phone, "12345");
        feedback.findViewById(R.id.tv_feedback_post).performClick();
        idle(500);
        assertEquals("请填写正确的联系方式", toast());
        assertFalse(feedback.isFinishing());
        text(feedback, R.id.feedback_phone, "fan@example.com");
        feedback.findViewById(R.id.tv_feedback_post).performClick();
        idle(1500);
        assertTrue(feedback.isFinishing());
        JsonObject filter = new JsonObject();
        filter.addProperty("feedbackContent", "比分板卡顿");
        JsonObject sent = Store.table("feedback").find(filter).get(0);
        assertEquals(phone, sent.get("feedbackAccount").getAsString());
        assertEquals("fan@example.com", sent.get("linkWay").getAsString());
    }

    // Counts the adapter's data rather than child views, since a RecyclerView only has children
    // for rows laid out on screen.
    private static int countRows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void helpHasElevenPagesAndTheLastOneEndsIt() {
        Activity settings = click(mineTab("13911000006").getView().findViewById(R.id.iv_minefg_setting));
        Activity help = click(settings.findViewById(R.id.rl_fm_userHelp));
        assertTrue(help instanceof UserHelpActivity);
        ViewPager pages = help.findViewById(R.id.vp_auhH_viewPager);
        assertEquals(11, pages.getAdapter().getCount());
        // Pages 1 to 10 are selected in turn, each with a short idle, so each page's fragment is
        // created before the next.
        for (int i = 1; i < 11; i++) {
            pages.setCurrentItem(i);
            idle(100);
        }
        // The fragment listed last in the manager is taken as the eleventh page's, and its
        // complete button must finish the help screen.
        View last = ((android.support.v4.app.FragmentActivity) help).getSupportFragmentManager().getFragments()
                .get(((android.support.v4.app.FragmentActivity) help).getSupportFragmentManager().getFragments().size() - 1).getView();
        last.findViewById(R.id.tv_foo_complete).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void faceIsEnrolledPaidWithAndDeleted() throws Exception {
        String phone = "13911000007";
        // Camera and storage permissions are granted up front so the face screens do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = click(mineTab(phone).getView().findViewById(R.id.iv_minefg_setting));
        Activity face = click(settings.findViewById(R.id.rl_fm_shualian));
        assertTrue(face instanceof FaceEngineActivity);

        Activity liveness = click(face.findViewById(R.id.tv_regins));
        assertTrue(liveness instanceof FaceAppLivenessActivity);
        ((FaceLivenessActivity) liveness).onPreviewFrame(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        Activity done = AppTestSupport.follow(5000);
        assertTrue(done instanceof MineFaceOpenSucceseActivity);
        assertEquals(1, CoreRoutes.account(phone).get("hasFaceData").getAsInt());
        back(face, liveness);
        // Back on the face screen, the enrolled-data section must now be visible.
        assertEquals(View.VISIBLE, face.findViewById(R.id.layout_faceData).getVisibility());

        ((SwitchButton) face.findViewById(R.id.face_switch)).setChecked(true);
        // Turning the switch on and then off must each show its toast and write hasFacePay 1 and
        // then 0, with the cached client following the last change.
        idle(1500);
        assertEquals("已开通人脸支付", toast());
        assertEquals(1, CoreRoutes.account(phone).get("hasFacePay").getAsInt());
        ((SwitchButton) face.findViewById(R.id.face_switch)).setChecked(false);
        idle(1500);
        assertEquals("已关闭人脸支付", toast());
        assertEquals(0, CoreRoutes.account(phone).get("hasFacePay").getAsInt());
        assertEquals(0, UserInfoManageUtil.getPhoneUserInfo().getClient().getHasFacePay());

        // Deleting asks for confirmation and then opens another liveness check; feeding that check
        // a frame must clear hasFaceData.
        face.findViewById(R.id.tv_deleter_face_data).performClick();
        drain();
        confirm();
        Activity remove = AppTestSupport.follow(3000);
        ((FaceLivenessActivity) remove).onPreviewFrame(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        idle(1500);
        assertFalse(CoreRoutes.account(phone).get("hasFaceData").getAsInt() == 1);
    }
}
