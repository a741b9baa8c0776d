/*
 * Drives the payment page for PaymentGatewayActivity, reading and changing its loader view,
 * handler, timeout task and config. Page callbacks toggle the loader and cancel the timeout once a
 * page finishes. Navigation is intercepted: the return URL is decoded and handed to the activity's
 * parseResponse, non-web schemes go to other apps, and ordinary web links load in place.
 */
package app.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.sabpaisapaymentgateway.PaymentGatewayActivity;

import java.util.Objects;

import kotlin.reflect.v_2;

/**
 * Runs the payment WebView. It shows the activity's loader while a page loads, and it ends the
 * activity with RESULT_CANCELED on a main page load error, an SSL error or a bad response.
 */
public final class PaymentWebViewClient extends WebViewClient {
   public final PaymentGatewayActivity activity;

   public PaymentWebViewClient(PaymentGatewayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      activity.loader.setVisibility(View.GONE);
      // Removing the pending timeout task here keeps it from firing after the page has loaded.
      activity.handler.removeCallbacks(activity.timeoutTask);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      activity.loader.setVisibility(View.VISIBLE);
   }

   @Override
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // Errors from images, scripts and other subresources are ignored; only a failed top-level
      // page ends the payment.
      if (!request.isForMainFrame()) {
         return;
      }
      Objects.toString(error.getDescription());
      activity.loader.setVisibility(View.GONE);
      activity.handler.removeCallbacks(activity.timeoutTask);
      Toast.makeText(activity, "Failed to load payment page", Toast.LENGTH_SHORT).show();
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      error.toString();
      activity.loader.setVisibility(View.GONE);
      Toast.makeText(activity, "SSL error occurred", Toast.LENGTH_SHORT).show();
      // cancel() refuses the certificate, so the page does not load over the failed connection.
      handler.cancel();
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      // The return URL carries the encrypted payment response as a query parameter.
      if (url.startsWith("http://localhost:8080/response.html")) {
         int defaultCode = PaymentGatewayActivity.defaultCode;
         Uri uri = Uri.parse(url);
         String encResponse = uri.getQueryParameter("encResponse");
         String encData = uri.getQueryParameter("encData");

         // If both parameters are missing or empty there is nothing to decode, so the payment is
         // cancelled at once.
         if ((encResponse == null || encResponse.isEmpty()) && (encData == null || encData.isEmpty())) {
            Toast.makeText(activity, "Payment response invalid", Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return true;
         }

         String encryptedData = null;
         // encResponse wins when both are present. Query decoding turns '+' into spaces, so spaces
         // are turned back into '+': a value read as "ab cd" becomes "ab+cd".
         if (encResponse != null && !encResponse.isEmpty()) {
            encryptedData = encResponse.replace(" ", "+");
         } else if (encData != null && !encData.isEmpty()) {
            encryptedData = encData.replace(" ", "+");
         }

         if (encryptedData != null) {
            try {
               PaymentRequest config = activity.config;
               // The config's bankName and amountType go to v_2.q together with the data, and the
               // activity parses the result; any exception from either step cancels the payment.
               String decrypted = v_2.q(config.bankName, config.amountType, encryptedData);
               activity.parseResponse(decrypted);
            } catch (Exception e) {
               e.getMessage();
               Toast.makeText(activity, "Payment processing error", Toast.LENGTH_SHORT).show();
               activity.setResult(Activity.RESULT_CANCELED);
               activity.finish();
            }
         } else {
            Toast.makeText(activity, "Missing encrypted data", Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
         }

         // Returning true stops the WebView from loading the return URL itself.
         return true;
      }

      if (!url.startsWith("http://") && !url.startsWith("https://")) {
         try {
            // Schemes other than http and https are handed to whichever app can view them; if none
            // can, only a toast is shown and the payment page stays open.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Cannot open URL", Toast.LENGTH_SHORT).show();
         }
         return true;
      }

      return false;
   }
}
