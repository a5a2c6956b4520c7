/*
 * An activity that lists the installed apps recorded in shared preferences as holding one chosen
 * permission, shown as a grid. It takes a permission index and three app counts from the launching
 * intent and applies the saved language. It then fills the header texts, scans every installed
 * package and keeps those whose stored value for the chosen permission is positive. The kept
 * package names are sorted by their stored label and handed to the grid adapter. Menu items
 * re-sort that same list and attach a new adapter, and tapping a cell opens app_pro_apppage with
 * the tapped package and the same extras.
 */
package com.main.vsrevogroup.revoapppermissions;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class app_pro_applistpage extends ImmersiveAppCompatActivity {

    public int state;
    /**
     * Preferences file name; the grid adapter opens a file under the same literal, so both read
     * the same labels, types and permission flags only while the two strings match.
     */
    String MyPREFERENCES = "Revo7012P";
    private PackageManager packageManagerPER;
    SharedPreferences sharedPref;

    private app_pro_applistpage_GridItemAdapter app_pro_applistpage_GridItemAdapter;
    private PackageManager packageManager;
    private List<PackageInfo> packageListALL;
    private List<PackageInfo> packageListsystem;
    private List<PackageInfo> packageListuser;
    private List<PackageInfo> packageListselected;
    private int numberall=0;
    private int numbersys=0;
    private  int numberus=0;
    private String allsysteamappsUSER="";
    private String allsysteamappsSystem="";

    /**
     * Localized permission descriptions, filled in onCreate in the same order as myper, so one
     * index (labelpos) selects both the key suffix and its text.
     */
    private  String[] description;

    /**
     * Permission names used as suffixes of preference keys; its order must match description, and
     * labelpos must fall in 0..15 or the array lookups throw.
     */
    private String[] myper;
    List<String> selectedpackages;

    GridView gridView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_pro_applistpage);
        // A missing extra gives 0, which selects the first permission in myper.
        int labelpos = getIntent().getIntExtra("page_label_pos", 0);
        final int countAll = getIntent().getIntExtra("page_countAll", 0);
        final int countU = getIntent().getIntExtra("page_countU", 0);
        final int countS = getIntent().getIntExtra("page_countS", 0);

        myper=new String[] {
                "SYSTEM_ALERT_WINDOW",
                "WRITE_SECURE_SETTINGS",
                "BLUETOOTH_ADMIN",
                "CHANGE_WIFI_STATE",
                "INTERNET",
                "MODIFY_AUDIO_SETTINGS",
                "NFC",
                "REQUEST_COMPANION_RUN_IN_BACKGROUND",
                "TRANSMIT_IR",
                "USE_BIOMETRIC",
                "VIBRATE",
                "BILLING",
                "SEND_SMS",
                "RECORD_AUDIO",
                "CALL_PHONE",
                "ACCESS_FINE_LOCATION",};

        // The saved language is applied before the description strings are read below; moving this
        // block after them would load the texts in the previous locale.
        sharedPref = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        String language = sharedPref.getString("settings_lang", "en"); //language if saved in SP, if not set default
        Locale locale2 = new Locale(language);
        Locale.setDefault(locale2);
        Resources resources2 = this.getResources();
        Configuration config2 = new Configuration(resources2.getConfiguration());
        config2.locale = locale2;
        resources2.updateConfiguration(config2, resources2.getDisplayMetrics());

        description=new String[]{
                getResources().getString(R.string.app_pro_l_decr_alert_window),
                getResources().getString(R.string.app_pro_l_decr_write_settings),
                getResources().getString(R.string.app_pro_l_decr_ble),
                getResources().getString(R.string.app_pro_l_decr_wifi),
                getResources().getString(R.string.app_pro_l_decr_internet),
                getResources().getString(R.string.app_pro_l_decr_audiom),
                getResources().getString(R.string.app_pro_l_decr_nfc),
                getResources().getString(R.string.app_pro_l_decr_back),
                getResources().getString(R.string.app_pro_l_decr_ir),
                getResources().getString(R.string.app_pro_l_decr_biometric),
                getResources().getString(R.string.app_pro_l_decr_vibration),
                getResources().getString(R.string.app_pro_l_decr_billing),
                getResources().getString(R.string.app_pro_l_decr_send_sms),
                getResources().getString(R.string.app_pro_l_decr_record),
                getResources().getString(R.string.app_pro_l_decr_call),
                getResources().getString(R.string.app_pro_l_decr_location),

        };
        this.setTitle(getResources().getString(R.string.app_name_pro));

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen diagonal in inches from pixel size and density, e.g. 1080x2160 px at 420 dpi
        // gives sqrt(2.571² + 5.143²) = sqrt(33.06) ≈ 5.75, which is below 6.05 and locks
        // portrait.
        double x = Math.pow((double) dm.widthPixels/dm.xdpi,2);
        double y = Math.pow((double) dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        Log.d("debug","Screen inches : " + screenInches);
        // Small screens are locked to portrait
        if (screenInches < 6.05) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        TextView labelText = findViewById(R.id.app_pro_applist_label);
        TextView typeText = findViewById(R.id.app_pro_applist_type);
        TextView descText = findViewById(R.id.app_pro_applist_desc);




        // Singular word only for exactly one app; 0 and every other count use the plural.
        if (countAll==1) {
            labelText.setText(countAll+" "+getResources().getString(R.string.pro_app_app));
        } else {
            labelText.setText(countAll+" "+getResources().getString(R.string.pro_app_apps));
        }

        // No user apps shows the system label and no system apps shows the user label; with both,
        // it reads like "3 user and 5 system". When both counts are 0, the first branch still
        // shows the system label.
        if (countU==0) {
            typeText.setText(getResources().getString(R.string.pro_app_page_type_system));
        } else {
            if (countS==0) {
                typeText.setText(getResources().getString(R.string.pro_app_page_type_user));
            } else {
                typeText.setText(countU+" "+getResources().getString(R.string.pro_app_page_type_user)+" "+getResources().getString(R.string.pro_app_and)+" "+countS+" "+getResources().getString(R.string.pro_app_page_type_system));
            }
        }



        // Throws if labelpos is outside the description array.
        descText.setText(description[labelpos]);

        packageManager = getPackageManager();
        // Only packageName and applicationInfo.flags of each result are read below.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);

        packageListselected = new ArrayList<PackageInfo>();
        packageListsystem = new ArrayList<PackageInfo>();
        packageListuser = new ArrayList<PackageInfo>();
        packageListALL = new ArrayList<PackageInfo>();
        numberus=0;
        numbersys=0;


        selectedpackages = new ArrayList<String>();

        sharedPref.edit();

        // The FLAG_SYSTEM bit decides user versus system. Every package also goes into
        // packageListALL in the order the package manager returned.
        for(PackageInfo packageinfo : packages)
        {
            if ((packageinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageListALL.add(packageinfo);
                packageListuser.add(packageinfo);
            }
            else {
                packageListALL.add(packageinfo);
                packageListsystem.add(packageinfo);
            }
        }

        selectedpackages = new ArrayList<String>();
        // One slot per installed package, holding the value read for that package and the chosen
        // permission.
        int [] storedValues= new int[packageListALL.size()];

        String packagename="";
        // Keep only packages that have the selected permission stored in preferences
        for (int i = 0; i < packageListALL.size(); i++) {
            packagename=packageListALL.get(i).packageName;
            Log.d("JANE DOE", "POSSSSSSSSSS "+labelpos);
            // Key is the package name followed directly by the permission name, e.g.
            // "com.example.appINTERNET". A missing key gives -1 and a stored 0 also fails the
            // test, so only strictly positive values are listed.
            storedValues[i]=sharedPref.getInt(packagename+myper[labelpos], -1);
            if (storedValues[i]>0) {
                selectedpackages.add(packagename);
            }

        }

        // Initial order is A to Z by the stored label, matching the first sort menu item.
        Collections.sort(selectedpackages, new NewComparator("AZ"));

        gridView = findViewById(R.id.app_pro_applist_gridview1);
        app_pro_applistpage_GridItemAdapter = new app_pro_applistpage_GridItemAdapter(this, selectedpackages);
        gridView.setAdapter(app_pro_applistpage_GridItemAdapter);

        // The cell position indexes selectedpackages directly. This stays in step with the grid
        // because every re-sort reorders that list and then attaches a new adapter built on it.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                click_firebase("PRO_ApplistPage_Selectapp", "Click", 1);
                Intent goAppPage =  new  Intent(app_pro_applistpage.this , app_pro_apppage.class);
                goAppPage.putExtra("page_label", selectedpackages.get(i));
                goAppPage.putExtra("page_label_pos", labelpos);
                goAppPage.putExtra("page_countAll", countAll);
                goAppPage.putExtra("page_countU", countU);
                goAppPage.putExtra("page_countS", countS);
                startActivity(goAppPage);
            }
        });

    }

    /**
     * Orders package names by values stored in preferences under the name plus a suffix. An
     * unrecognized sortBy returns 0 for every pair, and since Collections.sort is stable the list
     * keeps its order.
     */
    private class NewComparator implements Comparator<String> {
        private String sortBy;

        public NewComparator(String SortBy) {
            this.sortBy = SortBy;
        }

        public int compare(String o1, String o2) {
            if (sortBy.equalsIgnoreCase("AZ")) {
                // A package without a stored label compares as "no", so it sorts among labels
                // starting with N.
                String string1 = sharedPref.getString(o1+"_label", "no");
                String string2 = sharedPref.getString(o2+"_label", "no");
                return string1.compareToIgnoreCase(string2);
            }
            else if (sortBy.equalsIgnoreCase("ZA")) {
                String string1 = sharedPref.getString(o1+"_label", "no");
                String string2 = sharedPref.getString(o2+"_label", "no");
                return string2.compareToIgnoreCase(string1);
            } else if (sortBy.equalsIgnoreCase("LEVELup")) {

                // LEVELup is descending on the stored "_incex_end" value, so packages missing it
                // (-1) fall to the end; LEVELdown below is the reverse.
                long int1 = sharedPref.getInt(o1+"_incex_end", -1);
                long int2 = sharedPref.getInt(o2+"_incex_end", -1);
                return Long.valueOf(int2).compareTo(Long.valueOf(int1));
            } else if (sortBy.equalsIgnoreCase("LEVELdown")) {

                long int1 = sharedPref.getInt(o1+"_incex_end", -1);
                long int2 = sharedPref.getInt(o2+"_incex_end", -1);
                return Long.valueOf(int1).compareTo(Long.valueOf(int2));
            } else if (sortBy.equalsIgnoreCase("FIRSTUSER")) {
                // Ascending on "_type", which the adapter shows as user for 0 and system for 1, so
                // user apps come first; a missing type counts as 0.
                long int1 = sharedPref.getInt(o1+"_type", 0);
                long int2 = sharedPref.getInt(o2+"_type", 0);
                return Long.valueOf(int1).compareTo(Long.valueOf(int2));
            }

            return 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final android.view.MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.app_pro_applist_menu_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each sort item sorts the shared list in place and sets a fresh adapter so the grid
        // redraws in the new order.
        if (item.getItemId() == R.id.app_pro_action_sort_az) {
            click_firebase("PRO_ApplistPage_Sort_AZ", "Click", 1);
            Collections.sort(selectedpackages, new NewComparator("AZ"));
            app_pro_applistpage_GridItemAdapter = new app_pro_applistpage_GridItemAdapter(this, selectedpackages);
            gridView.setAdapter(app_pro_applistpage_GridItemAdapter);
            return true;
        }
        else if (item.getItemId() == R.id.app_pro_action_sort_za) {
            click_firebase("PRO_ApplistPage_Sort_ZA", "Click", 1);
            Collections.sort(selectedpackages, new NewComparator("ZA"));
            app_pro_applistpage_GridItemAdapter = new app_pro_applistpage_GridItemAdapter(this, selectedpackages);
            gridView.setAdapter(app_pro_applistpage_GridItemAdapter);
            return true;
        }
        else if (item.getItemId() == R.id.app_pro_action_first_user) {
            click_firebase("PRO_ApplistPage_Sort_firstuser", "Click", 1);
            Collections.sort(selectedpackages, new NewComparator("FIRSTUSER"));
            app_pro_applistpage_GridItemAdapter = new app_pro_applistpage_GridItemAdapter(this, selectedpackages);
            gridView.setAdapter(app_pro_applistpage_GridItemAdapter);
            return true;
        }
        // Home starts app_pro, then falls through to onBackPressed, which also closes this page.
        // Any other item not handled above closes it as well.
        if (item.getItemId() == android.R.id.home) {
            Intent goappListPage =  new  Intent(getApplicationContext() , app_pro.class);
            startActivity(goappListPage);
        }
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a switch to landscape or portrait, the saved language is put back into the
        // resources so later string lookups use it. Other orientation values leave the locale as
        // it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String language = sharedPref.getString("settings_lang", "en"); //language if saved in SP, if not set default
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = this.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            String language = sharedPref.getString("settings_lang", "en"); //language if saved in SP, if not set default
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = this.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public void onResume() {
        super.onResume();
        Log.d("Jane doe", "onResume");
    }

    public void onStart() {
        super.onStart();
        Log.d("Jane doe", "onStart");
    }

    public void click_firebase(String name, String param, int value) {
        Bundle params = new Bundle();
        params.putInt(param, value);
    }
}
