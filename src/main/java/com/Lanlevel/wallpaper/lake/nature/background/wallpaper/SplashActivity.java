package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class SplashActivity extends Activity {

    private InterstitialAd interstitialAd;
    SharedPreferences.Editor editor;
    long hastValue;
    long pairsValue;
    String mobyValue;
    String doubledValue;
    String pantherValue;
    String cladValue;
    long boneCount;
    long povertyValue;
    long intuitionValue;
    String proteinValue;
    String iriverValue;
    String jaidharaValue;
    String latinoValue;
    String sourenValue;
    String beneficialValue;
    String allocateValue;
    String billedValue;
    String shahValue;
    String teethValue;
    String raghupatiValue;
    String alignedValue;
    String bontrilValue;
    String suspendValue;
    long earlyValue;
    long resumeCount;
    String purposeValue;
    String tracesValue;
    long motivesCount;
    Button continueButton;
    Button playButton;
    String combinedValue;
    String pickingValue;
    String iptablesValue;
    int institutFlags;

    ConfigData defaultConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        defaultConfig = new ConfigData();
        empty = "";
        prefs = getSharedPreferences("botswana", Context.MODE_PRIVATE);
        mobyValue = prefs.getString("moby", empty);
        sourenValue = prefs.getString("souren", empty);
        alignedValue = prefs.getString("aligned", empty);
        cladValue = prefs.getString("clad", empty);
        doubledValue = prefs.getString("doubled", empty);
        purposeValue = prefs.getString("purpose", empty);
        jaidharaValue = prefs.getString("jaidhara", empty);
        proteinValue = prefs.getString("protein", empty);
        iptablesValue = prefs.getString("iptables", empty);
        teethValue = prefs.getString("teeth", empty);
        tracesValue = prefs.getString("traces", empty);
        combinedValue = prefs.getString("combined", empty);
        raghupatiValue = prefs.getString("raghupati", empty);
        suspendValue = prefs.getString("suspend", empty);
        bontrilValue = prefs.getString("bontril", empty);
        pickingValue = prefs.getString("picking", empty);
        allocateValue = prefs.getString("allocate", empty);
        billedValue = prefs.getString("billed", empty);
        shahValue = prefs.getString("shah", empty);
        iriverValue = prefs.getString("iriver", empty);
        latinoValue = prefs.getString("latino", empty);
        pantherValue = prefs.getString("panther", empty);
        beneficialValue = prefs.getString("beneficial", empty);
        institutFlags = Integer.parseInt(prefs.getString("institut", pantherValue));

        getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", mobyValue).apply();
        Gson gson = new Gson();
        String json = prefs.getString("newswire", empty);
        ConfigData config = gson.fromJson(json, ConfigData.class);
        povertyValue = prefs.getLong("poverty", 0);
        intuitionValue = prefs.getLong("intuition", 0);
        hastValue = prefs.getLong("hast", 0);
        earlyValue = prefs.getLong("early", 0);
        pairsValue = prefs.getLong("pairs", 0);
        boneCount = prefs.getLong("bone", 0);
        motivesCount =  prefs.getLong("motives", 0);

        setContentView(R.layout.strangers);

        playButton = (Button) findViewById(R.id.achieving);
        playButton.setText(prefs.getString("pulling", empty));
        continueButton = (Button) findViewById(R.id.till);
        continueButton.setText(prefs.getString("admissions", empty));
        playButton.setOnClickListener(new PlayListener(this));
        continueButton.setOnClickListener(new ContinueListener(this));

        Button exit = (Button) findViewById(R.id.planetary);
        RatingBar simpleRatingBar = (RatingBar) findViewById(R.id.surfing);
        simpleRatingBar.setVisibility(View.GONE);
        exit.setOnClickListener(new ExitListener(this));
        if(config.cabinets31 == null) {
            config.cabinets31 = empty;
        }
        AdHelper.init(this);
        RemoteConfig remoteConfig = new RemoteConfig(config.cabinets31);
        int directAdDue = (AdHelper.getShowCount(SplashActivity.this, sourenValue) < remoteConfig.showLimit && AdHelper.getClickCount(SplashActivity.this, sourenValue) < remoteConfig.clickLimit && prefs.getLong("bone",0) < 1
                && prefs.getBoolean("muller",false) && AdHelper.shouldShowAd(SplashActivity.this, sourenValue, remoteConfig.delay, remoteConfig.interval, remoteConfig.maxShow)) ? 1:0;
        if (AdHelper.getShowCount(SplashActivity.this, jaidharaValue) == 0 && directAdDue == 0 && boneCount < 1 && motivesCount < 5) {
            TextView textView = (TextView) findViewById(R.id.sohail);
            textView.setText(prefs.getString("jackets", empty));
            simpleRatingBar.setVisibility(View.VISIBLE);

            config = gson.fromJson(prefs.getString("newswire", empty), ConfigData.class);
            if(config.cabinets32 == null) {
                config.cabinets32 = empty;
            }
            remoteConfig = new RemoteConfig(config.cabinets32);
            int hideContinue = 0;
            if ((!prefs.getBoolean("muller",false) || AdHelper.getShowCount(SplashActivity.this, jaidharaValue) == 0) && povertyValue + intuitionValue > config.frank) {

                if (config.shivlal.equals(beneficialValue))
                    hideContinue = 1;

            }

            if (hastValue + earlyValue > 15 && povertyValue + intuitionValue > 1) {
                hideContinue = 1;
            }

            if (hideContinue == 1) {
                continueButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                playButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                editor.putLong("motives", prefs.getLong("motives", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("botswana", Context.MODE_PRIVATE);
                motivesCount++;
            }

        } else {
            TextView textView = (TextView) findViewById(R.id.sohail);
            textView.setText(prefs.getString("departure", empty));

        }
        TextView headerText = (TextView) findViewById(R.id.brussels);
        headerText.setText(prefs.getString("dallas", empty));
        TextView messageText = (TextView) findViewById(R.id.shashimohan);
        messageText.setText(prefs.getString("upper", empty));

        if (directAdDue ==1 ) {
            AdHelper.setAdType(remoteConfig.adType);
            AdHelper.loadAndShowAd(remoteConfig.adUnitId, SplashActivity.this, remoteConfig.waitTime, sourenValue);
        }

        if(config.cabinets32 == null) {
            config.cabinets32 = empty;
        }
        remoteConfig = new RemoteConfig(config.cabinets32);
        if (AdHelper.getShowCount(SplashActivity.this, alignedValue) < remoteConfig.showLimit && AdHelper.getClickCount(SplashActivity.this, alignedValue) < remoteConfig.clickLimit && prefs.getLong("bone",0) < 1
                && prefs.getBoolean("muller",false)) {
            AdHelper.setAdType(remoteConfig.adType);
            AdHelper.preloadAd(remoteConfig.adUnitId, SplashActivity.this, alignedValue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.onWaitResult(requestCode, resultCode, data);
    }

    class ExitListener implements View.OnClickListener {
        final SplashActivity activity;

        ExitListener(SplashActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy(){
        getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", mobyValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        int loadNextAd = 0;
        // Only acts when coming back to an already shown screen.
        if (resumeCount > 1) {
            if (getSharedPreferences("botswana", Context.MODE_PRIVATE).getString("blogthis", empty).equals(cladValue)) loadNextAd = 1;
            else if (getSharedPreferences("botswana", Context.MODE_PRIVATE).getString("blogthis", empty).equals(doubledValue)) {
                if (AdHelper.shownKey.equals(sourenValue))
                    loadNextAd = 1;
            }
            else if (getSharedPreferences("botswana", Context.MODE_PRIVATE).getString("blogthis", empty).equals(mobyValue)) loadNextAd = 1;
            if (loadNextAd == 1) {

                Gson gson = new Gson();
                String json = prefs.getString("newswire", empty);
                ConfigData config = gson.fromJson(json, ConfigData.class);
                if(config.cabinets32 == null) {
                    config.cabinets32 = empty;
                }
                RemoteConfig remoteConfig = new RemoteConfig(config.cabinets32);
                if (AdHelper.getShowCount(SplashActivity.this, alignedValue) < remoteConfig.showLimit && AdHelper.getClickCount(SplashActivity.this, alignedValue) < remoteConfig.clickLimit && prefs.getLong("bone",0) < 1
                        && prefs.getBoolean("muller",false)) {
                    if (! AdHelper.isAdReady(this)) {
                        AdHelper.setAdType(remoteConfig.adType);
                        AdHelper.preloadAd(remoteConfig.adUnitId, SplashActivity.this, alignedValue);
                    } else if (!AdHelper.lastLoadKey.equals(alignedValue)) {
                        AdHelper.destroyAd(this);
                        AdHelper.setAdType(remoteConfig.adType);
                        AdHelper.preloadAd(remoteConfig.adUnitId, SplashActivity.this, alignedValue);
                    }
                }

            }
            if (loadNextAd == 0){
                getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", mobyValue).apply();
                finish();
            } else {
                getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", mobyValue).apply();
            }
        }
    }

    class ContinueListener implements View.OnClickListener {

        final SplashActivity activity;

        ContinueListener(SplashActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            Gson gson = new Gson();
            String json = prefs.getString("newswire", empty);
            ConfigData config = gson.fromJson(json, ConfigData.class);
            if(config.cabinets32 == null) {
                config.cabinets32 = empty;
            }
            RemoteConfig remoteConfig = new RemoteConfig(config.cabinets32);
            if (AdHelper.getShowCount(SplashActivity.this, alignedValue) < remoteConfig.showLimit && AdHelper.getClickCount(SplashActivity.this, alignedValue) < remoteConfig.clickLimit && prefs.getLong("bone",0) < 1
                    && prefs.getBoolean("muller",false) && AdHelper.shouldShowAd(SplashActivity.this, alignedValue, remoteConfig.delay, remoteConfig.interval, remoteConfig.maxShow)) {
                if (!AdHelper.isAdReady(activity)) {
                    activity.finish();
                } else {
                    AdHelper.showAd(activity, remoteConfig.waitTime, alignedValue);
                }
            } else {
                activity.finish();
            }
        }
    }



    class PlayListener implements View.OnClickListener {
        final SplashActivity activity;
        ConfigData config = new Gson().fromJson(prefs.getString("newswire", empty), ConfigData.class);

        PlayListener(SplashActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            boolean resolved = true;
            if (AdHelper.getShowCount(SplashActivity.this, jaidharaValue) == 0 && activity.boneCount < 1 && activity.motivesCount < 5) {
                try {
                    openMarketOrWeb(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("bone", 1 + activity.prefs.getLong("bone", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("botswana", Context.MODE_PRIVATE);
                    activity.boneCount++;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }

            } else {
                if ((activity.povertyValue + activity.intuitionValue) % 2 == 0 && config.quot.toLowerCase().equals(proteinValue)) {
                    resolved = false;
                }

                if (resolved && config.quot.toLowerCase().equals(iptablesValue)) {
                    resolved = false;
                }

                if (resolved) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(iriverValue + prefs.getString("manvik", empty)));

                    intent.addFlags(institutFlags);
                    try {
                        getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", purposeValue).apply();

                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.finish();
                    }
                }
            }

        }
    }

    // Opens the link in the configured store app if present, otherwise as a plain web link.
    public void openMarketOrWeb(final Context context, String appPackageName) {
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(billedValue + appPackageName));
        PackageManager manager = context.getPackageManager();
        boolean storeAppFound =false;
        List<ResolveInfo> resInfos = manager.queryIntentActivities(appStoreIntent, 0);

        for (ResolveInfo ri : resInfos)
        {

            if (ri.activityInfo.applicationInfo.packageName.equals(teethValue))
            {
                storeAppFound = true;
                ComponentName component = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);

                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appStoreIntent.setComponent(component);

                context.startActivity(appStoreIntent);
                break;
            }
        }
        if (!storeAppFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shahValue + appPackageName)));
        }
    }

    String empty;
    SharedPreferences prefs;
}
