/*
 * Connects the letter detail screen's fields to views in its inflated layout. The constructor
 * looks up each view by resource id inside the given root, checks its class, and assigns it to the
 * matching field on the target activity, so the activity can use those fields only after this
 * constructor has run. The submit button is handled differently: it is stored as a field and also
 * given a click listener that calls the activity's promtConfirmation.
 */
package com.mibevio.klaten.screens.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DetailSuratActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup here is required. A missing id, or a view of a different class, makes Utils
   * throw, and the quoted text names the field in the error message.
   */
  public DetailSuratActivity_ViewBinding(final DetailSuratActivity target, View source) {
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_done, "field 'tvDate'", TextView.class);
    target.tvKode = Utils.findRequiredViewAsType(source, R.id.tv_kode, "field 'tvKode'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvNoSurat = Utils.findRequiredViewAsType(source, R.id.tv_no_surat, "field 'tvNoSurat'", TextView.class);
    target.tvAsalSurat = Utils.findRequiredViewAsType(source, R.id.tv_mail_from, "field 'tvAsalSurat'", TextView.class);
    target.tvPerihalSurat = Utils.findRequiredViewAsType(source, R.id.tv_subject_message, "field 'tvPerihalSurat'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    // This field is read through the TextView type, so its declared type must be TextView or a
    // supertype, even though the name suggests an edit field.
    target.etDirekturNotes = Utils.findRequiredViewAsType(source, R.id.et_direktur_notes, "field 'etDirekturNotes'", TextView.class);
    target.etDivisiNote = Utils.findRequiredViewAsType(source, R.id.et_divisi_note, "field 'etDivisiNote'", EditText.class);
    target.etDivisiInstruction = Utils.findRequiredViewAsType(source, R.id.et_division_instruction, "field 'etDivisiInstruction'", EditText.class);
    // The field name and the id differ here. Layout changes must keep the id layout_cb_disposisi
    // for this container to be found.
    target.layoutDivision = Utils.findRequiredViewAsType(source, R.id.layout_cb_disposisi, "field 'layoutDivision'", LinearLayout.class);
    target.layoutCbSubDisposisi = Utils.findRequiredViewAsType(source, R.id.layout_cb_subdisposisi, "field 'layoutCbSubDisposisi'", LinearLayout.class);
    target.layoutCbIntruksi = Utils.findRequiredViewAsType(source, R.id.layout_cb_intruksi, "field 'layoutCbIntruksi'", LinearLayout.class);
    target.layoutDisposisi = Utils.findRequiredViewAsType(source, R.id.layout_disposisi, "field 'layoutDisposisi'", LinearLayout.class);
    target.layoutLampiran = Utils.findRequiredViewAsType(source, R.id.layout_lampiran, "field 'layoutLampiran'", LinearLayout.class);
    target.layoutSubdisposisi = Utils.findRequiredViewAsType(source, R.id.layout_subdisposisi, "field 'layoutSubdisposisi'", LinearLayout.class);
    target.cvDirekturInstruction = Utils.findRequiredViewAsType(source, R.id.cv_direktur_instruction, "field 'cvDirekturInstruction'", CardView.class);
    target.cvForm = Utils.findRequiredViewAsType(source, R.id.cv_form_divisi, "field 'cvForm'", CardView.class);
    target.cvDisposisiDesc = Utils.findRequiredViewAsType(source, R.id.cv_disposisi_description, "field 'cvDisposisiDesc'", CardView.class);
    View view;
    // The button is found once and reused for both the field and the listener, so both refer to
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'promtConfirmation'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The debouncing listener ignores further clicks until the current click has been handled and
    // its reset has been posted. A quick double tap therefore opens the confirmation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promtConfirmation();
      }
    });
    target.swSubDisposisi = Utils.findRequiredViewAsType(source, R.id.sw_disposisi, "field 'swSubDisposisi'", Switch.class);
  }

  @Override
  public void unbind() {
  }
}
