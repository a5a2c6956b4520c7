/*
 * Exercises the home screen: pie-chart taps, the permission-of-the-day text, search, the drawer's
 * entries and the back button. Each test starts from Screens.home() and reads the next started
 * intent through the Robolectric shadow. The expected counts (3 high, 1 medium, 1 low, 2 no risk)
 * are those of the sample app set. Several tests go on to open the target screen with Screens.open
 * and check what it shows.
 */
package com.main.vsrevogroup.revoapppermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    /**
     * A down and an up at the same point, 10 ms apart, reach the view as a single tap.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingASliceOpensThatLevelsList() {
        homepage home = Screens.home();
        View chart = home.findViewById(R.id.chart);
        // Centre of the chart. The slice tap is placed at 80% of the smaller half-size below it,
        // inside the pie.
        float cx = chart.getWidth() / 2f, cy = chart.getHeight() / 2f;

        // Slices clockwise from the top: high 3, medium 1, low 1, no 2 of 7; medium lies straight down.
        tap(chart, cx, cy + Math.min(cx, cy) * 0.8f);
        // Taking the started intent consumes it, so the later null check sees only what the second
        // tap starts.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(applistpage.class.getName(), next.getComponent().getClassName());
        // The label joins the slice's count and level name. page_index 2 is medium, the same
        // numbering app_page uses.
        assertEquals("1 Medium risk", next.getStringExtra("page_label"));
        assertEquals(1, next.getIntExtra("page_count", -1));
        assertEquals(2, next.getIntExtra("page_index", -1));
        // Outside the pie nothing opens.
        tap(chart, 1, 1);
        // A tap at (1, 1) lies in the chart's corner, outside the circle, so nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void permissionOfTheDayCountsItsHoldersAndOpensTheFinderOnIt() {
        // The third launch shows the third group, CONTACTS, held by Maps, Chat and Notes.
        ScanTest.prefs().edit().putInt("coun_open", 2).commit();
        // With coun_open preset to 2 the text names Contacts, the third group in app_page's table.
        homepage home = Screens.home();
        TextView count = home.findViewById(R.id.main_permisison_text);
        // Maps, Chat and Notes each request a CONTACTS permission, so the count is 3.
        assertEquals("3 apps hold the permission\nContacts", count.getText().toString());

        count.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // permission_state 2 is the CONTACTS position in the finder's group list; the plain viewer
        // link below passes -1.
        assertEquals(2, next.getIntExtra("permission_state", -1));
        permission_page finder = Screens.open(permission_page.class, next);
        // The finder arrives with CONTACTS already picked, so its grid lists the three holders at
        // once.
        assertEquals(Arrays.asList("Chat", "Maps", "Notes"),
                Screens.texts((GridView) finder.findViewById(R.id.permisison_page_gridview1), R.id.grid_item_label));
        // Deselected, the group stays off when its row is bound again.
        PermissionFinderTest.pick(finder, 2);
        // A RecyclerView binds rows only during layout, so the test notifies, measures and lays
        // out to force every row to be bound again.
        RecyclerView groups = finder.findViewById(R.id.rvAnimals);
        groups.getAdapter().notifyDataSetChanged();
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 200);
        // After pick toggled group 2 off, rebinding its row must not add it back to the selection.
        assertEquals(0, finder.myselected.size());

        home.findViewById(R.id.main_viewer_text).performClick();
        // The viewer link opens the finder with no group picked.
        assertEquals(-1, shadowOf(home).getNextStartedActivity().getIntExtra("permission_state", -1));
    }

    @Test
    public void searchingALabelOpensThatAppsPageWithItsLevel() throws Exception {
        homepage home = Screens.home();
        AutoCompleteTextView search = home.findViewById(R.id.mainsearch);
        // Two letters reach AutoCompleteTextView's default threshold. Filtering runs off the main
        // thread, so the loop sleeps and idles the main looper up to 100 times (about 2 s) until a
        // single match remains.
        search.setText("Ch");
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) search.getAdapter();
        for (int i = 0; i < 100 && adapter.getCount() != 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Chat", adapter.getItem(0));

        // Null views and position 0 are enough, since only the position is used to find the chosen
        // suggestion.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(app_page.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.chat", next.getStringExtra("page_package"));
        assertEquals("Chat", next.getStringExtra("page_label"));
        // Chat is the one medium-risk app, so its page gets index 2.
        assertEquals(2, next.getIntExtra("page_index", -1));
    }

    @Test
    public void drawerOpensALevelListAndBackClosesTheDrawerFirst() {
        homepage home = Screens.home();
        // Screens.drawer selects the menu item and returns the intent it started.
        Intent next = Screens.drawer(home, R.id.nav_high);
        assertEquals(applistpage.class.getName(), next.getComponent().getClassName());
        assertEquals("3 High risk", next.getStringExtra("page_label"));
        assertEquals(3, next.getIntExtra("page_count", -1));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but back closes it with one. The loop advances 60
        // frames of 16 ms and calls computeScroll each time so the close can finish.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the activity stays.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // The second back finishes the screen and starts an intent carrying EXIT=true, which
        // ScanTest shows makes MainActivity finish at once.
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("EXIT", false));
    }

    @Test
    public void drawerShowsHelpRateUsSharesAndThePrivacyPolicy() throws Exception {
        homepage home = Screens.home();
        Screens.drawer(home, R.id.nav_gethelp);
        assertEquals(home.getString(R.string.help_info),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.help_version)).getText().toString());

        Intent rate = Screens.drawer(home, R.id.nav_rateus);
        // The recorded intent is openRateUs's first, market: form, built on this app's package
        // name.
        assertEquals("market://details?id=com.main.vsrevogroup.revoapppermissions", rate.getDataString());

        // Sharing goes through a chooser, whose EXTRA_INTENT holds the actual ACTION_SEND intent.
        Intent share = Screens.drawer(home, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));

        PrivacyPolicy policy = Screens.open(PrivacyPolicy.class, Screens.drawer(home, R.id.nav_privacy_policy));
        String page = shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy-20200706130600.html", page);
        // Opening the asset throws IOException if the loaded page's file is not packaged, which
        // fails the test.
        RuntimeEnvironment.getApplication().getAssets().open(page.substring("file:///android_asset/".length())).close();
        policy.findViewById(R.id.iv_back_privacypolicy).performClick();
        // The back icon finishes the policy screen.
        assertTrue(policy.isFinishing());
    }
}
