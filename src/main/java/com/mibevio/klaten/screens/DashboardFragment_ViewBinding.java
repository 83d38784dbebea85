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
    target.tvTotal = Utils.b(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMonth = Utils.b(source, R.id.tv_month,  "field 'tvMonth'", TextView.class);
    target.tvProgress = Utils.b(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDone = Utils.b(source, R.id.tv_done,"field 'tvDone'", TextView.class);
    target.tvSuratSelsai = Utils.b(source, R.id.tv_surat_selsai,"field 'tvSuratSelsai'", TextView.class);
    target.tvSuratDireksi = Utils.b(source, R.id.tv_progress_surat_direksi,"field 'tvSuratDireksi'", TextView.class);
    target.tvSuratDivisiSubDivisi = Utils.b(source, R.id.tv_progress_divisi_subdivisi,"field 'tvSuratDivisiSubDivisi'", TextView.class);
    target.pbDone = Utils.b(source, R.id.progress_selsai, "field 'pbDone'", ProgressBar.class);
    target.pbDireksi = Utils.b(source, R.id.pb_direksi, "field 'pbDireksi'", ProgressBar.class);
    target.pbBagian = Utils.b(source, R.id.pb_bagian, "field 'pbBagian'", ProgressBar.class);
    target.layoutProgressDireksi = Utils.b(source, R.id.layout_progress_direksi, "field 'layoutProgressDireksi'", LinearLayout.class);

  }
}
