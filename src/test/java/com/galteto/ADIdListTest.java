/*
 * These tests check ADIdList's native and plain slot-to-id tables, the empty string both return
 * for an unknown slot, and the date gate on native ads.
 */
package com.galteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADIdListTest {
    @Test
    public void nativeTableMapsSlotsAndGivesEmptyForNone() {
        assertEquals("57013", ADIdList.getYSAdId("103"));
        assertEquals("57014", ADIdList.getYSAdId("126"));
        assertEquals("95738", ADIdList.getYSAdId("113"));
        assertEquals("97007", ADIdList.getYSAdId("132"));
        // Slot 55 has a plain id but no native one, and 114 has neither, so both give an empty
        // string just as the unknown 999 does.
        assertEquals("", ADIdList.getYSAdId("55"));
        assertEquals("", ADIdList.getYSAdId("114"));
        assertEquals("", ADIdList.getYSAdId("999"));
    }

    @Test
    public void plainTableMapsSlotsSharesVideoIdsAndGivesEmptyForNone() {
        assertEquals("57182", ADIdList.getPTAdId("103"));
        assertEquals("57016", ADIdList.getPTAdId("113"));
        assertEquals("97009", ADIdList.getPTAdId("132"));
        // Paired slots share a plain id: 55 and 56 map to one value, and 50 and 57 map to another.
        assertEquals("57020", ADIdList.getPTAdId("55"));
        assertEquals("57020", ADIdList.getPTAdId("56"));
        assertEquals("57023", ADIdList.getPTAdId("50"));
        assertEquals("57023", ADIdList.getPTAdId("57"));
        // Slot 126 exists only in the native table.
        assertEquals("", ADIdList.getPTAdId("126"));
        assertEquals("", ADIdList.getPTAdId("999"));
    }

    @Test
    public void nativeAdsAreOnPastTheLaunchDate() {
        // This passes only while the current date is later than the date isTimeShowBanner checks
        // against.
        assertTrue(ADIdList.isTimeShowBanner());
    }
}
