/*
 * Exercises the login screen. type fills the username and password, clicks login and idles the
 * main looper. Each test then judges the outcome through SessionManager, the latest toast, field
 * errors or the next started activity. A right password stores the whole session and opens
 * Main2Activity, a wrong one keeps the screen open with the server's message, and blank fields are
 * flagged. Opening the screen asks for storage permission.
 */
package com.mibevio.klaten.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    private LoginActivity open() {
        return launch(LoginActivity.class, new Intent(context, LoginActivity.class));
    }

    /**
     * Idles after the click so any toast or finish it posts is visible to the caller. The response
     * itself may still need a waitFor.
     */
    private void type(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For keuangan, the session must hold the typed password, type 3 and wilayah KEU. The token is
     * only checked to be longer than 10 characters, because only its presence matters here.
     */
    @Test
    public void rightPasswordSavesSessionAndOpensMain() {
        LoginActivity activity = open();
        type(activity, "keuangan", "keu123");
        waitFor(activity::isFinishing);

        SessionManager session = new SessionManager(context);
        assertTrue(session.isLoggedIn());
        assertEquals("keuangan", session.getUsername());
        assertEquals("keu123", session.getPassword());
        assertEquals("3", session.getType());
        assertEquals("KEU", session.getWilayah());
        assertTrue(session.getToken().length() > 10);
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginActivity activity = open();
        type(activity, "keuangan", "salah");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(new SessionManager(context).isLoggedIn());
    }

    /**
     * Each blank field gets error_field_required in turn. No toast appears, which is the test's
     * sign that no login request was answered.
     */
    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        LoginActivity activity = open();
        type(activity, "", "x");
        assertEquals(activity.getString(R.string.error_field_required),
                ((TextView) activity.findViewById(R.id.et_username)).getError().toString());
        type(activity, "keuangan", "");
        assertEquals(activity.getString(R.string.error_field_required),
                ((TextView) activity.findViewById(R.id.et_password)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void storagePermissionAskedOnOpen() {
        LoginActivity activity = open();
        // Only the first requested permission is checked.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
    }
}
