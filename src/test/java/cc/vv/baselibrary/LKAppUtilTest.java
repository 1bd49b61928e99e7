package cc.vv.baselibrary;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.LKAppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The phone/pad switch every screen reads: a large landscape screen is the pad, a phone's is not.
 */
@RunWith(RobolectricTestRunner.class)
public class LKAppUtilTest {

    @Test
    @Config(qualifiers = AppTestSupport.PAD)
    public void largeScreenIsPad() {
        assertTrue(LKAppUtil.getInstance().isPad(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = AppTestSupport.PHONE)
    public void phoneScreenIsNoPad() {
        assertFalse(LKAppUtil.getInstance().isPad(RuntimeEnvironment.getApplication()));
    }
}
