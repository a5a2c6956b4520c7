/*
 * Builds the app's home screen from per-app permission data that other code has already cached in
 * SharedPreferences. onCreate applies the stored language, lists the installed packages with their
 * cached labels, and shows how many apps hold one rotating permission. It then draws a pie chart
 * of four cached risk counts and sets up a label search box and a navigation drawer. Chart taps,
 * drawer items and search picks open list, app or permission screens, passing counts and indexes
 * as Intent extras. The listeners rely on state set once in onCreate: the preferences, the
 * parallel package and label lists, imgcount and the three parallel permission arrays.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own pie-chart listener, so slice taps arrive in onValueSelected after onCreate
 * registers this instance with the chart.
 */
public class homepage extends ImmersiveAppCompatActivity implements OnChartValueSelectedListener {
    PieChart chart;
    /**
     * Holds cached labels in the same order as packageListALL, so an index into one is the
     * matching index into the other.
     */
    List<String> app_packages;
    AutoCompleteTextView search;
    Boolean unlock_video;
    long startTime;
    /**
     * Opened in onCreate before any read; every cached label, permission value, risk count and
     * flag on this screen comes from it.
     */
    SharedPreferences sharedPref;
    /**
     * Name of the private preferences file shared with the code that writes the cached values.
     */
    String MyPREFERENCES = "Revo7012P";

    /**
     * Only writes a debug log entry and changes no state.
     */
    public void clicked(View view) {
        Log.d("ALEX Miller", "one click");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.homepage);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loadBannerAd(findViewById(R.id.adView));

        // Cache
        sharedPref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Language code saved by the settings screen, defaulting to "en" when none is stored.
        String lang = sharedPref.getString("settings_lang", "en");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = getResources();
        // The locale is applied to a copy of the current configuration and pushed into the
        // resources before any string lookup below, so the labels, chart texts and permission
        // names load in the chosen language.
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // SETUP VARIABLES ===============================================
        chart = findViewById(R.id.chart);
        System.out.println("HOME PAGE_____________________________________");
        Log.d("YAS", " HOME POS  " + sharedPref.getInt("settings_lang_int", 0));
        // Fills the display names in the same order as mypertext and myperimg (index 0 calendar
        // through 8 storage), so one index picks a matching key, name and icon.
        mtextIds[0] = getResources().getString(R.string.per_calendar);
        mtextIds[1] = getResources().getString(R.string.per_camera);
        mtextIds[2] = getResources().getString(R.string.per_contacts);
        mtextIds[3] = getResources().getString(R.string.per_location);
        mtextIds[4] = getResources().getString(R.string.per_microphone);
        mtextIds[5] = getResources().getString(R.string.per_phone);
        mtextIds[6] = getResources().getString(R.string.per_sensors);
        mtextIds[7] = getResources().getString(R.string.per_sms);
        mtextIds[8] = getResources().getString(R.string.per_storage);

        TextView permision_text_view = findViewById(R.id.main_viewer_text);
        final ImageView permission_img_view = findViewById(R.id.main_viewer_img);
        final TextView permision_actual_text = findViewById(R.id.main_permisison_text);
        final ImageView permission_actual_img = findViewById(R.id.main_permisison_img);
        permision_text_view.setText(getResources().getString(R.string.homepage_permission_viever));
        // The physical diagonal comes from pixels divided by dots per inch on each axis. For
        // example, 1080x1920 at 420 dpi gives 2.57 and 4.57 inches, whose squares sum to 27.5, so
        // the result is about 5.24 inches.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("debug", "Screen inches : " + screenInches);

