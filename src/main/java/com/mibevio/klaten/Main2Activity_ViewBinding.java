/*
 * ButterKnife.bind in Main2Activity constructs this to look up R.id.nav_view as a NavigationView
 * and store it in navigationView; unbind does nothing.
 */
package com.mibevio.klaten;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.mibevio.ska.R;

public class Main2Activity_ViewBinding implements Unbinder {
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
