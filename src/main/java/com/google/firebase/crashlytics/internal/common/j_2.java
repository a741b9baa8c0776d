package com.google.firebase.crashlytics.internal.common;

import android.widget.EditText;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

import io.flutter.plugins.camerax.CameraXError;

/**
 * Small shared steps: string building for generated toString and message code, a field's text, a labelled log
 * line, a labelled text, a failed result.
 */
public final class j_2 {
    private j_2() {
    }

    /** Appends the four parts to sb in order. */
    public static void B(StringBuilder sb, String part1, String part2, String part3, String part4) {
        sb.append(part1).append(part2).append(part3).append(part4);
    }

    /** Appends the four parts to sb in order and returns all of sb's text. */
    public static String m(StringBuilder sb, String part1, String part2, String part3, String part4) {
        B(sb, part1, part2, part3, part4);
        return sb.toString();
    }

    /** A builder holding the two texts in order, to append more to. */
    public static StringBuilder o(String text, String more) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(more);
        return sb;
    }

    /** The text followed by the number, e.g. (3, "size=") gives "size=3". */
    public static String g(int value, String text) {
        return text + value;
    }

    /** The text of an input field. */
    public static String h(EditText editText) {
        return editText.getText().toString();
    }

    /** The text of a label. */
    public static String i(TextView textView) {
        return textView.getText().toString();
    }

    /** Logs label followed by value. */
    public static void x(String label, String value) {
        Utils.logD(label + value);
    }

    /** Appends value to the text started in sb and logs it. */
    public static void A(StringBuilder sb, String value) {
        sb.append(value);
        Utils.logD(sb.toString());
    }

    /** Shows label followed by value in textView. */
    public static void y(String label, String value, TextView textView) {
        textView.setText(label + value);
    }

    /** The failed result holding exception, as kotlin.Result.failure keeps it. */
    public static Object u(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** The failed result of a camera channel error with its code, message and details. */
    public static Object z(String code, String message, String details) {
        return u(new CameraXError(code, message, details));
    }
}
