package cc.vv.scoring.shell;

import android.app.Activity;
import android.app.Dialog;

import cc.vv.AppTestSupport;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.AppMainActivity;

import static org.junit.Assert.assertTrue;

/** The phone's way in: the launcher's splash, then the main screen with the privacy terms accepted. */
final class Shell {
    private Shell() {
    }

    static Activity startMain() {
        Ui.grantStorage();
        AppTestSupport.launch();
        Activity main = Ui.next();
        assertTrue(String.valueOf(main), main instanceof AppMainActivity);
        Dialog terms = Ui.dialog();
        if (terms != null && terms.isShowing()) {
            terms.findViewById(R.id.text_confirm).performClick();
            Ui.idle();
        }
        return main;
    }
}
