/*
 * Binds the realization screen's note field and its photo and document lists to the activity. It
 * also attaches debounced listeners for adding a photo, adding a document and submitting. onCreate
 * sets adapters on rvPhotos and rvDoc only after ButterKnife.bind, which relies on these fields
 * being assigned here.
 */
package com.mibevio.klaten.screens.realization;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class RealizationActivity_ViewBinding implements Unbinder {
  public RealizationActivity_ViewBinding(final RealizationActivity target, View source) {
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onClickAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto();
      }
    });
    // Reusing the view variable is harmless because the photo button's listener is already
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_add_document, "method 'onClickAddDocument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDocument();
      }
    });
    // Submit goes through onClickSubmit, which validates the form before any confirmation dialog
    // appears.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
