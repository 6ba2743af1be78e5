/*
 * Checks RemoteConfig's parsing of an eight-field comma-separated slot, which parsed() prints back
 * in field order. Spaces are trimmed, the type is lowercased and an interval of 0 is raised to 1.
 * A short slot, or one with a non-numeric number, yields zeros and empty strings.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RemoteConfigTest {

    private static String parsed(RemoteConfig slot) {
        return slot.showLimit + "," + slot.waitTime + "," + slot.clickLimit + "," + slot.delay + "," + slot.interval + ","
                + slot.maxShow + "," + slot.adType + "," + slot.adUnitId;
    }

    @Test
    public void fullSlotIsParsedWithTheIntervalRaisedToOne() {
        // Here " AdMob " becomes "admob" and the interval 0 becomes 1, while a unit containing '#'
        // is kept whole.
        assertEquals("3,2000,4,1,1,9,admob,ca-app#7", parsed(new RemoteConfig(" 3, 2000 ,4,1,0,9, AdMob ,ca-app#7")));
        assertEquals("2,0,2,0,5,3,unity,g#p", parsed(new RemoteConfig("2,0,2,0,5,3,unity,g#p")));
    }

    @Test
    public void shortOrNonNumericSlotTurnsTheAdOff() {
        // The cases are an empty string, seven fields, and a blank or non-numeric value in the
        // wait, delay or maximum field.
        for (String slot : new String[]{"", "3,2000,4,1,0,9,admob", "3,soon,4,1,0,9,admob,unit", "3,2000,4, ,0,9,admob,unit",
                "3,2000,4,soon,0,9,admob,unit", "3,2000,4,1,0,many,admob,unit"}) {
            assertEquals(slot, "0,0,0,0,0,0,,", parsed(new RemoteConfig(slot)));
        }
    }
}
