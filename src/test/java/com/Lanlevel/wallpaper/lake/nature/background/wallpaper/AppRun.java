package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app started from its launcher intent, a board seeded in the database
 * as the console would, and the next screen opened from the intent an activity started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowWallpaperService.class})
public abstract class AppRun {
    /** The config board's path: advises + wire of res/raw/lateral. */
    static final String BOARD = "wallpapers/board";

    @Before
    public void device() {
        ShadowGoogleApiAvailability.answer = ConnectionResult.SUCCESS;
        FirebaseDatabase.getInstance().getReference(BOARD).setValue(null);
        // The preview is decoded where the test runs, so its result is there when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("botswana", 0);
    }

    static String value(String key) {
        return prefs().getString(key, null);
    }

    static ActivityController<? extends Activity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    static mention launch() throws Exception {
        return (mention) start().get();
    }

    /** A config as the console would write it, with the given exam and no ad slots. */
    static ConfigData config(String exam) {
        ConfigData config = new ConfigData();
        config.raise = 100;
        config.canoeing = 10;
        config.chronology = 20;
        config.frank = 3;
        config.shivlal = "keep";
        config.quot = "more";
        config.dress = "lake+wallpapers";
        config.exam = exam;
        return config;
    }

    static void seed(long counter, ConfigData config) {
        ConfigBoard board = new ConfigBoard();
        board.harshul = counter;
        board.deeptendu = config;
        FirebaseDatabase.getInstance().getReference(BOARD).setValue(board);
    }

    /** Starts the app after seeding a board newer than the default one (100). */
    static mention launchWith(ConfigData config) throws Exception {
        seed(101, config);
        return launch();
    }

    /** Opens the screen that the activity started first of those not yet opened, as Android would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The done screen after a wallpaper is set, from the app's start. */
    static ActivityController<SplashActivity> doneScreen(ConfigData config) throws Exception {
        mention app = config == null ? launch() : launchWith(config);
        app.findViewById(R.id.included).performClick();
        return next(app, SplashActivity.class);
    }

    /** Installs the configured store app as the handler of the link. */
    static void installStoreApp(String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = value("teeth");
        store.activityInfo.packageName = value("teeth");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }
}
