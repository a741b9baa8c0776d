package com.selbetix.ubercms_bc_sdk;

import app.delegate.j_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.core.view.c1_2;
import androidx.core.view.g2_2;
import androidx.core.view.h2_2;
import androidx.core.view.i2_2;
import androidx.core.view.k2_2;
import androidx.core.view.q0_2;
import androidx.core.view.y0_2;

import java.util.WeakHashMap;

public class WebPage extends BaseActivity {
    public class CustomWebChromeClient extends WebChromeClient {
        public CustomWebChromeClient() {
        }

        public void onProgressChanged(WebView webView, int i) {
            if (i == 100) {
                progressBarVisible(false);
            }
        }
    }

    public class CustomWebClient extends WebViewClient {
        private CustomWebClient() {
        }

        public void onReceivedError(WebView webView, int i, String str, String str2) {
            super.onReceivedError(webView, i, str, str2);
            webView.loadUrl("");
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            WebPage.this.webView.setInitialScale(100);
            return true;
        }
    }

    private Context context;
    private ProgressBar progressBar;
    private String url;
    private WebSettings webSettings;
    private WebView webView;

    private void loadURL() {
        progressBarVisible(true);
        this.webView.clearHistory();
        this.webView.loadUrl(this.url);
    }

    private void progressBarVisible(boolean z) {
        if (z) {
            this.webView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.webView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    private void showWebView() {
        this.webView.setWebViewClient(new CustomWebClient());
        this.webView.setInitialScale(100);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setSavePassword(false);
        this.webSettings.setSaveFormData(false);
        this.webSettings.setSupportZoom(true);
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebChromeClient(new CustomWebChromeClient());
        loadURL();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        EdgeToEdge.enable(this);
        final View findViewById = findViewById(R.id.main);
        final WeakHashMap hashMap = y0_2.a;
        q0_2.l(findViewById, (view, insets) -> {
            v2.b_2 barInsets = insets.a.g(519);
            v2.b_2 keyboardInsets = insets.a.g(8);
            view.setPadding(barInsets.a, barInsets.b, barInsets.c, barInsets.d);
            // While the keyboard is shown, keep the content above it
            if (keyboardInsets.d > 0) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), keyboardInsets.d);
            }
            return insets;
        });
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        final j_2 keyboardController = new j_2(decorView);
        final int sdkVersion = Build.VERSION.SDK_INT;
        c1_2 insetsController;
        if (sdkVersion >= 35) {
            insetsController = new k2_2(window, keyboardController);
        } else if (sdkVersion >= 30) {
            insetsController = new i2_2(window, keyboardController);
        } else if (sdkVersion >= 26) {
            insetsController = new h2_2(window, keyboardController);
        } else {
            insetsController = new g2_2(window, keyboardController);
        }
        insetsController.k(true);
        insetsController.j(true);
        this.context = this;
        this.webView = (WebView) findViewById(R.id.wv_page);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_page);
        Intent intent = getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("URL");
        }
        showWebView();
    }
}
