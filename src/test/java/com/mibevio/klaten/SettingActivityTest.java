/*
 * Tests the key prompt that guards the settings screen and the server address form on that screen.
 * enterKey opens the prompt from the login screen, types into the dialog's custom view and
 * confirms it; only the accepted key leads to SettingActivity. The address test checks that empty
 * and malformed input leave the stored URL unchanged, then saves a valid address and proves that
 * the API client uses it.
 */
package com.mibevio.klaten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.screens.login.LoginActivity;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestSupport {

    private void enterKey(LoginActivity activity, String key) {
        activity.findViewById(R.id.btn_setting).performClick();
        AlertDialog dialog = latestAlert();
        // The text field is taken as the first child of the dialog's custom frame, the place where
        // a view set on the dialog is placed.
        FrameLayout custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyTheRightKeyOpensSettings() {
        LoginActivity activity = launch(LoginActivity.class, new Intent(context, LoginActivity.class));
        // Consumes the intent started at launch, so the later reads see only what the key prompt
        // starts.
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        enterKey(activity, "salah");
        assertNull(shadowOf(activity).getNextStartedActivity());
        enterKey(activity, "keysimak");
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedAddressIsShownCheckedAndUsedByTheNextRequest() throws Exception {
        String address = "127.0.0.1:" + server.getPort() + "/ska/mibevio/api";
        SettingActivity activity = launch(SettingActivity.class, new Intent(context, SettingActivity.class));
        EditText field = activity.findViewById(R.id.et_server_data);
        // The field starts with the address TestSupport stored, which has no scheme and no
        // trailing slash.
        assertEquals(address, field.getText().toString());

        field.setText("");
        activity.findViewById(R.id.btn_simpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wajib disi", field.getError().toString());

        field.setText("http://127.0.0.1:1/api/");
        activity.findViewById(R.id.btn_simpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("invalid", field.getError().toString());
        assertEquals("URL tidak mengandung 'http://' dan di akhiri '/'", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("https://" + address + "/", new SessionManager(context).getServerUrl());

        // Stores an address with no server behind it, so the final login can only succeed if the
        // save below replaced it.
        new SessionManager(context).setServerData("127.0.0.1:1/none");
        field.setText(address);
        activity.findViewById(R.id.btn_simpan).performClick();
        assertEquals("Data Tersimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(0, (int) ApiClient.createApi().login(new LoginRequest("umum", "umum123")).execute().body().getError());
    }
}
