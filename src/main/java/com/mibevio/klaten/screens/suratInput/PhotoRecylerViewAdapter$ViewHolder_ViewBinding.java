/*
 * Looks up the photo row's image view and delete text view by id and stores them in a
 * PhotoRecylerViewAdapter.ViewHolder. Each lookup is required and typed, so a missing or
 * mismatched view throws.
 */
package com.mibevio.klaten.screens.suratInput;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class PhotoRecylerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoRecylerViewAdapter$ViewHolder_ViewBinding(PhotoRecylerViewAdapter.ViewHolder target,
      View source) {
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivPhoto'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
