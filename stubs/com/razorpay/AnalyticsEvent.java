// Stand-in for the Razorpay checkout SDK's analytics events (the SDK is not served): the events the
// app's code records.
package com.razorpay;

public enum AnalyticsEvent {
    ERROR_LOGGED
}
