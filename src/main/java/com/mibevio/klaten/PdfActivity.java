/*
 * Shows the page at a URL, passed in the launching intent under EXTRA_URL, inside an in-app
 * WebView with JavaScript enabled.
 */
package com.mibevio.klaten;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mibevio.ska.R;

public class PdfActivity extends AppCompatActivity {

    public static String EXTRA_URL = "url";

    WebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        // Binding must follow setContentView, since it looks up wv_view in the inflated layout.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            url = getIntent().getExtras().getString(EXTRA_URL);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }
}
