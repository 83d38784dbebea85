/*
 * Assigns AboutFragment.webView from the inflated layout by id. The lookup is required, so a
 * layout without that id makes binding throw, and unbind clears nothing.
 */
package com.mibevio.klaten.screens;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview,"field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
