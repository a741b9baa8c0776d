/*
 * Shows one web address, passed in the launching intent as the "URL" extra, in a WebView, with a
 * progress bar in its place until loading finishes. onCreate sets edge-to-edge padding and light
 * system bars, looks up the views and reads the address, then showWebView installs the settings
 * and clients before loadURL starts the load. The two inner clients act on the activity's shared
 * views: the chrome client swaps the progress bar back for the page, and the web client keeps
 * followed links inside this WebView.
 */
package com.selbetix.ubercms_bc_sdk;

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
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

public class WebPage extends BaseActivity {
    public class CustomWebChromeClient extends WebChromeClient {
        public CustomWebChromeClient() {
        }

        /**
         * Runs many times during a load, but only a value of exactly 100 hides the bar and reveals
         * the page.
         */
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

        /**
         * Returning true after loading the link here keeps navigation inside this view, and the
         * scale is reset to 100 for each new page.
         */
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

    /**
     * The bar is shown first, so the page stays hidden until the chrome client reports 100;
     * clearing history drops earlier pages from back navigation.
     */
    private void loadURL() {
        progressBarVisible(true);
        this.webView.clearHistory();
        this.webView.loadUrl(this.url);
    }

    /**
     * True hides the page and shows the bar; false does the reverse, so exactly one of the two is
     * visible.
     */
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
        // Clients and settings are set before loadURL, so the first load already uses them.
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
        // Each inset change pads the view by the first inset set; if the second reports a bottom
        // above zero, only the bottom is replaced, e.g. 48 becomes 800.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, (view, insets) -> {
            Insets barInsets = insets.getInsets(519);
            Insets keyboardInsets = insets.getInsets(8);
            view.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
            // While the keyboard is shown, keep the content above it
            if (keyboardInsets.bottom > 0) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), keyboardInsets.bottom);
            }
            return insets;
        });
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController;
        insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        this.context = this;
        this.webView = (WebView) findViewById(R.id.wv_page);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_page);
        // The address is read before showWebView, which loads it straight away.
        Intent intent = getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("URL");
        }
        showWebView();
    }
}
