/*
 * Checks the screens reached only through the drawer (settings, special permissions, about) and
 * the finder's sort menu. Each test starts from Screens.home(), follows one drawer item, and
 * inspects the next screen or the latest dialog. Grid contents are read as cell label texts
 * through Screens.texts.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The parts that only the drawer and the permission finder's menu reach. */
@RunWith(RobolectricTestRunner.class)
public class JoinsTest {

    @Test
    public void drawerSettingsOpensTheLanguageSetting() {
        // The settings entry starts settings_page, whose title reads "Settings".
        Intent next = Screens.drawer(Screens.home(), R.id.nav_settings);

        assertEquals(settings_page.class.getName(), next.getComponent().getClassName());
        assertEquals("Settings", Screens.open(settings_page.class, next).getTitle().toString());
    }

    @Test
    public void drawerSpecialPermissionsShowsHowManyAppsHoldEach() {
        Intent next = Screens.drawer(Screens.home(), R.id.nav_pro);
        app_pro pro = Screens.open(app_pro.class, next);

        // Seven matches the ALL count stored by the scan for the sample apps.
        assertEquals("7 apps", ((TextView) pro.findViewById(R.id.app_pro_text)).getText().toString());
        GridView grid = pro.findViewById(R.id.app_pro_gridview);
        // Only special permissions that some app requests appear, in this order. Counts cover
        // requests, granted or not: Internet from Maps and Chat (2), Vibration from Clock (1),
        // Send SMS from Chat (1), Record audio from Tracker and Recorder (2), Precise location
        // from Maps (1).
        assertEquals(Arrays.asList("Internet", "Vibration", "Send SMS", "Record audio", "Precise location"),
                Screens.texts(grid, R.id.app_pro_gi_system_label));
        assertEquals(Arrays.asList("2 apps", "1 app", "1 app", "2 apps", "1 app"), Screens.texts(grid, R.id.app_pro_gi_label));
    }

    @Test
    public void drawerAboutShowsTheFreeVersion() {
        Screens.drawer(Screens.home(), R.id.nav_about);

        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // The about dialog shows version text and the free-version line in one view.
        assertEquals("Version 1.0\nFREE VERSION", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void permissionFinderSortsThePickedAppsByScore() {
        permission_page page = Screens.open(permission_page.class, Screens.drawer(Screens.home(), R.id.nav_perserach));
        GridView grid = page.findViewById(R.id.permisison_page_gridview1);
        // Nothing is picked yet: there is nothing to sort.
        Screens.menu(page, R.id.action_sort_level_up);
        // Sorting before any pick leaves the grid without an adapter.
        assertEquals(null, grid.getAdapter());

        RecyclerView row = page.findViewById(R.id.rvAnimals);
        // Position 2 is CONTACTS, held by Chat, Maps and Notes.
        row.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.permission_page_item_text).performClick();
        assertEquals(Arrays.asList("Chat", "Maps", "Notes"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(page, R.id.action_sort_level_up);
        // level_up puts the highest score first: Maps 29, Notes 18, Chat 14. level_down reverses
        // it.
        assertEquals(Arrays.asList("Maps", "Notes", "Chat"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(page, R.id.action_sort_level_down);
        assertEquals(Arrays.asList("Chat", "Notes", "Maps"), Screens.texts(grid, R.id.grid_item_label));
    }
}
