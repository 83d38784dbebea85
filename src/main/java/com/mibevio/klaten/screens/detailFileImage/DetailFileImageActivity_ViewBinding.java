/*
 * Looks up the photoview id in the given root and assigns it to the activity's photoView field.
 * The lookup throws if the view is missing or is not a PhotoView.
 */
package com.mibevio.klaten.screens.detailFileImage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.mibevio.ska.R;

public class DetailFileImageActivity_ViewBinding implements Unbinder {
  public DetailFileImageActivity_ViewBinding(DetailFileImageActivity target, View source) {
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
  }
}
