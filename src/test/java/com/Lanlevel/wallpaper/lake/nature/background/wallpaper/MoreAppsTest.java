/*
 * Walks MainActivity as the more-apps screen, reached from the done screen's play button once
 * "bone" marks the app as rated. It checks three app texts, opens one app on the web and another
 * through an installed store app, shares the app's link from the menu, and closes through the
 * kanwal view.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppsTest extends AppRun {

    @Test
    public void eachAppOpensInTheStoreAppWhenPresentElseOnTheWeb() throws Exception {
        prefs().edit().putLong("bone", 1).commit();
        SplashActivity done = doneScreen(null).get();
        done.findViewById(R.id.achieving).performClick();
        MainActivity more = next(done, MainActivity.class).get();
        assertEquals(value("buggy"), ((TextView) more.findViewById(R.id.reflex)).getText().toString());
        assertEquals(value("annex"), ((TextView) more.findViewById(R.id.daitya)).getText().toString());
        assertEquals(value("xbox"), ((TextView) more.findViewById(R.id.clay)).getText().toString());

        more.findViewById(R.id.spacious).performClick();
        // With no store app installed, the app opens at the "shah" web prefix plus its id.
        assertEquals(Uri.parse(value("shah") + value("arivuchelvan")), shadowOf(more).getNextStartedActivity().getData());

        // Once a handler is registered for the store link, the same kind of click goes to the
        // store package.
        installStoreApp(value("billed") + value("playoffs"));
        more.findViewById(R.id.determined).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(value("teeth"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(value("billed") + value("playoffs")), store.getData());

        shadowOf(more).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the web prefix followed by this app's own package name.
        assertEquals(value("shah") + more.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(value("inline"), share.getType());

        more.findViewById(R.id.kanwal).performClick();
        assertTrue(more.isFinishing());
    }
}
