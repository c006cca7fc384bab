/*
 * Starts the app from its launcher in Robolectric, optionally logging in first, then prints the
 * visible texts of the home tab and of the tab behind the notifications item. String preferences
 * are read from a properties file before anything else runs and written back at the end, so each
 * run begins from the previous run's stored values.
 */
package com.dorberix.zdyp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.utils.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (surefire's default pattern leaves it out): starts the app from its launcher in
 * Robolectric against the server replacement at the zdyp.server setting, and prints what the main
 * screen shows. Run by build/run-app.sh. The app's saved preferences are kept in target/app-run
 * between runs, as a phone keeps them, so a second run starts logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Relative to the working directory; each key is "preferencesFile/key", as savePreferences
     * writes it and restorePreferences splits it.
     */
    private static final File SAVED = new File("target/app-run/preferences.properties");

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Restoring comes before the optional login, so a login given on this run overwrites the
        // restored values rather than the other way round.
        restorePreferences(app);
        // Expected as "mobile:password"; the empty default, or any value without a colon, skips
        // the login and keeps whatever state was restored.
        String login = System.getProperty("zdyp.login", "");
        if (login.contains(":")) {
            // Limit 2 splits only at the first colon, so "13800000001:12:34" gives mobile
            // "13800000001" and password "12:34".
            String[] mobileAndPassword = login.split(":", 2);
            AppTestCase.loginAs(mobileAndPassword[0], mobileAndPassword[1]);
        }
        ActivityMain main = AppTestCase.launchToMain();
        RecyclerView home = main.findViewById(R.id.home_page_recycle);
        AppTestCase.waitUntil("the home page", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        print("home", main);
        BottomNavigationView navigation = main.findViewById(R.id.nag_act_main_navigation);
        navigation.setSelectedItemId(R.id.navigation_notifications);
        // The condition is already true, so the loop never runs and waitUntil only idles the main
        // looper once before the tab is printed.
        AppTestCase.waitUntil("the me tab", () -> true);
        print("me (" + (User.getInstance().isLogin(app) ? "logged in" : "logged out") + ")", main);
        savePreferences(app);
    }

    private static void print(String tab, ActivityMain main) {
        // Runs the posts still queued on the main looper so the printed texts reflect the tab just
        // selected.
        shadowOf(main.getMainLooper()).idle();
        System.out.println("== main screen, " + tab + " tab ==");
        for (String text : AppTestCase.visibleTexts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    /** Saves every string preference the app keeps, per preferences file. */
    private static void savePreferences(Application app) throws IOException {
        Properties saved = new Properties();
        // listFiles returns null when the directory does not exist; the loop then runs over an
        // empty array and an empty properties file is still written.
        File[] files = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().replace(".xml", "");
            for (Map.Entry<String, ?> entry : app.getSharedPreferences(name, 0).getAll().entrySet()) {
                // Only String values are kept; booleans, ints and other types are dropped and are
                // absent after the next restore.
                if (entry.getValue() instanceof String) {
                    saved.setProperty(name + "/" + entry.getKey(), (String) entry.getValue());
                }
            }
        }
        SAVED.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(SAVED)) {
            saved.store(out, "preferences of the last run");
        }
    }

    private static void restorePreferences(Application app) throws IOException {
        if (!SAVED.exists()) {
            return;
        }
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(SAVED)) {
            saved.load(in);
        }
        for (String key : saved.stringPropertyNames()) {
            // Splits at the first slash, which savePreferences always puts after the file name, so
            // a key that itself contains slashes is kept whole.
            String[] fileAndKey = key.split("/", 2);
            SharedPreferences preferences = app.getSharedPreferences(fileAndKey[0], 0);
            // commit writes synchronously, so the value is stored before the launch reads the
            // preferences.
            preferences.edit().putString(fileAndKey[1], saved.getProperty(key)).commit();
        }
    }
}
