/*
 * Shows a detail page for one installed package, whose name arrives in the "page_label" intent
 * extra. It first applies the saved language to the resources. It then fills the header with the
 * package's icon, stored label and user/system type. A grid lists every permission from a fixed
 * list whose stored flag for that package is positive, with the description and icon taken at the
 * same index. The uninstall button opens a separate uninstaller app if a type is stored for it, or
 * its store page otherwise. The list position and counts received in the intent are only kept so
 * the Up button can pass them back to the list page.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads everything from the same preference file as the list page, using keys built from the
 * package name plus a suffix.
 */
public class app_pro_apppage extends ImmersiveAppCompatActivity {

    SharedPreferences sharedPref;
    GridView gridView;
    /**
     * All four values default to 0 when the extra is missing; they are never used here except to
     * be echoed back on Up navigation.
     */
    int pageindex, countAll, countU, countS;
    /**
     * Matches the adapter's file name, so both objects read the same stored data.
     */
    String MyPREFERENCES = "Revo7012P";
    PackageManager pm;

    /**
     * myper, description and myicons are parallel arrays of 16 entries matched by index, so adding
     * or removing a permission means editing all three at the same position.
     */
    private String[] myper;
    private String[] description;
    private int[] myicons;
    /**
     * Filtered copies of description and myicons for the permissions this package has; the adapter
     * holds these lists and sizes the grid by selectedIcon.
     */
    private ArrayList<Integer> selectedIcon;
    private ArrayList<String> selectedDesc;
    private PackageManager packageManager;
    private app_pro_apppage_GridItemAdapter app_pro_apppage_GridItemAdapter;
    String packagename;
    private static final int UNINSTALL_INTENT_REQUEST = 809;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.app_pro_apppage);

        sharedPref = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // With no saved setting, the language defaults to "en"; text fetched through getResources
        // after this update uses the chosen locale, while the layout was already inflated before
        // it.
        String language = sharedPref.getString("settings_lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        ImageView icon = findViewById(R.id.app_pro_apppage_icon);
        TextView label = findViewById(R.id.app_pro_apppage_label);
        TextView pkg = findViewById(R.id.app_pro_apppage_package);

        TextView type = findViewById(R.id.app_pro_apppage_type);
        final Button uninstall = findViewById(R.id.app_pro_apppage_uninstall);

        Intent intent = getIntent();
        pageindex = intent.getIntExtra("page_label_pos", 0);
        countAll = intent.getIntExtra("page_countAll", 0);
        countU = intent.getIntExtra("page_countU", 0);
        countS = intent.getIntExtra("page_countS", 0);

        gridView = findViewById(R.id.app_pro_apppage_gridview);

        setupToolbar();
        setPortraitMode();

        // Each name is appended directly to the package name to form a preference key, for example
        // the package name followed by "INTERNET".
        myper = new String[]{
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

        description = new String[]{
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
                getResources().getString(R.string.app_pro_l_decr_location),};

        myicons = new int[]{R.drawable.pro_alert_window, R.drawable.pro_write_settings, R.drawable.pro_ble, R.drawable.pro_wifi, R.drawable.pro_internet, R.drawable.pro_audio_m, R.drawable.pro_nfc, R.drawable.pro_background, R.drawable.pro_ir, R.drawable.pro_biometric, R.drawable.pro_vibration, R.drawable.pro_billing, R.drawable.pro_sendsms, R.drawable.pro_record, R.drawable.pro_call, R.drawable.pro_location,};

        uninstall.setText(getResources().getString(R.string.app_page_best_uninstall));

        uninstall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onClick(View v) {
                // The uninstaller's stored type uses the same package-plus-"_type" key scheme as
                // the shown app; the default -1 means nothing is stored, so any value of 0 or more
                // is taken as installed.
                if (sharedPref.getInt("com.vsrevogroup.revouninstallermobile_type", -1) > -1) {
                    try {
                        click_firebase("PRO_app_page_uninstall_lunch", "Click", 1);
                        SharedPreferences.Editor editor3 = sharedPref.edit();
                        // A "start" marker is committed synchronously before leaving, so it is
                        // already written when the other screen or app starts.
                        editor3.putString("unintalled", "start");
                        editor3.commit();
                        startActivity(getPackageManager().getLaunchIntentForPackage("com.vsrevogroup.revouninstallermobile"));
                    } catch (ActivityNotFoundException e) {
                        Log.v("Dana Kell", "gershkaaaaa =  " + e);
                        Toast.makeText(getApplicationContext(), getString(R.string.open_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        click_firebase("PRO_app_page_uninstall_play", "Click", 1);
                        // The market: scheme is tried first; if nothing handles it, the catch
                        // opens the same listing through the web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vsrevogroup.revouninstallermobile")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.vsrevogroup.revouninstallermobile")));
                    }
                }
            }
        });

        packageManager = getPackageManager();
        packagename = intent.getStringExtra("page_label");


        // A missing entry reads as 0, so an unknown package is shown as a user app; 1 shows the
        // system text and hides the button, and any other value leaves the type text as laid out.
        int appType = sharedPref.getInt(packagename + "_type", 0);

            if (appType == 1) {
                type.setText(getResources().getString(R.string.pro_app_page_type_system));
                uninstall.setVisibility(View.GONE);
            }

        if (appType == 0) {
            type.setText(getResources().getString(R.string.pro_app_page_type_user));
        }


        try {
            // If the package is no longer installed, the icon keeps whatever the layout set.
            icon.setImageDrawable(packageManager.getApplicationIcon(packagename));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label comes from preferences rather than PackageManager, falling back to the literal
        // "no".
        label.setText(sharedPref.getString(packagename + "_label", "no"));
        pkg.setText(packagename);

        selectedDesc = new ArrayList<String>();
        selectedIcon = new ArrayList<Integer>();

        // Only flags above 0 count, so both the -1 default and a stored 0 exclude a permission;
        // for example, if only the "INTERNET" flag is 1, the grid gets one cell with the internet
        // description and icon.
        for (int f = 0; f < myper.length; f++) {
            if (sharedPref.getInt(packagename + myper[f], -1) > 0) {
                selectedDesc.add(description[f]);
                selectedIcon.add(myicons[f]);
            }
        }

        Log.d("DANA KELL", "selectedDesc " + selectedDesc.size() + " selectedIcon " + selectedIcon.size());


        // The adapter keeps references to these two lists rather than copies of the arrays.
        app_pro_apppage_GridItemAdapter = new app_pro_apppage_GridItemAdapter(app_pro_apppage.this, selectedDesc, selectedIcon);

        gridView.setAdapter(app_pro_apppage_GridItemAdapter);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both branches do the same thing: they reapply the saved language after a rotation, so
        // resources looked up later still use it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            String language = sharedPref.getString("settings_lang", "en");
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            String language = sharedPref.getString("settings_lang", "en");
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        }
    }

    // Locks small screens (diagonal under 6.05 inches) to portrait
    private void setPortraitMode() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height are converted to inches and combined by Pythagoras; for 1080×2340 px at
        // 420 dpi this gives about 2.57 and 5.57 inches and a diagonal near 6.14, so no lock,
        // while 720×1280 at 320 dpi gives 4.59 and is locked.
        double x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("debug", "Screen inches : " + screenInches);
        if (screenInches < 6.05) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void click_firebase(String name, String param, int value) {
        // Stores value under the key param; the event name is not read here.
        Bundle bundle = new Bundle();
        bundle.putInt(param, value);
    }

    private void setupToolbar() {
        setTitle(getResources().getString(R.string.app_name_pro));

        // The action bar can be absent depending on theme, hence the null check before enabling
        // the Up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            // Up starts the list page afresh and hands back the same position and counts this page
            // received, so the list can restore its state.
            Intent intent = new Intent(getApplicationContext(), app_pro_applistpage.class);

            intent.putExtra("page_label_pos", pageindex);
            intent.putExtra("page_countAll", countAll);
            intent.putExtra("page_countU", countU);
            intent.putExtra("page_countS", countS);
            startActivity(intent);
        }
        // The item is passed on to the superclass for every menu item, including home, and its
        // result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back only performs the default finish, returning to the previous activity without
        // passing any extras.
        super.onBackPressed();
    }
}
