package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Google Play services: Robolectric's device has no Google-signed Play services,
 * so the run says what the device answers. The app's own check still runs on that answer.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    static int answer = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return answer;
    }
}
