/*
 * Covers how the entry activity chooses between sending the user to login and refreshing the token
 * of a saved session. It also checks that the progress dialog shown during a refresh closes when
 * the activity is destroyed mid-request, and that a refused password makes the screen finish and
 * start another.
 */
package com.mibevio.klaten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.mibevio.klaten.screens.login.LoginActivity;
import com.mibevio.klaten.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    private MainActivity open() {
        return launch(MainActivity.class, new Intent(context, MainActivity.class));
    }

    @Test
    public void withoutSessionOpensLogin() {
        MainActivity activity = open();
        // With no saved session, login is started straight from launch and no server call is
        // awaited.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withSessionRefreshesToken() throws Exception {
        loginAs("umum", "umum123");
        String oldToken = new SessionManager(context).getToken();
        MainActivity activity = open();
        waitFor(() -> !oldToken.equals(new SessionManager(context).getToken()));
        // A successful refresh leaves this screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingWhileRefreshingClosesTheDialog() throws Exception {
        loginAs("umum", "umum123");
        // A server that takes the request and never answers keeps the refresh going.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new SessionManager(context).setServerData("127.0.0.1:" + silent.getLocalPort() + "/api");
            // setup() runs create through resume, so the refresh and its dialog are already under
            // way when the latest dialog is read.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Destroying while the request still hangs must dismiss the dialog; one left showing
            // fails the next assertion.
            controller.pause().stop().destroy();
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void refusedLoginSendsToLogin() throws Exception {
        loginAs("umum", "umum123");
        new SessionManager(context).saveLogin("umum", "lama", "3");
        MainActivity activity = open();
        waitFor(activity::isFinishing);
        assertNotEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
