/*
 * Drives the letter detail screen in its three modes against the test server and checks both the
 * views and the JSON the server stores. Each test logs in as a role and opens the screen through
 * open with a letter id and a mode. It then works the check box groups, the note fields and the
 * submit button. Mode 1 is read-only, mode 2 records a new disposition, and mode 3 prefills an
 * earlier disposition and replaces it. Form sends go through submit, and their effect is read back
 * with entry, which searches the server's letters array for a matching entry.
 */
package com.mibevio.klaten.screens.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.screens.detailFileImage.DetailFileImageActivity;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailSuratActivityTest extends TestSupport {

    /**
     * Starts the screen with EXTRA_FROM_NOTIF set to true in every test. It hands waitFor the
     * condition that tv_kode has text, which is used as the sign that the letter detail has
     * loaded. Tests that also need the division check boxes or the received stamp wait again for
     * those.
     */
    private DetailSuratActivity open(String letterId, String mode) {
        Intent intent = new Intent(context, DetailSuratActivity.class)
                .putExtra(DetailSuratActivity.EXTRA_ID, letterId)
                .putExtra(DetailSuratActivity.EXTRA_TYPE, mode)
                .putExtra(DetailSuratActivity.EXTRA_FROM_NOTIF, true);
        DetailSuratActivity activity = launch(DetailSuratActivity.class, intent);
        waitFor(() -> text(activity, R.id.tv_kode).length() > 0);
        return activity;
    }

    /**
     * Reads the text of any TextView. EditText extends TextView, so the note fields are read
     * through this helper too.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casts every child of the group to CheckBox, so the check box layouts must hold nothing else.
     * An empty layout yields an empty list.
     */
    private static List<CheckBox> boxes(Activity activity, int id) {
        LinearLayout layout = activity.findViewById(id);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) boxes.add((CheckBox) layout.getChildAt(i));
        return boxes;
    }

    /**
     * Matches the label exactly and returns the first hit. With no match it returns null, so a
     * misspelt label fails the test with a NullPointerException rather than an assertion message.
     */
    private static CheckBox box(Activity activity, int id, String label) {
        for (CheckBox cb : boxes(activity, id)) if (cb.getText().toString().equals(label)) return cb;
        return null;
    }

    /**
     * Idles the main looper before the click so pending UI work such as check box changes has
     * settled. It then confirms the latest alert with its positive button and idles again, so the
     * toast or request callback that follows is posted before the caller checks it.
     */
    private void submit(DetailSuratActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the letter with the given id, then returns the first of its entries with the given
     * type whose unit matches; a null unit accepts any unit. It returns null when the letter or
     * entry is missing, which lets assertNull prove that no entry was made for an unchosen unit.
     */
    private JsonObject entry(String letterId, String type, String unit) {
        for (JsonElement l : server.getData().getAsJsonArray("letters")) {
            if (!l.getAsJsonObject().get("id").getAsString().equals(letterId)) continue;
            for (JsonElement e : l.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("type").getAsString().equals(type) && (unit == null || o.get("unit").getAsString().equals(unit))) return o;
            }
        }
        return null;
    }

    /**
     * Mode 1 on letter 1 fills every field from the stored letter, lists its dispositions and
     * attachments, and hides the submit button.
     */
    @Test
    public void readOnlyDetailShowsLetterDispositionsAndAttachments() throws Exception {
        loginAs("direktur", "dir123");
        DetailSuratActivity activity = open("1", "1");

        assertEquals("005", text(activity, R.id.tv_kode));
        assertEquals("Undangan", text(activity, R.id.tv_index));
        assertEquals("02-11-2026 005/12/2026", text(activity, R.id.tv_no_surat));
        assertEquals("Dinas Pendidikan", text(activity, R.id.tv_mail_from));
        assertEquals("Undangan rapat koordinasi", text(activity, R.id.tv_subject_message));
        assertEquals("Hadir tepat waktu", text(activity, R.id.tv_note));
        assertEquals("Segera", text(activity, R.id.tv_priority));
        assertEquals("Mohon ditindaklanjuti", text(activity, R.id.et_direktur_notes));
        assertTrue(text(activity, R.id.tv_date_done).contains("2026"));
        // All four instruction choices are listed even in read-only mode, and the stored division
        // is shown as a checked box.
        assertEquals(4, boxes(activity, R.id.layout_cb_intruksi).size());
        assertTrue(box(activity, R.id.layout_cb_disposisi, "Bagian Keuangan").isChecked());

        LinearLayout dispositions = activity.findViewById(R.id.layout_disposisi);
        assertEquals(3, dispositions.getChildCount());
        // Disposition rows show each value with a leading " : ". Instructions keep their stored
        // comma-joined form, segera,tindak lanjuti.
        assertEquals(" : Bagian Keuangan", ((TextView) dispositions.getChildAt(0).findViewById(R.id.tv_divisi)).getText().toString());
        assertEquals(" : segera,tindak lanjuti", ((TextView) dispositions.getChildAt(0).findViewById(R.id.tv_instruction)).getText().toString());
        // A noon receipt reads 12:30, not 24:30.
        assertTrue(((TextView) dispositions.getChildAt(0).findViewById(R.id.tv_diterima)).getText().toString().endsWith(" 12:30"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());

        LinearLayout attachments = activity.findViewById(R.id.layout_lampiran);
        // Attachments are numbered from 1: the second row shows "2". The PDF comes first, the
        // photo second.
        assertEquals(2, attachments.getChildCount());
        assertEquals("2", ((TextView) attachments.getChildAt(1).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("File pdf", ((TextView) attachments.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // An image attachment opens DetailFileImageActivity with its full URL in EX_PHOTO.
        attachments.getChildAt(1).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailFileImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("EX_PHOTO").endsWith("/files/foto-1.jpg"));

        // A PDF attachment is handed to the system as an ACTION_VIEW intent with type
        // application/pdf.
        attachments.getChildAt(0).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertTrue(pdf.getData().toString().endsWith("/files/surat-1.pdf"));
    }

    /**
     * Letter 4 in mode 1 keeps the submit button, labelled Disposisi. The click sets RESULT_OK
     * with EXTRA_TYPE_SUBMIT 0, and no alert has to be confirmed; SuratListTest shows the list
     * turning this result into a mode 2 reopen.
     */
    @Test
    public void readOnlySubmitReturnsTypeZero() throws Exception {
        loginAs("direktur", "dir123");
        DetailSuratActivity activity = open("4", "1");
        assertEquals("Disposisi", text(activity, R.id.btn_submit));
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail, instead of passing as 0.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, -1));
    }

    @Test
    public void directorDisposesToDivisionsWithInstructionsAndNote() throws Exception {
        loginAs("direktur", "dir123");
        DetailSuratActivity activity = open("5", "2");
        // Also waits until the director's type 2 entry on the server has a received field, so both
        // loading and the receipt are done before the form is checked.
        waitFor(() -> boxes(activity, R.id.layout_cb_disposisi).size() == 2 && entry("5", "2", null).has("received"));
        assertEquals(4, boxes(activity, R.id.layout_cb_intruksi).size());

        // Validation is tried in rounds. With nothing chosen, and then with a division only, the
        // form is refused with the same toast and no done field is written. Adding instructions
        // and a note gets it accepted.
        submit(activity);
        assertEquals("Silahkan lengkapi Form", ShadowToast.getTextOfLatestToast());
        box(activity, R.id.layout_cb_disposisi, "Bagian Keuangan").setChecked(true);
        submit(activity);
        assertEquals("Silahkan lengkapi Form", ShadowToast.getTextOfLatestToast());
        assertFalse(entry("5", "2", null).has("done"));

        box(activity, R.id.layout_cb_intruksi, "segera").setChecked(true);
        box(activity, R.id.layout_cb_intruksi, "Arsipkan").setChecked(true);
        ((EditText) activity.findViewById(R.id.et_direktur_notes)).setText("Segera proses");
        submit(activity);
        waitFor(activity::isFinishing);

        assertEquals("Disposisi berhasil disimpan", ShadowToast.getTextOfLatestToast());
        // Defaulting to 0 makes a missing extra fail this check.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, 0));
        JsonObject director = entry("5", "2", null);
        // The checked instructions are stored comma-joined: segera and Arsipkan give
        // segera,Arsipkan.
        assertEquals("segera,Arsipkan", director.get("instructions").getAsString());
        assertEquals("Segera proses", director.get("note").getAsString());
        // Only the checked Bagian Keuangan gets a type 3 entry, for unit KEU. No entry is made for
        // UMM.
        assertNotNull(entry("5", "3", "KEU"));
        assertNull(entry("5", "3", "UMM"));
    }

    /**
     * The keuangan user opens letter 3 in mode 2 and passes it to a sub-division; the sub-division
     * boxes and their layout follow the sw_disposisi switch.
     */
    @Test
    public void divisionPassesToSubDivisions() throws Exception {
        loginAs("keuangan", "keu123");
        DetailSuratActivity activity = open("3", "2");
        waitFor(() -> boxes(activity, R.id.layout_cb_subdisposisi).size() == 2 && entry("3", "3", "KEU").has("received"));
        CheckBox anggaran = box(activity, R.id.layout_cb_subdisposisi, "Sub Bagian Anggaran");
        Switch toggle = activity.findViewById(R.id.sw_disposisi);
        // Turning the switch on and then off checks the off state: the boxes are disabled and
        // their layout is gone. Turning it back on enables them again.
        toggle.setChecked(true);
        toggle.setChecked(false);
        assertFalse(anggaran.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_subdisposisi).getVisibility());
        toggle.setChecked(true);
        assertTrue(anggaran.isEnabled());

        // An empty form is refused, and a note alone is still refused with no done field. It is
        // accepted once a sub-division is checked and an instruction is typed.
        submit(activity);
        assertEquals("Silahkan lengkapi Form", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_divisi_note)).setText("Kerjakan");
        submit(activity);
        assertEquals("Silahkan lengkapi Form", ShadowToast.getTextOfLatestToast());
        assertFalse(entry("3", "3", "KEU").has("done"));

        anggaran.setChecked(true);
        ((EditText) activity.findViewById(R.id.et_division_instruction)).setText("Segera");
        submit(activity);
        waitFor(activity::isFinishing);

        JsonObject division = entry("3", "3", "KEU");
        assertEquals("Kerjakan", division.get("note").getAsString());
        assertEquals("Segera", division.get("instructions").getAsString());
        // The checked Sub Bagian Anggaran produces a type 4 entry for unit KEU-A.
        assertNotNull(entry("3", "4", "KEU-A"));
    }

    /**
     * Mode 3 on letter 8 prefills the director's earlier choices and labels the button Koreksi.
     * Moving the division from Bagian Umum to Bagian Keuangan replaces the type 3 entries: KEU is
     * present and UMM is gone.
     */
    @Test
    public void directorCorrectionIsPrefilledAndReplacesDisposition() throws Exception {
        loginAs("direktur", "dir123");
        DetailSuratActivity activity = open("8", "3");
        assertTrue(box(activity, R.id.layout_cb_disposisi, "Bagian Umum").isChecked());
        assertFalse(box(activity, R.id.layout_cb_disposisi, "Bagian Keuangan").isChecked());
        assertEquals("Umumkan", text(activity, R.id.et_direktur_notes));
        assertTrue(box(activity, R.id.layout_cb_intruksi, "Arsipkan").isChecked());
        assertEquals("Koreksi", text(activity, R.id.btn_submit));

        box(activity, R.id.layout_cb_disposisi, "Bagian Umum").setChecked(false);
        box(activity, R.id.layout_cb_disposisi, "Bagian Keuangan").setChecked(true);
        submit(activity);
        waitFor(activity::isFinishing);
        assertNotNull(entry("8", "3", "KEU"));
        assertNull(entry("8", "3", "UMM"));
    }

    /**
     * Mode 3 for the division prefills the checked sub-division, the note and the instruction from
     * letter 1. Adding Sub Bagian Perbendaharaan with the switch on adds a type 4 entry for unit
     * KEU-P.
     */
    @Test
    public void divisionCorrectionIsPrefilled() throws Exception {
        loginAs("keuangan", "keu123");
        DetailSuratActivity activity = open("1", "3");
        waitFor(() -> boxes(activity, R.id.layout_cb_subdisposisi).size() == 2);
        assertTrue(box(activity, R.id.layout_cb_subdisposisi, "Sub Bagian Anggaran").isChecked());
        assertFalse(box(activity, R.id.layout_cb_subdisposisi, "Sub Bagian Perbendaharaan").isChecked());
        assertEquals("Siapkan anggaran", text(activity, R.id.et_divisi_note));
        assertEquals("koordinasikan", text(activity, R.id.et_division_instruction));

        box(activity, R.id.layout_cb_subdisposisi, "Sub Bagian Perbendaharaan").setChecked(true);
        ((Switch) activity.findViewById(R.id.sw_disposisi)).setChecked(true);
        submit(activity);
        waitFor(activity::isFinishing);
        assertNotNull(entry("1", "4", "KEU-P"));
    }
}
