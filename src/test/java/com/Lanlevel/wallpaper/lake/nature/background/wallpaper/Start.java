package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's launcher activity through its launcher intent, on
 * a device with a network and Google Play services, then prints what the first screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.start().get();
        // The preview is decoded on AsyncTask's threads: wait for them, then run what they posted.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200 && (background.getActiveCount() > 0 || !background.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
        }
        shadowOf(screen.getMainLooper()).idle();
        System.out.println("Screen " + screen.getLocalClassName() + " shows:");
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        String name = view.getClass().getSimpleName();
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            System.out.println(indent + name + " of " + adapter.getCount() + " items, selected: "
                    + list.getSelectedItemPosition());
            for (int i = 0; i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof TextView) {
            System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ImageView image = (ImageView) view;
            int resId = shadowOf(image.getDrawable()).getCreatedFromResId();
            System.out.println(indent + name + " showing "
                    + (resId > 0 ? view.getResources().getResourceEntryName(resId)
                    : image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
