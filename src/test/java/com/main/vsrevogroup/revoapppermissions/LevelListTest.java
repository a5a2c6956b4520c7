/*
 * Checks the high-risk list screen's sort orders and item click, the per-app scores it and the
 * permission finder store, and that every grid adapter's size comparator reads stored sizes.
 * Scores land in preferences under "<package>_incex_end". Sizes are read from "Long<package>", so
 * comparators can be built on bare PackageInfo objects with empty lists.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    @Test
    public void listsTheLevelsAppsSortsThemAndOpensOne() {
        applistpage list = Screens.open(applistpage.class, Screens.drawer(Screens.home(), R.id.nav_high));
        GridView grid = list.findViewById(R.id.gridview1);
        assertEquals("3 High risk", list.getTitle().toString());
        // The list opens in A to Z order.
        assertEquals(Arrays.asList("Maps", "Recorder", "Tracker"), Screens.texts(grid, R.id.grid_item_label));

        Screens.menu(list, R.id.action_sort_za);
        assertEquals(Arrays.asList("Tracker", "Recorder", "Maps"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(list, R.id.action_sort_level_up);
        // level_up puts the highest score first: Tracker 30, Maps 29, Recorder 15. level_down
        // reverses it.
        assertEquals(Arrays.asList("Tracker", "Maps", "Recorder"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(list, R.id.action_sort_level_down);
        assertEquals(Arrays.asList("Recorder", "Maps", "Tracker"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(list, R.id.action_sort_first_user);
        // first_user puts user apps before the system Recorder, keeping Maps before Tracker.
        assertEquals(Arrays.asList("Maps", "Tracker", "Recorder"), Screens.texts(grid, R.id.grid_item_label));
        Screens.menu(list, R.id.action_sort_az);
        assertEquals(Arrays.asList("Maps", "Recorder", "Tracker"), Screens.texts(grid, R.id.grid_item_label));

        // After the A to Z sort, position 2 is Tracker.
        grid.performItemClick(null, 2, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(app_page.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.tracker", next.getStringExtra("page_package"));
        // page_label carries the level name, not the app's label, and page_index carries the
        // level.
        assertEquals("High risk", next.getStringExtra("page_label"));
        assertEquals(3, next.getIntExtra("page_index", -1));
    }

    /** Each group adds 6 at level 1, 8 at level 2 and 15 at level 3, on both screens that score. */
    @Test
    public void scoresWeighEachGroupByItsLevel() {
        homepage home = Screens.home();
        // Opening the high-risk list is what writes the scores of its three apps.
        Screens.open(applistpage.class, Screens.drawer(home, R.id.nav_high));
        SharedPreferences p = ScanTest.prefs();
        // Maps has LOCATION at level 3 (15), CAMERA at 2 (8) and CONTACTS at 1 (6). Its INTERNET
        // group has level 4 and adds nothing, and CAMERA counts though ungranted.
        assertEquals(15 + 8 + 6, p.getInt("com.example.maps_incex_end", -1));
        // Tracker: LOCATION and MICROPHONE, both at level 3.
        assertEquals(15 + 15, p.getInt("com.example.tracker_incex_end", -1));
        assertEquals(15, p.getInt("com.example.recorder_incex_end", -1));

        // The finder scores only the apps its pick shows; tapping the CONTACTS image picks it just
        // as the text does.
        permission_page finder = Screens.open(permission_page.class, Screens.drawer(home, R.id.nav_perserach));
        ((RecyclerView) finder.findViewById(R.id.rvAnimals)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.permission_page_item_image).performClick();
        // Chat has SMS at level 2 (8) and CONTACTS at level 1 (6).
        assertEquals(8 + 6, p.getInt("com.example.chat_incex_end", -1));
        // Notes has CALENDAR, STORAGE and CONTACTS, each at level 1.
        assertEquals(6 + 6 + 6, p.getInt("com.example.notes_incex_end", -1));
    }

    /** Every grid's size order reads the stored sizes, drawn cell or not. */
    @Test
    public void sizeOrderNeedsNoDrawnCell() {
        Context app = RuntimeEnvironment.getApplication();
        // Sizes are stored under "Long" followed by the package name.
        app.getSharedPreferences("Revo7012P", Context.MODE_PRIVATE).edit()
                .putLong("Longcom.example.big", 200).putLong("Longcom.example.small", 100).commit();
        PackageInfo big = new PackageInfo();
        big.packageName = "com.example.big";
        PackageInfo small = new PackageInfo();
        small.packageName = "com.example.small";
        // An empty list means no cell is ever drawn, so a size can only come from the preferences.
        List<String> none = new ArrayList<>();
        // Five adapters, with two sharing applistpage_GridItemAdapter.SortBy.
        List<Comparator<PackageInfo>> bySize = Arrays.asList(
                new applistpage_GridItemAdapter(app, none, 0).new PackageInfoComparator(applistpage_GridItemAdapter.SortBy.Size),
                new permisssion_GridItemAdapter(app, none, 0).new PackageInfoComparator(applistpage_GridItemAdapter.SortBy.Size),
                new app_pro_GridItemAdapter(app, none, null, null).new PackageInfoComparator(app_pro_GridItemAdapter.SortBy.Size),
                new app_pro_applistpage_GridItemAdapter(app, none).new PackageInfoComparator(app_pro_applistpage_GridItemAdapter.SortBy.Size),
                new app_pro_apppage_GridItemAdapter(app, none, null).new PackageInfoComparator(app_pro_apppage_GridItemAdapter.SortBy.Size));
        for (Comparator<PackageInfo> order : bySize) {
            // Size order is ascending: 200 against 100 must compare greater than zero.
            assertTrue(order.compare(big, small) > 0);
        }
    }
}
