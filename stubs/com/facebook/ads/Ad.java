/*
 * Stand-in for Facebook Audience Network's interstitial API, which needs Facebook's ad service:
 * no network. An ad, as the listener receives it.
 */
package com.facebook.ads;

public interface Ad {
}
