package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen wait screen that shows a centered title for the given time, then returns a result to
 * the activity that started it.
 */
public class WaitActivity extends Activity {

    long waitMillis;
    String title;
    Bundle extras;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();

        // With no extras the wait is zero, so the screen never finishes on its own. Leaving it
        // returns RESULT_CANCELED and no ad is shown.
        if (extras == null) {
            waitMillis = 0;
            title = "";
        } else {
            waitMillis = extras.getLong("pasupati");
            title = extras.getString("darby");
        }

        prefs = getSharedPreferences("botswana", 0);

        resultKey = prefs.getString("kelly", "");

        prefs.edit().putString("blogthis", prefs.getString("clad","")).apply();


        // Must be requested before setContentView, or it throws.
        requestWindowFeature(1);
        getWindow().setFlags(1024,1024);
        RelativeLayout screen = new RelativeLayout(this);
        TextView text = new TextView(this);

        screen.setLayoutParams(new RelativeLayout.LayoutParams(
                -1, -1)
        );
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-2, -2);
        layout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        screen.addView(text, layout);
        setContentView(screen);

        if (waitMillis > 0)
            timer = new CountDownTimer(waitMillis, waitMillis) {
                public void onFinish() {
                    Intent info = new Intent();
                    // The extra's key comes from the "kelly" preference. -1 is Activity.RESULT_OK,
                    // which onWaitResult requires.
                    info.putExtra(WaitActivity.this.resultKey, "");
                    WaitActivity.this.setResult(-1, info);
                    WaitActivity.this.finish();
                }

                public void onTick(long arg0) {
                }
            }.start();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    protected void onResume() {
        super.onResume();
    }

}
