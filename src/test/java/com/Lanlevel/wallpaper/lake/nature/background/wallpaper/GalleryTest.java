/*
 * Checks the gallery screen mention: the thumbnails it lists, the large preview that follows the
 * selection, and the set, save and share buttons. Images are compared either by the drawable
 * resource they were created from or by one pixel of a decoded bitmap. Counters and messages come
 * from the shared preferences and from the done screen that each action opens. The wallpaper is
 * captured by ShadowWallpaperService, and storage permission is granted or denied through
 * Robolectric's shadows.
 */
package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppRun {

    private static String shown(ImageView view) {
        // getCreatedFromResId gives the resource a drawable was loaded from, and the entry name
        // turns it into a name such as "lake".
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static int pixel(Bitmap bitmap) {
        // One fixed pixel stands for the whole image. Both bitmaps must be at least 91 by 201
        // pixels for getPixel to accept it.
        return bitmap.getPixel(90, 200);
    }

    private static String message(SplashActivity done) {
        return ((TextView) done.findViewById(R.id.shashimohan)).getText().toString();
    }

    @Test
    public void galleryShowsTheWallpapersAndPreviewsTheSelectedOne() throws Exception {
        mention app = launch();
        Gallery gallery = app.findViewById(R.id.contrib);
        String[] thumbs = app.getResources().getStringArray(R.array.joanna);
        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbs.length; i++) {
            // The adapter keeps the thumbnail array's order, item for item.
            assertEquals(thumbs[i], shown((ImageView) gallery.getAdapter().getView(i, null, gallery)));
        }
        ImageView preview = app.findViewById(R.id.abide);
        // Position 0 is selected at start, so the preview shows "lake".
        assertEquals("lake", shown(preview));

        gallery.setSelection(2);
        // AppRun runs AsyncTask work inline, but the decoded preview is still posted to the main
        // looper, so the looper must idle before the check.
        shadowOf(app.getMainLooper()).idle();
        assertEquals("mountain", shown(preview));
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaperAndOpensTheDoneScreen() throws Exception {
        mention app = launch();
        ((Gallery) app.findViewById(R.id.contrib)).setSelection(1);
        app.findViewById(R.id.included).performClick();
        // Position 1 is forest, and the wallpaper the shadow kept matches it at the sampled pixel.
        assertEquals(pixel(BitmapFactory.decodeResource(app.getResources(), R.drawable.forest)),
                pixel(ShadowWallpaperService.wallpaper));
        // A successful set writes both preference counters as 1.
        assertEquals(1, prefs().getLong("poverty", 0));
        assertEquals(1, prefs().getLong("hast", 0));
        assertEquals(value("subject"), message(next(app, SplashActivity.class).get()));
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageIntoDownloads() throws Exception {
        mention app = launch();
        // The copy is named after the selected image, here the first one, lake.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "wallpaper_lake.png");
        app.findViewById(R.id.bethesda).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied request writes nothing.
        assertFalse(saved.exists());

        // The grant is made both in the shadow application and through the callback, because the
        // app may check either.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        byte[] image = app.getResources().openRawResource(R.drawable.lake).readAllBytes();
        // The copy is byte for byte the raw resource.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // Saved again, the copy is replaced, not added to.
        app.findViewById(R.id.bethesda).performClick();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));

        // The first media-store insert records the file's absolute path and a wildcard image type.
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The done screen's message is the "lava" prefix followed by the file name.
        assertEquals(value("lava") + saved.getName(), message(next(app, SplashActivity.class).get()));
    }

    @Test
    public void aSaveThatFailsIsNotCountedAndOpensNoScreen() throws Exception {
        mention app = launch();
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A folder already has the copy's name, so the copy cannot be written.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "wallpaper_lake.png").mkdirs();
        // With the path taken by a folder, the save fails.
        app.findViewById(R.id.bethesda).performClick();
        // The failed save leaves its counter at 0 and opens no screen.
        assertEquals(0, prefs().getLong("intuition", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheImageAsAContentUriThatTheFileProviderServes() throws Exception {
        mention app = launch();
        // Share is given storage permission up front, so it goes straight to the chooser.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.stay).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI whose authority is the package name, served by the app's
        // file provider.
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // Reading the URI back through the content resolver yields the lake image.
        assertEquals(pixel(BitmapFactory.decodeResource(app.getResources(), R.drawable.lake)),
                pixel(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri))));
    }
}
