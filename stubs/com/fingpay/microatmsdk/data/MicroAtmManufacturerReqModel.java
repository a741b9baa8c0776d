// Stand-in for the micro-ATM SDK's model (outside SDK): the request for a merchant's EMV AID parameters.
package com.fingpay.microatmsdk.data;

public class MicroAtmManufacturerReqModel {
    private int merchantId;

    public void setMerchantId(int merchantId) { this.merchantId = merchantId; }
}
