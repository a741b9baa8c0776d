// Stand-in for the micro-ATM SDK's model (outside SDK): the answer with a reader's keys.
package com.fingpay.microatmsdk.data;

public class KeysResponse {
    private boolean status;
    private String message;
    private KeysResponseModel data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public KeysResponseModel getData() { return data; }
}
