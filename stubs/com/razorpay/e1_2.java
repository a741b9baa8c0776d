// Stand-in for the Razorpay checkout SDK's crash handler (the SDK is not served): a is the handler
// that was installed before it, b the application's context.
package com.razorpay;

import android.content.Context;

public class e1_2 {
    public final Thread.UncaughtExceptionHandler a;
    public final Context b;

    public e1_2(Context context) {
        this.a = Thread.getDefaultUncaughtExceptionHandler();
        this.b = context;
    }
}
