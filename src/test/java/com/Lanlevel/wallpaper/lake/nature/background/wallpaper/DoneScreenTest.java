/*
 * Covers SplashActivity as the screen that opens after a wallpaper is set: its rating prompt, its
 * play button, its continue and exit buttons, and what it does on resume. Each test reaches it
 * through AppRun.doneScreen, either with the default board or with a config that carries a
 * facebook slot in cabinets32. Texts and started intents are checked against strings read from the
 * shared preferences.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoneScreenTest extends AppRun {

    private static String text(SplashActivity done, int id) {
        return ((TextView) done.findViewById(id)).getText().toString();
    }

    /**
     * quot decides what play opens, and cabinets32 is the slot that continue may show.
     */
    private static ConfigData withFacebookSlot(String quot) {
        ConfigData config = config("live");
        config.quot = quot;
        config.cabinets32 = "5,0,5,0,1,1000,facebook,done-placement";
        return config;
    }

    @Test
    public void ratingPromptPlayRatesTheAppInTheStoreApp() throws Exception {
        // "bone" is still 0 on a fresh install, so the rating prompt is visible and play offers to
        // rate.
        SplashActivity done = doneScreen(null).get();
        assertEquals(value("dallas"), text(done, R.id.brussels));
        assertEquals(value("jackets"), text(done, R.id.sohail));
        assertEquals(View.VISIBLE, done.findViewById(R.id.surfing).getVisibility());
        assertEquals(value("pulling"), text(done, R.id.achieving));

        // The store page is the "billed" prefix followed by this package's name.
        String storePage = value("billed") + done.getPackageName();
        installStoreApp(storePage);
        done.findViewById(R.id.achieving).performClick();
        Intent rate = shadowOf(done).getNextStartedActivity();
        // The rating intent resolves to the installed store app, not to a browser.
        assertEquals(value("teeth"), rate.getComponent().getPackageName());
        assertEquals(Uri.parse(storePage), rate.getData());
        // Rating sets "bone" to 1, and the next test presets it to that value.
        assertEquals(1, prefs().getLong("bone", 0));
    }

    @Test
    public void onceRatedPlayOpensMoreAppsOrTheConfiguredLink() throws Exception {
        prefs().edit().putLong("bone", 1).commit();
        SplashActivity done = doneScreen(null).get();
        // Once "bone" is 1, the prompt is gone and play opens the more-apps screen.
        assertEquals(View.GONE, done.findViewById(R.id.surfing).getVisibility());
        assertEquals(value("departure"), text(done, R.id.sohail));
        done.findViewById(R.id.achieving).performClick();
        next(done, MainActivity.class);

        // With quot set to "WEB", play opens the configured link instead.
        done = doneScreen(withFacebookSlot("WEB")).get();
        done.findViewById(R.id.achieving).performClick();
        Intent link = shadowOf(done).getNextStartedActivity();
        assertEquals(Uri.parse(value("iriver") + value("manvik")), link.getData());
        // Only the NEW_TASK bit is masked out and checked; other flags may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(value("purpose"), value("blogthis"));
    }

    @Test
    public void continueShowsADueAdOrClosesAndExitCloses() throws Exception {
        SplashActivity done = doneScreen(null).get();
        // The default board has no done slot, so continue simply closes the screen.
        done.findViewById(R.id.till).performClick();
        assertTrue(done.isFinishing());

        done = doneScreen(withFacebookSlot("more")).get();
        // With a facebook slot and quot "more", continue shows the due ad and keeps the screen
        // open.
        done.findViewById(R.id.till).performClick();
        assertFalse(done.isFinishing());
        assertEquals(value("doubled"), value("blogthis"));
        assertEquals(1, AdHelper.getShowCount(done, value("aligned")));

        // Exit closes the screen whether or not an ad was shown.
        done.findViewById(R.id.planetary).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void comingBackFromTheWaitScreenLoadsTheNextAdAndFromElsewhereCloses() throws Exception {
        ActivityController<SplashActivity> screen = doneScreen(withFacebookSlot("more"));
        SplashActivity done = screen.get();
        // The ad is destroyed first, so readiness after resume proves a fresh load.
        AdHelper.destroyAd(done);
        assertFalse(AdHelper.isAdReady(done));
        screen.pause();
        // Pause and resume around the "blogthis" change stand for coming back from another screen.
        prefs().edit().putString("blogthis", value("clad")).commit();
        screen.resume();
        // Idling lets the posted load finish before readiness is checked.
        shadowOf(done.getMainLooper()).idle();
        assertFalse(done.isFinishing());
        assertTrue(AdHelper.isAdReady(done));

        screen.pause();
        // Any other value for "blogthis" makes resume close the screen.
        prefs().edit().putString("blogthis", value("versions")).commit();
        screen.resume();
        assertTrue(done.isFinishing());
    }
}