        // Screens under 6.05 inches are locked to portrait, and larger ones may rotate.
        if(screenInches < 6.05)
        {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Get All Apps from system
        startTime = System.currentTimeMillis();
        packageManager = getPackageManager();

        // GET_PERMISSIONS asks the package manager to include permission data in each returned
        // PackageInfo.
        final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        packageListuser = new ArrayList<PackageInfo>();
        packageListsystem = new ArrayList<PackageInfo>();
        packageListALL = new ArrayList<PackageInfo>();

        // Reset per creation; numberus ends up equal to the number of installed packages.
        numberus = 0;
        numbersys = 0;

        getIntent().getBooleanExtra("home_page_pkgname", false);
        app_packages = new ArrayList<String>();
        // Each installed package, system or not, is appended to packageListALL with its cached
        // "<package>_label" string (default "a") at the same position in app_packages, which keeps
        // the two lists parallel.
        for (PackageInfo pType : packages) {
            if ((pType.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String Name = sharedPref.getString(pType.packageName+"_label", "a");
                packageListALL.add(pType);
                app_packages.add(Name);
            } else {
                String Name = sharedPref.getString(pType.packageName+"_label", "a");

                packageListALL.add(pType);
                app_packages.add(Name);
            }

            numberus++;
        }


        // RUN PERMISSION REVIEW
        int ref_p = 0;
        // Getting count
        imgcount = sharedPref.getInt("coun_open", 0);
        imgcount--;
        if (imgcount > 8) {
            while (true) {
                imgcount = imgcount - 9;
                if( imgcount<=8){
                    break;
                }
            }
        }
        // Count the apps that hold the selected permission
        for (PackageInfo pinfo : packageListALL) {
            // The cached key is the package name followed by the permission key, for example
            // "com.example.appCAMERA". A missing key reads as -1, and only values above 0 are
            // counted.
            int p = sharedPref.getInt(pinfo.packageName + mypertext[imgcount], -1);
            if (p >0) {
                ref_p++;
            }


            // Rewritten on every pass, so after the loop the text shows the final count. With no
            // packages, the image and text are never set.
            permission_actual_img.setImageResource(myperimg[imgcount]);
            permision_actual_text.setText( ref_p + " " + getResources().getString(R.string.homepage_permission) + "\n" + mtextIds[imgcount]);
        }

        // Both viewer views open the permission screen with no extra, unlike the count views
        // below.
        permision_text_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View o) {
                click_firebase("Homepage_Permission_viewer", "Click", 1);
                Intent in = new Intent(homepage.this, permission_page.class);
                startActivity(in);
            }
        });
        permission_img_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View o) {
                click_firebase("Homepage_Permission_viewer", "Click", 1);
                Intent in = new Intent(homepage.this, permission_page.class);
                startActivity(in);
            }
        });
            permision_actual_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View j) {
                // imgcount is read at tap time; it is not changed after onCreate, so it still
                // names the highlighted permission.
                click_firebase("Homepage_Permission_count", "Permission", imgcount);

                Intent in = new Intent(homepage.this, permission_page.class);
                // Passes the highlighted permission index (0..8) to the permission screen under
                // "permission_state".
                in.putExtra("permission_state",imgcount);
                startActivity(in);
            }
        });
        permission_actual_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View j) {
                click_firebase("Homepage_Permission_count", "Permission", imgcount);

                Intent in = new Intent(homepage.this, permission_page.class);
                in.putExtra("permission_state",imgcount);
                startActivity(in);
            }
        });

        // Suggestions are drawn from the cached labels, and the dropdown shows matches after one
        // typed character.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, app_packages);
        search = findViewById(R.id.mainsearch);
        search.setAdapter(arrayAdapter);
        search.setThreshold(1);
        search.setTextColor(getResources().getColor(R.color.colorPrimary));
        System.out.println(System.currentTimeMillis() - startTime);
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                click_firebase("Homepage_Search", "Click", 1);

                // The click position refers to the filtered dropdown, not the full list, so the
                // chosen label is mapped back with indexOf. When labels repeat (for example
                // several uncached "a" labels), the first matching package is used.
                int index = app_packages.indexOf(arrayAdapter.getItem(position));
                Log.d("Alex Miller", "position " + index + " adapter " + arrayAdapter.getItem(position));
                Intent in = new Intent(homepage.this, app_page.class);
                // The shown label is loaded live from the package manager, not from the cached
                // label used for searching.
                in.putExtra("page_label", packageListALL.get(index).applicationInfo.loadLabel(packageManager).toString());
                in.putExtra("page_package", packageListALL.get(index).packageName);

                // Reads the nine cached values for the chosen package; each is -1 when that key
                // was never stored.
                int locationperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[3], -1);
                int microphoneperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[4], -1);
                int cameraperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[1], -1);
                int phoneperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[5], -1);
                int smsperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[7], -1);
                int caleperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[0], -1);
                int sensorperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[6], -1);
                int storperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[8], -1);
                int contperm = sharedPref.getInt(packageListALL.get(index).packageName + mypertext[2], -1);
                int high_permission, medium_permission, low_permission, no_permission;
                high_permission = 3;
                medium_permission = 2;
                low_permission = 1;
                no_permission = 0;


                // Tiers are checked from highest down, and any stored value counts, including 0.
                // Location or microphone gives 3, camera, phone or SMS gives 2, calendar, sensors,
                // storage or contacts gives 1, and none gives 0.
                if (locationperm > -1 || microphoneperm > -1) {
                    in.putExtra("page_index", high_permission);
                } else if (cameraperm > -1 || phoneperm > -1 || smsperm > -1) {
                    in.putExtra("page_index", medium_permission);
                } else if (caleperm > -1 || sensorperm > -1 || storperm > -1 || contperm > -1) {
                    in.putExtra("page_index", low_permission);
                } else {
                    in.putExtra("page_index", no_permission);
                }

                startActivity(in);

            }
        });





        // Tapping the box clears any previous text so a new search starts empty.
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View o) {
                search.setText("");
                search.setFocusable(true);
            }
        });
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer. syncState sets the indicator
        // to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();





        NavigationView navigationView = findViewById(R.id.nav_view);
        final View headerLayout = navigationView.getHeaderView(0);
        final ImageView header_img = headerLayout.findViewById(R.id.header_appback_header);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Replaces the default up arrow with the drawer icon.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_drawer);
        navigationView.inflateMenu(R.menu.activity_main_drawer);

        int high_count, low_count, medium_count, no_count;
        // The keys end with a space and must match the writer's keys exactly. The counts are read
        // once here and captured by the drawer listener and the chart, so both show values as of
        // this onCreate.
        high_count = sharedPref.getInt("HIGH RISK ", 0);
        medium_count = sharedPref.getInt("MEDIUM RISK ", 0);
        low_count = sharedPref.getInt("LOW RISK ", 0);
        no_count = sharedPref.getInt("NO RISK ", 0);


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Handle navigation view item clicks here.
                int id = item.getItemId();

                // Drawer risk items pass page_index 0 for no risk, 1 low, 2 medium and 3 high, the
                // same mapping onValueSelected uses. Each also passes the count and a label
                // prefixed with it.
                if (id == R.id.nav_no) {
                    click_firebase("Homepage_Drawer_No", "Click", 1);

                    Intent intent = new Intent(homepage.this, applistpage.class);
                    intent.putExtra("page_label",no_count+" "+getResources().getString(R.string.homepage_no));
                    intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_no));
                    intent.putExtra("page_count",no_count);
                    intent.putExtra("page_index",0);

                    startActivity(intent);

                } else if (id == R.id.nav_low) {
                    click_firebase("Homepage_Drawer_Low", "Click", 1);
                    Intent intent = new Intent(homepage.this, applistpage.class);
                    intent.putExtra("page_label",low_count+" "+getResources().getString(R.string.homepage_low));
                    intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_low));
                    intent.putExtra("page_count",low_count);
                    intent.putExtra("page_index",1);

                    startActivity(intent);
                } else if (id == R.id.nav_medium) {
                    click_firebase("Homepage_Drawer_Medium", "Click", 1);
                    Intent intent = new Intent(homepage.this, applistpage.class);
                    intent.putExtra("page_label",medium_count+" "+getResources().getString(R.string.homepage_medium));
                    intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_medium));
                    intent.putExtra("page_count",medium_count);
                    intent.putExtra("page_index",2);

                    startActivity(intent);
                } else if (id == R.id.nav_high) {
                    click_firebase("Homepage_Drawer_High", "Click", 1);

                    Intent intent = new Intent(homepage.this, applistpage.class);
                    intent.putExtra("page_label",high_count+" "+getResources().getString(R.string.homepage_high));
                    intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_high));
                    intent.putExtra("page_count",high_count);
                    intent.putExtra("page_index",3);

                    startActivity(intent);

                } else if (id == R.id.nav_perserach) {
                    click_firebase("Homepage_Drawer_permission_preview", "Click", 1);
                    Intent in = new Intent(homepage.this, permission_page.class);
                    startActivity(in);

                } else if (id == R.id.nav_gethelp) {
                    click_firebase("Homepage_Drawer_GetHelp", "Click", 1);

                    showHelp();

                } else if (id == R.id.nav_rateus) {
                    showrateus();
                } else if (id == R.id.nav_privacy_policy) {
                    click_firebase("Homepage_Drawer_settings", "Click", 1);
                    Intent in = new Intent(homepage.this, PrivacyPolicy.class);
                    startActivity(in);

                } else if (id == R.id.nav_settings) {
                    Intent in = new Intent(homepage.this, settings_page.class);
                    startActivity(in);
                } else if (id == R.id.nav_pro) {
                    Intent in = new Intent(homepage.this, app_pro.class);
                    startActivity(in);
                } else if (id == R.id.nav_about) {
                    showAbout();
                }
                else if (id == R.id.nav_share){
                    // Sends a plain-text recommendation through the system chooser, so the user
                    // picks the receiving app.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "\nLet me recommend you this application\n\n" +
                                    "https://play.google.com/store/apps/details?id="+"com.app.permission.manager.new"+"\n\n");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                }

                // Runs after every branch, including ids that match no item, so the drawer always
                // closes and the selection is reported as handled.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);

                return true;
            }
        });
        // SETUP PIE CART *******************************************************************************************
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slices are added in the order high, medium, low, no, so their x indexes are 0..3.
        // onValueSelected relies on this order, and the four colors below follow it (red, orange,
        // yellow, green).
        entries.add(new PieEntry(high_count, getResources().getString(R.string.homepage_high)));
        entries.add(new PieEntry(medium_count, getResources().getString(R.string.homepage_medium)));
        entries.add(new PieEntry(low_count, getResources().getString(R.string.homepage_low)));
        entries.add(new PieEntry(no_count, getResources().getString(R.string.homepage_no)));

        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setColors(getResources().getColor(R.color.chartred), getResources().getColor(R.color.chartorange), getResources().getColor(R.color.chartyellow), getResources().getColor(R.color.chartgreen));
        dataset.setSliceSpace(3f); // space between slices

        PieData data = new PieData(dataset);
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        // The library takes these radii as percentages of the chart radius: a 40% white hole
        // inside a 61% translucent ring.
        chart.setTransparentCircleRadius(61f);
        chart.setHoleRadius(40f);


        Description description = new Description();
        // An empty description hides the library's default description text in the corner.
        description.setText("");
        description.setTextSize(15);
        chart.setDescription(description);

        // The legend is turned off because each slice already carries its risk label.
        chart.getLegend().setEnabled(false);

        // The total app count is cached under "ALL" and shown in the hole; it is not the sum of
        // the four slices computed here.
        int allinstalledapps = sharedPref.getInt("ALL", 0);
        chart.animateY(1000);

        chart.setCenterText(getResources().getString(R.string.homepage_all_apps) + "\n" + allinstalledapps);
        chart.setCenterTextColor(getResources().getColor(R.color.colorPrimary));
        chart.setCenterTextSize(17f);
        chart.invalidate();


        // SETUP LISTNER
        chart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The library may report a selection without an entry; nothing is opened then.
        if (e == null) {
            return;
        }

        // Add intent info via index
        if (Math.round(h.getX()) == 0) {
            // add high
            click_firebase("Homepage_High", "Click", 1);

            Intent intent = new Intent(this, applistpage.class);
            intent.putExtra("page_label",Math.round(e.getY())+" "+getResources().getString(R.string.homepage_high));
            intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_high));
            // Math.round on a float yields an int, so page_count is stored as an int extra, like
            // the drawer's counts.
            intent.putExtra("page_count",Math.round(e.getY()));
            intent.putExtra("page_index",3);
            startActivity(intent);
        }
        if (Math.round(h.getX()) == 1) {
            // add medium
            click_firebase("Homepage_Medium", "Click", 1);
            Intent intent = new Intent(this, applistpage.class);
            intent.putExtra("page_label",Math.round(e.getY())+" "+getResources().getString(R.string.homepage_medium));
            intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_medium));
            intent.putExtra("page_count",Math.round(e.getY()));
            intent.putExtra("page_index",2);
            startActivity(intent);
        }
        if (Math.round(h.getX()) == 2) {
            // add low
            click_firebase("Homepage_Low", "Click", 1);
            Intent intent = new Intent(this, applistpage.class);
            intent.putExtra("page_label",Math.round(e.getY())+" "+getResources().getString(R.string.homepage_low));
            intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_low));
            intent.putExtra("page_count",Math.round(e.getY()));
            intent.putExtra("page_index",1);
            startActivity(intent);
        }
        if (Math.round(h.getX()) == 3) {
            // add no risk
            click_firebase("Homepage_No", "Click", 1);
            Intent intent = new Intent(this, applistpage.class);
            intent.putExtra("page_label",Math.round(e.getY())+" "+getResources().getString(R.string.homepage_no));
            intent.putExtra("page_label_apppage", getResources().getString(R.string.homepage_no));
            intent.putExtra("page_count",Math.round(e.getY()));
            intent.putExtra("page_index",0);
            startActivity(intent);
        }


        // Logged after any launch, including when x matches no slice.
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + h.getX()
                        + ", DataSet index: ");

    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Empty billing callbacks; they have no effect on this screen.
     */
    public void onBillingInitialized() {
    }

    public void onPurchaseHistoryRestored() {
    }

    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer shut does it finish this screen
        // and start MainActivity with CLEAR_TOP and an EXIT extra.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // Exit the complete app
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    private List<PackageInfo> packageListuser;
    private List<PackageInfo> packageListsystem;
    /**
     * Every installed package in the order returned by the package manager, parallel to
     * app_packages.
     */
    public List<PackageInfo> packageListALL;
    private PackageManager packageManagerPER;
    /**
     * Set in onCreate and used later by the search listener to load app labels.
     */
    public PackageManager packageManager;

    private View rootView;
    private int numberall = 0;
    private int numbersys = 0;
    private int numberus = 0;
    String[] text = {"HIGH RISK", "MEDIUM RISK", "LOW RISK", "NO RISK"};
    private String allsysteamappsUSER = "";
    private String allsysteamappsSystem = "";
    /**
     * Key suffixes for the cached per-app permission values, in the fixed 0..8 order shared with
     * mtextIds and myperimg.
     */
    String[] mypertext = {"CALENDAR", "CAMERA", "CONTACTS", "LOCATION","MICROPHONE","PHONE","SENSORS", "SMS",   "STORAGE"};
    /**
     * Localized permission names, filled in onCreate after the locale is applied.
     */
    public String[] mtextIds = new String[9];

    /**
     * Permission icons in the same 0..8 order as mypertext.
     */
    int[] myperimg = {R.drawable.p_calender_1, R.drawable.p_camera_1, R.drawable.p_contacts_1, R.drawable.p_location_1,R.drawable.p_microphone_1,R.drawable.p_phone_1,R.drawable.p_sensor_1,R.drawable.p_sms_1, R.drawable.p_storage_1};
    /**
     * Index of the highlighted permission, derived in onCreate from the stored open counter.
     */
    int imgcount;

    /**
     * Rebuilds the same four-slice chart as onCreate from the cached risk counts. Here the slice
     * labels and center text are fixed English strings, and no value text color is set.
     */
    private void setuppiechart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(sharedPref.getInt("HIGH RISK ", 0), "HIGH RISK"));
        entries.add(new PieEntry(sharedPref.getInt("MEDIUM RISK ", 0), "MEDIUM RISK"));
        entries.add(new PieEntry(sharedPref.getInt("LOW RISK ", 0), "LOW RISK"));
        entries.add(new PieEntry(sharedPref.getInt("NO RISK ", 0), "NO RISK"));

        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setColors(getResources().getColor(R.color.chartred), getResources().getColor(R.color.chartorange), getResources().getColor(R.color.chartyellow), getResources().getColor(R.color.chartgreen));
        dataset.setSliceSpace(3f); // space between slices

        PieData data = new PieData(dataset);
        data.setValueTextSize(15f);
        chart.setData(data);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleRadius(61f);
        chart.setHoleRadius(40f);


        Description description = new Description();
        description.setText("");
        description.setTextSize(15);
        chart.setDescription(description);

        chart.getLegend().setEnabled(false);


        chart.animateY(1000);

        chart.setCenterText("ALL APPS" + "\n" + sharedPref.getInt("ALL", 0));
        chart.invalidate();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String lang = sharedPref.getString("settings_lang", "en");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Changes to portrait orientation
            String lang = sharedPref.getString("settings_lang", "en");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

    }

    /**
     * Delegates to openRateUs from the parent activity; this screen adds nothing of its own.
     */
    public void showrateus() {
        openRateUs();

    }

    /**
     * Shows the about dialog. The version comes from this app's own PackageInfo, and the PRO flag
     * chooses the title and whether the order line has its prefix. When no order id is stored,
     * "FREE VERSION" is shown.
     */
    public void showAbout() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            LayoutInflater factory = getLayoutInflater();
            final View DialogView = factory.inflate(R.layout.about_box, homepage.this.findViewById(R.id.about_layout));
            TextView about_version = DialogView.findViewById(R.id.about_version);
            if(sharedPref.getBoolean("PRO",false)){
                about_version.setText(getString(R.string.version) + " " +  pInfo.versionName + "\n" + getString(R.string.about_order) + " " +sharedPref.getString("ORDER_ID","FREE VERSION"));
            }
            else {
                about_version.setText(getString(R.string.version) + " " + pInfo.versionName + "\n" + sharedPref.getString("ORDER_ID", "FREE VERSION"));
            }
            final TextView about_link = DialogView.findViewById(R.id.about_link);
            TextView about_text = DialogView.findViewById(R.id.about_text);
            about_text.setText(getString(R.string.about_info));

            TextView about_box_main_label = DialogView.findViewById(R.id.about_box_main_label);
            // Same PRO flag as above, read again to choose the title text.
            if(sharedPref.getBoolean("PRO",false)){
                about_box_main_label.setText(getString(R.string.app_name_pro)+"\n");
            }
            else {
                about_box_main_label.setText(getString(R.string.app_name) + "\n");
            }

            final Button okbut = DialogView.findViewById(R.id.about_box_ok);
            okbut.setText(getString(R.string.about_ok));

            about_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the about link in whatever app handles ACTION_VIEW for web addresses.
                    Intent ij = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/index.html"));
                    startActivity(ij);

                }
            });


            AlertDialog.Builder okButtonDialog = new AlertDialog.Builder(homepage.this);
            // The dialog is built without buttons and shows the inflated view. It can be dismissed
            // by back or outside touch because it is cancelable, or by the custom OK button.
            final AlertDialog okBox = okButtonDialog.create();
            okBox.setCancelable(true);
            okBox.setView(DialogView);
            okBox.show();

            // Attached after show, which is fine because it only runs on a later tap; it cancels
            // the same dialog instance.
            okbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    okBox.cancel();
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the help dialog, built the same way as the about dialog but with help text and the
     * plain app name.
     */
    public void showHelp() {
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
            LayoutInflater factory = getLayoutInflater();
            final View DialogView = factory.inflate(R.layout.help_box, homepage.this.findViewById(R.id.help_layout));


            TextView help_text = DialogView.findViewById(R.id.help_version);
            help_text.setText(getString(R.string.help_info));

            TextView help_box_main_label = DialogView.findViewById(R.id.help_box_main_label);
            help_box_main_label.setText(getString(R.string.app_name) + "\n");

            final Button okbut = DialogView.findViewById(R.id.help_box_ok);
            okbut.setText(getString(R.string.about_ok));
            // Built and dismissed like the about dialog: cancelable, with the OK button cancelling
            // it.
            AlertDialog.Builder okButtonDialog = new AlertDialog.Builder(homepage.this);
            final AlertDialog okBox = okButtonDialog.create();
            okBox.setCancelable(true);
            okBox.setView(DialogView);
            okBox.show();

            okbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    okBox.cancel();
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void click_firebase(String name, String param, int value) {
        new Bundle().putInt(param, value);
    }

}
