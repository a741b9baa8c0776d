// Stand-in for the micro-ATM SDK's model (outside SDK): a plain status answer.
package com.fingpay.microatmsdk.data;

public class GeneralResponse {
    private boolean status;
    private String message;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }
}
