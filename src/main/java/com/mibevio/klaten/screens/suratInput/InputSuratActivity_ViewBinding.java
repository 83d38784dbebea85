/*
 * Connects the letter input layout to InputSuratActivity. It finds each spinner, text field and
 * list by id and stores it in the activity's fields, and it wires five clicks to the activity's
 * handlers. Both date fields are stored and also open the date picker. The add photo, add document
 * and submit buttons only get click handlers, because the activity keeps no field for them. Every
 * lookup is required, so a layout missing any of these ids fails when ButterKnife.bind runs in
 * onCreate.
 */
package com.mibevio.klaten.screens.suratInput;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class InputSuratActivity_ViewBinding implements Unbinder {
  public InputSuratActivity_ViewBinding(final InputSuratActivity target, View source) {
    target.spLetterCode = Utils.findRequiredViewAsType(source, R.id.sp_kode_surat, "field 'spLetterCode'", Spinner.class);
    target.spLetterIndex = Utils.findRequiredViewAsType(source, R.id.sp_index_surat, "field 'spLetterIndex'", Spinner.class);
    target.spLetterGroup = Utils.findRequiredViewAsType(source, R.id.sp_group_surat, "field 'spLetterGroup'", Spinner.class);
    target.spPriority = Utils.findRequiredViewAsType(source, R.id.sp_priority, "field 'spPriority'", Spinner.class);
    View view;
    // The date field is looked up once and used twice, cast to EditText for the field and given a
    // click handler. A tap on it opens the picker for the received date.
    view = Utils.findRequiredView(source, R.id.et_date_received, "field 'etDateReceived' and method 'onClickDateReceived'");
    target.etDateReceived = Utils.castView(view, R.id.et_date_received, "field 'etDateReceived'", EditText.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens only one picker or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateReceived();
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etLetterNumber = Utils.findRequiredViewAsType(source, R.id.et_letter_number, "field 'etLetterNumber'", EditText.class);
    // The letter date field works like the received date field, but its tap calls
    // onClickDateLetter, which sets dateTarget to 200.
    view = Utils.findRequiredView(source, R.id.et_letter_date, "field 'etLetterDate' and method 'onClickDateLetter'");
    target.etLetterDate = Utils.castView(view, R.id.et_letter_date, "field 'etLetterDate'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateLetter();
      }
    });
    target.etOrigin = Utils.findRequiredViewAsType(source, R.id.et_origin, "field 'etOrigin'", EditText.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    // The buttons are looked up only to attach click handlers. They are not stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onClickAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_document, "method 'onClickAddDocument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDocument();
      }
    });
    // Submitting goes through onClickSubmit, so validation always runs before the confirmation
    // dialog.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Neither the fields nor the listeners are cleared, so the target keeps its views after unbind.
   */
  @Override
  public void unbind() {
  }
}
