package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class MainActivity extends Activity {

    String versionsValue;
    String shahValue;
    String teethValue;
    String magnaValue;
    String inlineValue;
    String billedValue;
    String iriverValue;
    String latinoValue;
    String detectorValue;

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terrain);

        ((Button) findViewById(R.id.kanwal)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences("botswana", Context.MODE_PRIVATE);
        empty = "";
        versionsValue = prefs.getString("versions", empty);
        detectorValue = prefs.getString("detector", empty);
        billedValue = prefs.getString("billed", empty);
        shahValue = prefs.getString("shah", empty);
        iriverValue = prefs.getString("iriver", empty);
        latinoValue = prefs.getString("latino", empty);
        teethValue = prefs.getString("teeth", empty);
        inlineValue = prefs.getString("inline", empty);
        magnaValue = prefs.getString("magna", empty);
        getSharedPreferences("botswana", Context.MODE_PRIVATE).edit().putString("blogthis", versionsValue).apply();

        TextView common = (TextView) findViewById(R.id.reflex);
        common.setText(prefs.getString("buggy", empty));

        TextView first = (TextView) findViewById(R.id.cardiac);
        first.setText(prefs.getString("tahiti", empty));
        ImageView btnPreview = (ImageView) findViewById(R.id.spacious);
        TextView previewText = (TextView) findViewById(R.id.franchises);

        previewText.setText(prefs.getString("xbox", empty));
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this, prefs.getString("arivuchelvan", empty));
            }
        });
        TextView second = (TextView) findViewById(R.id.para);
        second.setText(prefs.getString("canine", empty));
        ImageView rate = (ImageView) findViewById(R.id.democracy);
        TextView shareRate = (TextView) findViewById(R.id.manifold);
        shareRate.setText(prefs.getString("xbox", empty));
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("wasted", empty));
            }
        });
        TextView third = (TextView) findViewById(R.id.sumanta);
        third.setText(prefs.getString("rand", empty));
        ImageView rate2 = (ImageView) findViewById(R.id.suede);
        TextView shareRate2 = (TextView) findViewById(R.id.kashinath);
        shareRate2.setText(prefs.getString("xbox", empty));
        rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("tautik", empty));
            }
        });
        TextView fourth = (TextView) findViewById(R.id.sooner);
        fourth.setText(prefs.getString("elaborate", empty));
        ImageView rate3 = (ImageView) findViewById(R.id.roadway);
        TextView shareRate3 = (TextView) findViewById(R.id.horsepower);
        shareRate3.setText(prefs.getString("xbox", empty));
        rate3.setOnClickListener(new View.OnClickListener() {            @Override
        public void onClick(View v) {
            openMarketOrWeb(MainActivity.this,prefs.getString("manoranjan", empty));
        }
        });
        TextView fifth = (TextView) findViewById(R.id.sexe);
        fifth.setText(prefs.getString("neutron", empty));
        ImageView rate4 = (ImageView) findViewById(R.id.governed);
        TextView shareRate4 = (TextView) findViewById(R.id.front);
        shareRate4.setText(prefs.getString("xbox", empty));
        rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("ishana", empty));
            }
        });
        TextView sixth = (TextView) findViewById(R.id.akalpa);
        sixth.setText(prefs.getString("chipset", empty));
        ImageView rate5 = (ImageView) findViewById(R.id.yugma);
        TextView shareRate5 = (TextView) findViewById(R.id.encourage);
        shareRate5.setText(prefs.getString("xbox", empty));
        rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("geforce", empty));
            }
        });
        TextView seventh = (TextView) findViewById(R.id.dirty);
        seventh.setText(prefs.getString("requiring", empty));
        ImageView rate6 = (ImageView) findViewById(R.id.tease);
        TextView shareRate6 = (TextView) findViewById(R.id.deductions);
        shareRate6.setText(prefs.getString("xbox", empty));
        rate6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("easiest", empty));
            }
        });
        TextView eighth = (TextView) findViewById(R.id.daitya);
        eighth.setText(prefs.getString("annex", empty));
        ImageView rate7 = (ImageView) findViewById(R.id.determined);
        TextView shareRate7 = (TextView) findViewById(R.id.clay);
        shareRate7.setText(prefs.getString("xbox", empty));
        rate7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketOrWeb(MainActivity.this,prefs.getString("playoffs", empty));
            }
        });
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);

        mainLayout.setBackgroundColor(Color.BLACK);
        Gson gson = new Gson();
        String json = prefs.getString("newswire", empty);
        ConfigData config = gson.fromJson(json, ConfigData.class);
        if(config.cabinets41 == null) {
            config.cabinets41 = "";
        }
        AdHelper.init(this);
        RemoteConfig remoteConfig = new RemoteConfig(config.cabinets41);
        int directAdDue = (AdHelper.getShowCount(MainActivity.this, detectorValue) < remoteConfig.showLimit && AdHelper.getClickCount(MainActivity.this, detectorValue) < remoteConfig.clickLimit && prefs.getLong("bone",0) < 1
                && prefs.getBoolean("muller",false) && AdHelper.shouldShowAd(MainActivity.this, detectorValue, remoteConfig.delay, remoteConfig.interval, remoteConfig.maxShow)) ? 1:0;
        if (directAdDue == 1) {
            AdHelper.setAdType(remoteConfig.adType);
            AdHelper.loadAndShowAd(remoteConfig.adUnitId, MainActivity.this, remoteConfig.waitTime, detectorValue);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prefer, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shahValue + getPackageName());
                sendIntent.setType(inlineValue);
                startActivity(sendIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    String empty;
    SharedPreferences prefs;

    // Opens the link in the configured store app if present, otherwise as a plain web link.
    public void openMarketOrWeb(final Context context, String appPackageName) {

        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(billedValue  + appPackageName));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.onWaitResult(requestCode, resultCode, data);
    }
}
