/*
 * Connects DialogMenuFragment's views from fragment_dialog_menu: the header text, four clickable
 * entries and three divider views. Each entry is stored in its field and also gets a click
 * listener that calls the matching onClick method on the fragment.
 */
package com.mibevio.klaten.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DialogMenuFragment_ViewBinding implements Unbinder {
  public DialogMenuFragment_ViewBinding(final DialogMenuFragment target, View source) {
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    View view;
    // The view is found once, cast to TextView for the field, and then given the listener. A
    // missing id or a wrong view type throws during binding, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClickDetail'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The debouncing listener drops extra clicks that arrive before the first is handled, so one
    // tap cannot call notifyMenuClick, and with it dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClickConfirmation'");
    target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correction, "field 'tvCorrection' and method 'onClickCorrection'");
    target.tvCorrection = Utils.castView(view, R.id.tv_correction, "field 'tvCorrection'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCorrection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_realization, "field 'tvRealization' and method 'onClickRealization'");
    target.tvRealization = Utils.castView(view, R.id.tv_realization, "field 'tvRealization'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRealization();
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
  }

  /**
   * Leaves the fields and click listeners in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
