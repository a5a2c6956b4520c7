/*
 * A settings screen that lets the user pick one of seven app languages. The choice is stored in
 * the "Revo7012P" preferences both as a code under "settings_lang" and as a spinner position under
 * "settings_lang_int". The stored locale is applied to the resources on create and again on
 * orientation changes. When the user leaves through Up or back, setings_run saves the spinner's
 * current selection, then lang_now (read at start) is compared with lang_later (just saved). If
 * they are the same, homepage opens; if they differ, the app is restarted from its launch intent.
 * Screens with a diagonal under 6.05 inches are locked to portrait.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class settings_page extends ImmersiveAppCompatActivity {

    String MyPREFERENCES = "Revo7012P";

    SharedPreferences sharedPref;
    Switch anim_switch;
    Spinner spinner;


    /**
     * lang_now is the code read in onCreate. lang_later is set only by setings_run, and only when
     * the selected item matches a known language label, so it can still be null.
     * equalsIgnoreCase(null) returns false, which sends control to the relaunch branch.
     */
    String lang_now;
    String lang_later;
    Boolean switch_now;
    Boolean switch_later;
    Boolean Changes;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_page);
        sharedPref = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //----------------------------------------------
        //tablet or smartphone
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Gets the diagonal in inches from pixels divided by dpi on each axis. For example,
        // 1080x1920 at 420 dpi gives sqrt(2.571² + 4.571²) ≈ 5.24, which is under 6.05, so the
        // screen is locked to portrait.
        double x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// Screen size
        Log.d("debug", "Screen inches : " + screenInches);
        if (screenInches < 6.05) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //----------------------------------------------
        //lang


        String lang = sharedPref.getString("settings_lang", "en");
        // The locale is applied after setContentView, so every getString call below returns text
        // in the stored language. The title, the labels and the spinner items all take their text
        // from these calls.
        Locale locale = new Locale(lang);


        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        //----------------------------------------------
        Changes=false;
        setTitle(getResources().getString(R.string.drawer_settings));
        final TextView  settings_page_language=findViewById(R.id.settings_page_language);
        spinner = findViewById(R.id.settings_page_spinner);
        final TextView setting_page_information=findViewById(R.id.setting_page_information);
        settings_page_language.setText(getResources().getString(R.string.settingspage_language));
        setting_page_information.setText(getResources().getString(R.string.settingspage_information));
        // The order of this list fixes positions 0 to 6. The code-to-position checks below and the
        // stored settings_lang_int both depend on it, so adding or reordering a language means
        // changing all three together.
        List<String> languages =  new ArrayList<>();

        languages.add(getResources().getString(R.string.settingspage_lang_en));
        languages.add(getResources().getString(R.string.settingspage_lang_de));
        languages.add(getResources().getString(R.string.settingspage_lang_fa));
        languages.add(getResources().getString(R.string.settingspage_lang_ro));
        languages.add(getResources().getString(R.string.settingspage_lang_bg));
        languages.add(getResources().getString(R.string.settingspage_lang_es));
        languages.add(getResources().getString(R.string.settingspage_lang_it));


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, languages);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinner.setAdapter(dataAdapter);
        spinner.setPopupBackgroundResource(R.color.colorPrimary);

        lang_now =sharedPref.getString("settings_lang", "en");

        switch_now =sharedPref.getBoolean("settings_anim",true);


        final int savedLangPosition = sharedPref.getInt("settings_lang_int",0);
        Log.d("YAS",savedLangPosition+" "+sharedPref.getInt("settings_lang_int",0));
        // Runs after the current layout pass, so it comes after the direct setSelection calls
        // below. If the stored position and the stored code disagree, the position wins.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setSelection(savedLangPosition);
            }
        });



        // Maps the stored code to its spinner position right away. With an unknown code the
        // spinner stays on position 0 until the posted runnable sets the saved position.
        if (lang_now.equalsIgnoreCase("en")) {
            spinner.setSelection(0);
        }
        if (lang_now.equalsIgnoreCase("de")) {
            spinner.setSelection(1);
        }
        if (lang_now.equalsIgnoreCase("fa")) {
            spinner.setSelection(2);
        }
        if (lang_now.equalsIgnoreCase("ro")) {
            spinner.setSelection(3);
        }

        if (lang_now.equalsIgnoreCase("bg")) {
            spinner.setSelection(4);
        }
        if (lang_now.equalsIgnoreCase("es")) {
            spinner.setSelection(5);
        }
        if (lang_now.equalsIgnoreCase("it")) {
            spinner.setSelection(6);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Up button saves the settings, but the language comparison below runs for every
        // item that reaches this method.
        switch (id) {
            case android.R.id.home:

                    setings_run();


                break;

        }

        // The codes are the same, so homepage is opened directly. If the codes differ, or
        // lang_later is still null, the else branch relaunches the app.
        if (lang_now.equalsIgnoreCase(lang_later)) {

            Intent myIntent = new Intent(getApplicationContext(), homepage.class);
            startActivity(myIntent);

        } else {
            // relaunch the app from its launch activity
            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            // If an instance of the launch activity is already in the task, every activity above
            // it is cleared.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(mStartActivity);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        // Saving has to happen first, so that lang_later reflects the spinner's current choice
        // before the comparison.
        setings_run();

        if (lang_now.equalsIgnoreCase(lang_later)) {

            Intent myIntent = new Intent(getApplicationContext(), homepage.class);
            startActivity(myIntent);

        } else {
            // relaunch the app from its launch activity
            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(mStartActivity);

        }

        // Finishes this screen after the next activity has been started.
        super.onBackPressed();

    }

    /**
     * Compares the selected item's text with each language string, resolved in the current
     * resources, which are the same strings the spinner was filled with. A matching branch writes
     * the code and the position and sets lang_later. The checks are independent ifs, so if two
     * labels were ever identical, the last match would win.
     */
    public void setings_run(){

        //----------------------
        sharedPref = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        //----------------------
        SharedPreferences.Editor editor = sharedPref.edit();
        // If nothing is selected, String.valueOf returns "null". That matches no label, so nothing
        // is written and lang_later keeps its earlier value.
        String selectedLanguage = String.valueOf(spinner.getSelectedItem());
        int pos=spinner.getSelectedItemPosition();

        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_en))) {
            editor.putString("settings_lang", "en");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "en";
            Changes=true;
            Log.d("settings_page ", "lang en");





        }
        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_de))) {
            editor.putString("settings_lang", "de");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "de";
            Changes=true;
            Log.d("settings_page ","lang de");




        }
        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_fa))) {
            editor.putString("settings_lang", "fa");
            editor.putInt("settings_lang_int", pos);
            lang_later = "fa";
            click_firebase("Settings_page_language", "language", pos);
            Changes=true;
            Log.d("settings_page ","lang fa");


        }
        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_ro))) {
            editor.putString("settings_lang", "ro");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "ro";
            Changes=true;

            Log.d("settings_page ","lang ro");


        }

        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_bg))) {


            editor.putString("settings_lang", "bg");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "bg";
            Changes=true;

            Log.d("settings_page ","lang bg");


        }

        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_es))) {


            editor.putString("settings_lang", "es");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "es";
            Changes=true;

            Log.d("settings_page ","lang es");


        }

        if (selectedLanguage.equalsIgnoreCase(getResources().getString(R.string.settingspage_lang_it))) {


            editor.putString("settings_lang", "it");
            editor.putInt("settings_lang_int", pos);
            click_firebase("Settings_page_language", "language", pos);
            lang_later = "it";
            Changes=true;

            Log.d("settings_page ","lang it");


        }

        // commit writes synchronously, so the new language is stored before the caller starts the
        // next activity.
        editor.commit();

    }

    /**
     * Applies the stored language to the resources again after an orientation change, in the same
     * way as onCreate, for both landscape and portrait. Any other orientation value leaves the
     * resources as the system delivered them.
     */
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
     * Callers pass the event name, the key "language" and the spinner position, for example 3 when
     * Romanian is chosen. The value goes into a new Bundle under that key.
     */
    public void click_firebase(String name, String param, int value){

        Bundle params_firebase = new Bundle();
        params_firebase.putInt(param, value);

    }
}
