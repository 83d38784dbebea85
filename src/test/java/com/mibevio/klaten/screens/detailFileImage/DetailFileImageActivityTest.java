package com.mibevio.klaten.screens.detailFileImage;

import android.content.Intent;
import android.graphics.Bitmap;

import com.github.chrisbanes.photoview.PhotoView;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailFileImageActivityTest extends TestSupport {

    @Test
    public void showsTheImageAtTheGivenUrl() throws Exception {
        loginAs("sekretaris", "sek123");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("userfile\"; filename=\"foto.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        String name = ApiClient.createApi().uploadSekreFile(parts,
                RequestBody.create(MediaType.parse("text/plain"), new SessionManager(context).getToken()))
                .execute().body().getData().getFileName();
        String url = "http://127.0.0.1:" + server.getPort() + "/ska/mibevio/api/files/" + name;

        DetailFileImageActivity activity = launch(DetailFileImageActivity.class,
                new Intent(context, DetailFileImageActivity.class).putExtra("EX_PHOTO", url));
        PhotoView photo = activity.findViewById(R.id.photoview);
        waitFor(() -> photo.getDrawable() != null);
    }
}
