/*
 * Checks how launch reconciles the config board in the Firebase database with the copy cached in
 * preferences. The cached config is stored as JSON under "newswire" and its counter under
 * "dancing". A board whose counter is above the cached one is downloaded, except for counter 999,
 * which leaves the cache as it is. The helpers read the board back through a single-value
 * listener, decode the cached JSON with Gson, or write a cache directly. The "dead" flag shows
 * which exam was applied: it is true after "test" and false after "live".
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteBoardTest extends AppRun {

    private static ConfigBoard stored() {
        // A one-element array lets the anonymous listener hand its result out, since a captured
        // local must be effectively final.
        final ConfigBoard[] read = new ConfigBoard[1];
        FirebaseDatabase.getInstance().getReference(BOARD).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(ConfigBoard.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling the main looper delivers the listener's callback before returning. If nothing is
        // stored, the result stays null.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private static String cachedExam() {
        return new Gson().fromJson(value("newswire"), ConfigData.class).exam;
    }

    private static void cache(ConfigData config, long counter) {
        prefs().edit().putString("newswire", new Gson().toJson(config)).putLong("dancing", counter).commit();
    }

    @Test
    public void firstRunUploadsTheDefaultBoard() throws Exception {
        assertNull(stored());
        launch();
        ConfigBoard uploaded = stored();
        // The default board carries counter 100 and a "live" exam, and the same counter is cached.
        assertEquals(100, uploaded.harshul);
        assertEquals("live", uploaded.deeptendu.exam);
        assertEquals(100, prefs().getLong("dancing", 0));
        // The default of true means the check only passes if launch actually wrote false.
        assertFalse(prefs().getBoolean("dead", true));
    }

    @Test
    public void newerBoardIsDownloadedCachedAndApplied() throws Exception {
        launchWith(config("test"));
        assertEquals(101, prefs().getLong("dancing", 0));
        assertEquals("test", cachedExam());
        // The default of false here means the check only passes if launch actually wrote true.
        assertTrue("the test-mode exam was applied", prefs().getBoolean("dead", false));
    }

    @Test
    public void equalCounterAppliesTheCacheWithoutDownloading() throws Exception {
        // An equal counter is not downloaded, so the cached "live" config stays in force.
        seed(100, config("test"));
        launch();
        assertEquals("live", cachedExam());
        assertFalse(prefs().getBoolean("dead", true));
    }

    @Test
    public void counter999KeepsTheCache() throws Exception {
        // Counter 999 is above 100, yet the cache and its counter stay unchanged.
        seed(999, config("test"));
        launch();
        assertEquals(100, prefs().getLong("dancing", 0));
        assertEquals("live", cachedExam());
    }

    @Test
    public void offlineAppliesOnlyACacheAtOrAboveTheDefault() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, so the board cannot be read.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        seed(101, config("live"));
        // A cache at counter 100, the default, is applied offline.
        cache(config("test"), 100);
        launch();
        assertTrue(prefs().getBoolean("dead", false));
        assertEquals("test", cachedExam());

        // A cache at counter 50, below the default, is not applied. The seeded board still reads
        // 101, untouched.
        cache(config("test"), 50);
        launch();
        assertFalse(prefs().getBoolean("dead", true));
        assertEquals(101, stored().harshul);
    }

    @Test
    public void withoutPlayServicesTheCacheIsApplied() throws Exception {
        // Without Play services the board is not read, so the counter stays at the cache's 100
        // rather than the board's 101.
        ShadowGoogleApiAvailability.answer = ConnectionResult.SERVICE_MISSING;
        seed(101, config("live"));
        cache(config("test"), 100);
        launch();
        assertTrue(prefs().getBoolean("dead", false));
        assertEquals(100, prefs().getLong("dancing", 0));
    }

    @Test
    public void onlyTestModeToastsAdErrors() throws Exception {
        for (String exam : new String[]{"live", "test"}) {
            ConfigData config = config(exam);
            // No ad service takes the type "nosuchtype", so checking the slot fails.
            config.cabinets22 = "5,0,5,0,1,1000,nosuchtype,unit";
            // Clearing the preferences each pass keeps the two exams from seeing each other's
            // cache.
            prefs().edit().clear().commit();
            seed(101, config);
            ActivityController<? extends Activity> gallery = start();
            ShadowToast.reset();
            // Coming back to the gallery loads its kept slot, then checks it: no ad service has its type.
            gallery.pause().resume().pause().resume();
            // Only the "test" pass expects the "places" toast; the "live" pass expects none.
            assertEquals(exam.equals("test") ? value("places") : null, ShadowToast.getTextOfLatestToast());
        }
    }
}
