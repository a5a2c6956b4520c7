/*
 * Shows a row of permission categories and, below it, a grid of installed apps whose stored values
 * mark every chosen category, with a menu to reorder that grid. onCreate applies the saved
 * language, loads icons and labels, and splits installed packages into user and system lists, both
 * merged into packageListALL. It then installs the category adapter, which writes picks into
 * myselected and calls loadlist. loadlist filters packages, stores a weighted score for each match
 * and rebuilds the grid. The sorts read the SharedPreferences keys for label, score and type, so
 * the score sorts depend on loadlist having run; myselected survives instance-state saves as
 * indexed strings.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;
import com.commonlib.ads.MyBigAd;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class permission_page extends ImmersiveAppCompatActivity
{
    /**
     * Name of the SharedPreferences file that holds the language setting, the per-package category
     * values read by loadlist, and the labels, scores and types the comparators sort by.
     */
    String MyPREFERENCES = "Revo7012P";
    /**
     * Category codes. Indices 0 to 8 match mtextIds, mImgIds and mImgIdsSelected; the tenth,
     * "OTHERS", is read only by the scoring loop in loadlist.
     */
    public String [] myper;
    /**
     * Category codes picked in the row above the grid, in the order picked. The list adapter adds
     * and removes entries directly, and the list's size selects the case in loadlist.
     */
    List<String> myselected;
    List<String> newmyselected;
    /**
     * Package names shown in the grid. It is null until loadlist first runs, and grid positions
     * index into it when an app is clicked.
     */
    public List<String> myselectedpack;
    public String [] mtextIds;
    private int[] mImgIds;
    private int[] mImgIdsSelected;
    GridView gridView;
    ImageView iv_back_per_page;
    permission_page_listadapter adapter;

    private permisssion_GridItemAdapter gridItemAdapter;
    String[] selectedpackages;
    View view;
    private LayoutInflater mInflater;
    SharedPreferences sharedPref;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout mGallery;
    ImageView img;
    RecyclerView recyclerView;


    private int numberall = 0;
    private int numbersys = 0;
    private int numberus = 0;

    private String allsysteamappsUSER ="";
    private String allsysteamappsSystem="";

    private PackageManager packageManager;
    private PackageManager packageManagerPER;
    private List<PackageInfo> packageListselected;
    private List<PackageInfo> packageListALL;
    private List<PackageInfo> packageListuser;
    private List<PackageInfo> packageListsystem;
    private List<String> newmyselectedpack;

    /**
     * Set at the start of onCreate; elapsed milliseconds from it are printed at the end of
     * onCreate and for every package loadlist checks.
     */
    long startTime;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_page);
        mInflater = LayoutInflater.from(this);

        MyBigAd.show(this, null);

        loadBannerAd(findViewById(R.id.adView));

        setTitle(getResources().getString(R.string.permission_page_Please_select));
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.permission_page_Please_select), Toast.LENGTH_SHORT).show();

        // sharedPref must be set before the language lookup below and before any adapter bind,
        // since loadlist and the comparators read it.
        sharedPref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        Log.d("ALEX Miller", "PermisisonPage Start");
        startTime = System.currentTimeMillis();

        if(getSupportActionBar()!=null)
        {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        iv_back_per_page = findViewById(R.id.iv_back_per_page);
        iv_back_per_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen diagonal in inches from pixel size over dpi. For example, 1080x2340 px at 420 dpi
        // gives sqrt(2.57² + 5.57²) ≈ 6.14, so that screen is not locked.
        double x = Math.pow((double) dm.widthPixels/dm.xdpi,2);
        double y = Math.pow((double) dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        Log.d("debug","Screen inches : " + screenInches);

        // phones are locked to portrait
        if(screenInches <6.05)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Applies the saved language (default "en") to the resources before the category labels
        // are read below, so mtextIds comes out in that language.
        String def_lang = sharedPref.getString("settings_lang", "en");

        Locale myLocale = new Locale(def_lang);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm1 = res.getDisplayMetrics();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm1);


        // Plain icons, one per category in myper order; the adapter shows these for categories not
        // picked.
        mImgIds = new int[]{
                R.drawable.ic_calender_1,
                R.drawable.ic_camera_1,
                R.drawable.ic_contact_1,
                R.drawable.ic_location_1,
                R.drawable.ic_microphone_1,
                R.drawable.ic_phone_1,
                R.drawable.ic_sensor_1,
                R.drawable.ic_sms_1,
                R.drawable.ic_storage_1
        };
        // Highlighted icons at the same indices, shown for picked categories.
        mImgIdsSelected = new int[]{
                R.drawable.ic_calender_2,
                R.drawable.ic_camera_2,
                R.drawable.ic_contact_2,
                R.drawable.ic_location_2,
                R.drawable.ic_microphone_2,
                R.drawable.ic_phone_2,
                R.drawable.ic_sensor_2,
                R.drawable.ic_sms_2,
                R.drawable.ic_storage_2

        };

        myper = new String[]{"CALENDAR", "CAMERA", "CONTACTS", "LOCATION", "MICROPHONE", "PHONE", "SENSORS","SMS","STORAGE", "OTHERS"};
        // Only nine labels, so the list adapter shows nine rows and "OTHERS" gets no row.
        mtextIds = new String[9];

        mtextIds[0] = getResources().getString(R.string.per_calendar);
        mtextIds[1] = getResources().getString(R.string.per_camera);
        mtextIds[2] = getResources().getString(R.string.per_contacts);
        mtextIds[3] = getResources().getString(R.string.per_location);
        mtextIds[4] = getResources().getString(R.string.per_microphone);
        mtextIds[5] = getResources().getString(R.string.per_phone);
        mtextIds[6] = getResources().getString(R.string.per_sensors);
        mtextIds[7] = getResources().getString(R.string.per_sms);
        mtextIds[8] = getResources().getString(R.string.per_storage);



        myselected = new ArrayList<>();

        ArrayList<String> animalNames = new ArrayList<>();
        animalNames.add("Horse");
        animalNames.add("Cow");
        animalNames.add("Camel");
        animalNames.add("Sheep");
        animalNames.add("Goat");

        Intent intent = getIntent();
        // Category index to preselect when the page opens; -1 when the extra is missing.
        int state =    intent.getIntExtra("permission_state",-1);


        // set up the RecyclerView
        recyclerView = findViewById(R.id.rvAnimals);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(horizontalLayoutManager);


        this.packageManager = getPackageManager();
        // Installed packages are read once here; loadlist filters this snapshot and does not
        // rescan.
        final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);

        packageListselected = new ArrayList<PackageInfo>();
        packageListsystem = new ArrayList<PackageInfo>();
        packageListuser = new ArrayList<PackageInfo>();
        packageListALL= new ArrayList<PackageInfo>();


        numberus = 0;
        numbersys = 0;

        // Every package goes into packageListALL. The flag test sends each one to exactly one of
        // packageListuser and packageListsystem, since the two conditions are complements.
        for (final PackageInfo packageInfo : packages)
        {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                packageListALL.add(packageInfo);
                packageListuser.add(packageInfo);

            }

            else if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
            {
                packageListALL.add(packageInfo);
                packageListsystem.add(packageInfo);


            }


        }

        gridView = findViewById(R.id.permisison_page_gridview1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // A grid position maps into myselectedpack because the grid adapter is built from that
            // same list after each filter or sort.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                click_firebase("PermissionPage_Selectapp","Click",1);

                Intent i = new Intent(permission_page.this, app_page.class);
                i.putExtra("page_index",4);
                i.putExtra("page_package",myselectedpack.get(position));
                startActivity(i);

            }
        });


        // The package lists are filled first because binding the preselected row runs loadlist,
        // which walks packageListALL. With a state of 2, row 2 ("CONTACTS") is added to myselected
        // on its first bind, and the list scrolls to it.
        if(state>-1)
        {
            adapter = new permission_page_listadapter(this, mtextIds, myper, mImgIds, mImgIdsSelected, state);
            recyclerView.setAdapter(adapter);
            recyclerView.smoothScrollToPosition(state);
            Log.d("ALEX MILLER","state "+state);
        }
        else
        {
            // With -1 no row matches on bind, so the grid stays empty and loadlist does not run
            // until a category is tapped.
            adapter = new permission_page_listadapter(this, mtextIds, myper, mImgIds, mImgIdsSelected,-1);
            recyclerView.setAdapter(adapter);


        }
        System.out.println(System.currentTimeMillis() - startTime);
    }


    /**
     * Rebuilds myselectedpack from the picked categories and redraws the grid. A package is kept
     * only if every picked category has a stored value above 0 under the key package name plus
     * category code; a missing key reads -1 and drops the package. With reset false, the list must
     * already exist, and matches are appended to it.
     */
    public void loadlist(boolean reset)
    {
        int[] myshowperm = new int[9];


            if(reset)

            {
                myselectedpack = new ArrayList<String>();
            }

            for (int i = 0; i < packageListALL.size(); i++)
             {



            // Cleared to -1 for each package, so values from the previous package cannot count.
            for (int j = 0; j < myshowperm.length; j++) {
                myshowperm[j] = -1;
            }

                String packagename = packageListALL.get(i).packageName;
                // Example: with myselected ["CAMERA", "SMS"] and a package named p, this reads
                // keys "pCAMERA" and "pSMS" into slots 0 and 1.
                for (int j = 0; j < myselected.size(); j++) {
                    myshowperm[j] = sharedPref.getInt(packagename + myselected.get(j), -1);
                }

                // Each case ANDs the first n slots, n being the number of picked categories. With
                // none picked, no case matches and no package is added, which leaves an emptied
                // list when reset is true.
                switch (myselected.size()) // number of permissions chosen
                {
                    case 1: //if only one permission was chosen
                        if (myshowperm[0] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 2:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 3:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 4:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 5:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0 && myshowperm[4] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 6:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0 && myshowperm[4] > 0 && myshowperm[5] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 7:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0 && myshowperm[4] > 0 && myshowperm[5] > 0 && myshowperm[6] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 8:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0 && myshowperm[4] > 0 && myshowperm[5] > 0 && myshowperm[6] > 0 && myshowperm[7] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;
                    case 9:
                        if (myshowperm[0] > 0 && myshowperm[1] > 0 && myshowperm[2] > 0 && myshowperm[3] > 0 && myshowperm[4] > 0 && myshowperm[5] > 0 && myshowperm[6] > 0 && myshowperm[7] > 0 && myshowperm[8] > 0) {
                            myselectedpack.add(packageListALL.get(i).packageName);
                        }
                        break;

                }

                System.out.println(System.currentTimeMillis() - startTime);
            }

        // store a weighted permission score for each app
        SharedPreferences.Editor editor = sharedPref.edit();
        // Scores each kept package over all ten categories: a stored level of 0 adds 0, 1 adds 6,
        // 2 adds 8 and 3 adds 15. Any other value, including a missing key, adds 0. For example,
        // CAMERA at level 3 and SMS at level 1 give 15 + 6 = 21.
        for (int i = 0; i < myselectedpack.size(); i++)
        {
            int[] myshowpermissionstype = new int[10];
            for (int j = 0; j < myshowpermissionstype.length; j++) {
                myshowpermissionstype[j] = 0;
            }

            for (int j = 0; j < myper.length; j++)
            {
                int level = sharedPref.getInt(myselectedpack.get(i) + myper[j], -1);
                if (level == 0) {
                    myshowpermissionstype[j] = level * 1;
                }
                if (level == 1) {
                    myshowpermissionstype[j] = level * 6;
                }
                if (level == 2) {
                    myshowpermissionstype[j] = level * 4;
                }
                if (level == 3) {
                    myshowpermissionstype[j] = level * 5;
                }
            }
            int temptotal = 0;
            for (int s = 0; s < myshowpermissionstype.length; s++)
            {
                temptotal = temptotal + myshowpermissionstype[s];
            }
            // Saved under package name plus "_incex_end", the key the LEVELup and LEVELdown sorts
            // read.
            editor.putInt(myselectedpack.get(i) + "_incex_end", temptotal);
            Log.d("ALEX MILLER",myselectedpack.get(i) + " 1 " + myshowpermissionstype[0] + " 2 " + myshowpermissionstype[1] + " 3 " + myshowpermissionstype[2] + " 4 " + myshowpermissionstype[3] + " 5 " + myshowpermissionstype[4] + " 6 " + myshowpermissionstype[5] + " 7 " + myshowpermissionstype[6] + " 8 " + myshowpermissionstype[7] + " 9 " + myshowpermissionstype[8] + " 10 " + myshowpermissionstype[9]);
        }
        // commit writes synchronously, so the scores are in place before the sort below and later
        // menu sorts read them.
        editor.commit();


        //set title
        if(myselectedpack.size()==0)
        {
            setTitle(getResources().getString(R.string.permission_page_Please_select));
        }
        else
        {
            setTitle(myselectedpack.size()+" "+getResources().getString(R.string.permission_page_selected_permission));
        }



        // Each rebuild starts in A-to-Z label order, which discards any order chosen earlier from
        // the menu.
        Collections.sort(myselectedpack, new NewComparator("AZ"));
        gridItemAdapter = new permisssion_GridItemAdapter(this, myselectedpack, 4);
        gridView.setAdapter(gridItemAdapter);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Picked categories are saved as a count plus keys "selected0", "selected1" and so on, so
        // that onRestoreInstanceState can rebuild the list in order.
        outState.putInt("size", myselected.size());

        for (int i = 0; i < myselected.size(); i++) {
            outState.putString("selected" + i, myselected.get(i));
        }
        Log.d("ALEX miller", "onSaveInstanceState");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Entries are appended to the list onCreate has just emptied. The adapter is then
        // recreated with -1 so that no row is added a second time on bind, and loadlist(true)
        // rebuilds the grid from the restored picks.
        int size = savedInstanceState.getInt("size");

        for (int i = 0; i < size; i++) {
            myselected.add(savedInstanceState.getString("selected" + i));
        }

        adapter = new permission_page_listadapter(this, mtextIds, myper, mImgIds, mImgIdsSelected,-1);
        recyclerView.setAdapter(adapter);
        loadlist(true);


        Log.d("ALEX miller", "onRestoreInstanceState " + size);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.permission_page_menu, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Every sort option reorders the picked apps and sets a fresh adapter on them.
        if (id == R.id.action_sort_az){
            click_firebase("PermissionPage_Sort_AZ","Click",1);
            sortlist("AZ");
            return true;
        }
        if (id == R.id.action_sort_za){
            click_firebase("PermissionPage_Sort_ZA","Click",1);
            sortlist("ZA");
            return true;
        }
        if (id == R.id.action_sort_level_up){
            click_firebase("PermissionPage_Sort_HighLevel","Click",1);
            sortlist("LEVELup");
            return true;
        }
        if (id == R.id.action_sort_level_down){
            click_firebase("PermissionPage_Sort_LowLevel","Click",1);
            sortlist("LEVELdown");
            return true;
        }
        if (id == R.id.action_sort_first_user){
            click_firebase("PermissionPage_Sort_FIRSTUSER","Click",1);
            sortlist("FIRSTUSER");
            return true;
        }

        // any other item, including home, goes back
        this.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    private void sortlist(String sortBy) {
        // Before anything is picked, loadlist has not run and there is no list to sort.
        if (myselectedpack == null) {
            return;
        }
        Collections.sort(myselectedpack, new NewComparator(sortBy));
        // A new grid adapter over the re-sorted list keeps grid positions aligned with
        // myselectedpack for the click handler.
        gridItemAdapter = new permisssion_GridItemAdapter(this, myselectedpack, 4);
        gridView.setAdapter(gridItemAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    @Override
    public void onRestart() {
        // Re-applies the current resource configuration as it is; unlike onCreate and
        // onConfigurationChanged, it sets no locale.
        super.onRestart();
        Resources res = getResources();
        DisplayMetrics dm1 = res.getDisplayMetrics();
        Configuration conf = new Configuration(res.getConfiguration());
        res.updateConfiguration(conf, dm1);


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientation branches re-apply the saved language, so a rotation keeps it; other
        // orientation values change nothing.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            String def_lang = sharedPref.getString("settings_lang", "en");

            Locale myLocale = new Locale(def_lang);
            Locale.setDefault(myLocale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);


        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {

            String def_lang = sharedPref.getString("settings_lang", "en");

            Locale myLocale = new Locale(def_lang);
            Locale.setDefault(myLocale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }


    }

    /**
     * Orders package names by values in sharedPref, chosen by the mode string. An unknown mode
     * returns 0 for every pair, and since Collections.sort is stable, the list keeps its order.
     */
    private class NewComparator implements Comparator<String>
    {
        private String sortBy;

        public NewComparator(String sortBy)
        {
            this.sortBy = sortBy;
        }

        @Override
        public int compare(String i1, String i2) {
            int d = 0;

            if (this.sortBy.equalsIgnoreCase("AZ")) {

                // A label missing from preferences compares as "no"; case is ignored.
                String label1 = sharedPref.getString(i1 + "_label", "no");
                String label2 = sharedPref.getString(i2 + "_label", "no");

                d = label1.compareToIgnoreCase(label2);
            }

            if (this.sortBy.equalsIgnoreCase("ZA")) {
                String label1 = sharedPref.getString(i1 + "_label", "no");
                String label2 = sharedPref.getString(i2 + "_label", "no");

                d = label2.compareToIgnoreCase(label1);

            }
            // Scores below 10 get a leading "0", so scores from 0 to 99 compare in numeric order
            // as strings: 8 and 12 become "08" and "12". Comparing x2 to x1 puts higher scores
            // first. A missing score, -1, becomes "0-1".
            if (this.sortBy.equalsIgnoreCase("LEVELup")) {
                int i1_score = sharedPref.getInt(i1 + "_incex_end", -1);
                int i2_score = sharedPref.getInt(i2 + "_incex_end", -1);

                String x1 = "";
                String x2 = "";

                if (i1_score < 10) {
                    x1 = "0" + i1_score;
                } else {
                    x1 = "" + i1_score;
                }

                if (i2_score < 10) {
                    x2 = "0" + i2_score;
                } else {
                    x2 = "" + i2_score;
                }

                d = x2.compareTo(x1);

            }
            if (this.sortBy.equalsIgnoreCase("LEVELdown")) {
                int i1_score = sharedPref.getInt(i1 + "_incex_end", -1);
                int i2_score = sharedPref.getInt(i2 + "_incex_end", -1);
                String x1 = "";
                String x2 = "";

                if (i1_score < 10) {
                    x1 = "0" + i1_score;
                } else {
                    x1 = "" + i1_score;
                }

                if (i2_score < 10) {
                    x2 = "0" + i2_score;
                } else {
                    x2 = "" + i2_score;
                }

                // Same padded strings compared the other way round, so lower scores come first.
                d = x1.compareTo(x2);

            }
            // Ascending by the int stored under package name plus "_type", with a missing value
            // read as 0.
            if (this.sortBy.equalsIgnoreCase("FIRSTUSER")) {
                long i1_type = sharedPref.getInt(i1 + "_type", 0);
                long i2_type = sharedPref.getInt(i2 + "_type", 0);


                d = Long.valueOf(i1_type).compareTo(i2_type);

            }

            return d;
        }
    }

    /**
     * Orders integers by the score stored under the number's decimal text plus "_incex_end",
     * ascending, with -1 for a missing key.
     */
    private class NewComparatorInt implements Comparator<Integer> {

        @Override
        public int compare(Integer i1, Integer i2) {

            int i1_int = sharedPref.getInt(i1 + "_incex_end", -1);

            return Integer.valueOf(i1_int).compareTo(sharedPref.getInt(i2 + "_incex_end", -1));

        }


    }

    public void click_firebase(String name, String param, int value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(param, value);

    }

    public enum SortBy {
        Name, Date, Size
    }

}
