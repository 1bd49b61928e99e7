package cc.vv;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, whose default TabHost shadow keeps the tabs in a
 * list and never puts their indicator views into the TabWidget (the app's tab bar looks them up).
 * Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs likewise keep their indicators and contents. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
