// Stand-in for the micro-ATM SDK's model (outside SDK): the answer with the reader's auth key.
package com.fingpay.microatmsdk.data;

public class GetKeyGenResponse {
    private boolean status;
    private String message;
    private KeyData data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public KeyData getData() { return data; }

    public static class KeyData {
        private String key;

        public String getKey() { return key; }
    }
}
