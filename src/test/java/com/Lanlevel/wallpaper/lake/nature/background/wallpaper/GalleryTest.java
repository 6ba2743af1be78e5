package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppRun {

    private static String shown(ImageView view) {
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryShowsTheWallpapersAndPreviewsTheSelectedOne() throws Exception {
        mention app = launch();
        Gallery gallery = app.findViewById(R.id.contrib);
        String[] thumbs = app.getResources().getStringArray(R.array.joanna);
        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbs.length; i++) {
            assertEquals(thumbs[i], shown((ImageView) gallery.getAdapter().getView(i, null, gallery)));
        }
        ImageView preview = app.findViewById(R.id.abide);
        assertEquals("lake", shown(preview));

        gallery.setSelection(2);
        shadowOf(app.getMainLooper()).idle();
        assertEquals("mountain", shown(preview));
    }
}
