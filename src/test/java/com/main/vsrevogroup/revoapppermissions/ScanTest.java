/*
 * Runs MainActivity's start-up scan over installed sample apps and checks what it leaves in
 * preferences: counts per level, package names per level, per-group values, labels, app types and
 * the launch counter. One test shows that an app's level is its highest group's level. Another
 * shows that an EXIT extra closes the start screen before any scan.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Same file as app_page's MyPREFERENCES; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Revo7012P", 0);
    }

    @Test
    public void scanStoresLevelsCountsLabelsAndTypesThenOpensHomepage() {
        SampleApps.installAll();
        Intent next = SampleApps.scan();

        assertEquals(homepage.class.getName(), next.getComponent().getClassName());
        SharedPreferences p = prefs();
        // The level count keys end with a space.
        assertEquals(3, p.getInt("HIGH RISK ", -1));
        assertEquals(1, p.getInt("MEDIUM RISK ", -1));
        assertEquals(1, p.getInt("LOW RISK ", -1));
        // The clock and this app itself, which requests no risky permission.
        assertEquals(2, p.getInt("NO RISK ", -1));
        // ALL is the sum of the four level counts: 3 + 1 + 1 + 2 = 7.
        assertEquals(7, p.getInt("ALL", -1));
        // Packages within a level have no fixed order, so the "3h0" to "3h2" slots are compared as
        // a set.
        assertEquals(new HashSet<>(Arrays.asList("com.example.maps", "com.example.tracker", "com.example.recorder")),
                new HashSet<>(Arrays.asList(p.getString("3h0", null), p.getString("3h1", null), p.getString("3h2", null))));
        assertEquals("com.example.chat", p.getString("2m0", null));
        assertEquals("com.example.notes", p.getString("1l0", null));
        assertEquals(new HashSet<>(Arrays.asList("com.example.clock", "com.main.vsrevogroup.revoapppermissions")),
                new HashSet<>(Arrays.asList(p.getString("0n0", null), p.getString("0n1", null))));
        // Per-group values are stored under package plus group name. INTERNET's 4 is outside the
        // four risk levels, and chatSMS is 2 though neither SMS permission is granted.
        assertEquals(3, p.getInt("com.example.mapsLOCATION", -1));
        assertEquals(2, p.getInt("com.example.mapsCAMERA", -1));
        assertEquals(4, p.getInt("com.example.mapsINTERNET", -1));
        assertEquals(2, p.getInt("com.example.chatSMS", -1));
        assertEquals(1, p.getInt("com.example.chatCONTACTS", -1));
        assertEquals(1, p.getInt("com.example.notesSTORAGE", -1));
        assertEquals("Maps", p.getString("com.example.maps_label", null));
        assertEquals("Clock", p.getString("com.example.clock_label", null));
        // Type 0 marks a user app, and 1 marks an app installed with FLAG_SYSTEM.
        assertEquals(0, p.getInt("com.example.maps_type", -1));
        assertEquals(1, p.getInt("com.example.clock_type", -1));
        assertEquals(1, p.getInt("com.example.recorder_type", -1));
        // One scan leaves the launch counter at 1.
        assertEquals(1, p.getInt("coun_open", -1));
    }

    /** The level is the highest group's, not a sum; special permissions and no permissions are no risk. */
    @Test
    public void oneHighGroupOutweighsAnyMediumOnes() {
        // Spy requests CAMERA, SMS and PHONE groups plus RECORD_AUDIO; it is counted once, as
        // high.
        SampleApps.install("com.example.spy", "Spy", false, "CAMERA", "SEND_SMS", "READ_PHONE_STATE", "RECORD_AUDIO");
        SampleApps.install("com.example.web", "Web", false, "INTERNET", "VIBRATE", "NFC");
        SampleApps.install("com.example.plain", "Plain", false);
        SampleApps.scan();

        SharedPreferences p = prefs();
        assertEquals(1, p.getInt("HIGH RISK ", -1));
        assertEquals("com.example.spy", p.getString("3h0", null));
        assertEquals(0, p.getInt("MEDIUM RISK ", -1));
        assertEquals(0, p.getInt("LOW RISK ", -1));
        // Web (special permissions only), Plain (nothing requested) and this app make three.
        assertEquals(3, p.getInt("NO RISK ", -1));
        assertEquals(new HashSet<>(Arrays.asList("com.example.web", "com.example.plain", "com.main.vsrevogroup.revoapppermissions")),
                new HashSet<>(Arrays.asList(p.getString("0n0", null), p.getString("0n1", null), p.getString("0n2", null))));
    }

    @Test
    public void exitExtraOnlyClosesTheStart() {
        SampleApps.installAll();
        // EXIT=true is the extra the home screen's second back sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXIT", true)).setup().get();

        assertTrue(main.isFinishing());
        // No ALL key means the scan never ran.
        assertFalse(prefs().contains("ALL"));
    }
}
