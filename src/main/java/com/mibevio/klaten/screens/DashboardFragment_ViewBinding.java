/*
 * Assigns each public view field of DashboardFragment from the inflated layout by resource id.
 * Every lookup is required, so a missing id or a view of the wrong type throws during
 * ButterKnife.bind, and the quoted field name appears in that error. unbind is empty, so the
 * fragment keeps its view references.
 */
package com.mibevio.klaten.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibevio.ska.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month,  "field 'tvMonth'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done,"field 'tvDone'", TextView.class);
    target.tvSuratSelsai = Utils.findRequiredViewAsType(source, R.id.tv_surat_selsai,"field 'tvSuratSelsai'", TextView.class);
    target.tvSuratDireksi = Utils.findRequiredViewAsType(source, R.id.tv_progress_surat_direksi,"field 'tvSuratDireksi'", TextView.class);
    target.tvSuratDivisiSubDivisi = Utils.findRequiredViewAsType(source, R.id.tv_progress_divisi_subdivisi,"field 'tvSuratDivisiSubDivisi'", TextView.class);
    // The done bar uses the id progress_selsai, not a pb_ id like the other two bars. A rename in
    // the layout must be matched here.
    target.pbDone = Utils.findRequiredViewAsType(source, R.id.progress_selsai, "field 'pbDone'", ProgressBar.class);
    target.pbDireksi = Utils.findRequiredViewAsType(source, R.id.pb_direksi, "field 'pbDireksi'", ProgressBar.class);
    target.pbBagian = Utils.findRequiredViewAsType(source, R.id.pb_bagian, "field 'pbBagian'", ProgressBar.class);
    // Bound whether or not it is shown. bindSummary changes only its visibility.
    target.layoutProgressDireksi = Utils.findRequiredViewAsType(source, R.id.layout_progress_direksi, "field 'layoutProgressDireksi'", LinearLayout.class);

  }

  @Override
  public void unbind() {
  }
}
