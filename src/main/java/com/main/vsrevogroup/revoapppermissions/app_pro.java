/*
 * Builds a screen that counts, for a fixed set of sixteen permission names, how many installed
 * packages have a positive value stored for that permission. On creation it locks small screens to
 * portrait and applies the saved language. It then splits the installed packages into system and
 * user lists by the FLAG_SYSTEM bit, and `loadlist` looks up each package and permission pair in
 * the "Revo7012P" preferences. Only permissions with a nonzero total become grid cells, and the
 * per-cell data sits in index-aligned lists. Tapping a cell passes the permission's original index
 * and its counts to app_pro_applistpage.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class app_pro extends ImmersiveAppCompatActivity {
    private PackageManager packageManager;

    /**
     * Union of the user and system lists; its size is the total shown in the header text.
     */
    private List<PackageInfo> packageListALL;
    private List<PackageInfo> packageListselected;
    private List<PackageInfo> packageListsystem;
    private List<PackageInfo> packageListuser;
    private List<String> newmyselectedpack;
    private List<String> myselectedpack;
    private app_pro_GridItemAdapter app_pro_GridItemAdapter;
    SharedPreferences sharedPref;
    private PackageManager packageManagerPER;
    //all the names in String array
    public String[] myper;
    public String[] mydecb;
    public int[] myicons;
    /**
     * Preferences file that holds both the language setting and the per-package permission values
     * read in `loadlist`; the adapter opens the same name.
     */
    String MyPREFERENCES = "Revo7012P";
    private int numberall = 0;
    private int numbersys = 0;
    private int numberus = 0;
    /**
     * Maps a grid position back to an index in myper, e.g. if only INTERNET (4) and VIBRATE (10)
     * have apps, allpos is [4, 10] and position 1 means index 10.
     */
    List<Integer> allpos;
    List<String> allpers;
    List<Integer> allicons;
    /**
     * For each grid position, allcount equals allcountU plus allcountS at that same position.
     */
    List<Integer> allcount;
    List<Integer> allcountU;
    List<Integer> allcountS;
    private BarChart mChart;
    private String allsysteamappsUSER = "";
    private String allsysteamappsSystem = "";

    GridView gridView;
    TextView text1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_pro);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //get the screen inches
        final DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height in inches are pixels divided by dots per inch, and the diagonal follows
        // from Pythagoras: 1080x1920 at 420 dpi gives 2.57 and 4.57 inches, so sqrt(6.61 + 20.90)
        // is about 5.24.
        double x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("debug", "Screen inches : " + screenInches);
        // Diagonals under 6.05 inches are fixed to portrait, so only larger screens rotate and
        // reach the landscape branch of `onConfigurationChanged`.
        if (screenInches < 6.05) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        sharedPref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // The saved language code, or "en" when none is stored, must be applied before any string
        // resource is read, so that the title, description and descriptions below come out in that
        // language.
        String appPref = sharedPref.getString("settings_lang", "en");
        Locale locale2 = new Locale(appPref);
        Locale.setDefault(locale2);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale2;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        this.setTitle(getResources().getString(R.string.app_name_pro));

        //intialize the Packamnager for the package
        packageManager = getPackageManager();

        text1 = findViewById(R.id.app_pro_text);

        TextView mytext_app_pro = findViewById(R.id.app_pro_text_dec);
        mytext_app_pro.setText(getString(R.string.app_pro_main_dec));

        //declare the array of the names
        myper = new String[]{"SYSTEM_ALERT_WINDOW", "WRITE_SECURE_SETTINGS",
                "BLUETOOTH_ADMIN", "CHANGE_WIFI_STATE",
                "INTERNET", "MODIFY_AUDIO_SETTINGS",
                "NFC", "REQUEST_COMPANION_RUN_IN_BACKGROUND", "TRANSMIT_IR",
                "USE_BIOMETRIC", "VIBRATE", "BILLING",
                "SEND_SMS", "RECORD_AUDIO", "CALL_PHONE", "ACCESS_FINE_LOCATION"

        };
        //array with the decriptions
        mydecb = new String[]{
                getResources().getString(R.string.app_pro_m_decr_alert_window),
                getResources().getString(R.string.app_pro_m_decr_write_settings),
                getResources().getString(R.string.app_pro_m_decr_ble),
                getResources().getString(R.string.app_pro_m_decr_wifi),
                getResources().getString(R.string.app_pro_m_decr_internet),
                getResources().getString(R.string.app_pro_m_decr_audiom),
                getResources().getString(R.string.app_pro_m_decr_nfc),
                getResources().getString(R.string.app_pro_m_decr_back),
                getResources().getString(R.string.app_pro_m_decr_ir),
                getResources().getString(R.string.app_pro_m_decr_biometric),
                getResources().getString(R.string.app_pro_m_decr_vibration),
                getResources().getString(R.string.app_pro_m_decr_billing),
                getResources().getString(R.string.app_pro_m_decr_send_sms),
                getResources().getString(R.string.app_pro_m_decr_record),
                getResources().getString(R.string.app_pro_m_decr_call),
                getResources().getString(R.string.app_pro_m_decr_location)
        };

        //all icons array
        myicons = new int[]{
                R.drawable.pro_alert_window,
                R.drawable.pro_write_settings,
                R.drawable.pro_ble,
                R.drawable.pro_wifi,
                R.drawable.pro_internet,
                R.drawable.pro_audio_m,
                R.drawable.pro_nfc,
                R.drawable.pro_background,
                R.drawable.pro_ir,
                R.drawable.pro_biometric,
                R.drawable.pro_vibration,
                R.drawable.pro_billing,
                R.drawable.pro_sendsms,
                R.drawable.pro_record,
                R.drawable.pro_call,
                R.drawable.pro_location
        };

        // Only packageName and applicationInfo.flags are read from these entries later.
        List<PackageInfo> packageList1 = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);

        packageListselected = new ArrayList<>();
        packageListsystem = new ArrayList<>();
        packageListuser = new ArrayList<>();
        packageListALL = new ArrayList<>();

        //reset the application counters
        numbersys = 0;
        numberus = 0;
        //count of the system and user applications+ only user + only system
        for (PackageInfo pi : packageList1) {
            // A clear FLAG_SYSTEM bit counts the package as a user app; both branches add to
            // packageListALL, so each package lands in exactly one of the other two lists.
            boolean isUserApp = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            if (isUserApp) {
                //this is all packages
                packageListALL.add(pi);

                packageListuser.add(pi);
            } else {
                packageListALL.add(pi);
                packageListsystem.add(pi);
            }
        }
        // Must run before the listener is set, because `loadlist` is what assigns gridView.
        loadlist();

        //set the adapter when clicking to be opened
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // allpos translates the grid position into the myper index, so the event name and
                // extras name the permission rather than its place in the filtered grid.
                click_firebase("PRO_app_Selected_permission_" + allpos.get(position), "Click", 1);

                Intent i = new Intent(app_pro.this, app_pro_applistpage.class);
                // Sends the myper index plus the total, user and system counts for that one
                // permission.
                i.putExtra("page_label_pos", allpos.get(position));
                i.putExtra("page_countAll", allcount.get(position));
                i.putExtra("page_countU", allcountU.get(position));
                i.putExtra("page_countS", allcountS.get(position));
                startActivity(i);
            }
        });

    }

    /**
     * Tallies per permission how many system and user packages have a stored value above 0, fills
     * the index-aligned cell lists with only the permissions whose total is nonzero, and binds a
     * fresh adapter to the grid. It relies on the package lists built in `onCreate`.
     */
    public void loadlist() {

        //saved permission values of the current package
        int[] privilegesC = new int[myper.length];
        //count of the user packages and system packages with global permissions
        int[] usersc = new int[myper.length];
        int[] systemsc = new int[myper.length];

        //this is the count of the system apps with the permission set
        for (int i = 0; i < packageListsystem.size(); i++) {
            // Resets the reusable slots per package; each slot is then overwritten by its lookup,
            // so nothing carries over from the previous package.
            for (int y = 0; y < privilegesC.length; y++) {
                //setting the permission to default
                privilegesC[y] = -1;
            }
            String packagename = packageListsystem.get(i).packageName;
            for (int s = 0; s < myper.length; s++) {
                // The key is the package name with the permission name appended, e.g.
                // "com.example.appINTERNET". A missing key yields -1, and only values above 0 are
                // counted, so 0 and -1 both mean not counted.
                privilegesC[s] = sharedPref.getInt(packagename + myper[s], -1);
                if (privilegesC[s] > 0) {
                    Log.d("Jordan Miller", " CS " + systemsc[s] + " " + myper[s] + " - " + packagename);
                    systemsc[s] = systemsc[s] + 1;
                }
            }
        }

        //this is the count of the user apps with the permission set
        for (int i = 0; i < packageListuser.size(); i++) {
            for (int y = 0; y < privilegesC.length; y++) {
                //setting the permission to default
                privilegesC[y] = -1;
            }
            String packagename = packageListuser.get(i).packageName;
            for (int s = 0; s < myper.length; s++) {
                // Same lookup as for system packages, but tallied into usersc.
                privilegesC[s] = sharedPref.getInt(packagename + myper[s], -1);
                if (privilegesC[s] > 0) {
                    Log.d("Jordan Miller", " CU " + usersc[s] + " " + myper[s] + " - " + packagename);
                    usersc[s] = usersc[s] + 1;
                }
            }
        }

        //set text for all packages
        text1.setText(packageListALL.size() + " " + getResources().getString(R.string.pro_app_apps));

        //keep only the permissions used by at least one app
        allpers = new ArrayList<>();
        allcount = new ArrayList<>();
        allcountU = new ArrayList<>();
        allcountS = new ArrayList<>();
        allicons = new ArrayList<>();
        allpos = new ArrayList<>();
        for (int t = 0; t < myper.length; t++) {
            int counts = usersc[t] + systemsc[t];
            // Permissions with a total of 0 are dropped, and all six lists are appended together
            // so they stay aligned. E.g. usersc[4]=3 and systemsc[4]=2 add a cell with count 5, U
            // 3, S 2 and pos 4.
            if (counts > 0) {
                allpers.add(mydecb[t]);
                allicons.add(myicons[t]);
                allcount.add(counts);
                allcountU.add(usersc[t]);
                allcountS.add(systemsc[t]);
                allpos.add(t);
            }
        }

        //add all the values in a gridview and adapter
        gridView = findViewById(R.id.app_pro_gridview);

        // The adapter keeps these list objects, and its cell count is the size of allpers.
        app_pro_GridItemAdapter = new app_pro_GridItemAdapter(this, allpers, allicons, allcount);
        gridView.setAdapter(app_pro_GridItemAdapter);

    }

    //reapply the saved language when the orientation changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait reapply the locale; any other orientation value leaves the
        // resources as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String language = sharedPref.getString("settings_lang", "en");
            Locale locale2 = new Locale(language);
            Locale.setDefault(locale2);
            Resources resources = getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale2;
            resources.updateConfiguration(config, resources.getDisplayMetrics());

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            String language = sharedPref.getString("settings_lang", "en");
            Locale locale2 = new Locale(language);
            Locale.setDefault(locale2);
            Resources resources = getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale2;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    //builds the bundle for a click event; nothing is sent
    public void click_firebase(String name, String param, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(param, value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow starts homepage, then still passes the item to the superclass, whose
        // result is returned.
        if (id == android.R.id.home) {
            Intent myIntent = new Intent(getApplicationContext(), homepage.class);
            startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
