/*
 * These tests reach the special-permission screens the way a user does: a drawer item on the
 * homepage opens the pro screen, a cell there opens the list of apps that hold one permission, and
 * a cell of that list opens one app's page. Each step clicks a grid item and then builds the next
 * activity from the intent the clicked screen started, so the helpers have to run in that order.
 * The assertions check counts, type lines, sort orders and the uninstall button against the sample
 * apps.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpecialPermissionsTest {

    /** Opens the list of one cell of the special permissions' grid: 0 internet, 1 vibration, 3 record audio. */
    static app_pro_applistpage list(homepage home, int cell) {
        // The pro screen is built from the intent that the drawer item started, not launched
        // directly, so the drawer's wiring is tested too.
        app_pro pro = Screens.open(app_pro.class, Screens.drawer(home, R.id.nav_pro));
        ((GridView) pro.findViewById(R.id.app_pro_gridview)).performItemClick(null, cell, 0);
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each click must
        // be followed by exactly one read.
        return Screens.open(app_pro_applistpage.class, shadowOf(pro).getNextStartedActivity());
    }

    /**
     * The view must be a TextView; any other view fails with a ClassCastException.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The cell is a position in the grid's current order, so after a sort the same number opens a
     * different app.
     */
    static app_pro_apppage app(app_pro_applistpage list, int cell) {
        ((GridView) list.findViewById(R.id.app_pro_applist_gridview1)).performItemClick(null, cell, 0);
        return Screens.open(app_pro_apppage.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void listsTheAppsHoldingOneWithTheirCountsAndSortsThem() {
        app_pro_applistpage list = list(Screens.home(), 3);
        GridView grid = list.findViewById(R.id.app_pro_applist_gridview1);

        // Cell 3 is record audio, which two sample apps hold.
        assertEquals("2 apps", text(list, R.id.app_pro_applist_label));
        // One of the two apps is a user app and the other a system app, so both kinds are named.
        assertEquals("1 user and 1 system", text(list, R.id.app_pro_applist_type));
        assertEquals(list.getString(R.string.app_pro_l_decr_record), text(list, R.id.app_pro_applist_desc));
        // By default the list is alphabetical, and the type column follows the same order:
        // Recorder is the system app and Tracker the user app.
        assertEquals(Arrays.asList("Recorder", "Tracker"), Screens.texts(grid, R.id.pro_grid_item_label));
        assertEquals(Arrays.asList("system", "user"), Screens.texts(grid, R.id.pro_type));
        // Putting user apps first moves Tracker ahead of the system app Recorder.
        Screens.menu(list, R.id.app_pro_action_first_user);
        assertEquals(Arrays.asList("Tracker", "Recorder"), Screens.texts(grid, R.id.pro_grid_item_label));
        // A–Z restores the alphabetical order, whatever order came before.
        Screens.menu(list, R.id.app_pro_action_sort_az);
        assertEquals(Arrays.asList("Recorder", "Tracker"), Screens.texts(grid, R.id.pro_grid_item_label));
        // Z–A reverses it, which here gives the same order as putting user apps first.
        Screens.menu(list, R.id.app_pro_action_sort_za);
        assertEquals(Arrays.asList("Tracker", "Recorder"), Screens.texts(grid, R.id.pro_grid_item_label));
    }

    /** The type line names only users when no system app holds it, and only system when no user app does. */
    @Test
    public void typeLineNamesTheKindsThatHoldIt() {
        homepage home = Screens.home();
        assertEquals("user", text(list(home, 0), R.id.app_pro_applist_type));
        assertEquals("system", text(list(home, 1), R.id.app_pro_applist_type));
    }

    @Test
    public void oneAppsPageListsItsSpecialPermissionsAndUninstalls() {
        homepage home = Screens.home();
        // Maps is the second cell (index 1) of the internet list.
        app_pro_apppage maps = app(list(home, 0), 1);
        assertEquals("Maps", text(maps, R.id.app_pro_apppage_label));
        assertEquals("user", text(maps, R.id.app_pro_apppage_type));
        assertEquals(Arrays.asList(maps.getString(R.string.app_pro_l_decr_internet), maps.getString(R.string.app_pro_l_decr_location)),
                Screens.texts((GridView) maps.findViewById(R.id.app_pro_apppage_gridview), R.id.app_pro_apppage_gi_label));

        // Without the uninstaller its store page opens.
        maps.findViewById(R.id.app_pro_apppage_uninstall).performClick();
        // Tapping uninstall opens a market: link whose id parameter names the uninstaller's
        // package.
        Uri store = shadowOf(maps).getNextStartedActivity().getData();
        assertEquals("market", store.getScheme());
        String uninstaller = store.getQueryParameter("id");

        // Once installed, the next start's scan finds it and the button launches it.
        SampleApps.install(uninstaller, "Uninstaller", false);
        // The launcher activity is named after the package plus ".Main".
        ComponentName launcher = new ComponentName(uninstaller, uninstaller + ".Main");
        ShadowPackageManager phone = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity and its MAIN/LAUNCHER filter are registered so that the package manager can
        // resolve a launch intent for the new package.
        phone.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        phone.addIntentFilterForActivity(launcher, filter);
        // The scan runs again so that the app sees the newly installed uninstaller. The screens
        // are then reopened, because the earlier Maps page was built before that scan.
        SampleApps.scan();
        maps = app(list(home, 0), 1);
        maps.findViewById(R.id.app_pro_apppage_uninstall).performClick();
        // The button now starts the uninstaller's launcher activity instead of the store page.
        assertEquals(launcher, shadowOf(maps).getNextStartedActivity().getComponent());

        // A system app has no uninstall button.
        app_pro_apppage recorder = app(list(home, 3), 0);
        // Recorder is the first cell of the record-audio list in its default order.
        assertEquals("system", text(recorder, R.id.app_pro_apppage_type));
        assertEquals(View.GONE, recorder.findViewById(R.id.app_pro_apppage_uninstall).getVisibility());
    }
}
