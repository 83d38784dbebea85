/*
 * Shows a fixed web page in a WebView. ButterKnife.bind in onCreateView fills webView through
 * AboutFragment_ViewBinding.
 */
package com.mibevio.klaten.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mibevio.ska.R;

public class AboutFragment extends Fragment {
  WebView webView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_about, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The framework calls onViewCreated after onCreateView returns, so webView is already bound
    // when the page is loaded.
    webView.loadUrl("http://vendor.example/profile/about.php");
  }
}
