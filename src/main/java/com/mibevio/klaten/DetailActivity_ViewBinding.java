package com.mibevio.klaten;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity_ViewBinding(DetailActivity detailActivity, View view) {
    detailActivity.webView = Utils.findRequiredViewAsType(view, R.id.wv_view, "field 'webView'", WebView.class);
    detailActivity.tvConnectionNotAvailable = Utils.findRequiredViewAsType(view, R.id.tv_connection_not_available, "field 'tvConnectionNotAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
