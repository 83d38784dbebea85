/*
 * Looks up by id the fourteen views of a disposition row and stores each one in the matching
 * DisposisiRecyclerViewAdapter.ViewHolder field. Every lookup is required and typed, so a layout
 * that lacks one of these ids, or that gives a different view class for it, throws while the
 * holder is built.
 */
package com.mibevio.klaten.screens.suratList;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DisposisiRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DisposisiRecyclerViewAdapter$ViewHolder_ViewBinding(DisposisiRecyclerViewAdapter.ViewHolder target,
      View source) {
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAsal = Utils.findRequiredViewAsType(source, R.id.tv_asal, "field 'tvAsal'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPerihal = Utils.findRequiredViewAsType(source, R.id.tv_perihal, "field 'tvPerihal'", TextView.class);
    target.tvPeriority = Utils.findRequiredViewAsType(source, R.id.tv_periority, "field 'tvPeriority'", TextView.class);
    // tvDate takes the done-date text view. The adapter writes the formatted done date into it and
    // shows or hides rowDateDone to match.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_done, "field 'tvDate'", TextView.class);
    target.tvDateSurat = Utils.findRequiredViewAsType(source, R.id.tv_date_surat, "field 'tvDateSurat'", TextView.class);
    // layout is the row container whose background the adapter sets from the letter's receipt
    // state.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.rowDateDone = Utils.findRequiredViewAsType(source, R.id.rw_date_done, "field 'rowDateDone'", TableRow.class);
    // The realization views come in pairs: each TableRow is shown or hidden by the adapter, and
    // the TextView next to it gets its text.
    target.rwRealization = Utils.findRequiredViewAsType(source, R.id.rw_realization, "field 'rwRealization'", TableRow.class);
    target.tvRealization = Utils.findRequiredViewAsType(source, R.id.tv_realization, "field 'tvRealization'", TextView.class);
    target.rwRealizationDate = Utils.findRequiredViewAsType(source, R.id.rw_realization_date, "field 'rwRealizationDate'", TableRow.class);
    target.tvRealizationDate = Utils.findRequiredViewAsType(source, R.id.tv_realization_date, "field 'tvRealizationDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
