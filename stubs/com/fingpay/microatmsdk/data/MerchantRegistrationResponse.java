// Stand-in for the micro-ATM SDK's model (outside SDK): the merchant login answer.
package com.fingpay.microatmsdk.data;

public class MerchantRegistrationResponse {
    private boolean status;
    private String message;
    private MerchantLoginData data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public MerchantLoginData getData() { return data; }
}
