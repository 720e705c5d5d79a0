/*
 * Checks that the boolean passed to SPUtil.init turns MLog output off and on: of three calls under
 * tag "t", the one made after init(false) is dropped, leaving two entries with "on again" second.
 */
package com.util.sp;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MLogTest {
    /**
     * Leaves logging switched on for whatever runs next.
     */
    @After
    public void switchOn() {
        SPUtil.init(true, RuntimeEnvironment.getApplication());
    }

    @Test
    public void spUtilSwitchesTheLogOffAndOn() {
        MLog.e("t", "on from the start");
        SPUtil.init(false, RuntimeEnvironment.getApplication());
        MLog.i("t", "off");
        SPUtil.init(true, RuntimeEnvironment.getApplication());
        MLog.i("t", "on again");
        assertEquals(2, ShadowLog.getLogsForTag("t").size());
        assertEquals("on again", ShadowLog.getLogsForTag("t").get(1).msg);
    }
}
