/*
 * Binds PdfActivity.webView to the wv_view WebView found under source; unbind does nothing, so the
 * field stays set.
 */
package com.mibevio.klaten;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class PdfActivity_ViewBinding implements Unbinder {
  public PdfActivity_ViewBinding(PdfActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
