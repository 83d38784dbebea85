/*
 * Exercises the screens that show web content: the about page and the web-only drawer items, the
 * PDF detail screen with its token URL, JavaScript download bridge and offline notice, the plain
 * web view screen and the splash layout. fileUrl builds addresses under the local server's files
 * path, and the detail screen loads them with the session token appended. The download checks call
 * the bridge from a separate thread and then poll, since the results come back through the main
 * looper.
 */
package com.mibevio.klaten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mibevio.klaten.screens.AboutFragment;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends TestSupport {

    /**
     * Uses the same host, port and path prefix that TestSupport stores as the server address,
     * followed by files/ and the name.
     */
    private String fileUrl(String name) {
        return "https://127.0.0.1:" + server.getPort() + "/ska/mibevio/api/files/" + name;
    }

    @Test
    public void aboutPageAndWebOnlyMenusCloseTheDrawer() throws Exception {
        loginAs("direktur", "dir123");
        Main2Activity activity = launch(Main2Activity.class, new Intent(context, Main2Activity.class));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Measuring and laying out gives the drawer a real size, which its closing slide needs in
        // order to move.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 1080, 1920);
        drawer.openDrawer(GravityCompat.START, false);
        // nota_dinas is one of the items that only shows a notice and closes the drawer, with no
        // change of screen.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nota_dinas));
        assertEquals("Silahkan buka pada versi WEB.", ShadowToast.getTextOfLatestToast());
        // The drawer slides shut as frames are drawn.
        for (int frame = 0; frame < 50 && drawer.isDrawerVisible(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll advances the drawer's slide by one step per frame; the loop stops once
            // the drawer is hidden or after 50 frames of 20 ms, one simulated second.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
        shadowOf(Looper.getMainLooper()).idle();
        AboutFragment about = (AboutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        WebView web = about.getView().findViewById(R.id.webview);
        // The about page loads a fixed external address, not one built from the server settings.
        assertEquals("http://vendor.example/profile/about.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pdfPageLoadsWithTokenAndDownloadsIntoDownloadFolder() throws Exception {
        loginAs("keuangan", "keu123");
        String page = fileUrl("surat-1.pdf");
        DetailActivity activity = launch(DetailActivity.class,
                new Intent(context, DetailActivity.class).putExtra(DetailActivity.EXTRA_URL, page));
        WebView web = activity.findViewById(R.id.wv_view);
        // The loaded URL is the extra with ?token= and the current session token added.
        assertEquals(page + "?token=" + new SessionManager(context).getToken(), shadowOf(web).getLastLoadedUrl());

        // The page calls the bridge on the WebView's own thread, not on the main thread.
        DetailActivity.PdfJsBridge bridge = (DetailActivity.PdfJsBridge) shadowOf(web).getJavascriptInterface("android");
        // A missing file must end with the failure toast and no alert, so a failed download opens
        // nothing.
        Thread pageThread = new Thread(() -> bridge.downloadPDF(fileUrl("hilang.pdf")));
        pageThread.start();
        pageThread.join();
        waitFor(() -> "Download File Gagal".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        pageThread = new Thread(() -> bridge.downloadPDF(page));
        pageThread.start();
        pageThread.join();
        // Success shows as an alert with this title; the file is then checked as the only entry in
        // the Download folder, holding the bytes the server serves.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && title(latestAlert()).equals("Download File Berhasil"));
        File[] downloads = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, downloads.length);
        assertEquals("%PDF-1.4\n% lampiran surat undangan\n", new String(Files.readAllBytes(downloads[0].toPath())));

        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a chooser whose wrapped intent views the file through the
        // app's file provider with the PDF type.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.pkng.mibevio.fileprovider/download/" + downloads[0].getName()), view.getData());
        assertEquals("application/pdf", view.getType());

        activity.onBackPressed();
        // Back from this screen starts MainActivity instead of just returning.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browserActionLoadsDataAndNoNetworkShowsNotice() throws Exception {
        loginAs("keuangan", "keu123");
        Intent fromBrowser = new Intent("com.pkng.mibevio.launchfrombrowser").putExtra("data", fileUrl("surat-1.pdf"));
        // Resolving the custom action through the package manager proves the manifest routes it to
        // DetailActivity; setClass then makes the launches direct.
        assertEquals(DetailActivity.class.getName(),
                context.getPackageManager().resolveActivity(fromBrowser, 0).activityInfo.name);
        fromBrowser.setClass(context, DetailActivity.class);
        DetailActivity activity = launch(DetailActivity.class, fromBrowser);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_view)).getLastLoadedUrl().startsWith(fileUrl("surat-1.pdf") + "?token="));

        // With no active network, the next launch takes the offline branch: the web view is gone
        // and the notice is shown.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DetailActivity offline = launch(DetailActivity.class, fromBrowser);
        assertEquals(View.GONE, offline.findViewById(R.id.wv_view).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_connection_not_available).getVisibility());
    }

    @Test
    public void plainWebViewLoadsUrlWithJavaScript() {
        String page = fileUrl("surat-1.pdf");
        // PdfActivity loads the extra unchanged, with no token, and turns on JavaScript and the up
        // arrow.
        PdfActivity activity = launch(PdfActivity.class, new Intent(context, PdfActivity.class).putExtra(PdfActivity.EXTRA_URL, page));
        WebView web = activity.findViewById(R.id.wv_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void splashShowsItsLayout() {
        SplashActivity activity = launch(SplashActivity.class, new Intent(context, SplashActivity.class));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame holds exactly one root view from the splash layout, and the splash
        // does not finish during launch.
        assertEquals(1, content.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
