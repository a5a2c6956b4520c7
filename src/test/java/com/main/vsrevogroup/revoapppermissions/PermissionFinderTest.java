/*
 * Checks the permission finder: picked groups are combined so only apps holding all of them
 * appear, a second tap drops a group, the picks survive recreation, and a grid click opens
 * app_page. pick and apps are shared helpers that HomepageTest also calls.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionFinderTest {

    /**
     * Taps the text of the group row at that adapter position; a second tap on the same row
     * deselects it.
     */
    static void pick(permission_page page, int group) {
        ((RecyclerView) page.findViewById(R.id.rvAnimals)).findViewHolderForAdapterPosition(group).itemView
                .findViewById(R.id.permission_page_item_text).performClick();
    }

    static List<String> apps(permission_page page) {
        return Screens.texts((GridView) page.findViewById(R.id.permisison_page_gridview1), R.id.grid_item_label);
    }

    @Test
    public void showsTheAppsHoldingEveryPickedGroupAndKeepsThePicksOnRotation() {
        Intent open = Screens.drawer(Screens.home(), R.id.nav_perserach);
        ActivityController<permission_page> controller = Robolectric.buildActivity(permission_page.class, open).setup();
        permission_page page = controller.get();

        pick(page, 2);
        pick(page, 0);
        // CONTACTS then CALENDAR: only Notes requests both.
        assertEquals(Arrays.asList("Notes"), apps(page));
        assertEquals("1 apps hold the selected permissions", page.getTitle().toString());
        // Picking CALENDAR again removes it, leaving CONTACTS' three holders.
        pick(page, 0);
        assertEquals(Arrays.asList("Chat", "Maps", "Notes"), apps(page));
        assertEquals("3 apps hold the selected permissions", page.getTitle().toString());

        // recreate() runs a fresh instance through the saved-state path; the picks and grid must
        // come back.
        page = controller.recreate().get();
        assertEquals(Arrays.asList("Chat", "Maps", "Notes"), apps(page));
        ((GridView) page.findViewById(R.id.permisison_page_gridview1)).performItemClick(null, 1, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.example.maps", next.getStringExtra("page_package"));
        // Index 4 tells app_page to show no level line.
        assertEquals(4, next.getIntExtra("page_index", -1));
    }
}
