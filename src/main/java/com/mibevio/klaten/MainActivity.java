/*
 * Checks the session when created: a logged-out user is sent to LoginActivity, while a logged-in
 * one gets a fresh token through a login call with the stored credentials, shown under a blocking
 * progress dialog. onCreateDialog can also build a horizontal 0-100 dialog for id 0, which
 * replaces the progressDialog field.
 */
package com.mibevio.klaten;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.klaten.screens.login.LoginActivity;
import com.mibevio.ska.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private SessionManager session;
    private ProgressDialog progressDialog;
    private String logTag = "MainActivity";

    private void navigateToLogin() {
        Intent i = new Intent(this,  LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * An error code of 0 stores the returned token and any other code sends the user to
     * LoginActivity; a non-2xx response keeps the old token, and the dialog is dismissed on every
     * path.
     */
    private void fetchUserData() {
        progressDialog.show();
        LoginRequest post = new LoginRequest(session.getUsername(), session.getPassword());
        ApiClient.createApi()
            .login(post)
            .enqueue(new Callback<ApiResponse<TokenRequest>> () {
                @Override
                public void onResponse(Call<ApiResponse<TokenRequest>> call, Response<ApiResponse<TokenRequest>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<TokenRequest> meta = response.body();
                        if (meta.getError() == 0) {
                            session.setToken(meta.getData().getToken());
                        } else {
                            navigateToLogin();
                        }
                    }
                    progressDialog.dismiss();
                }
                @Override
                public void onFailure(Call<ApiResponse<TokenRequest>> call, Throwable t) {
                    // Network or conversion failures are logged under logTag and leave the stored
                    // token unchanged.
                    Log.e(logTag, "onFailure: " + t.getMessage());
                    progressDialog.dismiss();
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_message));

        // Runs once per creation, so the token refresh happens when this activity is created, not
        // on each resume.
        if (!session.isLoggedIn()) {
            navigateToLogin();
        } else {
            fetchUserData();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Replaces the spinner dialog in the field, so onDestroy dismisses this one
                // instead.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Download File");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from leaking if the activity is destroyed
        // during the login call.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
