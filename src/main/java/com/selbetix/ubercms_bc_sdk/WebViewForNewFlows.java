package com.selbetix.ubercms_bc_sdk;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a corporate's web collection flow: the page at the URL extra that CmsScreen builds for
 * corporates served on the web.
 */
public class WebViewForNewFlows extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_for_new_flows);

        webView = findViewById(R.id.web_page);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
