/*
 * Drives app_page through Robolectric and reads back what it shows. The first test installs the
 * sample apps, runs the start-up scan so the stored labels exist, then opens Maps. It checks the
 * title, label, package, level text, group and child order, and the mark icon on each group row.
 * The second test installs a single app, skips the scan, and checks that reusing a crossed row as
 * convertView still ends in a tick for groups held through a later permission.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPageTest {

    /**
     * Builds a fresh group row (convertView null) and returns the resource id its mark icon was
     * created from, so the tests compare drawables by id.
     */
    static int mark(ExpandableListView list, int group) {
        View row = list.getExpandableListAdapter().getGroupView(group, false, null, list);
        return shadowOf(((ImageView) row.findViewById(R.id.lblListIcon_permission)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheRequestedGroupsWithTheirPermissionsAndGrantMarks() {
        SampleApps.installAll();
        // The scan stores "com.example.maps_label" = "Maps", which the label view reads; without
        // it the view would show the package name.
        SampleApps.scan();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), app_page.class)
                .putExtra("page_package", "com.example.maps").putExtra("page_label", "Maps").putExtra("page_index", 3);
        app_page page = Robolectric.buildActivity(app_page.class, in).setup().get();

        assertEquals("Maps", page.getTitle().toString());
        assertEquals("Maps", ((TextView) page.findViewById(R.id.app_page_label)).getText().toString());
        assertEquals("com.example.maps", ((TextView) page.findViewById(R.id.app_page_package)).getText().toString());
        // page_index 3 picks the fourth level string.
        assertEquals("High risk", ((TextView) page.findViewById(R.id.app_page_level)).getText().toString());
        ExpandableListView list = page.findViewById(R.id.app_page_list);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        List<String> children = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            groups.add((String) adapter.getGroup(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                children.add((String) adapter.getChild(g, c));
            }
        }
        // INTERNET matches no group, so it alone forms OTHERS at the end.
        assertEquals(Arrays.asList("CAMERA", "CONTACTS", "LOCATION", "OTHERS"), groups);
        // Children are flattened group by group in header order; each group here holds exactly one
        // permission.
        assertEquals(Arrays.asList("android.permission.CAMERA", "android.permission.READ_CONTACTS",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.INTERNET"), children);
        // Maps requests CAMERA without the grant flag, so row 0 shows a cross. READ_CONTACTS and
        // ACCESS_FINE_LOCATION are granted, so rows 1 and 2 show ticks.
        assertEquals(R.drawable.ic_close, mark(list, 0));
        assertEquals(R.drawable.ic_right, mark(list, 1));
        assertEquals(R.drawable.ic_right, mark(list, 2));
    }

    /** A group is ticked when any of its permissions is granted, also on a row that showed a cross. */
    @Test
    public void aGroupHeldThroughALaterPermissionIsTickedOnARecycledRow() {
        // Planner requests CAMERA ungranted, plus one granted permission in six other groups. Each
        // of those sits later in its group's list than the first entry, for example GET_ACCOUNTS
        // is third in CONTACTS.
        SampleApps.install("com.example.planner", "Planner", false, "CAMERA", "WRITE_CALENDAR!", "GET_ACCOUNTS!",
                "ACCESS_COARSE_LOCATION!", "CALL_PHONE!", "READ_SMS!", "WRITE_EXTERNAL_STORAGE!");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), app_page.class).putExtra("page_package", "com.example.planner");
        ExpandableListView list = Robolectric.buildActivity(app_page.class, in).setup().get().findViewById(R.id.app_page_list);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // CAMERA is at index 1 because CALENDAR comes before it in the groups table.
        assertEquals("CAMERA", adapter.getGroup(1));
        // Indexes 0 and 2 to 6 are CALENDAR, CONTACTS, LOCATION, PHONE, SMS and STORAGE.
        for (int g : new int[]{0, 2, 3, 4, 5, 6}) {
            // A new crossed CAMERA row is made on every pass and handed in as convertView, so each
            // group must replace the cross rather than start from a blank row.
            View crossed = adapter.getGroupView(1, false, null, list);
            View row = adapter.getGroupView(g, false, crossed, list);
            assertEquals(adapter.getGroup(g).toString(), R.drawable.ic_right,
                    shadowOf(((ImageView) row.findViewById(R.id.lblListIcon_permission)).getDrawable()).getCreatedFromResId());
        }
    }
}
