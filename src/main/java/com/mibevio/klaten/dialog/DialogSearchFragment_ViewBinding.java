/*
 * Binds DialogSearchFragment's three EditText fields from the search layout and routes clicks on
 * btn_submit to onClickSubmit; unbind leaves everything in place.
 */
package com.mibevio.klaten.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DialogSearchFragment_ViewBinding implements Unbinder {
  public DialogSearchFragment_ViewBinding(final DialogSearchFragment target, View source) {
    target.etAsalSurat = Utils.findRequiredViewAsType(source, R.id.et_asal_surat, "field 'etAsalSurat'", EditText.class);
    target.etPerihal = Utils.findRequiredViewAsType(source, R.id.et_perihal, "field 'etPerihal'", EditText.class);
    target.etIndex = Utils.findRequiredViewAsType(source, R.id.et_index, "field 'etIndex'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so a
    // double tap submits only once.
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
