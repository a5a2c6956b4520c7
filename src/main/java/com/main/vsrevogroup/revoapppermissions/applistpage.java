/*
 * Shows a grid of package names read from SharedPreferences for one of four stored lists, chosen
 * by the "page_index" extra, and opens app_page for the tapped entry. onCreate applies the saved
 * language and locks portrait on small screens. It then loads the names stored under that list's
 * key prefix, computes a weighted score for each from its stored per-group levels, and commits it
 * as "<package>_incex_end". Finally it sorts the names by stored label. The options menu re-sorts
 * the same list in place through NewComparator and installs a new applistpage_GridItemAdapter over
 * it. The comparator reads labels, scores and "_type" values from the same preferences file, so
 * the scores must be committed before any level sort.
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
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class applistpage  extends ImmersiveAppCompatActivity {

    /**
     * Ten permission-group names; each name's position fixes its slot in the score array, and the
     * name is appended to a package name to form the preference key holding that group's level.
     */
    private String[] myper ;

    private List<PackageInfo> packageListsystem;
    private List<PackageInfo> packageListuser;
    private List<PackageInfo> packageListselected;
    private List<PackageInfo> packageListALL;

    public int state;
    private int numberall =0;
    private int numbersys = 0;
    private int numberus = 0;

    private String allsysteamappsUSER ="";
    private String allsysteamappsSystem ="";

    ImageView iv_back_applistpage;

    private PackageManager packageManager;
    private PackageManager packageManagerPER;
    SharedPreferences sharedPref;
    /**
     * Preferences file name; applistpage_GridItemAdapter opens the same file, so labels and scores
     * written or read here are the ones the grid shows.
     */
    String MyPREFERENCES = "Revo7012P";
    /**
     * Selects which stored list (0 to 3) is loaded; it is also passed to the adapter and forwarded
     * to app_page on click.
     */
    int index;

    private applistpage_GridItemAdapter applistpageGridItemAdapter;
    GridView gridView;

    List<String> selectedpackages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applistpage);
        iv_back_applistpage = findViewById(R.id.iv_back_applistpage);
        iv_back_applistpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

              String label = getIntent().getStringExtra("page_label");
              final String label_apppage = getIntent().getStringExtra("page_label_apppage");
              // With no "page_count" extra the count is 0, so no names are loaded and the grid is
              // empty.
              final int packages_number_in_storage = getIntent().getIntExtra("page_count", 0);
              index = getIntent().getIntExtra("page_index", 0);
              setTitle(label);
              if (getSupportActionBar() != null) {
                  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                  getSupportActionBar().setDisplayShowHomeEnabled(true);
              }

        AdView mAdView = findViewById(R.id.adView);

        loadBannerAd(mAdView);


        sharedPref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Applies the language code saved under "settings_lang" (default "en") as the JVM default
        // locale and as the resources locale, so strings fetched after this point use it.
        String lang = sharedPref.getString("settings_lang", "en");
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Resources res = getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());

        Boolean PRO = sharedPref.getBoolean("PRO", false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Diagonal size in inches is sqrt((width/xdpi)^2 + (height/ydpi)^2); for example 1080x1920
        // pixels at 420 dpi gives sqrt(6.61 + 20.90) ≈ 5.25, which is below 6.05, so the activity
        // is locked to portrait.
        double x = Math.pow((double) dm.widthPixels/dm.xdpi,2);
        double y = Math.pow((double) dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        Log.d("debug","Screen inches : " + screenInches);
        if( screenInches < 6.05) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        myper = new String[]{"CALENDAR", "CAMERA", "CONTACTS", "LOCATION", "MICROPHONE",
                "PHONE", "SENSORS", "SMS", "STORAGE", "OTHERS"};

        packageManager = getPackageManager();

        //get all packages installed at android device
        List<PackageInfo> pkgAppsList = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
        packageListselected = new ArrayList<PackageInfo>();
        packageListsystem = new ArrayList<PackageInfo>();
        packageListuser = new ArrayList<PackageInfo>();
        packageListALL = new ArrayList<PackageInfo>();
        numberus = 0;
        numbersys = 0;

        selectedpackages = new ArrayList<String>();
        // Each index reads the names stored under its own two-character prefix followed by
        // 0..count-1. A missing key adds the literal "NO" as an entry. An index outside 0 to 3
        // leaves the list empty.
        if (index == 0) {
            for (int i = 0; i < packages_number_in_storage; i++)  {
                Log.d("---DEV USER test ","!!    "+sharedPref.getString("3h"+i,"NO"));
                selectedpackages.add(sharedPref.getString("0n" + i, "NO"));
            }
        }
        else if (index == 1) {
            for (int i = 0; i < packages_number_in_storage; i++)  {
                Log.d("---DEV USER test ","!!    "+sharedPref.getString("3h"+i,"NO"));
                selectedpackages.add(sharedPref.getString("1l" + i, "NO"));
            }
        }
        else if (index == 2) {
            for (int i = 0; i < packages_number_in_storage; i++)  {
                Log.d("---DEV USER test ","!!    "+sharedPref.getString("3h"+i,"NO"));
                selectedpackages.add(sharedPref.getString("2m" + i, "NO"));
            }
        }
        else if (index == 3) {
            for (int i = 0; i < packages_number_in_storage; i++)  {
                Log.d("---DEV USER test ","!!    "+sharedPref.getString("3h"+i,"NO"));
                selectedpackages.add(sharedPref.getString("3h" + i, "NO"));
            }
        }
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        // For each loaded name, each group's stored level is mapped to a weight: 0 gives 0, 1
        // gives 6, 2 gives 8 and 3 gives 15. Any other value, including the default -1 for a
        // missing level, leaves that slot at 0. For example, CAMERA at level 3 and LOCATION at
        // level 1, with the rest at 0, gives 15 + 6 = 21. The sum is stored under
        // "<package>_incex_end".
        for(int i = 0; i<selectedpackages.size(); i++){
            int[] end = new int[10];
            for(int j = 0; j<end.length; j++)
            {
                end[j] = 0;
            }

            // weight each permission group's stored level into a single score
            for(int perm = 0; perm<myper.length; perm++) {
                int level = sharedPref.getInt(selectedpackages.get(i) + myper[perm], -1);
                if (level == 0) {
                    end[perm] = level * 1;
                }
                if (level == 1) {
                    end[perm] = level * 6;
                }
                if (level == 2) {
                    end[perm] = level * 4;
                }
                if (level == 3) {
                    end[perm] = level * 5;
                }
            }
            int endsum = end[0]+end[1]+end[2]+end[3]+end[4]+end[5]+end[6]+end[7]+end[8]+end[9];
            sharedPreferencesEditor.putInt(selectedpackages.get(i) + "_incex_end", endsum);
        }

        // commit() writes synchronously, so the scores are readable by NewComparator and the
        // adapter as soon as this returns.
        sharedPreferencesEditor.commit();

        // Installed packages are split by FLAG_SYSTEM into user and system lists, and every
        // package is also added to packageListALL.
        for (PackageInfo info : pkgAppsList) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageListALL.add(info);
                packageListuser.add(info);
            } else {
                packageListALL.add(info);
                packageListsystem.add(info);
            }
        }
        // Initial order is ascending by stored label, ignoring case; a name with no stored label
        // compares as "no".
        Collections.sort(selectedpackages,new NewComparator("AZ"));


        gridView = findViewById(R.id.gridview1);
        // The adapter holds this same list object, so sorting selectedpackages in place changes
        // which package each grid position shows.
        applistpageGridItemAdapter = new applistpage_GridItemAdapter(applistpage.this, selectedpackages,index);
        gridView.setAdapter(applistpageGridItemAdapter);

        // The tapped position indexes selectedpackages directly, which stays consistent with the
        // grid because the adapter reads the same list in its current order.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                click_firebase("ApplistPage_Selectapp","Click",1);
                Intent startMain = new Intent(applistpage.this, app_page.class);
                startMain.putExtra("page_label", label_apppage);
                startMain.putExtra("page_index", index);
                startMain.putExtra("page_package", selectedpackages.get(position));
                startActivity(startMain);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appalist_page_menu, menu);
        return true;
    }

    /**
     * Each sort item sorts selectedpackages in place, installs a new adapter over it and returns
     * true, which consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_sort_az){
            click_firebase("ApplistPage_Sort_AZ","Click",1);
            Collections.sort(selectedpackages, new NewComparator("AZ"));
            applistpageGridItemAdapter = new applistpage_GridItemAdapter(this, selectedpackages, index);
            gridView.setAdapter(applistpageGridItemAdapter);
            return true;
        }
        if (id == R.id.action_sort_za){
            click_firebase("ApplistPage_Sort_ZA","Click",1);
            Collections.sort(selectedpackages, new NewComparator("ZA"));
            applistpageGridItemAdapter = new applistpage_GridItemAdapter(this, selectedpackages, index);
            gridView.setAdapter(applistpageGridItemAdapter);
            return true;
        }
        if (id == R.id.action_sort_level_up){
            click_firebase("ApplistPage_Sort_HighLevel","Click",1);
            Collections.sort(selectedpackages, new NewComparator("LEVELup"));
            applistpageGridItemAdapter = new applistpage_GridItemAdapter(this, selectedpackages, index);
            gridView.setAdapter(applistpageGridItemAdapter);
            return true;
        }
        if (id == R.id.action_sort_level_down){
            click_firebase("ApplistPage_Sort_LowLevel","Click",1);
            Collections.sort(selectedpackages, new NewComparator("LEVELdown"));
            applistpageGridItemAdapter = new applistpage_GridItemAdapter(this, selectedpackages, index);
            gridView.setAdapter(applistpageGridItemAdapter);
            return true;
        }
        if (id == R.id.action_sort_first_user){
            click_firebase("ApplistPage_Sort_FIRSTUSER","Click",1);
            Collections.sort(selectedpackages, new NewComparator("FIRSTUSER"));
            applistpageGridItemAdapter = new applistpage_GridItemAdapter(this, selectedpackages, index);
            gridView.setAdapter(applistpageGridItemAdapter);
            return true;
        }

        // any other item, including home, goes back
        this.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Whether the new orientation is landscape or portrait, the saved language is reapplied to the
     * resources exactly as in onCreate; other orientation values change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // проверяет ориентацию, если = LANDSCAPE
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            String lang = sharedPref.getString("settings_lang", "en");
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Resources res = getResources();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = myLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());

        }
        // проверяет ориентацию, если = PORTRAIT
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            String lang = sharedPref.getString("settings_lang", "en");
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Resources res = getResources();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = myLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

    }
    @Override
    public void onResume(){

        super.onResume();
        Log.d("Dev user","onResume");
    }
    @Override
    public void onStart(){
        super.onStart();
        Log.d("Dev user","onStart");
    }

    public void click_firebase(String name, String param, int value) {
        Bundle params = new Bundle();
        params.putInt(param, value);
    }


    /**
     * Orders package names by values looked up in the activity's preferences, chosen by a mode
     * string matched without regard to case. An unknown mode returns 0 for every pair, and because
     * Collections.sort is stable, the list order is then left unchanged.
     */
    private class NewComparator implements Comparator<String> {
        private String sortBy;

        public NewComparator(String SortBy)   {
            this.sortBy = SortBy;
        }

        public int compare(String lhs, String rhs) {
            if (sortBy.equalsIgnoreCase("AZ")) {
                String lhs_AZ = sharedPref.getString(lhs + "_label", "no");
                String rhs_AZ = sharedPref.getString(rhs + "_label", "no");
                return lhs_AZ.compareToIgnoreCase(rhs_AZ);
            }
            else if (sortBy.equalsIgnoreCase("ZA")) {
                // Swapping the operands gives descending label order.
                String lhs_ZA = sharedPref.getString(lhs + "_label", "no");
                String rhs_ZA = sharedPref.getString(rhs + "_label", "no");
                return rhs_ZA.compareToIgnoreCase(lhs_ZA);
            }
            else if (sortBy.equalsIgnoreCase("LEVELup")) {
                // Highest score first, because the operands are reversed; a package with no stored
                // score counts as -1 and sorts last. For example, scores 21, 8 and a missing score
                // come out as 21, 8, -1.
                long lhs_UP = sharedPref.getInt(lhs + "_incex_end", -1);
                long rhs_UP = sharedPref.getInt(rhs + "_incex_end", -1);
                return Long.valueOf(rhs_UP).compareTo(lhs_UP);
            }
            else if (sortBy.equalsIgnoreCase("LEVELdown")) {
                // Lowest score first, so packages with no stored score (-1) come before every
                // scored one.
                long lhs_DOWN = sharedPref.getInt(lhs + "_incex_end", -1);
                long rhs_DOWN = sharedPref.getInt(rhs + "_incex_end", -1);
                return Long.valueOf(lhs_DOWN).compareTo(rhs_DOWN);
            }
            else if (sortBy.equalsIgnoreCase("FIRSTUSER")) {
                // Ascending by stored "_type" value, with a missing value counted as 0.
                long lhs_FIRSTUSER = sharedPref.getInt(lhs + "_type", 0);
                long rhs_FIRSTUSER = sharedPref.getInt(rhs + "_type", 0);
                return Long.valueOf(lhs_FIRSTUSER).compareTo(rhs_FIRSTUSER);
            }
            return 0;
        }

    }

}
