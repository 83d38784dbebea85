/*
 * Connects a SuratFragment to its inflated layout. It stores the list, the refresh container and
 * the reset card in the fragment's fields, and it routes clicks on the reset card to
 * onClickButtonReset through a debouncing listener. It keeps the fragment and the card so that
 * unbind can release them.
 */
package com.mibevio.klaten.screens.suratList;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class SuratFragment_ViewBinding implements Unbinder {
  private SuratFragment target;
  private View viewReset;

  public SuratFragment_ViewBinding(final SuratFragment target, View source) {
    this.target = target;
    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The reset view is fetched once and used twice: as the cvReset field after a checked cast to
    // CardView, and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'cvReset' and method 'onClickButtonReset'");
    target.cvReset = Utils.castView(view, R.id.btn_reset, "field 'cvReset'", CardView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonReset();
      }
    });
  }

  /** Clears the bound fields and the reset listener, so the destroyed view is not kept. */
  @Override
  public void unbind() {
    target.rvList = null;
    target.swipeRefreshLayout = null;
    target.cvReset = null;
    target = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
