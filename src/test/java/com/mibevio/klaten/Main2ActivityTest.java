/*
 * Drives the drawer screen for users of several roles against the local API server, with sessions
 * saved by loginAs. It checks the header title, which menu items show, the badge on the
 * surat_masuk item, the starting dashboard fragment, the logout and exit confirmations, and the
 * return to login when the saved password is refused. Tests that need a server answer poll with
 * waitFor, because those calls complete on other threads.
 */
package com.mibevio.klaten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mibevio.klaten.screens.DashboardFragment;
import com.mibevio.klaten.screens.login.LoginActivity;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest extends TestSupport {

    /**
     * Goes through TestSupport.launch, so the activity is resumed and the main looper drained
     * before any assertion.
     */
    private Main2Activity open() {
        return launch(Main2Activity.class, new Intent(context, Main2Activity.class));
    }

    private Menu menu(Main2Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * The badge is the action view attached to the surat_masuk menu item, read again from the
     * drawer menu on each call.
     */
    private TextView badge(Main2Activity activity) {
        return (TextView) menu(activity).findItem(R.id.surat_masuk).getActionView();
    }

    @Test
    public void secretaryStartShowsHeaderMenuDashboardAndRefreshesToken() throws Exception {
        loginAs("sekretaris", "sek123");
        String oldToken = new SessionManager(context).getToken();
        Main2Activity activity = open();
        // Waits until the stored token differs from the one loginAs saved, which shows that
        // opening the screen refreshes the token; with no refresh, waitFor fails after ten
        // seconds.
        waitFor(() -> !oldToken.equals(new SessionManager(context).getToken()));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("SEKRETARIS", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(menu(activity).findItem(R.id.surat_input).isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof DashboardFragment);
        assertEquals(View.GONE, badge(activity).getVisibility());
    }

    @Test
    public void directorGetsBadgeCountAndNoInputMenu() throws Exception {
        loginAs("direktur", "dir123");
        Main2Activity activity = open();
        // Polls until the badge reads 3, the count the local server returns for this user; the
        // visibility check runs only once that count has arrived.
        waitFor(() -> badge(activity).getText().toString().equals("3"));

        assertFalse(menu(activity).findItem(R.id.surat_input).isVisible());
        assertEquals(View.VISIBLE, badge(activity).getVisibility());
    }

    @Test
    public void subDivisionHidesBadge() throws Exception {
        loginAs("anggaran", "ang123");
        Main2Activity activity = open();
        // Checked without waiting for any server answer, so this only shows the badge is hidden
        // once launch has drained the looper.
        assertEquals(View.GONE, badge(activity).getVisibility());
    }

    @Test
    public void logoutAsksThenClearsSessionAndOpensLogin() throws Exception {
        loginAs("keuangan", "keu123");
        Main2Activity activity = open();
        activity.onNavigationItemSelected(menu(activity).findItem(R.id.nav_logout));
        AlertDialog dialog = latestAlert();
        assertEquals("Keluar Aplikasi", title(dialog));
        // The negative button closes the dialog without logging out, so the session must still be
        // present.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new SessionManager(context).isLoggedIn());

        activity.onNavigationItemSelected(menu(activity).findItem(R.id.nav_logout));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted to the main looper before the session is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SessionManager session = new SessionManager(context);
        assertFalse(session.isLoggedIn());
        // Logout must clear the token and password as well, not only the logged-in flag.
        assertEquals(null, session.getToken());
        assertEquals(null, session.getPassword());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemReplacesTheShownScreen() throws Exception {
        loginAs("direktur", "dir123");
        Main2Activity activity = open();
        activity.onNavigationItemSelected(menu(activity).findItem(R.id.surat_masuk));
        activity.onNavigationItemSelected(menu(activity).findItem(R.id.nav_dashboard));
        shadowOf(Looper.getMainLooper()).idle();
        // Only one fragment may remain after two selections, so each drawer item has to replace
        // the container content instead of adding to it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof DashboardFragment);
    }

    @Test
    public void backClosesDrawerThenAsksToExit() throws Exception {
        loginAs("keuangan", "keu123");
        Main2Activity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With the drawer open, back only closes it: no alert appears and the activity keeps
        // running.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(activity.isFinishing());

        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        AlertDialog dialog = latestAlert();
        assertEquals("Keluar Aplikasi? ", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredSessionSendsBackToLogin() throws Exception {
        loginAs("keuangan", "keu123");
        // Replaces the saved password with a different one for the same user, so the refresh on
        // start is refused and the screen must finish and start another activity.
        new SessionManager(context).saveLogin("keuangan", "lama", "3");
        Main2Activity activity = open();
        waitFor(activity::isFinishing);
        assertNotEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
