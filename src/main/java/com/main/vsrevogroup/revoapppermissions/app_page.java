/*
 * Shows one installed app's details from its intent extras: icon, stored label, package name, a
 * risk level, and its requested permissions sorted into groups. onCreate reads "page_package",
 * "page_label" and "page_index", fills the header views from the PackageManager and the
 * "<package>_label" preference, then files each requested permission under the first group in the
 * groups table that lists it. Unmatched permissions collect under OTHERS. The resulting header
 * list and header-to-children map, with the package name, go to an ExpandableListAdapter.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One app's details: icon, stored label, package name, its risk level when "page_index" is 0 to 3,
 * and the permission groups it requests, each with the permissions of that group below it.
 */
public class app_page extends ImmersiveAppCompatActivity {

    /**
     * Name of the SharedPreferences file that holds the "<package>_label" entries read below.
     */
    String MyPREFERENCES = "Revo7012P";

    // The groups in MainActivity.getpermission's grouping, each followed by its permissions.
    private static final String[][] groups = {
            {"CALENDAR", "READ_CALENDAR", "WRITE_CALENDAR"},
            {"CAMERA", "CAMERA"},
            {"CONTACTS", "READ_CONTACTS", "WRITE_CONTACTS", "GET_ACCOUNTS"},
            {"LOCATION", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION"},
            {"MICROPHONE", "RECORD_AUDIO"},
            {"PHONE", "READ_PHONE_STATE", "READ_PHONE_NUMBERS", "CALL_PHONE", "ANSWER_PHONE_CALLS",
                    "READ_CALL_LOG", "WRITE_CALL_LOG", "ADD_VOICEMAIL", "USE_SIP", "PROCESS_OUTGOING_CALLS"},
            {"SENSORS", "BODY_SENSORS"},
            {"SMS", "SEND_SMS", "RECEIVE_SMS", "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS"},
            {"STORAGE", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE"}};

    /**
     * Everything happens once here. A package that cannot be found still gets a page: no icon, the
     * package name as its label, and an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_page);
        SharedPreferences sharedPref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        String packagename = getIntent().getStringExtra("page_package");
        String label = getIntent().getStringExtra("page_label");
        // The default of 4 lies outside 0 to 3, so the level line keeps the layout's text when the
        // extra is missing; the permission finder passes 4 on purpose.
        int index = getIntent().getIntExtra("page_index", 4);
        // Without a label extra the title stays the activity's default.
        if (label != null) {
            setTitle(label);
        }

        PackageManager packageManager = getPackageManager();
        // An unknown package throws NameNotFoundException, and the icon view is left as the layout
        // set it.
        try {
            ((ImageView) findViewById(R.id.app_page_icon)).setImageDrawable(packageManager.getApplicationIcon(packagename));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.app_page_label)).setText(sharedPref.getString(packagename + "_label", packagename));
        ((TextView) findViewById(R.id.app_page_package)).setText(packagename);
        // Index order is the level number. For example, page_index 3 selects homepage_high, which
        // reads "High risk" in the tests.
        int[] levels = {R.string.homepage_no, R.string.homepage_low, R.string.homepage_medium, R.string.homepage_high};
        if (index >= 0 && index < levels.length) {
            ((TextView) findViewById(R.id.app_page_level)).setText(getString(levels[index]));
        }

        // Starts empty so the grouping loop runs zero times when the package is unknown or
        // requests nothing.
        String[] requested = new String[0];
        try {
            PackageInfo info = packageManager.getPackageInfo(packagename, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null for an app that requests no permissions.
            if (info.requestedPermissions != null) {
                requested = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each requested permission goes under the first group that names it; the rest go under
        // OTHERS.
        List<String> headers = new ArrayList<>();
        HashMap<String, List<String>> children = new HashMap<>();
        List<String> others = new ArrayList<>();
        for (String permission : requested) {
            String group = null;
            // The outer condition stops at the first group that matched, because break only leaves
            // the inner loop. p starts at 1 to skip the group name in column 0. CAMERA still
            // matches because its name is repeated at index 1.
            for (int g = 0; g < groups.length && group == null; g++) {
                for (int p = 1; p < groups[g].length; p++) {
                    // The match needs the "android.permission." prefix, ignoring case. Any
                    // permission in another namespace, or one not in the table, such as INTERNET,
                    // falls through to OTHERS.
                    if (permission.equalsIgnoreCase("android.permission." + groups[g][p])) {
                        group = groups[g][0];
                        break;
                    }
                }
            }
            if (group == null) {
                others.add(permission);
            } else {
                // Lists are created lazily, so only groups with at least one requested permission
                // get a key and a header.
                if (!children.containsKey(group)) {
                    children.put(group, new ArrayList<String>());
                }
                children.get(group).add(permission);
            }
        }
        // Headers follow the table's order, not the request order. Maps requests LOCATION, CAMERA,
        // CONTACTS and INTERNET, and gets the headers CAMERA, CONTACTS, LOCATION, OTHERS.
        for (String[] group : groups) {
            if (children.containsKey(group[0])) {
                headers.add(group[0]);
            }
        }
        // OTHERS is always last and only appears when something was left unmatched.
        if (!others.isEmpty()) {
            headers.add("OTHERS");
            children.put("OTHERS", others);
        }

        ExpandableListView listView = findViewById(R.id.app_page_list);
        listView.setAdapter(new ExpandableListAdapter(this, headers, children, packagename));
    }
}
