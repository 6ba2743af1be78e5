/*
 * Shows a full-screen pause before an interstitial: the "darby" title centered in white text,
 * then, after "pasupati" milliseconds, it finishes with RESULT_OK so that AdHelper.onWaitResult
 * shows the ad. It shares the "botswana" preferences with AdHelper, copying "clad" into "blogthis"
 * when created.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

        // Without extras the wait is zero, so no timer is started below.
        if (extras == null) {
            waitMillis = 0;
            title = "";
        } else {
            waitMillis = extras.getLong("pasupati");
            title = extras.getString("darby");
        }

        prefs = getSharedPreferences("botswana", MODE_PRIVATE);

        resultKey = prefs.getString("kelly", "");

        prefs.edit().putString("blogthis", prefs.getString("clad","")).apply();


        // The window feature must be requested before setContentView, which Android otherwise
        // rejects with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout screen = new RelativeLayout(this);
        TextView text = new TextView(this);

        screen.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        );
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        screen.addView(text, layout);
        setContentView(screen);

        // With a wait of zero or less there is no timer. The screen stays until the user leaves
        // it, and Back returns RESULT_CANCELED, so no ad follows.
        if (waitMillis > 0)
            timer = new CountDownTimer(waitMillis, waitMillis) {
                public void onFinish() {
                    Intent info = new Intent();
                    // The extra's key comes from the "kelly" preference. AdHelper.onWaitResult
                    // requires RESULT_OK.
                    info.putExtra(WaitActivity.this.resultKey, "");
                    WaitActivity.this.setResult(RESULT_OK, info);
                    WaitActivity.this.finish();
                }

                public void onTick(long millisUntilFinished) {
                }
            }.start();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling setResult and finish after the activity is gone.
        if (timer != null)
            timer.cancel();
    }

    protected void onResume() {
        super.onResume();
    }

}
