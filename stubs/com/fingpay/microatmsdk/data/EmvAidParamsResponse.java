// Stand-in for the micro-ATM SDK's model (outside SDK): the answer with the EMV AID parameters.
package com.fingpay.microatmsdk.data;

public class EmvAidParamsResponse {
    private boolean status;
    private String message;
    private EmvAidParamsRespModel data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public EmvAidParamsRespModel getData() { return data; }
}
