package cc.vv.scoring.shell;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (whose default shadow keeps added tabs in a list
 * and never puts their buttons into the TabWidget), so the main screen's tab buttons exist.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tabs' own specs, likewise. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
