/*
 * Tests the new-letter form as the secretary reaches it from Main2Activity's navigation drawer.
 * After the reference spinners load, the first test sets the received date, a photo, a document
 * and the text fields, confirms the submit alert and checks the last letter in the server data. It
 * then logs in as the director and checks that loadGeneral returns the new letter first. The other
 * tests cover errors on every empty text field and the error dialog that closes the form when the
 * reference data cannot load.
 */
package com.mibevio.klaten.screens.suratInput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.util.DateUtil;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InputSuratActivityTest extends TestSupport {

    /**
     * Goes through the drawer rather than building an intent, so the test launches whatever intent
     * Main2Activity actually starts for surat_input.
     */
    private InputSuratActivity open() throws Exception {
        loginAs("sekretaris", "sek123");
        Main2Activity main = launch(Main2Activity.class, new Intent(context, Main2Activity.class));
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.surat_input));
        return launch(InputSuratActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles before the click so pending layout work is done, and after it so the dialog or
     * callback the click posts is ready.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newLetterIsCreatedWithItsFilesAndReachesTheDirector() throws Exception {
        InputSuratActivity activity = open();
        // The sp_group_surat adapter is used as the sign that the reference data has arrived. By
        // then the other spinners hold three codes, three indexes and four priorities.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.sp_group_surat)).getAdapter() != null);
        assertEquals(3, ((Spinner) activity.findViewById(R.id.sp_kode_surat)).getAdapter().getCount());
        assertEquals(3, ((Spinner) activity.findViewById(R.id.sp_index_surat)).getAdapter().getCount());
        assertEquals(4, ((Spinner) activity.findViewById(R.id.sp_priority)).getAdapter().getCount());
        assertEquals(DateUtil.getTodayDisplayDate(), ((EditText) activity.findViewById(R.id.et_letter_date)).getText().toString());

        click(activity, R.id.et_date_received);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March. The date 2026, 2, 7 shows as
        // 07-03-2026 and is stored as 2026-03-07 00:00:00.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07-03-2026", ((EditText) activity.findViewById(R.id.et_date_received)).getText().toString());

        click(activity, R.id.btn_add_photo);
        pickPhoto(activity, "amplop.jpg");
        waitFor(() -> count(activity, R.id.rv_photos) == 1);
        // SDK_INT is raised to 28 before the document button, as the realization test does.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        click(activity, R.id.btn_add_document);
        pickDocument(activity, "undangan.pdf");
        waitFor(() -> count(activity, R.id.rv_doc) == 1);

        type(activity, R.id.et_number, "9");
        type(activity, R.id.et_letter_number, "005/99/2026");
        type(activity, R.id.et_origin, "Kecamatan Utara");
        type(activity, R.id.et_subject, "Undangan musyawarah");
        type(activity, R.id.et_note, "Penting");
        ((Spinner) activity.findViewById(R.id.sp_index_surat)).setSelection(2);
        click(activity, R.id.btn_submit);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Surat baru berhasil dibuat", ShadowToast.getTextOfLatestToast());

        JsonArray letters = server.getData().getAsJsonArray("letters");
        // The new letter is taken to be the last one in the letters array.
        JsonObject letter = letters.get(letters.size() - 1).getAsJsonObject();
        assertEquals("Kecamatan Utara", letter.get("asal_surat").getAsString());
        assertEquals("Keuangan", letter.get("index").getAsString());
        assertEquals("2026-03-07 00:00:00", letter.get("tgl_terimasurat").getAsString());
        assertEquals(DateUtil.getTodayDate(), letter.get("tgl_surat").getAsString());
        // No priority was chosen, so the spinner's default selection, Biasa, is stored.
        assertEquals("Biasa", letter.get("prioritas_surat_dir").getAsString());
        JsonArray files = letter.getAsJsonArray("files");
        assertEquals(2, files.size());
        // The photo is the first file, its name ending in an underscore and the picked name.
        assertTrue(files.get(0).getAsJsonObject().get("filename").getAsString().endsWith("_amplop.jpg"));

        // Logs in as the director and calls loadGeneral directly with that session's token. The
        // new letter's subject must be the first one returned.
        loginAs("direktur", "dir123");
        assertEquals("Undangan musyawarah", com.mibevio.klaten.api.ApiClient.createApi()
                .loadGeneral(new com.mibevio.klaten.model.LetterFilterRequest(
                        new com.mibevio.klaten.util.SessionManager(context).getToken()))
                .execute().body().getData().get(0).getSubject());
    }

    @Test
    public void emptyFieldsAreMarkedAndNoFileIsRefused() throws Exception {
        InputSuratActivity activity = open();
        waitFor(() -> ((Spinner) activity.findViewById(R.id.sp_group_surat)).getAdapter() != null);
        click(activity, R.id.btn_submit);
        String error = activity.getString(R.string.et_field_error);
        // With nothing filled, each of the five text fields carries et_field_error at once, not
        // only the first one.
        for (int id : new int[]{R.id.et_number, R.id.et_letter_number, R.id.et_origin, R.id.et_subject, R.id.et_note}) {
            assertEquals(error, ((EditText) activity.findViewById(id)).getError().toString());
        }
        assertEquals("Form Belum Lengkap", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedReferenceLoadClosesTheForm() throws Exception {
        loginAs("sekretaris", "sek123");
        server.stop();
        InputSuratActivity activity = launch(InputSuratActivity.class, new Intent(context, InputSuratActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("Terjadi Kesalahan", title(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
