/*
 * Displays a URL in a WebView and lets the page download a PDF into the Download folder. onCreate
 * takes the URL from the launching intent and, for a logged-in session, loads it with the session
 * token and exposes PdfJsBridge to the page as "android". The bridge starts a DownloadPdfTask,
 * which shows the progress dialog, streams into the shared pdfFile field and then offers a dialog
 * that opens the file through a FileProvider URI.
 */
package com.mibevio.klaten;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.mibevio.ska.R;
import com.mibevio.klaten.util.SessionManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class DetailActivity extends AppCompatActivity {

    /**
     * Result contract: doInBackground returns null on success and the exception text on failure,
     * and onPostExecute branches on that.
     */
    protected class DownloadPdfTask extends AsyncTask<String, String, String> {

        String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "Download";
        /**
         * Both fields are set when the task object is built, so each download gets a fresh
         * 18-character name.
         */
        String fileName = generateRandomName();

        /**
         * Picks 18 characters from a 36-character alphabet; nextFloat is in [0,1), so the scaled,
         * truncated index is 0..35, e.g. 0.5f gives 18, the letter S.
         */
        protected String generateRandomName() {
            StringBuilder sb = new StringBuilder();
            Random random = new Random();
            while (sb.length() < 18) { // length of the random string.
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat() * 36)));
            }

            return sb.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            try {
                URL url = new URL(params[0]);
                // This connection is opened only to read the content length; url.openStream below
                // opens a separate connection for the bytes.
                URLConnection conexion = url.openConnection();

                conexion.connect();

                int lenghtOfFile = conexion.getContentLength();

                // pdfFile was set in onPreExecute, which runs before this method;
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(pdfFile.getAbsoluteFile())) {

                    byte data[] = new byte[1024];
                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent done from the byte count, computed in long so large files don't
                        // overflow: 51200 of 102400 bytes gives 50.
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                Log.e("Error : ", e.getMessage());
                return e.toString();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the UI thread and updates whichever dialog progressDialog holds, which
            // onCreateDialog set to the horizontal 0-100 one.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            dismissDialog(progress_bar_type);
            if (s == null) showDownloadSuccessDialog();
            else Toast.makeText(DetailActivity.this, "Download File Gagal", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog builds the dialog through onCreateDialog only the first time; later
            // downloads reuse that instance.
            showDialog(progress_bar_type);
            File folder = new File(downloadDir);
            if (!folder.exists()) {
                folder.mkdir();
            }

            // Each task overwrites the shared pdfFile, so openPdf opens the file of the most
            // recent download.
            pdfFile = new File(downloadDir + File.separator + fileName + ".pdf");
        }
    }

    public class PdfJsBridge {

        public PdfJsBridge(Context context) { }

        @JavascriptInterface
        public void downloadPDF(String url) {
            // Bridge calls arrive on a WebView background thread, and AsyncTask.execute must run
            // on the main thread, hence runOnUiThread.
            runOnUiThread(() -> new DownloadPdfTask().execute(url));
        }
    }

    public static String EXTRA_URL = "url";
    private static final int progress_bar_type = 0;
    private SessionManager session;
    private String pdfUrl;
    private ProgressDialog progressDialog;
    WebView webView;
    TextView tvConnectionNotAvailable;
    private File pdfFile = null;

    private void showDownloadSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Download File Berhasil");
        builder.setMessage("Lokasi file di folder Download.");
        builder.setPositiveButton("Buka PDF",
            (dialog, which) -> {
                openPdf();
            });
        builder.show();
    }

    private void openPdf() {
        // The success dialog only appears after onPreExecute set pdfFile, so it is non-null here;
        // a missing file does nothing.
        if (pdfFile.exists()) {
            // getUriForFile needs this authority to match a FileProvider the app declares with a
            // path covering the Download folder, or it throws.
            Uri outputFileUri = FileProvider.getUriForFile(this,
                "com.pkng.mibevio.fileprovider",
                pdfFile.getAbsoluteFile());

            Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(outputFileUri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Intent intentChoose = Intent.createChooser(intent , "Open File");
            try {
                // If no app can handle the chooser, the exception is swallowed and nothing is
                // shown.
                startActivity(intentChoose);
            } catch (ActivityNotFoundException ignored) { }
        }
    }

    private void loadWebView() {
        if (isNetworkAvailable()) {
            // The session token travels as a query parameter on the page URL.
            webView.loadUrl(pdfUrl + "?token=" + session.getToken());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new PdfJsBridge(this), "android");
        } else {
            // Offline: the WebView is hidden and the no-connection message shown instead.
            webView.setVisibility(View.GONE);
            tvConnectionNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity with CLEAR_TOP, which removes activities above an existing
        // MainActivity instance instead of just finishing this one.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Detail Surat Masuk");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_message));

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Intents carrying this custom action pass the URL in the "data" extra; if the bundle
            // is absent, pdfUrl stays null.
            if (intent.getAction() != null && intent.getAction().equals("com.pkng.mibevio.launchfrombrowser")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    pdfUrl = bundle.getString("data");
                }
            } else {
                pdfUrl = intent.getExtras().getString(EXTRA_URL);
            }
        }

        if (session.isLoggedIn()) loadWebView();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                // Replaces the shared field so onProgressUpdate and dismissDialog act on this
                // horizontal 0-100 dialog.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The Up arrow only finishes this activity, unlike onBackPressed, which starts
        // MainActivity.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
