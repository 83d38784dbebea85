/*
 * ButterKnife.bind in DetailActivity creates this to find wv_view and tv_connection_not_available
 * in the given view and assign them to the activity's fields; findRequiredViewAsType throws if
 * either is missing or of the wrong type. unbind does nothing.
 */
package com.mibevio.klaten;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'webView'", WebView.class);
    target.tvConnectionNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_connection_not_available, "field 'tvConnectionNotAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
