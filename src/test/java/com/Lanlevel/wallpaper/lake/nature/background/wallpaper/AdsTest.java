/*
 * Exercises ad slots from start to finish under Robolectric. Each test seeds a config board with
 * one slot string, launches the app through AppRun, and then drives gallery views, the wait screen
 * or AdHelper directly. Results are read back from the shared preferences: show and click counts
 * come from AdHelper, and whether an ad appeared comes from comparing two preference strings. Slot
 * strings use the eight-field comma layout that RemoteConfigTest parses, so the second field is
 * the wait in milliseconds and the seventh is the ad type.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppRun {

    /**
     * value() returns null for a missing key, so this check needs the "doubled" string to be
     * present in the preferences before it can compare.
     */
    private static boolean shown() {
        return value("doubled").equals(value("blogthis"));
    }

    /** The gallery with its kept slot (cabinets22) loaded from the downloaded config. */
    private static mention galleryWithKeptAd(long wait) throws Exception {
        ConfigData config = config("live");
        // The given wait goes into the second field. The other fields stay fixed: show limit 5,
        // click limit 5, delay 0, interval 1, maximum 1000 and an admob unit.
        config.cabinets22 = "5," + wait + ",5,0,1,1000,admob,gallery-unit";
        mention app = launchWith(config);
        // launchWith seeds counter 101, which is above the default 100, so the board is downloaded
        // and the kept slot loaded by the time launch returns.
        assertTrue(AdHelper.isAdReady(app));
        return app;
    }

    @Test
    public void keptAdIsShownAfterTheConfiguredNumberOfViews() throws Exception {
        // With a wait of 0, the due ad is shown on the spot and not through the wait screen.
        mention app = galleryWithKeptAd(0);
        Gallery gallery = app.findViewById(R.id.contrib);
        // config() sets canoeing 10: the ad is due once the gallery has made more than 10 + 5 views.
        for (int view = 0; view <= 10 + 5; view++) {
            // The loop runs 16 times, views 0 through 15, which is one more than the 15 named
            // above. Each call passes a null convert view, so each call builds a fresh item.
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertTrue(shown());
        // Showing uses up the loaded admob ad, so it no longer reports loaded.
        assertFalse(AdHelper.admobAd.isLoaded());
        assertEquals(1, AdHelper.getShowCount(app, value("browns")));
        assertEquals(1, AdHelper.getShowCount(app, value("jaidhara")));
    }

    @Test
    public void startSlotIsShownThroughTheWaitScreen() throws Exception {
        ConfigData config = config("live");
        // A wait of 2000 on the start slot makes launch open WaitActivity for a result instead of
        // showing the ad at once.
        config.cabinets21 = "5,2000,5,0,1,1000,admob,start-unit";
        mention app = launchWith(config);
        ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(WaitActivity.class.getName(), request.intent.getComponent().getClassName());
        assertFalse(shown());

        WaitActivity wait = Robolectric.buildActivity(WaitActivity.class, request.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(value("kosher"), ((TextView) screen.getChildAt(0)).getText().toString());
        // After 1000 ms the wait screen is still open, and after another 1000 ms it finishes. It
        // holds for the configured 2000 ms before returning RESULT_OK.
        shadowOf(wait.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(wait.isFinishing());
        shadowOf(wait.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        assertTrue(shadowOf(wait).getResultIntent().hasExtra(value("kelly")));

        // The wait screen's result is handed back to the app as Android would, and only then does
        // the ad appear.
        shadowOf(app).receiveResult(request.intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        assertTrue(shown());
        assertEquals(1, AdHelper.getShowCount(app, value("argues")));
    }

    @Test
    public void unitySlotShowsWhenReadyAndCountsTheFinishedPlay() throws Exception {
        ConfigData config = config("live");
        // A Unity slot whose unit names a game and a placement, joined by '#'.
        config.cabinets21 = "5,0,5,0,1,1000,Unity,game#start-placement";
        mention app = launchWith(config);
        // The finished play is recorded by getClickCount, not getShowCount, under both keys.
        assertEquals(1, AdHelper.getClickCount(app, value("argues")));
        assertEquals(1, AdHelper.getClickCount(app, value("jaidhara")));
        // On the next start the placement is ready already, and is shown at once.
        launch();
        // The second launch adds one more play under the same key, bringing it to 2.
        assertEquals(2, AdHelper.getClickCount(app, value("argues")));
    }

    @Test
    public void pacingSkipsTheDelayThenShowsEveryIntervalBelowTheMaximum() throws Exception {
        mention app = launch();
        // The stored value 3 is in place before the first of nine calls, which all use the same
        // arguments.
        prefs().edit().putLong("jointlypacing", 3).commit();
        boolean[] due = new boolean[9];
        for (int call = 0; call < due.length; call++) {
            due[call] = AdHelper.shouldShowAd(app, "pacing", 2L, 3L, 4L);
        }
        // Only the third, sixth and ninth calls are due.
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false, false, true}, due);
        // With the arguments 0, 1 and 3, the same slot is not due.
        assertFalse(AdHelper.shouldShowAd(app, "pacing", 0L, 1L, 3L));
    }

    @Test
    public void showsAreCountedPerDay() throws Exception {
        mention app = galleryWithKeptAd(0);
        // java.sql.Date prints the day as year-month-day with dashes, so removing them gives the
        // eight-digit day used in the per-day key.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        // Seven shows stored under yesterday's key must not add to today's count, which is why one
        // show reads back as 1.
        prefs().edit().putLong("fairness" + yesterday + "daily", 7).commit();
        AdHelper.showAd(app, 0, "daily");
        assertEquals(1, AdHelper.getShowCount(app, "daily"));
        assertEquals(1, AdHelper.getShowCount(app, value("jaidhara")));
    }

    @Test
    public void anotherScreenCannotShowTheAdThatTheGalleryLoaded() throws Exception {
        mention app = galleryWithKeptAd(0);
        // Setting "dead" to true is what a "test" exam does in RemoteBoardTest, which makes the
        // refusal surface as a toast here.
        prefs().edit().putBoolean("dead", true).commit();
        // A SplashActivity is a different activity from the gallery that loaded the ad.
        Activity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowToast.reset();
        AdHelper.showAd(other, 0, "elsewhere");
        assertEquals(value("scoreboard"), ShadowToast.getTextOfLatestToast());
        // The refused show is not counted, and the gallery's ad stays loaded for the gallery.
        assertEquals(0, AdHelper.getShowCount(app, "elsewhere"));
        assertTrue(AdHelper.admobAd.isLoaded());
    }

    @Test
    public void onlyAnAcceptedWaitOfTheAdsRequestShowsTheAd() throws Exception {
        // A wait of 2000 makes showAd go through the wait screen, whose request code the later
        // results must match.
        mention app = galleryWithKeptAd(2000);
        AdHelper.showAd(app, 2000, value("browns"));
        ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
        // A cancelled wait shows nothing.
        shadowOf(app).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A result with another request code is ignored even though it reports RESULT_OK.
        AdHelper.onWaitResult(request.requestCode + 1, Activity.RESULT_OK, new Intent());
        assertFalse(shown());
        assertTrue(AdHelper.admobAd.isLoaded());

        // Only the request code of the ad's own wait, with RESULT_OK, shows the ad.
        AdHelper.onWaitResult(request.requestCode, Activity.RESULT_OK, new Intent());
        assertTrue(shown());
        assertNotEquals(0, AdHelper.getShowCount(app, value("browns")));
    }
}
