/*
 * Shows interstitial ads from one of three networks: AdMob, Facebook Audience Network or Unity
 * Ads. The network is picked by comparing adType with type strings read from the "botswana"
 * SharedPreferences. Daily show and click counters are kept in those same preferences. All state
 * is static and shared, so init must run first (it sets the type strings, the date-key helpers and
 * the request code) and setAdType must run before any load. preloadAd fills admobAd,
 * fbInterstitial or the Alt Unity ids, and showAd later shows them after an optional WaitActivity
 * pause whose result reaches showLoadedAd through onWaitResult. loadAndShowAd loads into a
 * separate set of objects and shows each one as soon as it loads.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {

	/**
	 * Activity that made the latest load call. isAdReady and showAd compare class names against
	 * it, Unity ads are shown on it, and showAdDirect starts the wait screen from it.
	 */
	private static Activity currentActivity = null;
	private static Activity lastActivity = null;
	/**
	 * Set by loadAndShowAd from its "gameId#placementId" argument and cleared by isAdReady.
	 */
	public static String unityGameId = "";
	public static String unityPlacementId = "";
	/**
	 * Set by preloadAd. isAdReady checks this placement and showAd shows it.
	 */
	public static String unityGameIdAlt = "";
	public static String unityPlacementIdAlt = "";
	private static Context appContext = null;
	/**
	 * Application context taken in showAd and used for the toasts raised in showLoadedAd.
	 */
	private static Context toastContext = null;
	/**
	 * Preloaded AdMob ad that showAd shows. The direct path uses admobAltAd instead.
	 */
	public static InterstitialAd admobAd = null;
	private static com.facebook.ads.InterstitialAd fbInterstitial = null;
	private static InterstitialAd admobAltAd = null;
	private static com.facebook.ads.InterstitialAd fbInterstitialLoader = null;
	private static AdRequest adRequest = null;
	/**
	 * Counts load calls. isAdReady reports false while it is zero, and only init resets it.
	 */
	private static int loadCount = 0;
	private static String fbType;
	private static String admobType;
	private static String unityType;
	/**
	 * Parsed from the "lift" preference. It is passed to startActivityForResult and must match in
	 * onWaitResult for the ad to be shown.
	 */
	private static int requestCode = 0;
	/**
	 * Chooses the object set used by showLoadedAd: false selects the preloaded ads, true the
	 * loadAndShowAd ones. The most recent showAd or showAdDirect call decides.
	 */
	private static boolean isDirect = false;
	private static String adType;
	/**
	 * dash and emptyString are set only in init. Every date key calls replace(dash, emptyString),
	 * which throws NullPointerException until init has run.
	 */
	private static String dash;
	private static String emptyString;
	private static String errorSuffix;
	private static String liftDefault;
	public static String shownKey;
	public static String lastAdKey;
	public static String lastLoadKey;
	public static String lastAdId;
	/**
	 * Reassigned at the start of most methods and after each click count. Callbacks and
	 * showLoadedAd use whichever activity's preferences it last held.
	 */
	private static SharedPreferences prefs;
	
	/**
	 * Sets ad loader type.
	 */
	public static void setAdType(String type) {
		// Matching is exact after lowercasing, so the stored type strings must be lowercase too. A
		// null type throws here.
		adType = type.toLowerCase();
	}

	/**
	 * Initializes the ad service by collecting relavant sharedpref values.
	 * Actual ad service is initiated on load request in load methods.
	 */
	public static void init(Activity activity) {
		// getString with a non-null default never returns null, so after the first call fbType is
		// non-null and later calls do nothing, even from another activity.
		if(fbType == null) {
			prefs = activity.getSharedPreferences("botswana", 0);
			loadCount = 0;
			emptyString = "";
			errorSuffix = prefs.getString("traces",emptyString);
			liftDefault = prefs.getString("macintosh",emptyString);
			fbType = prefs.getString("incubus",emptyString);
			admobType = prefs.getString("insulin",emptyString);
			unityType = prefs.getString("holiday",emptyString);
			// The "macintosh" value is the fallback when "lift" is absent. Integer.parseInt throws
			// NumberFormatException if the value is not a number, and init does not catch it.
			requestCode = Integer.parseInt(prefs.getString("lift",liftDefault));
			dash = "-";
		}
	}

	public static long getShowCount(Activity activity,String adKey) {
		// java.sql.Date.toString gives yyyy-mm-dd in the default time zone, and removing the
		// dashes gives yyyymmdd. The key "fairness"+yyyymmdd+adKey therefore starts a fresh show
		// count each day, and a missing key reads as 0.
		String key = ("fairness" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + adKey);
		prefs = activity.getSharedPreferences("botswana", 0);
		return prefs.getLong(key, 0L);
	}

	public static long getClickCount(Activity activity,String adKey) {
		// Same daily scheme as getShowCount, but with the "husnain" prefix used by every click
		// counter in this class.
		String key = ("husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + adKey);
		prefs = activity.getSharedPreferences("botswana", 0);
		return prefs.getLong(key, 0L);
	}
	
	public static Boolean shouldShowAd(Activity activity,String adKey,Long adDelay,Long adInterval,Long adMaxShow) {
		
		prefs = activity.getSharedPreferences("botswana", 0);
		
		SharedPreferences.Editor editor = prefs.edit();

		String key = "gmbh" + adKey;
		// The "gmbh" counter is incremented and saved on every call, including calls that return
		// false, so each call counts as one opportunity.
		Long count = Long.valueOf(prefs.getLong(key, 0L));
		count++;
		editor.putLong(key, count);
		editor.apply();

		prefs = activity.getSharedPreferences("botswana", 0);

		// The "jointly"+adKey value defaults to 0, so when nothing is stored any positive
		// adMaxShow passes this test.
		Long storedMaxShow = Long.valueOf(prefs.getLong("jointly" + adKey, 0L));
		// Worked example with adDelay 2 and adInterval 3: counts 1 and 2 fail count > adDelay, and
		// counts 3, 6 and 9 give loadCountDown 0, 3 and 6, which pass. Counts 4 and 5 give 1 and
		// 2, which fail. An adInterval of 0 throws ArithmeticException at the modulo, and null
		// arguments throw on unboxing.
		Long loadCountDown = count-adDelay-1;

		if((count > adDelay) && ((loadCountDown%adInterval) == 0L) && (storedMaxShow < adMaxShow))
			return true;
		else
			return false;
	}
	
	/**
	 * Loads ad in background from the ad unit specified with adUnitId and
	 * shows it directly once it is loaded. For Unity, adUnitId has the form
	 * "gameId#placementId".
	 * The value of adKey is used as key for the show and click counts.
	 */
	public static void loadAndShowAd(String adUnitId, Activity activity, Long waitTime,String adKey) {
		final Long waitTime1 = waitTime;
		final String adKey1 = adKey;
		final String adUnitId1 = adUnitId;
		prefs = activity.getSharedPreferences("botswana", 0);
		try {
			currentActivity = activity;
			appContext = activity;
			// The click callbacks read lastAdKey when they fire, not when they are created, so a
			// later loadAndShowAd call changes the key that an earlier ad's clicks are counted
			// under.
			lastAdKey = adKey; //Last key used to load ad
			lastLoadKey = adKey; //Last key used to load ad
			loadCount++; //count number of times called
			// Ads loaded here go into admobAltAd, fbInterstitialLoader or unityPlacementId for the
			// direct path, apart from the fields preloadAd fills. Each call replaces the
			// previous object.
			if (adType.equals(admobType)) {
				admobAltAd = new InterstitialAd(activity);
				admobAltAd.setAdUnitId(adUnitId1);
				adRequest = new AdRequest.Builder().build();
				admobAltAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdLeftApplication() {
						
						// A click is counted when the user leaves the app through the ad. Two
						// daily counters go up: one for lastAdKey, and one for the key stored
						// under the "jaidhara" preference.
						SharedPreferences.Editor editor = prefs.edit();

						String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdKey;

						editor.putLong(key, prefs.getLong(key, 0L) + 1L);
						
						String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);

						editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
						
						editor.apply();
						
						prefs = currentActivity.getSharedPreferences("botswana", 0);
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						System.out.println(errorCode + errorSuffix);
						// The "dead" preference turns on toasts of error text in every method of
						// this class.
						if(prefs.getBoolean("dead",false))
							Toast.makeText(appContext,errorCode + errorSuffix,Toast.LENGTH_LONG).show();
					}
					@Override
					public void onAdLoaded() {
						if(admobAltAd != null) {
							// The AdMob path goes through showAdDirect, so it counts a show and
							// can show the wait screen before showLoadedAd calls admobAltAd.show.
							showAdDirect(currentActivity,waitTime1,adKey1);
						}
					}
					@Override
					public void onAdOpened() {
					}
				});
				admobAltAd.loadAd(adRequest);

			} else if(adType.equals(fbType)) {
					fbInterstitialLoader = new com.facebook.ads.InterstitialAd(activity, adUnitId1);
					fbInterstitialLoader.setAdListener(new InterstitialAdListener() {
						public void onInterstitialDismissed(Ad ad) {
						}
						@Override
						public void onError(Ad ad, AdError adError) {
							System.out.println(adError.getErrorMessage());
							if(prefs.getBoolean("dead",false))
								Toast.makeText(appContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
						}
						public void onAdLoaded(Ad ad) {
							if(fbInterstitialLoader != null) {
								// The Facebook path shows at once, without showAdDirect: no show
								// is counted, no wait screen appears and waitTime is unused.
								fbInterstitialLoader.show();
							}
						}
						public void onAdClicked(Ad ad) {
							SharedPreferences.Editor editor = prefs.edit();

							String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdKey;

							editor.putLong(key, prefs.getLong(key, 0L) + 1L);

							String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);

							editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);

							editor.apply();

							prefs = currentActivity.getSharedPreferences("botswana", 0);
						}
						public void onLoggingImpression(Ad ad) {
						}
						public void onInterstitialDisplayed(Ad ad) {
						}
					});
					fbInterstitialLoader.loadAd();
			} else if(adType.equals(unityType)) {
					// For example "g#p" gives gameId "g" and placement "p". An id with no '#' or
					// with two of them does not give two parts and falls through to the "places"
					// toast.
					String[] args = adUnitId1.split("#");
					unityGameId = "";
					unityPlacementId = "";
					if (args.length == 2) {
						unityGameId = args[0];
						unityPlacementId = args[1];
						// When the placement is already ready, it is shown at once. Otherwise the
						// listener below shows it when it becomes ready.
						if(!UnityAds.isReady(unityPlacementId)) {
							// The last argument of UnityAds.initialize is its test-mode flag, so
							// the "dead" preference also switches Unity to test ads.
							UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
								@Override
								public void onUnityAdsReady(String s) {
									// Only the placement parsed by the latest loadAndShowAd call is
									// shown. Readiness of any other placement is ignored.
									if (s.equals(unityPlacementId))
										UnityAds.show(currentActivity, unityPlacementId);
								}

								@Override
								public void onUnityAdsStart(String s) {

								}

								@Override
								public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
									// A completed or failed playback is counted as a click under
									// lastAdKey and under the "jaidhara" key. A skipped one counts
									// nothing, and Unity shows are never added to the show
									// counters.
									if (finishState == UnityAds.FinishState.COMPLETED) {
												SharedPreferences.Editor editor = prefs.edit();
												String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdKey;
												editor.putLong(key, prefs.getLong(key, 0L) + 1L);
												String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);
												editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
												editor.apply();
												prefs = currentActivity.getSharedPreferences("botswana", 0);
									} else if (finishState == UnityAds.FinishState.ERROR) {
												SharedPreferences.Editor editor = prefs.edit();
												String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + lastAdKey;
												editor.putLong(key, prefs.getLong(key, 0L) + 1L);
												String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + prefs.getString("jaidhara", emptyString);
												editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
												editor.apply();
												prefs = currentActivity.getSharedPreferences("botswana", 0);
									}
								}

								@Override
								public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
									System.out.println(s);
									if(prefs.getBoolean("dead",false))
										Toast.makeText(appContext,s,Toast.LENGTH_LONG).show();
								}
							}, prefs.getBoolean("dead",false));
						} else
							UnityAds.show(currentActivity, unityPlacementId);
					} else {
						// The malformed-id message comes from the "places" preference.
						if(prefs.getBoolean("dead",false))
							Toast.makeText(appContext,prefs.getString("places", emptyString),Toast.LENGTH_LONG).show();
					}
			}
		}
		catch(Exception e) {
			// Exceptions, such as the NullPointerException thrown when setAdType was never called,
			// are printed and optionally toasted. prefs is assigned before the try so the catch
			// block can read it.
			System.out.println(e.getMessage());
			if(prefs.getBoolean("dead",false))
				Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Loads ad in background from the ad unit specified with adUnitId.
	 * The loaded ad is shown later through showAd.
	 * The value of adKey is used as key for the click count.
	 */
	public static void preloadAd(String adUnitId, Activity activity,String adKey) {
		final String adUnitId1 = adUnitId;
		prefs = activity.getSharedPreferences("botswana", 0);
		try {
			currentActivity = activity;
			appContext = activity;
			// The callbacks below count under lastAdId.
			lastAdId = adKey; //Last key used to load ad
			lastLoadKey = adKey; //Last key used to load ad
			loadCount++;
			// The AdMob ad is only loaded here. onAdLoaded does nothing, and showAd shows the ad
			// later if isAdReady reports it loaded.
			if (adType.equals(admobType)) {
				admobAd = new InterstitialAd(activity);
				admobAd.setAdUnitId(adUnitId1);
				adRequest = new AdRequest.Builder().build();
				admobAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdLeftApplication() {
						SharedPreferences.Editor editor = prefs.edit();

						// Clicks on preloaded ads are counted under lastAdId, which the next
						// preloadAd call replaces.
						String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdId;

						editor.putLong(key, prefs.getLong(key, 0L) + 1L);

						String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);

						editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);

						editor.apply();

						prefs = currentActivity.getSharedPreferences("botswana", 0);
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("code",errorCode + errorSuffix);
						if(prefs.getBoolean("dead",false))
							Toast.makeText(appContext,errorCode + errorSuffix,Toast.LENGTH_LONG).show();
					}
					@Override
					public void onAdLoaded() {
					}
					@Override
					public void onAdOpened() {
					}
				});
				admobAd.loadAd(adRequest);

			} else if(adType.equals(fbType)) {
				fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId1);
				fbInterstitial.setAdListener(new InterstitialAdListener() {
					public void onInterstitialDismissed(Ad ad) {
					}
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("code",adError.getErrorMessage()+errorSuffix);
						if(prefs.getBoolean("dead",false))
							Toast.makeText(appContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
					}
					// The Facebook ad loads silently. isAdReady polls isAdLoaded on it.
					public void onAdLoaded(Ad ad) {
					}
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor editor = prefs.edit();

						String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdId;

						editor.putLong(key, prefs.getLong(key, 0L) + 1L);

						String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);

						editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);

						editor.apply();

						prefs = currentActivity.getSharedPreferences("botswana", 0);
					}
					public void onLoggingImpression(Ad ad) {
					}
					public void onInterstitialDisplayed(Ad ad) {
					}
				});
				fbInterstitial.loadAd();
			} else if(adType.equals(unityType)) {
				String[] args = adUnitId1.split("#");
				unityGameIdAlt = "";
				unityPlacementIdAlt = "";
				// A malformed id leaves the Alt ids empty and, unlike loadAndShowAd, shows no toast.
				if (args.length == 2) {
					unityGameIdAlt = args[0];
					unityPlacementIdAlt = args[1];
					// Initialization is skipped when the Alt placement is already ready. The
					// listener's onUnityAdsReady is empty because readiness is polled through
					// isAdReady.
					if(!UnityAds.isReady(unityPlacementIdAlt)) {
						UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
							@Override
							public void onUnityAdsReady(String s) {
							}
							@Override
							public void onUnityAdsStart(String s) {
							}
							@Override
							public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
								// As in loadAndShowAd, both COMPLETED and ERROR add a click, here
								// keyed by lastAdId.
								if (finishState == UnityAds.FinishState.COMPLETED) {
									SharedPreferences.Editor editor = prefs.edit();
									String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + lastAdId;
									editor.putLong(key, prefs.getLong(key, 0L) + 1L);
									String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("jaidhara",emptyString);
									editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("botswana", 0);
								} else if (finishState == UnityAds.FinishState.ERROR){
									SharedPreferences.Editor editor = prefs.edit();
									String key = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + lastAdId;
									editor.putLong(key, prefs.getLong(key, 0L) + 1L);
									String key2 = "husnain" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + prefs.getString("jaidhara", emptyString);
									editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("botswana", 0);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
								System.out.println(s);
								if(prefs.getBoolean("dead",false))
									Toast.makeText(appContext,s,Toast.LENGTH_LONG).show();
							}
						},prefs.getBoolean("dead",false));
					}
				}
			} else {
				// An adType that matches no network shows the "places" message here. The same case
				// in loadAndShowAd does nothing.
				if(prefs.getBoolean("dead",false))
					Toast.makeText(appContext,appContext.getSharedPreferences("botswana", 0).getString("places", emptyString),Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e) {
			System.out.println(e.getMessage());
			// getMessage may be null, in which case the log text is "null" followed by
			// errorSuffix.
			Log.e("code",e.getMessage()+errorSuffix);
			if(prefs.getBoolean("dead",false))
				Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Checks if ad can be shown. The check fails if the activity from which the last load ad request was made
		and the given activity are not the same.
	 */
	public static boolean isAdReady(Activity activity) {
		if(currentActivity == null)
			return false;
		if(activity == null)
			return false;
		prefs = activity.getSharedPreferences("botswana", 0);
		// Only class names are compared, so a new instance of the same activity class that loaded
		// the ad also passes.
		if(currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
			try {
				if (loadCount == 0)
					return false;
				// Only the preloaded objects are checked. Ads loaded by loadAndShowAd never make
				// this return true.
				if(adType.equals(admobType))
					if (admobAd == null) {
						return false;
					} else {
						return admobAd.isLoaded();
					}
				else if(adType.equals(fbType))
					if (fbInterstitial == null) {
						return false;
					} else {
						return fbInterstitial.isAdLoaded();
					}
				else if(adType.equals(unityType)) {
					// Clears the ids set by loadAndShowAd. Only the Alt placement from preloadAd is
					// checked.
					unityGameId = "";
					unityPlacementId = "";
					return UnityAds.isReady(unityPlacementIdAlt);
				}
				else {
					// An unknown adType toasts the "places" message and is treated as not ready.
					if(prefs.getBoolean("dead",false))
						Toast.makeText(activity, prefs.getString("places", emptyString),Toast.LENGTH_LONG).show();
					return false;
				}
			}
			catch(Exception e) {
				Log.e("code",e.getMessage()+errorSuffix);
				if(prefs.getBoolean("dead",false))
					Toast.makeText(activity, e.getMessage(),Toast.LENGTH_LONG).show();
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * Shows ad with the specified wait time before checking and displaying ad
	 */
	public static void showAd(Activity activity,final long waitTime,final String adkey) {
		prefs = activity.getSharedPreferences("botswana", 0);
		// isDirect is cleared before the class check, so even a rejected call makes the next
		// showLoadedAd use the preloaded objects.
		isDirect = false;
		try {
			lastActivity = activity;
			toastContext = activity.getApplicationContext();
			// With no earlier load, currentActivity is null. The NullPointerException is caught
			// and only toasted.
			if(currentActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
				shownKey = adkey; //Last key used to display ad

				SharedPreferences.Editor editor = prefs.edit();
				// The show is counted before any ad is displayed, so it is counted even when no ad
				// turns out to be loaded.
				String key = "fairness" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + adkey;
				editor.putLong(key, prefs.getLong(key, 0L) + 1L);
				String key2 = "fairness" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString)
						+ prefs.getString("jaidhara",emptyString);
				editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
				editor.apply();

				prefs = activity.getSharedPreferences("botswana", 0);

				// A non-zero wait starts WaitActivity, and the ad appears only if the caller's
				// onActivityResult passes the result on to onWaitResult. Zero goes straight to
				// showLoadedAd. A negative wait still opens WaitActivity, which sets no timer for
				// values at or below zero.
				if (waitTime != 0) {
					Intent waitIntent = new Intent(toastContext, WaitActivity.class);
					waitIntent.putExtra("pasupati", waitTime);
					waitIntent.putExtra("darby", prefs.getString("darby", emptyString));
					lastActivity.startActivityForResult(waitIntent, requestCode);
				} else
					onWaitResult(requestCode, Activity.RESULT_OK, null);
			}
			else {
				// Class mismatch: the text of the "scoreboard" preference is toasted when "dead"
				// is set.
				if(prefs.getBoolean("dead",false))
					Toast.makeText(toastContext, prefs.getString("scoreboard", emptyString),Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e) {
			Log.e("code",e.getMessage()+errorSuffix);
			if(prefs.getBoolean("dead",false))
				Toast.makeText(toastContext, e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows ad with the specified wait time before checking and displaying ad
	 * The wait screen is started from the activity that loaded the ad
	 */
	public static void showAdDirect(Activity activity, final long waitTime,final String adkey) {
		prefs = activity.getSharedPreferences("botswana", 0);
		isDirect = true;
		try {
			// Unlike showAd there is no activity check, and the counters use the adkey passed in.
			shownKey = adkey; //Last key used to display ad

			SharedPreferences.Editor editor = prefs.edit();
			String key = "fairness" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + adkey;
			editor.putLong(key, prefs.getLong(key, 0L) + 1L);
			String key2 = "fairness" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString)
					+ prefs.getString("jaidhara",emptyString);
			editor.putLong(key2, prefs.getLong(key2, 0L) + 1L);
			editor.apply();
			prefs = activity.getSharedPreferences("botswana", 0);
			if (waitTime != 0) {
			// The "clad" value is written to "blogthis" before the wait screen opens.
			// WaitActivity.onCreate writes the same value again.
			prefs.edit().putString("blogthis", prefs.getString("clad",emptyString)).apply();
				Intent waitIntent = new Intent(appContext, WaitActivity.class);
				waitIntent.putExtra("pasupati", waitTime);
				waitIntent.putExtra("darby",prefs.getString("darby",emptyString));
				// The wait screen is started from the activity that loaded the ad, not from the
				// one passed in, so that activity's onActivityResult must pass the result on to
				// onWaitResult.
				currentActivity.startActivityForResult(waitIntent, requestCode);
			} else
				onWaitResult(requestCode, Activity.RESULT_OK, null);
		}
		catch(Exception e){
			// Failures here are toasted only, never logged.
			if(prefs.getBoolean("dead",false))
				Toast.makeText(appContext, e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Releases the loaded ads. Pass the current activity as the argument
	 * to this method.
	 */
	
	public static void destroyAd(Activity activity) {
		try {
			// A null adType means no load ever ran, so there is nothing to release.
			if(adType != null) {
				// AdMob ads are released by dropping the references. Both the preloaded and the
				// direct ad are cleared.
				if(adType.equals(admobType)) {
					if (admobAd != null) {
						admobAd = null;
					}
					if (admobAltAd != null) {
						admobAltAd = null;
					}
				}
				else if(adType.equals(fbType)) {
					// Both Facebook ads are destroyed, but the fields keep their references until
					// the next load replaces them.
					if (fbInterstitial != null) {
						fbInterstitial.destroy();
					}
					if (fbInterstitialLoader != null) {
						fbInterstitialLoader.destroy();
					}
				}
				else if(adType.equals(unityType)) {
				}
				else {
					if(prefs.getBoolean("dead",false))
						Toast.makeText(activity, prefs.getString("places", emptyString),Toast.LENGTH_LONG).show();
				}
			}
		}
		catch(Exception e) {
			Log.e("code",e.getMessage());
			if(prefs.getBoolean("dead",false))
				Toast.makeText(activity, e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Should be called in onActivityResult() during wait activity result
	 */
	static void onWaitResult(int requestCode, int resultCode, Intent data) {
		// A wait screen closed with Back returns RESULT_CANCELED, so no ad is shown. Results with
		// other request codes are ignored.
		if (requestCode == AdHelper.requestCode && resultCode == Activity.RESULT_OK) {
			showLoadedAd();
		}
    }
	
	/**
	 * Actual show operation originates from this method. This takes care
	 * of different ad loaders such as admob, facebook, unity etc.
	 */
	static void showLoadedAd() {
		try {
			// Just before every show, the "doubled" value is written into "blogthis", replacing
			// the "clad" value that the wait path wrote there.
			String currentMarker = prefs.getString("doubled",emptyString);
			if(adType.equals(admobType))
				if(isDirect) {
					// If the matching object was never loaded it is null, so nothing is shown and
					// no marker is written.
					if (admobAltAd != null) {
						prefs.edit().putString("blogthis", currentMarker).apply();
						admobAltAd.show();
					}
				}
				else {
					if (admobAd != null) {
						prefs.edit().putString("blogthis", currentMarker).apply();
						admobAd.show();
					}
				}
			else if(adType.equals(fbType))
				if(isDirect) {
					if (fbInterstitialLoader != null) {
						prefs.edit().putString("blogthis", currentMarker).apply();
						fbInterstitialLoader.show();
					}
				}
				else {
					if (fbInterstitial != null) {
						prefs.edit().putString("blogthis", currentMarker).apply();
						fbInterstitial.show();
					}
				}
			else if(adType.equals(unityType)) {
				// Unity has no null or readiness check here. The marker is written and
				// UnityAds.show is called with whatever placement id is stored, which may be
				// empty.
				if(isDirect) {
					prefs.edit().putString("blogthis", currentMarker).apply();
					UnityAds.show(currentActivity,unityPlacementId);
				}
				else {
					prefs.edit().putString("blogthis", currentMarker).apply();
					UnityAds.show(currentActivity,unityPlacementIdAlt);
				}
			}
			else {
				// An adType that matches no network only toasts the "places" message.
				if(prefs.getBoolean("dead",false))
					Toast.makeText(toastContext, prefs.getString("places", emptyString),Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e) {
			Log.e("code",e.getMessage());
			if(prefs.getBoolean("dead",false))
				Toast.makeText(toastContext, e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

}
