package com.main.vsrevogroup.revoapppermissions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The phone's part: installs apps with requested permissions, and runs the start-up scan. */
public class SampleApps {

    /** Installs an app; a permission ending in "!" is requested and granted, any other only requested. */
    public static void install(String packageName, String label, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.targetSdkVersion = 34;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        if (permissions.length > 0) {
            info.requestedPermissions = new String[permissions.length];
            info.requestedPermissionsFlags = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = permissions[i].endsWith("!");
                info.requestedPermissions[i] = "android.permission." + permissions[i].replace("!", "");
                info.requestedPermissionsFlags[i] = granted ? PackageInfo.REQUESTED_PERMISSION_GRANTED : 0;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setApplicationIcon(packageName, new ColorDrawable(0xFF000000 | packageName.hashCode()));
    }

    /**
     * High: Maps (score 29), Tracker (30) and the system Recorder (15); medium: Chat (14); low:
     * Notes (18); no risk: the system Clock and this app. Maps, Chat and Notes hold CONTACTS.
     */
    public static void installAll() {
        install("com.example.maps", "Maps", false, "ACCESS_FINE_LOCATION!", "CAMERA", "READ_CONTACTS!", "INTERNET!");
        install("com.example.tracker", "Tracker", false, "ACCESS_COARSE_LOCATION!", "RECORD_AUDIO");
        install("com.example.recorder", "Recorder", true, "RECORD_AUDIO!");
        install("com.example.chat", "Chat", false, "SEND_SMS", "READ_CONTACTS!", "READ_SMS", "INTERNET");
        install("com.example.notes", "Notes", false, "READ_CALENDAR!", "WRITE_EXTERNAL_STORAGE", "GET_ACCOUNTS");
        install("com.example.clock", "Clock", true, "VIBRATE!");
    }

    /** Starts MainActivity as the launcher does and waits until its scan starts the next screen. */
    public static Intent scan() {
        return scan(null);
    }

    /** The same, started by the given intent. */
    public static Intent scan(Intent launch) {
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }
}
