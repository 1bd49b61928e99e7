/*
 * Tests the main screen's own dialogs and keys: the terms dialog on a first launch, an update
 * notice built from a seeded appVersion row, the double back press, and the sign-out pushed over
 * the event bus. Shell.startMain and Ui.next are the ways in. Ui.dialog is read again after each
 * action that should show a dialog, and the checks poll with Ui.until where the dialog appears
 * after a server answer.
 */
package cc.vv.scoring.shell;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.BaseNewApplication;
import cc.vv.backend.Store;
import cc.vv.baselibrary.util.LKAppUtil;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.view.BCSingleButtonDialog;
import cc.vv.baselibrary.view.VersionUpDateInfoDialog;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AppMainActivity;
import cc.vv.scoring.activity.PhoneLoginActivity;
import cc.vv.scoring.mine.activity.MineWebDetailActivity;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's own parts: the first-run terms and their links, the update notice, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class MainScreenTest {

    @Test
    public void termsOnFirstRunWithTheirLinks() {
        // The server address is kept because the privacy link's expected URL is built from it.
        String server = AppTestSupport.server();
        AppTestSupport.launch();
        Activity main = Ui.next();
        assertTrue(main instanceof AppMainActivity);
        Dialog terms = Ui.dialog();
        assertTrue(terms.isShowing());
        // Back does not close the terms; they stay up until confirmed.
        terms.onBackPressed();
        assertTrue(terms.isShowing());

        RecyclerView list = terms.findViewById(R.id.recycler_info);
        // Idling lets the list lay out its rows before a child view is read.
        Ui.idle();
        // Reads the child at the last adapter index, which assumes every row is laid out as a
        // child.
        TextView last = list.getChildAt(list.getAdapter().getItemCount() - 1).findViewById(R.id.text_content);
        Spanned text = (Spanned) last.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The last paragraph carries two links; the second one opens the privacy page.
        assertEquals(2, links.length);
        links[1].onClick(last);
        Activity page = Ui.next();
        assertTrue(page instanceof MineWebDetailActivity);
        assertEquals("隐私政策", page.getIntent().getStringExtra("INTENT_KEY_WEB_TITLE"));
        assertEquals(server + "/h5/#/privacyClause", page.getIntent().getStringExtra("INTENT_KEY_WEB_URL"));

        // Confirming hides the dialog and stores the agreement flag.
        terms.findViewById(R.id.text_confirm).performClick();
        Ui.idle();
        assertFalse(terms.isShowing());
        assertTrue(UserInfoManageUtil.getAgreement());
    }

    @Test
    public void newerVersionIsOffered() {
        AppTestSupport.server();
        JsonObject version = new JsonObject();
        // The channel type is computed the same way the app computes it, from
        // BaseNewApplication.ChANNELTYPE.
        version.addProperty("channelType", LKAppUtil.getInstance().getChannelType(BaseNewApplication.ChANNELTYPE));
        version.addProperty("systemType", 0);
        version.addProperty("versionCode", "1.0.1");
        version.addProperty("state", 0);
        // The six notes are a JSON array held in a string. The check on the sixth note shows that
        // the dialog lists all of them.
        version.addProperty("info", "[{\"info\":\"记分更快\"},{\"info\":\"2\"},{\"info\":\"3\"},{\"info\":\"4\"},{\"info\":\"5\"},{\"info\":\"六\"}]");
        Store.table("appVersion").save(version);
        Shell.startMain();
        assertTrue(Ui.until(() -> Ui.dialog() instanceof VersionUpDateInfoDialog && Ui.dialog().isShowing()));
        // All six notes are listed.
        RecyclerView notes = ((VersionUpDateInfoDialog) Ui.dialog()).recycler_update_info;
        assertTrue(Ui.until(() -> notes.getChildCount() == 6));
        assertEquals("六", Ui.text(notes.getChildAt(5), R.id.update_content));
    }

    @Test
    public void backTwiceLeaves() {
        Activity main = Shell.startMain();
        // The first back press only shows a toast and leaves the activity running; the second one
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Ui.toastShows("再按一次退出程序"));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Signed in elsewhere: the push's notice shows the expired dialog, whose button signs out to the login screen. */
    @Test
    public void otherDeviceLoginSignsOut() {
        AppTestSupport.login("13900000111", "abc12345");
        Shell.startMain();
        // A plain string event on the default bus is what triggers the expired-login dialog.
        EventBus.getDefault().post("OTHER_DEVICE_LOGIN");
        assertTrue(Ui.until(() -> Ui.dialog() instanceof BCSingleButtonDialog && Ui.dialog().isShowing()));
        Ui.dialog().findViewById(R.id.btn_bcsbd_confirm).performClick();
        Activity main = Ui.next();
        // After sign-out, the main screen is restarted with type 65535 before the login screen
        // follows.
        assertEquals(65535, main.getIntent().getIntExtra("type", 0));
        assertTrue(Ui.next() instanceof PhoneLoginActivity);
        assertFalse(UserInfoManageUtil.isLogin());
    }
}
