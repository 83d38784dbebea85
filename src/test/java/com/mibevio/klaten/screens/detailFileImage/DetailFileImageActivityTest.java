/*
 * Checks that the photo viewer loads the image named by its EX_PHOTO extra. It builds a URL on the
 * test server's port for a stored photo, launches the activity with it and waits for the PhotoView
 * to get a drawable. The drawable is expected to be 64 by 48.
 */
package com.mibevio.klaten.screens.detailFileImage;

import android.content.Intent;

import com.github.chrisbanes.photoview.PhotoView;
import com.mibevio.klaten.TestSupport;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DetailFileImageActivityTest extends TestSupport {

    @Test
    public void showsTheSeededPhotoAtTheGivenUrl() throws Exception {
        loginAs("sekretaris", "sek123");
        String url = "https://127.0.0.1:" + server.getPort() + "/ska/mibevio/api/files/foto-1.jpg";

        DetailFileImageActivity activity = launch(DetailFileImageActivity.class,
                new Intent(context, DetailFileImageActivity.class).putExtra("EX_PHOTO", url));
        PhotoView photo = activity.findViewById(R.id.photoview);
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(64, photo.getDrawable().getIntrinsicWidth());
        assertEquals(48, photo.getDrawable().getIntrinsicHeight());
    }
}
