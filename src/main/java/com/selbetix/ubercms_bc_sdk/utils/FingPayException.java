package com.selbetix.ubercms_bc_sdk.utils;

/**
 * Thrown by the POST and login requests of HttpRequest when the service cannot be reached. The
 * message is the text shown to the user; code is the error code, empty when there is none.
 */
public class FingPayException extends Exception {
    private String code;

    public FingPayException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
