// Stand-in for the micro-ATM SDK's model (outside SDK): the answer to a firmware report.
package com.fingpay.microatmsdk.data;

public class FwVersionResponse {
    private boolean status;
    private String message;
    private FwVersionData data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public FwVersionData getData() { return data; }

    public static class FwVersionData {
        private int auth;

        public int getAuth() { return auth; }
    }
}
