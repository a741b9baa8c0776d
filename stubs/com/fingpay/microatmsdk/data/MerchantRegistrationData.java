// Stand-in for the micro-ATM SDK's model (outside SDK): the merchant login request.
package com.fingpay.microatmsdk.data;

public class MerchantRegistrationData {
    private final String merchantId;
    private final String password;
    private final String superMerchantId;

    public MerchantRegistrationData(String merchantId, String password, String superMerchantId) {
        this.merchantId = merchantId;
        this.password = password;
        this.superMerchantId = superMerchantId;
    }

    public String getMerchantId() { return merchantId; }
}
