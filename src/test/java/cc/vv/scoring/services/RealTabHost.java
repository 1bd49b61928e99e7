package cc.vv.scoring.services;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps added tabs in a list of its own and leaves the tab
 * widget empty; these empty shadows take their place, so the main screen's tabs are the framework's.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs likewise. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
