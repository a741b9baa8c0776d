package app.dispatch2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.example.sabpaisapaymentgateway.PaymentGatewayActivity;

/**
 * A delayed task, selected by kind, run on target.
 */
public final class TimeoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TimeoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                // The payment page did not finish loading in time: the payment is cancelled.
                PaymentGatewayActivity activity = (PaymentGatewayActivity) target;
                activity.loader.setVisibility(View.GONE);
                Toast.makeText(activity, "Payment page timed out", Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
        }
    }
}
