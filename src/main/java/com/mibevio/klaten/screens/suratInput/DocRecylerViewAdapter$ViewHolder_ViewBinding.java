/*
 * Binds one document row of the list to its holder: finds the image, delete and description views
 * by id and stores them in the holder's fields.
 */
package com.mibevio.klaten.screens.suratInput;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DocRecylerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs when ViewHolder calls ButterKnife.bind. A row layout without any of the three ids, or
   * with a view of another type, fails here instead of leaving a null field.
   */
  public DocRecylerViewAdapter$ViewHolder_ViewBinding(DocRecylerViewAdapter.ViewHolder target,
      View source) {
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivPhoto'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'tvDelete'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  /**
   * Releases nothing, so the holder's fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
