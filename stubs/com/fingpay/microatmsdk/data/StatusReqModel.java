// Stand-in for the micro-ATM SDK's model (outside SDK): the status check of a transaction.
package com.fingpay.microatmsdk.data;

public class StatusReqModel {
    private String merchantLoginId;
    private String merchantTranId;
    private String superMerchantId;

    public void setMerchantLoginId(String merchantLoginId) { this.merchantLoginId = merchantLoginId; }

    public void setMerchantTranId(String merchantTranId) { this.merchantTranId = merchantTranId; }

    public void setSuperMerchantId(String superMerchantId) { this.superMerchantId = superMerchantId; }
}
