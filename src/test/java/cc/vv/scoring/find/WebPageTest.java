/*
 * Drives the service-agreement page from both entry screens. A seeded shortcut row on the league
 * tab leads to the login screen, and its agreement link opens the web page with one title. The
 * page's back button finishes it. The login screen's forgot-password link then leads to the
 * register screen, whose agreement link opens the page with a different title.
 */
package cc.vv.scoring.find;

import android.app.Activity;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.view.BaseTopBarView;
import cc.vv.scoring.activity.PhoneLoginActivity;
import cc.vv.scoring.activity.PhoneRegisterActivity;
import cc.vv.scoring.find.activity.WebDetailActivity;
import cc.vv.scoring.find.fragment.LeagueFragment;
import cc.vv.scoring.shell.RealTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plain web page: the service agreement opened from the login and the register screens, and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class WebPageTest {

    @Test
    public void agreementOpensFromLoginAndRegister() {
        // One shortcut row is saved so the league tab's grid has exactly one item, and tapping it
        // must lead to the login screen.
        save("shortcutkeyset", "iconType", 2, "iconName", "", "sortNum", "1");
        Activity main = tab(0);
        assertRows(1, in(main, LeagueFragment.class, R.id.menu_gridView));
        tapRow(list(in(main, LeagueFragment.class, R.id.menu_gridView)), 0);
        Activity login = AppTestSupport.follow(20000);
        assertTrue(login instanceof PhoneLoginActivity);
        login.findViewById(R.id.tv_alP_xy).performClick();
        Activity page = AppTestSupport.follow(20000);
        assertTrue(page instanceof WebDetailActivity);
        // The title is read from the page's top bar, so it checks which agreement this entry asked
        // for.
        assertEquals("示例平台服务协议", ((BaseTopBarView) page.findViewById(R.id.btv_awJni_topBar)).getTitle());
        page.findViewById(R.id.rl_ljtb_left_layout).performClick();
        assertTrue(page.isFinishing());

        // The same login instance is used again after the page finishes; this link is expected to
        // open the register screen, where the second title is checked.
        login.findViewById(R.id.tv_alP_forgetPsd).performClick();
        Activity register = AppTestSupport.follow(20000);
        assertTrue(register instanceof PhoneRegisterActivity);
        register.findViewById(R.id.tv_arp_xieYi).performClick();
        page = AppTestSupport.follow(20000);
        assertEquals("示例应用服务协议", ((BaseTopBarView) page.findViewById(R.id.btv_awJni_topBar)).getTitle());
    }
}
