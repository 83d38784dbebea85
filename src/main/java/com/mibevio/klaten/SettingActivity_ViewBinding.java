/*
 * Binds SettingActivity.etServerData to et_server_data and routes clicks on btn_simpan to
 * onClickSimpan.
 */
package com.mibevio.klaten;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    target.etServerData = Utils.findRequiredViewAsType(source, R.id.et_server_data, "field 'etServerData'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'onClickSimpan'");
    // The debouncing listener ignores clicks that arrive before the current one is handled, so a
    // quick double tap does not run onClickSimpan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSimpan();
      }
    });
  }

  /**
   * Nothing is cleared, so the field and the click listener stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
