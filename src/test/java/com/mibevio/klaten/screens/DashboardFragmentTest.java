/*
 * Checks the dashboard fragment inside Main2Activity for two roles and for a failing server. Each
 * role test waits until the total view exists and shows the expected total, because the counts
 * arrive from an asynchronous call. The secretary case compares the counts, ratio texts and
 * progress bars with what the server returns and what those numbers work out to.
 */
package com.mibevio.klaten.screens;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.DashboardCounts;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends TestSupport {

    private String text(Main2Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void secretaryDashboardShowsServerCountsAndProgress() throws Exception {
        loginAs("sekretaris", "sek123");
        Main2Activity activity = launch(Main2Activity.class, new Intent(context, Main2Activity.class));
        // The null check covers the time before the fragment's view is attached.
        waitFor(() -> activity.findViewById(R.id.tv_total) != null && text(activity, R.id.tv_total).equals("8"));

        // Fetches the counts again straight from the API, so the month figure is compared with the
        // server rather than with a fixed number.
        DashboardCounts counts = ApiClient.createApi()
                .getDashboard(new TokenRequest(new SessionManager(context).getToken())).execute().body().getData();
        assertEquals(String.valueOf(counts.getCountLetterMonth()), text(activity, R.id.tv_month));
        assertEquals("7", text(activity, R.id.tv_progress));
        assertEquals("1", text(activity, R.id.tv_done));
        // Ratios show done over total with one decimal: 1 of 8 gives 12.5%, while the matching bar
        // shows 12.
        assertEquals("1/8 (12.5%)", text(activity, R.id.tv_surat_selsai));
        assertEquals("4/8 (50.0%)", text(activity, R.id.tv_progress_surat_direksi));
        assertEquals("2/5 (40.0%)", text(activity, R.id.tv_progress_divisi_subdivisi));
        assertEquals(12, ((ProgressBar) activity.findViewById(R.id.progress_selsai)).getProgress());
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.pb_direksi)).getProgress());
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.pb_bagian)).getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_progress_direksi).getVisibility());
    }

    @Test
    public void divisionDashboardHidesDirectorsProgress() throws Exception {
        loginAs("keuangan", "keu123");
        Main2Activity activity = launch(Main2Activity.class, new Intent(context, Main2Activity.class));
        waitFor(() -> activity.findViewById(R.id.tv_total) != null && text(activity, R.id.tv_total).equals("3"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progress_direksi).getVisibility());
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        loginAs("keuangan", "keu123");
        // Points the client at a path the server does not serve, so the dashboard request fails;
        // the test passes once no shown dialog is still showing.
        new SessionManager(context).setServerData("127.0.0.1:" + server.getPort() + "/tidak-ada");
        launch(Main2Activity.class, new Intent(context, Main2Activity.class));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
