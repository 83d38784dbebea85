/*
 * Wires up the login screen. It stores the two EditTexts on the activity and attaches debounced
 * click listeners, so the login button calls onClickLogin and the setting button calls
 * onClickSetting. The buttons are not kept as fields; each is looked up only to attach its
 * listener.
 */
package com.mibevio.klaten.screens.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // Reusing the view variable is harmless because the first listener is already attached to the
    // login button.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
