/*
 * Stand-in for Unity Ads 3.x, an ad service: no network. initialize makes ready, and reports to
 * its listener, each placement the app has asked about; show reports the placement started, then
 * finished COMPLETED. Callbacks come on the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Nothing is fetched or displayed: initialize ignores gameId and testMode and readies only
 * placements already passed to isReady, and show always ends COMPLETED, whereas real Unity Ads
 * readies its configured placements and can report SKIPPED.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final Set<String> askedPlacements = new LinkedHashSet<String>();
    private static final Set<String> readyPlacements = new LinkedHashSet<String>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        askedPlacements.add(placementId);
        return readyPlacements.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener unityAdsListener,
                                  boolean testMode) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : askedPlacements) {
                    if (readyPlacements.add(placementId)) {
                        unityAdsListener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    return;
                }
                if (!readyPlacements.contains(placementId)) {
                    current.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
                    return;
                }
                current.onUnityAdsStart(placementId);
                current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
