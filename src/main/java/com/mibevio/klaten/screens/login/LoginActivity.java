/*
 * Sign-in screen. On create it prepares a progress dialog that cannot be cancelled and asks for
 * storage write permission through LoginPermissionHelper. A login tap copies both fields, checks
 * that neither is empty, and posts them with Retrofit. An error code of 0 stores the credentials,
 * token and division in SessionManager, subscribes to a messaging topic named after the division,
 * and opens Main2Activity. Any other outcome keeps the user here with a toast. A separate button
 * opens SettingActivity only after the matching key is typed.
 */
package com.mibevio.klaten.screens.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.SettingActivity;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    EditText etUsername;
    EditText etPassword;

    private ProgressDialog progressDialog;

    private SessionManager session;
    private String TAG = "LoginActivity";
    /**
     * username and password are kept as fields so that the asynchronous callback's onLoginSuccess
     * saves exactly the values that were sent.
     */
    private String password;
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        session = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_message));

        // The helper calls onPermissionGranted at once if the permission is already held.
        // Otherwise it shows the system prompt, whose answer returns through
        // onRequestPermissionsResult.
        LoginPermissionHelper.requestStoragePermission(this);
    }

    public void onPermissionGranted() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the helper can match its request code 0.
        LoginPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void onClickLogin() {
        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        // validateInput reads the two fields assigned just above, so it must run after them.
        if (validateInput()) performLogin();
    }

    private void onLoginSuccess(ApiResponse<TokenRequest> response) {
        session.saveLogin(username, password, response.getData().getType());
        session.setToken(response.getData().getToken());
        // The division is stored before being read back on the next line, so the topic
        // subscription uses the value just received.
        session.setWilayah(response.getData().getDivision());
        subscribeTopic(session.getWilayah());
        Intent intent = new Intent(this, Main2Activity.class);
        // finish() removes this screen from the stack, so pressing Back from the main screen does
        // not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private static void subscribeTopic(String key) {

        FirebaseMessaging.getInstance().subscribeToTopic(key).addOnCompleteListener(task -> task.isSuccessful());
    }

    public void performLogin() {
        // The dialog is shown before the request is queued. Both callbacks dismiss it, so it never
        // outlives the call.
        progressDialog.show();

        LoginRequest loginRequest = new LoginRequest(username, password);

        ApiClient.createApi()
                .login(loginRequest)
                .enqueue(new Callback<ApiResponse<TokenRequest>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TokenRequest>> call, Response<ApiResponse<TokenRequest>> response) {
                        progressDialog.dismiss();
                        Toast t;
                        if (response.isSuccessful()) {
                            ApiResponse<TokenRequest> res = response.body();
                            // An error code of 0 means the login was accepted. The server's
                            // message is toasted in both cases; for example, an error code of 1
                            // keeps the user here and shows that message.
                            if (res.getError() == 0) onLoginSuccess(res);
                            t = Toast.makeText(LoginActivity.this, res.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            // A non-2xx HTTP status gets a fixed failure text instead of the
                            // server's message.
                            t = Toast.makeText(LoginActivity.this, "Login Gagal", Toast.LENGTH_SHORT);
                        }
                        t.show();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TokenRequest>> call, Throwable t) {
                        // This path covers network errors and responses that could not be
                        // converted.
                        Log.e(TAG,"onFailure: " + t.getMessage());
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Login Gagal", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    public boolean validateInput() {
        EditText targetView;
        // The username is checked first. If both fields are empty, only etUsername gets the error
        // and the method returns false.
        if (username.isEmpty()) targetView = etUsername;
        else if (password.isEmpty()) targetView = etPassword;
        else return true;
        targetView.setError(getString(R.string.error_field_required));
        return false;
    }

    public void onClickSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Key");
        final EditText edittext = new EditText(this);
        // The password variation masks the key as it is typed.
        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        builder.setView(edittext);
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Only an exact match opens the settings screen. Any other text just closes the dialog
            // without feedback.
            if (edittext.getText().toString().equals("keysimak"))
                startActivity(new Intent(this, SettingActivity.class));
        });

        builder.show();
    }
}
