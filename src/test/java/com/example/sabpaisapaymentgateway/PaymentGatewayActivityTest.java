package com.example.sabpaisapaymentgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.payment.PaymentRequest;
import app.payment.PaymentResponse2;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentGatewayActivityTest {

    private final ReplacementServer server = new ReplacementServer();
    private String gatewayUrl;

    @Before
    public void startGateway() throws Exception {
        gatewayUrl = server.start() + "/gateway";
    }

    @After
    public void stopGateway() {
        server.stop();
    }

    @Test
    public void aPaymentReturnsTheGatewaysDecryptedAnswer() throws Exception {
        PaymentGatewayActivity activity = startPayment().get();
        submit(activity, shadowOf(activity.webView).getLastLoadDataWithBaseURL().data);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PaymentResponse2 response = acrossProcesses(shadowOf(activity).getResultIntent()).getParcelableExtra("paymentResponse");
        assertEquals("SUCCESS", response.status);
        assertEquals("150.00", response.amount);
        assertEquals("ORDER-77", response.clientTxnId);
        assertEquals("Asha", response.payerName);
    }

    @Test
    public void aScreenRecreatedDuringThePaymentStillReturnsTheGatewaysAnswer() throws Exception {
        ActivityController<PaymentGatewayActivity> screen = startPayment();
        String page = shadowOf(screen.get().webView).getLastLoadDataWithBaseURL().data;
        PaymentGatewayActivity activity = screen.recreate().get();
        submit(activity, page);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** What the WebView does with the page: submit its form, then report the redirect. */
    private static void submit(PaymentGatewayActivity activity, String page) throws Exception {
        WebView webView = activity.webView;
        HttpResponse<String> posted = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(field(page, "action")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("encData=" + URLEncoder.encode(field(page, "encData"), StandardCharsets.UTF_8)
                        + "&clientCode=" + field(page, "clientCode"))).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, posted.statusCode());
        String location = posted.headers().firstValue("Location").get();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect(location));
    }

    @Test
    public void aGatewayPageThatNeverLoadsCancelsAfterTheTimeout() {
        PaymentGatewayActivity activity = startPayment().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Starts the payment as the host app does and returns the activity the system launched. */
    private ActivityController<PaymentGatewayActivity> startPayment() {
        PaymentRequest request = new PaymentRequest();
        request.payerName = "Asha";
        request.clientTxnId = "ORDER-77";
        request.payerAddress = "150.00";          // the amount
        request.amount = "TEST01";                // the client code
        request.bankName = "k3y4TestClient01";    // AES key of TEST01 in stubs/server/gateway-clients.properties
        request.amountType = "iv4TestClient016";  // its IV
        request.paymentMode = gatewayUrl;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivityForResult(new Intent(host, PaymentGatewayActivity.class).putExtra("sabPaisaPaymentGateway", request), 5);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PaymentGatewayActivity.class, acrossProcesses(started)).setup();
    }

    /** An Intent as the other side of a Binder call gets it: written to a Parcel and read back. */
    private static Intent acrossProcesses(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String field(String page, String name) {
        Matcher m = Pattern.compile(name.equals("action") ? "action='([^']*)'" : "name='" + name + "' value='([^']*)'").matcher(page);
        assertTrue(name, m.find());
        return m.group(1);
    }

    private static WebResourceRequest redirect(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
