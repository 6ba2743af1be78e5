/*
 * Stand-in for AdMob's pre-20 interstitial API, which no registry serves in that form: no ad
 * service, no network. The callbacks of an interstitial.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
