/*
 * Scans every installed package at startup, rates each one by the permissions it requests, and
 * stores the results in shared preferences for the next screen. onCreate counts the launch, locks
 * small screens to portrait and applies the saved language, then calls move() unless the EXIT
 * extra asks it to finish. move() splits the packages into user and system lists, then a worker
 * thread calls getpermission() for each one, which stages per-permission entries through
 * SavePermissionState(). The editor field is committed only once, at the end of that worker, and
 * homepage is started after it.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends ImmersiveAppCompatActivity  {
    /**
     * Counts of system and user packages found by move(); they are reset in onCreate and only ever
     * incremented after that.
     */
    private int numbersys = 0;
    private int numberus = 0;

    /**
     * Newline-separated lists of package names built by move(), one line per package with a "User
     * app" or "System app" prefix.
     */
    private String allsysteamappsUSER = "";
    private String allsysteamappsSystem = "";
    public PackageManager packageManager;
    private PackageManager packageManagerPER;
    private List<PackageInfo> packageListuser;
    private List<PackageInfo> packageListsystem;
    /**
     * Receives every package from allPackages in scan order, user and system alike; the worker
     * thread in move() walks this list, so it must be filled before the thread starts.
     */
    public List<PackageInfo> packageListALL;
    /**
     * Set in onCreate just before move() runs; both elapsed-time printouts in move() measure from
     * this value.
     */
    long startTime ;
    /**
     * Single editor that collects the scan results from onCreate, move(), getpermission() and the
     * worker thread; nothing staged in it is saved until the commit at the end of the worker.
     */
    SharedPreferences.Editor editor ;
    SharedPreferences sharedPref;
    String MyPREFERENCES = "Revo7012P";
    int sharednowstate;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    List <PackageInfo> allPackages;
    private List<Integer> type;

    public void onBillingInitialized() {

    }

    public void onPurchaseHistoryRestored() {

    }

    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPref = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        sharednowstate = 0;
        packageManager = getPackageManager();
        // Lists every installed package once; GET_PROVIDERS does not bring the requested
        // permissions, so getpermission() fetches those per package with GET_PERMISSIONS.
        allPackages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
        packageListuser = new ArrayList<>();
        packageListsystem = new ArrayList<>();
        packageListALL = new ArrayList<>();

        // Launch counter: read, incremented and staged in the shared editor here, but only written
        // to storage when the worker thread in move() commits; if the worker never reaches that
        // commit the new count is not saved.
        int count = sharedPref.getInt("coun_open", 0);

        editor = sharedPref.edit();
        editor.putInt("coun_open", ++count);
        numberus = 0;
        numbersys = 0;

        /////////////////////work for tablet

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Diagonal in inches is sqrt((widthPx/xdpi)^2 + (heightPx/ydpi)^2). Example: 1080x1920 px
        // at 420 dpi gives 2.571 and 4.571 inches, squares 6.61 and 20.90, diagonal about 5.25, so
        // the check below locks portrait; 1600x2560 px at 240 dpi gives about 12.58 and leaves
        // rotation free.
        double x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);

        double screenInches = Math.sqrt(x + y); // Calculate the screen inches in this double-type variable
        Log.d("debug", "Screen inches : " + screenInches);


        if (screenInches < 6.05) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }




        // Language code saved by settings, "en" when absent; it becomes the process default locale
        // and is pushed into this activity's resources, so later getString calls resolve in that
        // language.
        String lng = sharedPref.getString("settings_lang", "en");

        Log.d("YAS", " MAIN " + " lang  " + lng);

        Locale locale = new Locale(lng);
        Locale.setDefault(locale);

        Log.d("YAS", " MAIN " + " POS  " + sharedPref.getInt("settings_lang_int", 0));

        final Resources resources = getResources();

        // A copy of the current configuration is changed rather than the live one, then applied
        // with updateConfiguration together with the current display metrics.
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;

        resources.updateConfiguration(config, resources.getDisplayMetrics());


        startTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);
        // With the EXIT extra set to true the activity finishes at once and no scan runs; both
        // remaining branches call move().
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();

        } else if (
                sharedPref.getBoolean("showsplashopen", false)){
            move();

        } else {

            // First launch: the flag is committed at once with its own editor, apart from the
            // shared one, so it is stored even if the scan's commit is never reached; every later
            // launch takes the branch above.
            SharedPreferences.Editor localEditor = sharedPref.edit();

            localEditor.putBoolean("showsplashopen", true);

            localEditor.commit();
            move();


        }
    }

    /**
     * Rates one package and returns the highest tier hit: 3 if any HIGH-counted permission is
     * requested, else 2 for MEDIUM, else 1 for LOW, else 0. Each match also stages an entry via
     * SavePermissionState. Example: INTERNET, CAMERA and READ_CONTACTS stage INTERNET=4, CAMERA=2
     * and CONTACTS=1, give MEDIUM=1 and LOW=1, and so return 2.
     */
    public int getpermission(String packName){

        int HIGH = 0;
        int MEDIUM = 0;
        int LOW = 0;



        // An unknown package name throws NameNotFoundException; the trace is printed, all counters
        // stay zero and the method returns 0. A null requestedPermissions array, as for a package
        // requesting nothing, also ends in 0.
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(packName, PackageManager.GET_PERMISSIONS);
            String namePerm = "";

            int permState = 0;
            String[] requestedPermissions = packInfo.requestedPermissions;
            if (requestedPermissions != null) {
                // Every check below is a separate if, not else-if, so one permission can match
                // more than one block: ACCESS_FINE_LOCATION stages both ACCESS_FINE_LOCATION=4 and
                // LOCATION=3, and RECORD_AUDIO, CALL_PHONE and SEND_SMS likewise stage a state-4
                // entry plus their group entry.
                for (int i = 0; i < requestedPermissions.length; i++) {
                    namePerm = "";
                    permState = 0;


                    //BILLING
                    if (requestedPermissions[i].equalsIgnoreCase("com.android.vending.BILLING")) {
                        permState = 4;
                        namePerm = "BILLING";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //BLUETOOTH_ADMIN
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.BLUETOOTH_ADMIN")) {
                        permState = 4;
                        namePerm = "BLUETOOTH_ADMIN";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //CHANGE_WIFI
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CHANGE_WIFI_STATE")) {
                        permState = 4;
                        namePerm = "CHANGE_WIFI_STATE";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //NETWORK
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.INTERNET")) {
                        permState = 4;
                        namePerm = "INTERNET";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //MODIFY AUDIO
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.MODIFY_AUDIO_SETTINGS")) {
                        permState = 4;
                        namePerm = "MODIFY_AUDIO_SETTINGS";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //Alert
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.SYSTEM_ALERT_WINDOW")) {
                        permState = 4;
                        namePerm = "SYSTEM_ALERT_WINDOW";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //WRITE
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.WRITE_SECURE_SETTINGS")) {
                        permState = 4;
                        namePerm = "WRITE_SECURE_SETTINGS";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //NFC
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.NFC")) {
                        permState = 4;
                        namePerm = "NFC";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //COMPANION
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND")) {
                        permState = 4;
                        namePerm = "REQUEST_COMPANION_RUN_IN_BACKGROUND";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //INFRARED
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.TRANSMIT_IR")) {
                        permState = 4;
                        namePerm = "TRANSMIT_IR";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //BIOMETRIC
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.USE_BIOMETRIC")) {
                        permState = 4;
                        namePerm = "USE_BIOMETRIC";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //FINGERPRINT
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.USE_FINGERPRINT")) {
                        permState = 4;
                        namePerm = "USE_BIOMETRIC";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //VIBRATE
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.VIBRATE")) {
                        permState = 4;
                        namePerm = "VIBRATE";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //SEND_SMS
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.SEND_SMS")) {
                        permState = 4;
                        namePerm = "SEND_SMS";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //android.permission.RECORD_AUDIO
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.RECORD_AUDIO")) {
                        permState = 4;
                        namePerm = "RECORD_AUDIO";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //Call
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CALL_PHONE")) {
                        permState = 4;
                        namePerm = "CALL_PHONE";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //FINE_LOCATION
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")) {
                        permState = 4;
                        namePerm = "ACCESS_FINE_LOCATION";
                        SavePermissionState(packName,namePerm,permState,0);

                    }


                    //VIDEO_OUTPUT
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CAPTURE_VIDEO_OUTPUT")) {
                        permState = 4;
                        namePerm = "CAPTURE_VIDEO_OUTPUT";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    //AUDIO_OUTPUT
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CAPTURE_AUDIO_OUTPUT")) {
                        permState = 4;
                        namePerm = "CAPTURE_AUDIO_OUTPUT";
                        SavePermissionState(packName,namePerm,permState,0);

                    }
                    ////CALENDAR
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_CALENDAR")) {
                        // From here on, entries are stored under a group name (CALENDAR, STORAGE,
                        // CONTACTS, SMS, PHONE, LOCATION, MICROPHONE), so several permissions of
                        // one group rewrite the same key with the same state, while each match
                        // still adds one to its tier counter.
                        permState = 1;
                        namePerm ="CALENDAR";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;

                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.WRITE_CALENDAR")) {
                        permState = 1;
                        namePerm ="CALENDAR";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }

                    ////Sensors
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.BODY_SENSORS")) {
                        permState = 1;
                        namePerm ="SENSORS";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }

                    ////STORAGE
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                        permState = 1;
                        namePerm ="STORAGE";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        permState = 1;
                        namePerm ="STORAGE";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }

                    ////CONTACTS
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_CONTACTS")) {
                        permState = 1;
                        namePerm ="CONTACTS";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.WRITE_CONTACTS")) {
                        permState = 1;
                        namePerm ="CONTACTS";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.GET_ACCOUNTS")) {
                        permState = 1;
                        namePerm ="CONTACTS";
                        SavePermissionState(packName,namePerm,permState,0);
                        LOW++;
                    }

                    ////MESSAGES
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.SEND_SMS")) {
                        permState = 2;
                        namePerm ="SMS";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.RECEIVE_SMS")) {
                        permState = 2;
                        namePerm ="SMS";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_SMS")) {
                        permState = 2;
                        namePerm ="SMS";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.RECEIVE_WAP_PUSH")) {
                        permState = 2;
                        namePerm ="SMS";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.RECEIVE_MMS")) {
                        permState = 2;
                        namePerm ="SMS";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }

                    ////CAMERA
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CAMERA")) {
                        permState = 2;
                        namePerm ="CAMERA";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    ////PHONE
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_PHONE_STATE")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_PHONE_NUMBERS")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.CALL_PHONE")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.ANSWER_PHONE_CALLS")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.READ_CALL_LOG")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.WRITE_CALL_LOG")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.ADD_VOICEMAIL")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.USE_SIP")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.PROCESS_OUTGOING_CALLS")) {
                        permState = 2;
                        namePerm ="PHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        MEDIUM++;
                    }


                    ///LOCATION
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")) {
                        permState = 3;
                        namePerm ="LOCATION";
                        SavePermissionState(packName,namePerm,permState,0);
                        HIGH++;
                    }
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                        permState = 3;
                        namePerm ="LOCATION";
                        SavePermissionState(packName,namePerm,permState,0);
                        HIGH++;
                    }
                    ///MICROPHONE
                    if (requestedPermissions[i].equalsIgnoreCase("android.permission.RECORD_AUDIO")) {
                        permState = 3;
                        namePerm ="MICROPHONE";
                        SavePermissionState(packName,namePerm,permState,0);
                        HIGH++;
                    }


                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only whether each counter is above zero matters, checked from HIGH down; the counts
        // themselves are neither returned nor stored.
        if (HIGH > 0){
            return 3;
        } else {
            if (MEDIUM > 0 ){
                return 2;
            } else {
                if (LOW > 0){
                    return 1;
                } else {return 0;}
            }
        }

    }

    /**
     * Builds a non-cancelable dialog from the splash_box layout, with texts taken from string
     * resources and a link to PrivacyPolicy; its OK button commits showsplashopen=true, closes the
     * dialog and starts the scan through move().
     */
    private void showSplashBox(){


        try {
            // Looks up this app's own package; the result is not used, but the lookup's checked
            // NameNotFoundException is why all of the dialog code sits inside this try.
            getPackageManager().getPackageInfo(getPackageName(), 0);

            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.splash_box, findViewById(R.id.splash_layout));
            TextView infoText = v.findViewById(R.id.splash_text);

            TextView linkTC = v.findViewById(R.id.splash_link1);

            TextView andText = v.findViewById(R.id.splash_and);

            TextView linkPP = v.findViewById(R.id.splash_link2);



            //SPLASH_VALUE
            TextView mainText = v.findViewById(R.id.splash_version);
            mainText.setText(getString(R.string.splash_box_maintext)); // Maintext
            infoText.setText(getString(R.string.splash_box_infotext)); // info text
            linkTC.setText(getString(R.string.splash_box_link_tc)); // link terms and conditions
            andText.setText(getString(R.string.splash_box_and)); // and
            linkPP.setText(getString(R.string.splash_box_link_pp)); //link privacy policy


            Button okButton = v.findViewById(R.id.splash_box_ok);
            okButton.setText(getString(R.string.splash_box_but_next));

            // Opens the privacy policy screen on top, leaving the dialog in place.
            linkPP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent pp = new Intent(getApplicationContext(),PrivacyPolicy.class);
                    startActivity(pp);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog create = builder.create();
            // Back presses and outside touches cannot dismiss the dialog, so the OK button is the
            // only way past it.
            create.setCancelable(false);
            create.setView(v);
            create.show();

            // Commits the same first-run flag that onCreate checks, then cancels the dialog before
            // starting the scan.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences.Editor localEditor = sharedPref.edit();

                    localEditor.putBoolean("showsplashopen", true);

                    localEditor.commit();
                    create.cancel();
                    move();

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }




    }

    /**
     * Splits allPackages into user and system packages, then rates each one on a worker thread and
     * stores the results under numbered tier keys. The lists and counters are not cleared here, so
     * a second call on the same instance would add every package again.
     */
    public void move() {




        for (PackageInfo packageInfo : allPackages) {


            // FLAG_SYSTEM is a bit in applicationInfo.flags, and zero means a user-installed app.
            // Both branches also append to packageListALL, so it ends up holding every package in
            // allPackages order.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageListuser.add(packageInfo);
                packageListALL.add(packageInfo);
                numberus++;
                allsysteamappsUSER = allsysteamappsUSER + "\nUser app " + packageInfo.packageName;


            } else {

                allsysteamappsSystem = allsysteamappsSystem + "\nSystem app " + packageInfo.packageName;
                packageListsystem.add(packageInfo);
                packageListALL.add(packageInfo);
                numbersys++;
            }


        }
        // One-element arrays, so that the anonymous Runnable, which can only capture effectively
        // final locals, can still increment the tier counters.
        final int[] HIGH = {0};
        final int[] MEDIUM = {0};
        final int[] LOW = {0};
        final int[] NO = {0};
        // Elapsed milliseconds since startTime, printed once here after the split and again after
        // the final commit.
        long stoptime = System.currentTimeMillis() ;

        long resulttime = stoptime - startTime;
        System.out.println(resulttime + "first");
        // Stages -1 as the _type of a fixed package name, a value outside the 0 and 1 used below;
        // if that package is in the list, the worker later overwrites it with 0 or 1 before the
        // single commit.
        if (!packageListALL.contains("com.vsrevogroup.revouninstallermobile")){

            editor.putInt("com.vsrevogroup.revouninstallermobile" + "_type", -1);

        }

        // Runs the per-package permission lookups off the UI thread; getpermission() and every put
        // here go through the same editor field, and the switch to homepage happens from this
        // thread after the commit.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                // Each package lands in one tier and gets a numbered key made of the tier prefix
                // plus that tier's running count, e.g. the first three HIGH packages become 3h0,
                // 3h1 and 3h2, each holding a package name. Every package also gets <name>_label
                // with its display label and <name>_type with 0 for user or 1 for system.
                for (int i = 0; i < packageListALL.size(); i++){
                    int permPack = getpermission(packageListALL.get(i).packageName);


                    switch (permPack){

                        case 1 : {
                            editor.putString("1l" + LOW[0],packageListALL.get(i).packageName);
                            editor.putString( packageListALL.get(i).packageName+  "_label",packageManager.getApplicationLabel(packageListALL.get(i).applicationInfo)+ "");
                            if ((packageListALL.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                                editor.putInt(packageListALL.get(i).packageName + "_type", 0);

                            } else {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 1);

                            }
                            LOW[0]++;
                            break;
                        }
                        case 2 : {
                            editor.putString("2m" + MEDIUM[0],packageListALL.get(i).packageName);
                            editor.putString( packageListALL.get(i).packageName+  "_label",packageManager.getApplicationLabel(packageListALL.get(i).applicationInfo)+ "");
                            if ((packageListALL.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 0);
                            } else {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 1);

                            }
                            MEDIUM[0]++;
                            break;
                        }
                        case 3 : {
                            editor.putString("3h" + HIGH[0],packageListALL.get(i).packageName);
                            editor.putString( packageListALL.get(i).packageName+  "_label",packageManager.getApplicationLabel(packageListALL.get(i).applicationInfo)+ "");
                            if ((packageListALL.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 0);
                            } else {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 1);

                            }
                            HIGH[0]++;
                            break;
                        }
                        // Packages rated 0, including those whose lookup failed, are numbered
                        // under the 0n prefix.
                        default:
                            editor.putString("0n" + NO[0],packageListALL.get(i).packageName);
                            editor.putString( packageListALL.get(i).packageName+  "_label",packageManager.getApplicationLabel(packageListALL.get(i).applicationInfo)+ "");
                            if ((packageListALL.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 0);
                            } else {
                                editor.putInt(packageListALL.get(i).packageName + "_type", 1);

                            }
                            NO[0]++;
                            break;


                    }


                }
                Log.d("PAT SAMPLE TOTOL ", "HIGH RISK " + HIGH[0]);
                Log.d("PAT SAMPLE TOTOL ", "MEDIUM RISK " + MEDIUM[0]);
                Log.d("PAT SAMPLE TOTOLA " , "LOW RISK " + LOW[0]);
                Log.d("PAT SAMPLE TOTOLA ", "NO RISK " + NO[0]);

                // Totals per tier; these keys end with a space, so readers must use exactly the
                // same strings. ALL equals the number of packages in packageListALL, since each
                // one is counted in exactly one tier.
                editor.putInt("HIGH RISK ",HIGH[0]);
                editor.putInt("MEDIUM RISK ",MEDIUM[0]);
                editor.putInt("LOW RISK ",LOW[0]);
                editor.putInt("NO RISK ",NO[0]);
                editor.putInt("ALL",LOW[0]+NO[0]+MEDIUM[0]+HIGH[0]);

                // The only commit of the shared editor: the launch count, per-permission states,
                // tier keys, labels, types and totals are all written synchronously here, before
                // homepage is started, so the next screen reads a complete set.
                editor.commit();
                long stoptime = System.currentTimeMillis() ;

                long resulttime = stoptime - startTime;
                System.out.println(resulttime + "secound");


                 // Started from the worker thread once the results are on disk; this activity
                 // itself is not finished here.
                 startActivity(new Intent(MainActivity.this,homepage.class));

            }
        });
        t.start();

    }

    /**
     * Stages the state under the package name joined directly to the permission or group name,
     * with no separator, e.g. com.example.appCAMERA = 2; nothing is saved until the worker's
     * commit.
     */
    private void SavePermissionState(String Packname, String namePerm, int permState, int i) {
        editor.putInt(Packname +namePerm,permState);



    }
}
