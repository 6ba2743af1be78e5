/*
 * Shows a scrolling gallery of bundled images with a large preview, and lets the user set the
 * selected image as wallpaper, save it to the Download directory, or share it. On creation it
 * loads a bundled raw resource into the "botswana" SharedPreferences, reads many string values
 * back from them, and seeds per-launch counters and random numbers. It then compares a locally
 * cached config counter ("dancing") with one held in Firebase Realtime Database, refreshes the
 * cached config JSON ("newswire") when they differ, and calls applyConfig, which gates AdHelper ad
 * loading. Later ad decisions in getView, showAdIfDue and onResume read that same cached JSON and
 * the same preference flags.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as both the gallery's selection listener and the click listener for the three action
 * buttons, so the preview and every action are driven from this one instance.
 */
public class mention extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView previewView;
    private PreviewTask previewTask;
    private Bitmap previewBitmap;
    /**
     * A gallery position indexes both lists: thumbIds feeds the adapter, while the preview,
     * wallpaper, save and share paths read imageIds at the same position.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> imageIds;

    ConfigBoard boardCache;
    ConfigData newConfig;
    ConfigData remoteConfig;

    ConfigData localConfig;
    ConfigBoard localBoard;
    /**
     * Counter stored under "dancing" next to the cached config JSON; remoteCounter is the
     * "harshul" value read from Firebase, and the two are compared to decide whether the cache is
     * current.
     */
    Long localCounter;
    Long remoteCounter;
    /**
     * Number of times getView has triggered showAdIfDue; while it is 0 the first pacing threshold
     * applies, and afterwards the second one does.
     */
    long interstitialCount;
    boolean channelFlag;
    /**
     * Parsed from the "shouting" preference; it is both the default config counter and the bound
     * for the random draws in onCreate.
     */
    long shoutingLong;
    /**
     * Resolves each name in the two string arrays to a resource id of type citroenValue in the
     * given package. getIdentifier returns 0 for an unknown name, and such names are skipped, so a
     * list can end up shorter than its array.
     */
    private void loadResourceIds(Resources res, String packageName, int imageArrayId, int thumbArrayId) {
        String[] extras = res.getStringArray(imageArrayId);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, citroenValue, packageName);
            if (resId != 0) {
                imageIds.add(resId);
            }
        }
        String[] thumbs = res.getStringArray(thumbArrayId);
        for (String thumb : thumbs) {
            int resId = res.getIdentifier(thumb, citroenValue, packageName);
            if (resId != 0) {
                thumbIds.add(resId);
            }
        }
    }

    private void initImageLists() {
        // 24 is only the initial capacity; the lists grow to however many names resolve.
        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.hull, R.array.joanna);
    }

    /**
     * Drawn once per onCreate in 1..shoutingInt. applyConfig clears "muller" when it exceeds
     * remoteConfig.raise; for example, with shoutingInt 100 and raise 40, tickets 41..100 clear
     * it, which is 60% of launches.
     */
    long randomTicket;
    String emptyString;
    String macintoshValue;
    String pantherValue;
    String tusharValue;
    String liteValue;
    String runtimeValue;
    String rheumatoidValue;
    String arguesValue;
    String brownsValue;
    String mobyValue;
    String sourenValue;
    String alignedValue;
    String versionsValue;
    String detectorValue;
    String cocoaValue;
    String advisesValue;
    String doubledValue;
    String cladValue;
    String leonValue;
    String serialsValue;
    String tracesValue;
    String combinedValue;
    String guitaristValue;
    String raghupatiValue;
    String magnaValue;
    String suspendValue;
    String bontrilValue;
    String pickingValue;
    String allocateValue;
    String backpackValue;
    String relationValue;
    String saunaValue;
    String citroenValue;
    String beneficialValue;
    long avayaLong;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String beachName;
    int shoutingInt;
    String selectedImageName;
    String rebeccaValue;
    int storageRequestCode;
    boolean snapshotLoaded;
    int viewCount = 0;
    /**
     * The same name also appears as a literal in several getSharedPreferences calls below, so both
     * must change together.
     */
    private static final String PREFS_NAME = "botswana";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so that onResume can tell the first resume after creation (count 1) from
        // later ones.
        resumeCounter = 0;
        interstitialCount = 0;
        // Mode 0 is MODE_PRIVATE.
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
        editor = prefs.edit();
        // Must run before the getString calls below, because those keys are written by this call.
        loadPreferencesFromRaw();
        // Default for every missing key below, so an absent entry reads as an empty string rather
        // than null.
        emptyString = "";
        macintoshValue = prefs.getString("macintosh", emptyString);
        pantherValue = prefs.getString("panther", emptyString);
        tusharValue = prefs.getString("tushar", emptyString);
        liteValue = prefs.getString("lite", emptyString);
        runtimeValue = prefs.getString("runtime", emptyString);
        rheumatoidValue = prefs.getString("rheumatoid", emptyString);
        arguesValue = prefs.getString("argues", emptyString);
        brownsValue = prefs.getString("browns", emptyString);
        mobyValue = prefs.getString("moby", emptyString);
        sourenValue = prefs.getString("souren", emptyString);
        alignedValue = prefs.getString("aligned", emptyString);
        versionsValue = prefs.getString("versions", emptyString);
        detectorValue = prefs.getString("detector", emptyString);
        cocoaValue = prefs.getString("cocoa", emptyString);
        advisesValue = prefs.getString("advises", emptyString);
        doubledValue = prefs.getString("doubled", emptyString);
        cladValue = prefs.getString("clad", emptyString);
        leonValue = prefs.getString("leon", emptyString);
        serialsValue = prefs.getString("serials", emptyString);
        tracesValue = prefs.getString("traces", emptyString);
        combinedValue = prefs.getString("combined", emptyString);
        guitaristValue = prefs.getString("guitarist", emptyString);
        raghupatiValue = prefs.getString("raghupati", emptyString);
        magnaValue = prefs.getString("magna", emptyString);
        suspendValue = prefs.getString("suspend", emptyString);
        bontrilValue = prefs.getString("bontril", emptyString);
        pickingValue = prefs.getString("picking", emptyString);
        allocateValue = prefs.getString("allocate", emptyString);
        backpackValue = prefs.getString("backpack", emptyString);
        relationValue = prefs.getString("relation", emptyString);
        saunaValue = prefs.getString("sauna", emptyString);
        beneficialValue = prefs.getString("beneficial", emptyString);
        citroenValue = prefs.getString("citroen", emptyString);
        rebeccaValue = prefs.getString("rebecca", emptyString);
        // If "shouting" is missing, the macintoshValue string is parsed instead; Long.parseLong
        // throws NumberFormatException on a non-numeric string, which ends onCreate.
        shoutingLong = Long.parseLong(prefs.getString("shouting", macintoshValue));
        avayaLong = Long.parseLong(prefs.getString("avaya", macintoshValue));
        // The same preference parsed as an int, because Random.nextInt needs an int bound; that
        // bound must be positive or nextInt throws IllegalArgumentException.
        shoutingInt = Integer.parseInt(prefs.getString("shouting", macintoshValue));
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount = 0;

        // Initialised before any other AdHelper call, since applyConfig may run later in this
        // method.
        AdHelper.init(this);
        Random tickets = new Random();
        // nextInt(n) returns 0..n-1, so adding 1 gives 1..n; with shoutingInt 100 the ticket lies
        // in 1..100.
        randomTicket = tickets.nextInt(shoutingInt) + 1;
        editor = prefs.edit();

        editor.putString("blogthis", rheumatoidValue);
        // "pairs" grows by one on every onCreate and is never reset here, so it counts launches
        // across sessions.
        long pairs = prefs.getLong("pairs", 0);
        pairs++;
        editor.putLong("pairs", pairs);
        // These three counters are zeroed on each launch, which makes the counts kept by
        // openDoneScreenAfterSet and openDoneScreenAfterSave per launch.
        editor.putLong("poverty", 0);
        editor.putLong("intuition", 0);
        editor.putLong("motives", 0);
        Random rand;
        rand = new Random();
        // Each of the eight blocks stores a fresh value in 1..shoutingInt under "jointly" plus one
        // suffix; if two suffix values were equal, the later draw would overwrite the earlier key.
        int r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + liteValue,
                r);
        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + runtimeValue,
                r);
        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + arguesValue,
                r);

        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + brownsValue,
                r);

        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + sourenValue,
                r);

        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + alignedValue,
                r);

        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + detectorValue,
                r);

        rand = new Random();
        r = rand.nextInt(shoutingInt) + 1;
        editor.putLong("jointly" + cocoaValue,
                r);
        // "muller" is set on every launch; applyConfig may clear it through randomTicket, and
        // every ad path checks it.
        editor.putBoolean("muller", true);

        // "dead" starts false on each launch; applyConfig sets it when the config's exam matches
        // leonValue, and when it is true the error toasts below are shown.
        editor.putBoolean("dead", false);

        editor.putString("darby", prefs.getString("kosher", emptyString));

        // One apply commits every edit made since prefs.edit() above.
        editor.apply();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
        // The gallery is built only after the preferences are written, because getView reads
        // "newswire" on every call.
        setUpGallery();

        Gson gson = new Gson();
        // "newswire" holds the cached config as JSON and "dancing" holds its counter; when no JSON
        // is cached, localCounter stays 0.
        String newswire = prefs.getString("newswire", emptyString);
        localBoard = new ConfigBoard();
        localCounter = 0L;
        if (!newswire.equals(emptyString)) {
            localBoard.deeptendu = gson.fromJson(newswire, ConfigData.class);
            localCounter = prefs.getLong("dancing", 0);
            localBoard.harshul = localCounter;
        }

        // A counter of 0 means there is no usable cache, so the default config built from bundled
        // values is saved with counter shoutingLong.
        if (localCounter == 0) {
            saveDefaultConfigLocally();
            localCounter = shoutingLong;
        }

        // With no network, or after any failure below, the cache is applied only when localCounter
        // >= shoutingLong.
        if (isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteCounter = null;
                    database = FirebaseDatabase.getInstance();
                    // counterRef points at the same "harshul" child, but the listener is attached
                    // to a freshly built reference.
                    counterRef =
                    database.getReference(advisesValue+prefs.getString("wire", emptyString)).child(
                            "harshul");
                    snapshotLoaded = false;
                    // A single-value listener fires once with the current value and does not stay
                    // attached.
                    database.getReference(advisesValue+prefs.getString("wire", emptyString)).child("harshul")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    snapshotLoaded = true;

                                    // getValue returns null when the node does not exist; in that
                                    // case the default board is uploaded and the remote counter is
                                    // taken as shoutingLong.
                                    remoteCounter = dataSnapshot.getValue(Long.class);

                                    if (remoteCounter == null) {
                                        uploadDefaultConfig();
                                        remoteCounter = shoutingLong;

                                    }
                                    // Equal counters mean the cache is current. A remote value of
                                    // 999 also keeps the cache when localCounter >= shoutingLong.
                                    // Any other mismatch downloads the whole board: with
                                    // shoutingLong 100, local 100 and remote 101 takes the fetch
                                    // path.
                                    if (remoteCounter.equals(localCounter)) {
                                        applyConfig();
                                    } else {
                                        if (remoteCounter == 999L && localCounter >= shoutingLong) {
                                            applyConfig();
                                        } else {
                                            fetchRemoteConfig();
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(
                                        DatabaseError databaseError) {
                                    // Read failed or was refused; the same cache threshold rule as
                                    // the offline path applies.
                                    snapshotLoaded = true;
                                    boolean testMode =
                                            getSharedPreferences(
                                                    "botswana"
                                                    , Context.MODE_PRIVATE).getBoolean("dead", false);
                                    if (testMode) {
                                        Toast.makeText(
                                                mention.this,
                                                databaseError.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                    if (localCounter >=
                                            shoutingLong) {
                                        applyConfig();
                                    }
                                }
                            });
                } else {
                    // Google Play services is unavailable, so Firebase is skipped and the cached
                    // config is used under the threshold rule.
                    boolean testMode =
                            getSharedPreferences("botswana",
                                    Context.MODE_PRIVATE).getBoolean("dead", false);
                    if (testMode) {
                        Toast.makeText(this, "managers", Toast
                                .LENGTH_LONG)
                                .show();
                    }
                    if(localCounter >= shoutingLong) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception raised while setting up the Firebase read ends up here.
                boolean testMode = getSharedPreferences("botswana", Context.MODE_PRIVATE).getBoolean("dead", false);
                if(testMode) {
                    Toast.makeText(this, e.getMessage(), Toast
                            .LENGTH_LONG)
                            .show();
                }
                if(localCounter >= shoutingLong) {
                    applyConfig();
                }
            }
        } else {
            if(localCounter >= shoutingLong) {
                applyConfig();
            }
        }
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which reads pendingAction rather than the
     * request code.
     */
    private void requestStoragePermission() {
        // Request permission to save files on the device.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                storageRequestCode);
    }

    FirebaseDatabase database;
    DatabaseReference counterRef;
    /**
     * Builds the default config from bundled preference strings and writes the whole board
     * (counter shoutingLong plus config) at advisesValue + "wire", replacing that node; the
     * "harshul" child read in onCreate is part of this board.
     */
    private void uploadDefaultConfig() {
        newConfig = new ConfigData();
        // A missing key yields an empty string, and Long.parseLong then throws
        // NumberFormatException.
        newConfig.raise = Long.parseLong(prefs.getString("yorker", emptyString));
        newConfig.xiii = 0L;
        newConfig.canoeing = Long.parseLong(prefs.getString("alphabet", emptyString));
        newConfig.chronology = Long.parseLong(prefs.getString("planets", emptyString));
        newConfig.frank = Long.parseLong(prefs.getString("anthem", emptyString));
        newConfig.shivlal = prefs.getString("cellular", emptyString);
        newConfig.quot = prefs.getString("anchors", emptyString);
        newConfig.dress = prefs.getString("manvik", emptyString);
        newConfig.exam = serialsValue;
        newConfig.cabinets11 = emptyString;
        newConfig.cabinets12 = emptyString;
        newConfig.cabinets21 = emptyString;
        newConfig.cabinets22 = emptyString;
        newConfig.cabinets31 = emptyString;
        newConfig.cabinets32 = emptyString;
        newConfig.cabinets41 = emptyString;
        newConfig.cabinets42 = emptyString;
        ConfigBoard bd = new ConfigBoard();
        bd.harshul = shoutingLong;
        bd.deeptendu = newConfig;
        database.getReference(advisesValue+prefs.getString
                ("wire", emptyString)).setValue(bd);
    }

    /**
     * Fills the same fields as uploadDefaultConfig, so the two must stay in step; it stores the
     * JSON under "newswire" with counter shoutingLong under "dancing" so that the next launch
     * finds a cache.
     */
    private void saveDefaultConfigLocally() {
        newConfig = new ConfigData();
        newConfig.raise = Long.parseLong(prefs.getString("yorker", emptyString));
        newConfig.xiii = 0L;
        newConfig.canoeing = Long.parseLong(prefs.getString("alphabet", emptyString));
        newConfig.chronology = Long.parseLong(prefs.getString("planets", emptyString));
        newConfig.frank = Long.parseLong(prefs.getString("anthem", emptyString));
        newConfig.shivlal = prefs.getString("cellular", emptyString);
        newConfig.quot = prefs.getString("anchors", emptyString);
        newConfig.dress = prefs.getString("manvik", emptyString);
        newConfig.exam = serialsValue;
        newConfig.cabinets11 = emptyString;
        newConfig.cabinets12 = emptyString;
        newConfig.cabinets21 = emptyString;
        newConfig.cabinets22 = emptyString;
        newConfig.cabinets31 = emptyString;
        newConfig.cabinets32 = emptyString;
        newConfig.cabinets41 = emptyString;
        newConfig.cabinets42 = emptyString;


        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        editor.putLong("dancing", shoutingLong);
        editor.putString("newswire", json);

        editor.apply();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
    }

    ConfigBoard remoteBoard;

    /**
     * Reads the whole board at the config path. A null board applies nothing; otherwise the config
     * JSON and its counter are cached, so the next launch's counters compare equal unless the
     * remote counter changes again.
     */
    private void fetchRemoteConfig() {
        database.getReference(advisesValue+prefs.getString
                ("wire", emptyString)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteBoard = dataSnapshot.getValue(ConfigBoard.class);
                        if (remoteBoard != null) {
                            editor = prefs
                                    .edit();
                            Gson gson = new Gson();

                            String json =
                                    gson.toJson(remoteBoard.deeptendu);
                            editor.putString("newswire", json);
                            editor.putLong("dancing", remoteBoard.harshul);

                            editor.apply();
                            prefs = mention.this
                                    .getSharedPreferences("botswana", Context.MODE_PRIVATE);
                            applyConfig();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Unlike onCreate's handlers, this toast is shown without checking "dead".
                        Toast.makeText(mention.this,
                                "bias", Toast
                                        .LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Parses the cached "newswire" JSON; every call site reaches this point only after onCreate or
     * fetchRemoteConfig has stored that JSON.
     */
    private void applyConfig() {
        Gson gson = new Gson();
        remoteConfig =
                gson.fromJson(prefs.getString("newswire", emptyString)
                        , ConfigData.class);

        // A ticket above raise clears "muller", which blocks both ad slots below for the rest of
        // this launch.
        if (randomTicket > remoteConfig.raise) {
            editor.putBoolean("muller", false);
            editor.apply();
            prefs = this.getSharedPreferences(PREFS_NAME, 0);
        }
        // A matching exam value sets "dead" and skips all ad logic for this launch.
        if (remoteConfig.exam.equals(leonValue)) {
            editor.putBoolean("dead", true);

            editor.apply();
            prefs = this.getSharedPreferences(PREFS_NAME, 0);
        } else {
            // RemoteConfig gets an empty string instead of null when that part of the config is
            // missing.
            if (remoteConfig.cabinets21 == null)
                remoteConfig.cabinets21 = "";
            // Ad slot keyed by arguesValue: its limits and ad unit come from cabinets21, and when
            // every gate passes it is loaded and shown right away.
            RemoteConfig cfg = new RemoteConfig(remoteConfig.cabinets21);
            // All four checks must pass: both AdHelper counts under their limits, "bone" below 1, and
            // "muller" still set for this launch.
            if (AdHelper.getShowCount(this, arguesValue) < cfg.showLimit) {
                if (AdHelper.getClickCount(this, arguesValue) < cfg.clickLimit) {
                    if (prefs.getLong("bone", 0) < 1) {
                        if (prefs.getBoolean("muller", false)) {
                            if (AdHelper.shouldShowAd(this, arguesValue, cfg.delay, cfg.interval, cfg.maxShow)) {
                                AdHelper.setAdType(cfg.adType);
                                AdHelper.loadAndShowAd(cfg.adUnitId, this, cfg.waitTime, arguesValue);
                            }
                        }
                    }
                }
            }
            if (remoteConfig.cabinets22 == null)
                remoteConfig.cabinets22 = "";
            // Ad slot keyed by brownsValue: here it is only preloaded, under the same first four
            // gates; showAdIfDue and onResume show or refresh it later.
            RemoteConfig cfg2 = new RemoteConfig(remoteConfig.cabinets22);

            if (AdHelper.getShowCount(this, brownsValue) <
                    cfg2.showLimit) {

                if (AdHelper.getClickCount(this, brownsValue) < cfg2.clickLimit) {

                    if (prefs.getLong("bone", 0) < 1) {

                        if (prefs.getBoolean("muller", false)) {

                            AdHelper.setAdType(cfg2.adType);
                            AdHelper.preloadAd(cfg2.adUnitId, this, brownsValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the write permission is checked, and save and share both rely on this one check.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                .PERMISSION_GRANTED;
    }

    /**
     * Static setters that PreviewTask uses to update the activity's preview bitmap and task
     * fields.
     */
    static void setPreviewBitmap(mention a, Bitmap bitmap) {
        a.previewBitmap = bitmap;
    }

    static void setPreviewTask(mention a, PreviewTask task) {
        a.previewTask = task;
    }

    /**
     * Streams the full raw image into Activity.setWallpaper and closes the stream in finally even
     * when setting fails. On an IOException it only logs, so no result is set and no done screen
     * opens.
     */
    private void setWallpaperFromResource(int position) {
        try {
            InputStream fs = getResources().openRawResource(
                    imageIds.get(position));
            try {
                setWallpaper(fs);
            } finally {
                fs.close();
            }
            setResult(RESULT_OK);
            openDoneScreenAfterSet();
        } catch (IOException e) {
            Log.e("retrieval", e.getMessage());
        }
    }

    /**
     * Uses the brownsValue slot with the same gates as applyConfig plus shouldShowAd, and shows an
     * ad only if one is already loaded; it never starts a load itself.
     */
    private void showAdIfDue() {
        Gson gson = new Gson();
        remoteConfig =
                gson.fromJson(prefs.getString("newswire", emptyString)
                        , ConfigData.class);
        if (remoteConfig.cabinets22 == null)
            remoteConfig.cabinets22 = "";
        RemoteConfig cfg = new RemoteConfig(remoteConfig.cabinets22);

        if (AdHelper.getShowCount(this, brownsValue) < cfg.showLimit) {

            if (AdHelper.getClickCount(this, brownsValue) < cfg.clickLimit) {
                if (prefs.getLong("bone", 0) < 1) {
                    if (prefs.getBoolean("muller", false)) {

                        if (AdHelper.shouldShowAd(this, brownsValue, cfg.delay, cfg.interval, cfg.maxShow)) {

                            if (AdHelper.isAdReady(this)) {

                                AdHelper.showAd(this, cfg.waitTime, brownsValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches SplashActivity after a wallpaper is set. "poverty" counts per launch because onCreate resets
     * it, while "hast" keeps growing across launches.
     */
    public void openDoneScreenAfterSet() {
        editor = prefs.edit();
        editor.putString("upper",
                prefs.getString("subject", emptyString));

        // Reset to 0 in onCreate, so this value counts wallpapers set during the current launch
        // only.
        long poverty = prefs.getLong("poverty", 0);
        poverty++;
        editor.putLong("poverty", poverty);
        editor.putLong("hast", 1 + prefs.getLong("hast", 0));
        editor.apply();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * Launches SplashActivity after a save; "upper" repeats the saved file name, so selectedImageName must
     * already be set.
     */
    public void openDoneScreenAfterSave() {

        editor = prefs.edit();
        editor.putString("upper",
                prefs.getString("lava", emptyString)
                        + prefs.getString("ruth", emptyString)
                        + magnaValue
                        + selectedImageName
                        + raghupatiValue
                        + allocateValue);

        // "intuition" is zeroed in onCreate, so it counts saves in this launch; "early" keeps
        // growing across launches.
        long intuition = prefs.getLong("intuition", 0);
        intuition++;
        editor.putLong("intuition", intuition);
        editor.putLong("early", 1 + prefs.getLong("early", 0));
        editor.apply();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // On API 23+ save and share need the runtime storage permission; pendingAction records
        // which one to resume (1 for save, 2 for share). Below API 23 the permission is granted at
        // install.
        switch (v.getId()) {
            case R.id.bethesda:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        // The done screen opens only when the copy reports success.
                        if (saveWallpaperToDownloads(gallery
                                .getSelectedItemPosition()))
                            openDoneScreenAfterSave();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery
                            .getSelectedItemPosition()))
                        openDoneScreenAfterSave();
                }
                break;
            case R.id.included:
                // Setting the wallpaper writes no file, so no storage permission check is made.
                setWallpaperFromResource(gallery.getSelectedItemPosition());
                break;
            case R.id.stay:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the raw image and writes it as PNG under the cache subdirectory guitaristValue, then
     * shares it through a FileProvider URI.
     */
    private void shareWallpaper(int currentPosition) {
        InputStream is = getResources().openRawResource(
                imageIds.get(currentPosition));

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        OutputStream fOut = null;
        File file = null;
        try {
            is.close();

            file = new File(getCacheDir(), guitaristValue);
            file.mkdirs();
            // The written path is the directory plus bontrilValue plus the name pieces, while the
            // URI below uses the name pieces as a child of the same directory; the two name the
            // same file only when bontrilValue is the path separator.
            file = new File(file + bontrilValue
                    + combinedValue
                    + raghupatiValue
                    + pickingValue);
            fOut = new FileOutputStream(file);

            // PNG is lossless, so Bitmap.compress ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, shoutingInt, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File newFile = new File(getCacheDir(), guitaristValue);
        // The authority string must match the FileProvider authority declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        Uri outputUri = FileProvider.getUriForFile(this,
                "com.Lanlevel.wallpaper.lake.nature.background.wallpaper",
                new File(newFile, combinedValue
                        + raghupatiValue
                        + pickingValue));
        if (outputUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(outputUri, getContentResolver().getType(outputUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
            startActivity(Intent.createChooser(shareIntent, rebeccaValue));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases AdHelper's ad, then cancels an unfinished preview decode so it cannot post into
        // a destroyed activity.
        AdHelper.destroyAd(this);
        super.onDestroy();
        if (previewTask != null && previewTask.getStatus() != PreviewTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for the previous selection is asked to stop, so only the latest
        // selection's bitmap reaches the preview.
        if (previewTask != null && previewTask.getStatus() != PreviewTask.Status.FINISHED) {
            previewTask.cancelDecode();
        }
        if (!previewDisabled) {
            previewTask = (PreviewTask) new PreviewTask(this)
                    .execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Set to 0 in onCreate; the first onResume makes it 1 and does nothing, and every later resume
     * (for example after returning from SplashActivity or the share chooser) runs the ad refresh.
     */
    long resumeCounter;
    int pendingAction;
    @Override
    protected void onResume() {
        super.onResume();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);

        resumeCounter++;
        boolean message = false;
        if(resumeCounter>1)
        {


            if(resumeCounter == 2)
            {
                message = true;
            }
            if(resumeCounter > 2)
            {
                message = true;}

            // Reads remoteConfig as last parsed by applyConfig, showAdIfDue or getView, not the
            // preferences. A ready ad loaded under another key is destroyed and replaced with one
            // for brownsValue; if no ad is ready, one is preloaded.
            if(message)
            {
                if (remoteConfig.cabinets22 == null)
                    remoteConfig.cabinets22 = "";
                RemoteConfig cfg2 = new RemoteConfig(remoteConfig.cabinets22);

                if (AdHelper.getShowCount(this, brownsValue) <
                        cfg2.showLimit) {

                    if (AdHelper.getClickCount(this, brownsValue) < cfg2.clickLimit) {

                        if (prefs.getLong("bone", 0) < 1) {

                            if (prefs.getBoolean("muller", false)) {
                                if (AdHelper.isAdReady(this)) {
                                    // When AdHelper.lastLoadKey already equals brownsValue, the steps are
                                    // not repeated.
                                    if(!AdHelper.lastLoadKey.equals(brownsValue)){
                                        AdHelper.destroyAd(this);
                                        AdHelper.setAdType(cfg2.adType);
                                        AdHelper.preloadAd(cfg2.adUnitId, this,  brownsValue);}
                                } else {
                                    AdHelper.setAdType(cfg2.adType);
                                    AdHelper.preloadAd(cfg2.adUnitId, this,  brownsValue);}
                            }
                        }
                    }
                }
            }
            if(!message){finish();}

        }}

    /**
     * Serves one thumbnail per entry in thumbIds; the item and the id are both just the position.
     */
    private class ImageAdapter extends BaseAdapter {
        mention a0;
        ImageAdapter(mention a) {
            a0 = a;
            mLayoutInflater = a.getLayoutInflater();
        }

        public int getCount() {
            return a0.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call counts as one view for ad pacing. Before any ad, the trigger is viewCount - 5
         * > canoeing: with canoeing 10 the 16th call fires. After that it is viewCount >
         * chronology: with chronology 20 the 21st call fires. The count resets after each trigger.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            viewCount++;

            Gson gson = new Gson();
            // The cached JSON is parsed on every call; an empty "newswire" parses to null, and
            // then pacing is skipped.
            remoteConfig = gson.fromJson(prefs.getString("newswire", emptyString), ConfigData.class);
            if (remoteConfig != null) {
                if (interstitialCount == 0) {
                    if (a0.viewCount - 5 > remoteConfig.canoeing) {
                        a0.showAdIfDue();
                        a0.viewCount = 0;
                        interstitialCount++;
                    }
                } else {
                    if (a0.viewCount > remoteConfig.chronology) {
                        a0.showAdIfDue();
                        a0.viewCount = 0;
                        interstitialCount++;
                    }
                }
            }


            ImageView image;
            // A recycled view is reused, so inflation happens only for rows that have no view yet.
            if (convertView == null) {
                image = (ImageView) mLayoutInflater.inflate(
                        R.layout.libtool, parent, false);

            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = a0.thumbIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A null drawable means the thumbnail resource produced nothing to draw; it is logged
            // instead of failing.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("amethyst", String.format(
                        "celeron",
                        Integer.valueOf(thumbRes),
                        Integer.valueOf(position)));
            }

            return image;
        }

        private LayoutInflater mLayoutInflater;
    }

    /**
     * Resets the view count, loads the image id lists, then wires up the gallery, the three
     * buttons and the preview view.
     */
    private void setUpGallery() {
        viewCount = 0;
        setContentView(R.layout.eggs);
        initImageLists();
        setContentView(R.layout.eggs);
        gallery = findViewById(R.id.contrib);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only when the gallery settles, so a fling
        // does not start a decode for every item it passes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.included).setOnClickListener(this);
        findViewById(R.id.bethesda).setOnClickListener(this);
        findViewById(R.id.stay).setOnClickListener(this);
        previewView = findViewById(R.id.abide);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {

        // Only the first grant result is checked, and the request code is not read; pendingAction
        // alone picks between save and share.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery
                        .getSelectedItemPosition()))
                    openDoneScreenAfterSave();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Activity results are handed to AdHelper.onWaitResult.
        AdHelper.onWaitResult(requestCode, resultCode, data);
    }

    private boolean previewDisabled;

    /**
     * Copies the raw bytes of the selected image, without re-encoding, to a file in the public
     * Download directory. It returns false on an IOException and true otherwise, and its callers
     * open the done screen only on true.
     */
    private boolean saveWallpaperToDownloads(int currentPosition) {
        // Write the image to the public Download directory
        InputStream inputStream = getResources().openRawResource(
                imageIds.get(currentPosition));
        BitmapFactory.decodeStream(inputStream);

        // selectedImageName is set here and read by openDoneScreenAfterSave(), so the save must
        // come before it in every caller.
        String[] imageNames = getResources().getStringArray(R.array.hull);

        // The name comes from the same R.array.hull array that filled imageIds, so it names the
        // image at this position only when every name in that array resolved.
        selectedImageName = imageNames[currentPosition];

        final String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + bontrilValue +
                prefs.getString("ruth", emptyString) + magnaValue +
                selectedImageName + raghupatiValue + allocateValue;

        File newFile = new File(path);

        // Opened again by name lookup, and this stream, not the first one, is the one copied.
        InputStream is = getResources().openRawResource(
                getResources().getIdentifier(selectedImageName, citroenValue,
                        getPackageName()));

        try {
            inputStream.close();
            copyAndRegister(is, newFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates the parent directories, copies in 1024-byte chunks until read returns 0 or -1, and
     * closes both streams in finally even on failure. The MediaStore insert runs only after a
     * successful copy, because an exception skips it.
     */
    public void copyAndRegister(InputStream input, File output) throws IOException {
        FileOutputStream os = null;
        try {
            output.getParentFile().mkdirs();
            output.createNewFile();
            os = new FileOutputStream(output);
            byte[] buffer = new byte[1024];

            int len;

            while ((len = input.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } finally {
            input.close();
            if (os != null) os.close();
        }

        insertIntoMediaStore(output);
    }

    /**
     * Registers the written file with MediaStore using column names and a MIME pattern built from
     * preference strings, stamped with the current time in milliseconds.
     */
    private void insertIntoMediaStore(File output) {
        long current = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(magnaValue + backpackValue, output.getAbsolutePath());
        values.put(saunaValue, combinedValue + "/*");
        values.put(relationValue, current);

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the directory already exists or mkdirs creates it, and false only when
     * creation fails.
     */
    public static boolean ensureDirectory(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("wallace :: ", "said");
                return false;
            }
        }
        return true;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, including ones the user could resolve by updating Google
        // Play services, counts as unavailable.
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    // Decodes the bundled raw resource and stores its quoted key/value pairs in the preferences.
    private String loadPreferencesFromRaw() {
        BufferedReader reader = null;
        try {
            InputStream inputStream = getResources().openRawResource(R
                    .raw.lateral);
            reader =
                    new BufferedReader(new InputStreamReader(inputStream));
            // The buffer is sized from available(), and a single read fills it with the resource's
            // hex text.
            char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            String chars = new String(buffer);
            // The key is the hex string produced by XORing two fixed strings, so the resource can
            // only be read with exactly this pair.
            String secret = xorToHex("com.Lanlevel.wallpaper.lake.nature.background.wallpapergoogle",
                    "repapllaw.dnuorgkcab.erutan.ekal.repapllaw.yrenecS.moc");
            String decrypted = xorWithKey(chars, secret);
            editor = prefs.edit();
            String[] lines = decrypted.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Splitting on double quotes takes key and value from the first two quoted items:
                // a line such as "k": "v" splits into "", k, ": ", v, which is four parts. Lines
                // with fewer than four parts are skipped.
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String key1 = parts[1];
                    String value = parts[3];
                    editor.putString(key1, value);
                }
            }
            editor.apply();
            // apply updates the in-memory preferences at once, so onCreate's reads right after
            // this call see the new keys.
            prefs = this.getSharedPreferences(PREFS_NAME, 0);
        } catch (IOException ioe) {
            Log.e("ContentValues", ioe.getMessage());

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
                Log.e("ContentValues", ioe.getMessage());

            }
        }
        return "";
    }

    // XORs each hex-encoded byte of the input with the repeated key.
    private static String xorWithKey(String input, String key) {
        StringBuilder decrypted = new StringBuilder();
        // The key is doubled until it covers one character per hex pair; with an 8-digit input, a
        // 2-character key grows to 4.
        while (key.length() < input.length() / 2) {
            key += key;
        }
        for (int i = 0; i < input.length(); i += 2) {
            // Each pair of hex digits is one char code, so an odd-length input makes the last
            // substring run past the end and throw. For example, "4a" with key char 'A' gives 0x4a
            // ^ 0x41 = 0x0b.
            int charCode = Integer.parseInt(input.substring(i, i + 2), 16);
            char decryptedChar = (char) (charCode ^ key.charAt(i / 2));
            decrypted.append(Character.toString(decryptedChar));
        }
        return decrypted.toString();
    }

    // XORs the input with the repeated key and returns the result as two-digit hex.
    private static String xorToHex(String input, String key) {
        String result = "";
        // The key is repeated until it is at least as long as the input, so short keys wrap
        // around.
        while (key.length() < input.length()) {
            key += key;
        }
        for (int i = 0; i < input.length(); i++) {
            int charCode = Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(key.charAt(i));
            String hexString = Integer.toHexString(charCode);
            // Codes below 0x10 are padded to two digits: 'a' ^ 'b' is 0x61 ^ 0x62 = 0x03, which
            // gives "03"; codes above 0xff would give more than two digits.
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            result = (i == 0) ? hexString : result + hexString;
        }
        return result;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline, which sends onCreate down its cache-only path.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Decodes the full-size image for a position in the background at ARGB_8888. cancelDecode asks
     * BitmapFactory to abort and cancels the task, and an OutOfMemoryError yields null, so no
     * preview is shown.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options decodeOptions;
        mention a0;

        PreviewTask(mention a) {
            a0 = a;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(a0.getResources(),
                        a0.imageIds.get(args[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // Both the task cancel flag and the options cancel flag are checked, because either
            // path can stop a decode that still returned a bitmap.
            if (!isCancelled() && !decodeOptions.mCancel) {
                if (a0.previewBitmap != null) {
                    // The previous preview bitmap is recycled only after a newer one exists, and
                    // before the view switches to the new one.
                    a0.previewBitmap.recycle();
                }
                ImageView view = a0.previewView;
                view.setImageBitmap(b);

                setPreviewBitmap(a0, b);

                Drawable drawable = view.getDrawable();

                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                setPreviewTask(a0, null);
            } else {
                // A bitmap from a cancelled decode is never shown, so it is recycled here.
                b.recycle();
            }
        }
    }
}
