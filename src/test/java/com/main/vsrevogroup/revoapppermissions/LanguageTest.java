/*
 * Checks that choosing the second language in settings and leaving the screen restarts the app in
 * German. The restart intent is run through the start-up scan, and the home screen it leads to is
 * checked for German strings in its text and drawer menu.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.commonlib.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void pickingGermanRestartsTheAppInGerman() {
        settings_page settings = Screens.open(settings_page.class, Screens.drawer(Screens.home(), R.id.nav_settings));
        // Lets work posted during start-up run before the spinner's selection is changed.
        ShadowLooper.idleMainLooper();
        ((Spinner) settings.findViewById(R.id.settings_page_spinner)).setSelection(1);
        // Leaving settings after a change starts MainActivity again instead of just finishing.
        settings.onBackPressed();

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is fed to the scan, and the homepage intent the scan produces is
        // opened.
        homepage home = Screens.open(homepage.class, SampleApps.scan(restart));
        assertEquals("Berechtigungsanzeige", ((TextView) home.findViewById(R.id.main_viewer_text)).getText().toString());
        assertEquals("Hohes Risiko", ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_high).getTitle().toString());
    }
}
