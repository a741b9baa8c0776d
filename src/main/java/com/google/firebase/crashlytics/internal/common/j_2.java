package com.google.firebase.crashlytics.internal.common;

import android.widget.EditText;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

/**
 * Small steps shared by the CMS screens: a field's text, a labelled log line, a labelled text.
 */
public class j_2 {

    /**
     * The text of an input field.
     */
    public static String h(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * The text of a label.
     */
    public static String i(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * Logs label followed by value.
     */
    public static void x(String label, String value) {
        Utils.logD(label + value);
    }

    /**
     * Appends value to the text started in sb and logs it.
     */
    public static void A(StringBuilder sb, String value) {
        sb.append(value);
        Utils.logD(sb.toString());
    }

    /**
     * Shows label followed by value in textView.
     */
    public static void y(String label, String value, TextView textView) {
        textView.setText(label + value);
    }
}
