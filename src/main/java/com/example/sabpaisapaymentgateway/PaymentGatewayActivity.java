/*
 * Hosts a payment page in a WebView and hands the outcome back to the calling activity as an
 * activity result. onCreate reads a PaymentRequest from the launching Intent and builds a
 * key=value parameter string from its fields. It passes that string to v_2.r, then loads an HTML
 * form that posts the returned value to the address in config.paymentMode on its own, and starts a
 * timeout task on the main-thread handler. parseResponse turns an '&'-separated reply into a
 * PaymentResponse2, sets RESULT_OK with it or RESULT_CANCELED, and finishes. The lifecycle
 * overrides keep the WebView and the pending timeout in step with the screen.
 */
package com.example.sabpaisapaymentgateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.india.tsfintech.R;

import app.dispatch2.TimeoutRunnable;
import app.payment.PaymentRequest;
import app.payment.PaymentResponse2;
import app.payment.PaymentWebViewClient;

import base.UiHelper;

import kotlin.reflect.v_2;

public class PaymentGatewayActivity extends UiHelper {

    /**
     * Request read from the launching Intent; it is set before any other field value is taken from
     * it, and onCreate returns early without setting it when the extra is missing.
     */
    public PaymentRequest config;
    public WebView webView;
    /**
     * Handler on the main looper; it runs timeoutTask after the delay and is the handler onPause
     * removes the task from.
     */
    public Handler handler;
    /**
     * Stays null until the payment form has been loaded, so onPause has to check it before
     * cancelling.
     */
    public TimeoutRunnable timeoutTask;
    public ProgressBar loader;
    // the single onCreate() method is defined later in this class

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the WebView's own state next to the activity's lets the restoreState branch in
        // onCreate bring the page back instead of posting the form a second time.
        webView.saveState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onCreate can finish early, so the WebView may be missing here; the check avoids
        // destroying a view that was never found.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Takes any pending timeout off the handler while the screen is paused, so it does not run
        // in the background; both fields are null-checked because the early-exit paths in onCreate
        // never post a task.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Parses a reply of the form "name=value&name=value" into a PaymentResponse2, sets RESULT_OK
     * with it under the "paymentResponse" extra or RESULT_CANCELED if parsing throws (for example
     * on a null string), and always finishes the activity.
     */
    public final void parseResponse(String str) {
        PaymentResponse2 response2;
        try {
            PaymentResponse2 obj = new PaymentResponse2();
            for (String pair : str.split("&")) {
                // The limit of 2 splits only at the first '=', so a value may contain '=':
                // "status=a=b" gives status "a=b". A piece with no '=' has length 1 and is
                // skipped, and values are stored as received with no percent-decoding.
                String[] split = pair.split("=", 2);
                if (split.length == 2) {
                    String itemName = split[0];
                    String key = split[1];
                    // Each case is picked by the hashCode of a known name and then confirmed with
                    // equals, so a different name with the same hash falls through without
                    // assigning. Unknown names are ignored, and a name that appears twice keeps
                    // its last value.
                    switch (itemName.hashCode()) {
                        case -1859291417:
                            if (itemName.equals("bankName")) {
                                obj.bankName = key;
                                break;
                            } else {
                                break;
                            }
                        case -1797232567:
                            if (itemName.equals("bankTxnId")) {
                                obj.bankTxnId = key;
                                break;
                            } else {
                                break;
                            }
                        case -1540592439:
                            if (itemName.equals("paymentMode")) {
                                obj.paymentMode = key;
                                break;
                            } else {
                                break;
                            }
                        case -1424857166:
                            if (itemName.equals("amountType")) {
                                obj.amountType = key;
                                break;
                            } else {
                                break;
                            }
                        case -1413853096:
                            if (itemName.equals("amount")) {
                                obj.amount = key;
                                break;
                            } else {
                                break;
                            }
                        case -931572156:
                            if (itemName.equals("paidAmount")) {
                                obj.paidAmount = key;
                                break;
                            } else {
                                break;
                            }
                        case -892481550:
                            if (itemName.equals("status")) {
                                obj.status = key;
                                break;
                            } else {
                                break;
                            }
                        case -858065593:
                            if (itemName.equals("payerEmail")) {
                                obj.payerEmail = key;
                                break;
                            } else {
                                break;
                            }
                        case -831156715:
                            if (itemName.equals("sabpaisaMessage")) {
                                obj.sabpaisaMessage = key;
                                break;
                            } else {
                                break;
                            }
                        case -662827719:
                            if (itemName.equals("bankErrorCode")) {
                                obj.bankErrorCode = key;
                                break;
                            } else {
                                break;
                            }
                        case -599319465:
                            if (itemName.equals("payerMobile")) {
                                obj.payerMobile = key;
                                break;
                            } else {
                                break;
                            }
                        case -304517248:
                            if (itemName.equals("payerName")) {
                                obj.payerName = key;
                                break;
                            } else {
                                break;
                            }
                        case -183722982:
                            if (itemName.equals("clientTxnId")) {
                                obj.clientTxnId = key;
                                break;
                            } else {
                                break;
                            }
                        case 106313970:
                            if (itemName.equals("challanNumber")) {
                                obj.challanNumber = key;
                                break;
                            } else {
                                break;
                            }
                        case 111130677:
                            if (itemName.equals("udf20")) {
                                obj.udf20 = key;
                                break;
                            } else {
                                break;
                            }
                        case 247507199:
                            if (itemName.equals("statusCode")) {
                                obj.statusCode = key;
                                break;
                            } else {
                                break;
                            }
                        case 523011807:
                            if (itemName.equals("payerAddress")) {
                                obj.payerAddress = key;
                                break;
                            } else {
                                break;
                            }
                        case 636326579:
                            if (itemName.equals("sabpaisaTxnId")) {
                                obj.sabpaisaTxnId = key;
                                break;
                            } else {
                                break;
                            }
                        case 1051640438:
                            if (itemName.equals("transDate")) {
                                obj.transDate = key;
                                break;
                            } else {
                                break;
                            }
                        case 1101936728:
                            if (itemName.equals("clientCode")) {
                                obj.clientCode = key;
                                break;
                            } else {
                                break;
                            }
                        case 1275680299:
                            if (itemName.equals("bankMessage")) {
                                obj.bankMessage = key;
                                break;
                            } else {
                                break;
                            }
                        case 1891365539:
                            if (itemName.equals("sabpaisaErrorCode")) {
                                obj.sabpaisaErrorCode = key;
                                break;
                            } else {
                                break;
                            }
                        default:
                            // Names that match none of the outer cases are tried again against the
                            // single-digit udf names, and then against udf10 to udf19 in the
                            // innermost switch.
                            switch (itemName.hashCode()) {
                                case 3584858:
                                    if (itemName.equals("udf1")) {
                                        obj.udf1 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584859:
                                    if (itemName.equals("udf2")) {
                                        obj.udf2 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584860:
                                    if (itemName.equals("udf3")) {
                                        obj.udf3 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584861:
                                    if (itemName.equals("udf4")) {
                                        obj.udf4 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584862:
                                    if (itemName.equals("udf5")) {
                                        obj.udf5 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584863:
                                    if (itemName.equals("udf6")) {
                                        obj.udf6 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584864:
                                    if (itemName.equals("udf7")) {
                                        obj.udf7 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584865:
                                    if (itemName.equals("udf8")) {
                                        obj.udf8 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3584866:
                                    if (itemName.equals("udf9")) {
                                        obj.udf9 = key;
                                        break;
                                    } else {
                                        break;
                                    }
                                default:
                                    switch (itemName.hashCode()) {
                                        case 111130646:
                                            if (itemName.equals("udf10")) {
                                                obj.udf10 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130647:
                                            if (itemName.equals("udf11")) {
                                                obj.udf11 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130648:
                                            if (itemName.equals("udf12")) {
                                                obj.udf12 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130649:
                                            if (itemName.equals("udf13")) {
                                                obj.udf13 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130650:
                                            if (itemName.equals("udf14")) {
                                                obj.udf14 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130651:
                                            if (itemName.equals("udf15")) {
                                                obj.udf15 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130652:
                                            if (itemName.equals("udf16")) {
                                                obj.udf16 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130653:
                                            if (itemName.equals("udf17")) {
                                                obj.udf17 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130654:
                                            if (itemName.equals("udf18")) {
                                                obj.udf18 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 111130655:
                                            if (itemName.equals("udf19")) {
                                                obj.udf19 = key;
                                                break;
                                            } else {
                                                break;
                                            }
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
            response2 = obj;
        } catch (Exception e) {
            // Any failure inside the loop throws away the partly filled object, so the caller gets
            // a cancel result and never a half-parsed response.
            e.getMessage();
            response2 = null;
        }

        Intent intent = new Intent();
        if (response2 != null) {
            intent.putExtra("paymentResponse", response2);
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. The Intent is passed even on
            // cancel, but it then carries no extra.
            setResult(-1, intent);
        } else {
            setResult(0, intent);
        }
        finish();
    }

    /**
     * Holds the value 0.
     */
    public static final int defaultCode = 0;

    /**
     * Returns value unless it is null, empty or only whitespace, in which case fallback is used.
     * For example, "  " falls back, while " a " is returned untrimmed.
     */
    public static String firstNonEmpty(String value, String fallback) {
        return (value != null && !value.trim().isEmpty()) ? value : fallback;
    }

    /**
     * Escapes the five characters that could end or break out of a quoted HTML attribute. For
     * example, "a'b&c" becomes "a&#39;b&amp;c". A null input gives the literal text "null".
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);

        webView = findViewById(R.id.webView);
        handler = new Handler(Looper.getMainLooper());
        loader = findViewById(R.id.loader);

        // The request arrives as a Parcelable extra under this key; without it nothing can be
        // built, so the screen reports it and closes as cancelled.
        PaymentRequest inputConfig = getIntent().getParcelableExtra("sabPaisaPaymentGateway");
        if (inputConfig == null) {
            Toast.makeText(this, "Payment configuration is missing", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            // finish() only schedules closing, so this return is what stops the rest of setup from
            // running on a null config.
            return;
        }
        config = inputConfig;

        WebSettings settings = webView.getSettings();
        // Scripts must be on because the loaded page submits its form from the body onload
        // handler; multiple windows and script-opened windows are allowed for pages that open
        // extra windows.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Caching is off, so each load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new PaymentWebViewClient(this));

        // A re-created screen gets its settings and client again, and the page it was on back.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            // Returning here skips building and posting the form again, which would otherwise send
            // a second request for the same transaction after a configuration change.
            return;
        }

        String encryptedTxn = null;
        try {
            // The callback address comes from config.status and falls back to a localhost page
            // when that field is blank.
            String callbackUrl = firstNonEmpty(config.status, "http://localhost:8080/response.html");
            StringBuilder paymentParams = new StringBuilder();
            // Values are joined as raw name=value pairs with no URL encoding. Blank fields become
            // empty values, except amountType, which defaults to "INR", and channelId, which
            // defaults to "mobile".
            paymentParams
                    .append("payerName=").append(firstNonEmpty(config.payerName, ""))
                    .append("&payerEmail=").append(firstNonEmpty(config.payerEmail, ""))
                    .append("&payerMobile=").append(firstNonEmpty(config.payerMobile, ""))
                    .append("&clientTxnId=").append(firstNonEmpty(config.clientTxnId, ""))
                    .append("&amount=").append(firstNonEmpty(config.payerAddress, ""))
                    .append("&clientCode=").append(firstNonEmpty(config.amount, ""))
                    .append("&transUserName=").append(firstNonEmpty(config.clientCode, ""))
                    .append("&transUserPassword=").append(firstNonEmpty(config.paidAmount, ""))
                    .append("&callbackUrl=").append(callbackUrl)
                    .append("&amountType=").append(firstNonEmpty(config.statusCode, "INR"))
                    .append("&channelId=").append(firstNonEmpty(config.challanNumber, "mobile"))
                    .append("&udf1=").append(firstNonEmpty(config.sabpaisaTxnId, ""))
                    .append("&udf2=").append(firstNonEmpty(config.sabpaisaMessage, ""))
                    .append("&udf3=").append(firstNonEmpty(config.bankMessage, ""))
                    .append("&udf4=").append(firstNonEmpty(config.bankErrorCode, ""))
                    .append("&udf5=").append(firstNonEmpty(config.sabpaisaErrorCode, ""))
                    .append("&udf6=").append(firstNonEmpty(config.bankTxnId, ""))
                    .append("&udf7=").append(firstNonEmpty(config.transDate, ""))
                    .append("&udf8=").append(firstNonEmpty(config.udf1, ""))
                    .append("&udf9=").append(firstNonEmpty(config.udf2, ""))
                    .append("&udf10=").append(firstNonEmpty(config.udf3, ""))
                    .append("&udf11=").append(firstNonEmpty(config.udf4, ""))
                    .append("&udf12=").append(firstNonEmpty(config.udf5, ""))
                    .append("&udf13=").append(firstNonEmpty(config.udf6, ""))
                    .append("&udf14=").append(firstNonEmpty(config.udf7, ""))
                    .append("&udf15=").append(firstNonEmpty(config.udf8, ""))
                    .append("&udf16=").append(firstNonEmpty(config.udf9, ""))
                    .append("&udf17=").append(firstNonEmpty(config.udf10, ""))
                    .append("&udf18=").append(firstNonEmpty(config.udf11, ""))
                    .append("&udf19=").append(firstNonEmpty(config.udf12, ""))
                    .append("&udf20=").append(firstNonEmpty(config.udf13, ""))
                    .append("&browserDetails=").append("English|24-bit|1080|1920|UTC+2")
                    .append("&cardHolderName=").append(firstNonEmpty(config.udf15, ""))
                    .append("&pan=").append(firstNonEmpty(config.udf16, ""))
                    .append("&cardExpMonth=").append(firstNonEmpty(config.udf17, ""))
                    .append("&cardExpYear=").append(firstNonEmpty(config.udf18, ""))
                    .append("&cvv=").append(firstNonEmpty(config.udf19, ""))
                    .append("&cardType=").append(firstNonEmpty(config.udf20, ""))
                    .append("&modeTransfer=").append(firstNonEmpty(config.udf21, ""))
                    .append("&byPassFlag=").append(firstNonEmpty(config.udf22, ""))
                    .append("&payerVpa=").append(firstNonEmpty(config.udf23, ""))
                    .append("&bankId=").append(firstNonEmpty(config.udf24, ""));
            String txnParams = paymentParams.toString();
            // The parameter string goes to v_2.r together with config.bankName and
            // config.amountType. Whatever it returns is what gets posted, and a thrown exception
            // leaves encryptedTxn null.
            encryptedTxn = v_2.r(config.bankName, config.amountType, txnParams);
        } catch (Exception e) {
            e.getMessage();
        }

        // A null result, whether from an exception or from v_2.r itself, ends the screen as
        // cancelled before any page is loaded.
        if (encryptedTxn == null) {
            Toast.makeText(this, "Payment setup failed", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // Builds a page whose form submits itself on load, posting encData and clientCode to
            // the address in config.paymentMode. Each value is attribute-escaped because it sits
            // inside single quotes.
            String paymentHtml = new StringBuilder()
                    .append("<html><body onload='document.forms[0].submit()'>")
                    .append("<form action='")
                    .append(escapeAttribute(config.paymentMode))
                    .append("' method='POST'>")
                    .append("<input type='hidden' name='encData' value='")
                    .append(escapeAttribute(encryptedTxn))
                    .append("'/>")
                    .append("<input type='hidden' name='clientCode' value='")
                    .append(escapeAttribute(config.amount))
                    .append("'/>")
                    .append("</form></body></html>")
                    .toString();

            // With a null base URL the page has no real origin; only the form's action address
            // decides where the POST goes.
            webView.loadDataWithBaseURL(null, paymentHtml, "text/html", "UTF-8", null);

            timeoutTask = new TimeoutRunnable(this, 28);
            // The timeout runs 15000 ms (15 seconds) after the form is loaded, unless onPause
            // removes it first.
            handler.postDelayed(timeoutTask, 15000);
        }
    }

    /**
     * Back presses are swallowed without calling super, so the user cannot leave the screen this
     * way while a payment is in progress.
     */
    @Override
    public final void onBackPressed() {}
}
