// Stand-in for the micro-ATM SDK's model (outside SDK): a card transaction request, as the transaction
// screen builds it from the login and the card read.
package com.fingpay.microatmsdk.data;

public class MicroAtmPaymentReqModel {
    private final String merchantLoginId;
    private final String superMerchantId;
    private final String merchantTranId;
    private final CardDetails cardDetails;

    public MicroAtmPaymentReqModel(String merchantLoginId, String superMerchantId, String merchantTranId, CardDetails cardDetails) {
        this.merchantLoginId = merchantLoginId;
        this.superMerchantId = superMerchantId;
        this.merchantTranId = merchantTranId;
        this.cardDetails = cardDetails;
    }
}
