/*
 * Tests the realization form, opened for letter id 3 by the keuangan user. Photos and documents
 * are picked into two RecyclerViews, a note is typed, and the form is sent through a confirmation
 * alert. The result is checked on the activity (a toast, and RESULT_OK with EXTRA_TYPE_SUBMIT 1)
 * and in the server data through realizedEntry. A second test covers the validation refusals, the
 * document button at the default SDK, and deleting a photo through its alert.
 */
package com.mibevio.klaten.screens.realization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RealizationActivityTest extends TestSupport {

    /**
     * ex-id is an int extra, the same form SuratListTest sees the list's menu send.
     */
    private RealizationActivity open() throws Exception {
        loginAs("keuangan", "keu123");
        return launch(RealizationActivity.class, new Intent(context, RealizationActivity.class).putExtra("ex-id", 3));
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Idles first so earlier work, such as adapter updates, finishes before the click.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Reads the third entry of the third letter by position only, so it depends on the order of
     * the stored data. The unit check in the first test confirms that the KEU entry was hit.
     */
    private JsonObject realizedEntry() {
        JsonArray entries = server.getData().getAsJsonArray("letters").get(2).getAsJsonObject().getAsJsonArray("entries");
        return entries.get(2).getAsJsonObject();
    }

    @Test
    public void photoAndDocumentUploadThenRealisationIsSent() throws Exception {
        RealizationActivity activity = open();
        click(activity, R.id.btn_add_photo);
        pickPhoto(activity, "bukti.jpg");
        waitFor(() -> count(activity, R.id.rv_photos) == 1);

        // SDK_INT is raised to 28 before the document button. At the default SDK the button only
        // toasts Versi android belum tersedia, as the second test shows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        click(activity, R.id.btn_add_document);
        pickDocument(activity, "laporan-akhir.pdf");
        waitFor(() -> count(activity, R.id.rv_doc) == 1);
        View doc = boundRow(activity.findViewById(R.id.rv_doc), 0);
        // The row shows a shortened name: laporan-akhir.pdf appears as laporan-.
        assertEquals("laporan-", ((TextView) doc.findViewById(R.id.tvDesc)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_note)).setText("Sudah dilaksanakan");
        click(activity, R.id.btn_submit);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertEquals("Realisasi Berhasil", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, 0));
        JsonObject entry = realizedEntry();
        assertEquals("KEU", entry.get("unit").getAsString());
        assertEquals("Sudah dilaksanakan", entry.get("realization_description").getAsString());
        JsonArray files = entry.getAsJsonArray("realization_files");
        // Both files are stored in pick order, photo first. Each name ends in an underscore
        // followed by the original file name.
        assertEquals(2, files.size());
        assertTrue(files.get(0).getAsString().endsWith("_bukti.jpg"));
        assertTrue(files.get(1).getAsString().endsWith("_laporan-akhir.pdf"));
    }

    @Test
    public void incompleteFormIsRefusedAndItemsCanBeDeleted() throws Exception {
        RealizationActivity activity = open();
        click(activity, R.id.btn_submit);
        assertEquals(activity.getString(R.string.et_field_error),
                ((EditText) activity.findViewById(R.id.et_note)).getError().toString());
        assertEquals("Form Belum Lengkap", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_note)).setText("Catatan");
        click(activity, R.id.btn_submit);
        assertEquals("Form Belum Lengkap", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_add_document);
        assertEquals("Versi android belum tersedia", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_add_photo);
        pickPhoto(activity, "hapus.jpg");
        waitFor(() -> count(activity, R.id.rv_photos) == 1);
        boundRow(activity.findViewById(R.id.rv_photos), 0).findViewById(R.id.delete).performClick();
        assertEquals("Hapus Foto", title(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(activity, R.id.rv_photos));
        // Since realization_date is still absent, nothing was sent during the test.
        assertFalse(realizedEntry().has("realization_date"));
    }
}
