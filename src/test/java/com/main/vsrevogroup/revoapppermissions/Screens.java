package com.main.vsrevogroup.revoapppermissions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.commonlib.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

/** Reaching the screens as a user does: after the scan, through homepage and the menus. */
public class Screens {

    /** Installs the sample apps, runs the start-up scan and opens the homepage it starts. */
    public static homepage home() {
        SampleApps.installAll();
        return Robolectric.buildActivity(homepage.class, SampleApps.scan()).setup().get();
    }

    /** Picks a drawer item and returns the screen it started, if any. */
    public static Intent drawer(homepage home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks an item of the screen's option menu. */
    public static void menu(Activity screen, int id) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(id));
    }

    /** The texts of one view of each grid cell. */
    public static List<String> texts(GridView grid, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
