/*
 * Lets the user edit a server address kept in SessionManager. onCreate shows the stored value
 * without its scheme and one trailing slash. onClickSimpan, wired by the view binding, reads the
 * field and runs validateInput; only if that passes does it save the text as typed, show a toast
 * and close.
 */
package com.mibevio.klaten;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

public class SettingActivity extends AppCompatActivity {

    EditText etServerData;

    private String serverUrl;

    private SessionManager serverStorage;


    public void onClickSimpan() {
    serverUrl = etServerData.getText().toString();

    if(validateInput()) {
        serverStorage.setServerData(serverUrl);
        Toast.makeText(this, "Data Tersimpan", Toast.LENGTH_SHORT).show();
        finish();
    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pengaturan");

        serverStorage = new SessionManager(this);

        if(!serverStorage.getServerUrl().isEmpty()) {
            String url = serverStorage.getServerUrl().replaceAll("^(http|https|ftp):\\/\\/", "");
            url = url.replaceAll("\\/$", "");
            etServerData.setText(url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads serverUrl, so that must be set first, as onClickSimpan does. Rejects empty input and
     * any input that starts with an http, https or ftp scheme or ends with '/': "abc/def" passes,
     * "abc/" fails. Each failure sets an error on the field.
     */
    public boolean validateInput() {
        boolean valid;
        if(serverUrl.isEmpty()){
            etServerData.setError("Wajib disi");
            valid = false;
        } else if (serverUrl.matches("^(http|https|ftp):\\/\\/.*") || serverUrl.matches(".*\\/$") || serverUrl.matches("^(http|https|ftp):\\/\\/.*\\/$") ) {
            etServerData.setError("invalid");
            Toast.makeText(this, "URL tidak mengandung 'http://' dan di akhiri '/'", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }
}
