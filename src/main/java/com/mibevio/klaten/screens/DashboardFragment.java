/*
 * Dashboard screen that fetches letter counts for the session token and shows them as totals,
 * percentages and progress bars. onViewCreated creates the SessionManager and ProgressDialog,
 * which must exist before onResume calls loadSummary. loadSummary shows the dialog and sends the
 * request asynchronously. If the response succeeds and its error code is 0, it passes the counts
 * to bindSummary. The dialog is dismissed on every response and on failure. bindSummary turns
 * count pairs into percentages through percent and reveals the director row only for some wilayah
 * values.
 */
package com.mibevio.klaten.screens;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.DashboardCounts;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {
  public TextView tvTotal;
  public TextView tvMonth;
  public TextView tvProgress;
  public TextView tvDone;

  public TextView tvSuratSelsai;
  public TextView tvSuratDireksi;
  public TextView tvSuratDivisiSubDivisi;


  public ProgressBar pbDone;
  public ProgressBar pbDireksi;
  public ProgressBar pbBagian;

  /**
   * Only ever made visible, in bindSummary for wilayah SEK or DIR. Nothing here hides it again.
   */
  public LinearLayout layoutProgressDireksi;


  private ProgressDialog progressDialog;
  private SessionManager sessionManager;


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the counts are fetched again each time the screen comes back.
    loadSummary();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  private void loadSummary() {
    progressDialog.show();
    ApiClient.createApi().getDashboard(new TokenRequest(sessionManager.getToken()))
        .enqueue(new Callback<ApiResponse<DashboardCounts>>() {
          @Override
          public void onResponse(Call<ApiResponse<DashboardCounts>> call, Response<ApiResponse<DashboardCounts>> response) {
            // A non-2xx response or a non-zero error code leaves the views unchanged, and only the
            // dialog is dismissed.
            if (response.isSuccessful()) {
              ApiResponse<DashboardCounts> apiResponse = response.body();
              if (apiResponse.getError() == 0) {
                bindSummary(apiResponse.getData());
              }
            }
            progressDialog.dismiss();
          }

          @Override
          public void onFailure(Call<ApiResponse<DashboardCounts>> call, Throwable t) {
            t.printStackTrace();
            progressDialog.dismiss();

          }
        });
  }

  /** part of whole in percent, cut to two decimals; 0 when whole is 0. */
  private static double percent(Integer part, Integer whole) {
    // Both arguments are unboxed, so neither may be null. part * 100 is int arithmetic, so part
    // must stay below Integer.MAX_VALUE / 100. Example: part 1, whole 3 gives 100 / 3 = 33.333…,
    // which times 100 is 3333.33, floors to 3333 and divided by 100 is 33.33. The zero check
    // avoids the NaN or Infinity that a double division by zero would give.
    return whole == 0 ? 0 : Math.floor((double) (part * 100) / whole * 100.0) / 100.0;
  }

  private void bindSummary(DashboardCounts summary) {
    // getWilayah must be non-null here because equals is called on it. The match is
    // case-sensitive, unlike the lowercased switch in SuratMasukFragment.
    if (sessionManager.getWilayah().equals("SEK") || sessionManager.getWilayah().equals("DIR")) {
      layoutProgressDireksi.setVisibility(View.VISIBLE);
    }
    tvTotal.setText(String.valueOf(summary.getCountLetter()));
    tvMonth.setText(String.valueOf(summary.getCountLetterMonth()));
    tvProgress.setText(String.valueOf(summary.getCountLetterProcess()));
    tvDone.setText(String.valueOf(summary.getCountLetterDone()));

    double doneProgress = percent(summary.getCountLetterDone(), summary.getCountLetter());
    // The bar gets the percentage truncated to int, so 33.33 becomes 33, while the text keeps two
    // decimals, as in "1/3 (33.33%)".
    pbDone.setProgress((int) doneProgress);
    tvSuratSelsai.setText(summary.getCountLetterDone() + "/" + summary.getCountLetter() + " (" + doneProgress + "%)");

    // Director progress is measured against the overall letter total, while division progress
    // below uses its own division total.
    double direksiProgress = percent(summary.getCountLetterDirectors(), summary.getCountLetter());
    pbDireksi.setProgress((int) direksiProgress);
    tvSuratDireksi.setText(summary.getCountLetterDirectors() + "/" + summary.getCountLetter() + " (" + direksiProgress + "%)");

    double divisionProgress = percent(summary.getCountLetterDivisionDone(), summary.getCountLetterDivision());
    pbBagian.setProgress((int) divisionProgress);
    tvSuratDivisiSubDivisi.setText(summary.getCountLetterDivisionDone() + "/" + summary.getCountLetterDivision() + " (" + divisionProgress + "%)");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    sessionManager = new SessionManager(getActivity());
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.progress_message));
  }
}
